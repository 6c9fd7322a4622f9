/*
 * Shows a web page in a DWebView, taking the address and an optional heading from the launching
 * intent's extras under the keys "URL" and "TITLE"; tapping the back image closes the screen.
 */
package com.mireza.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mireza.app.R;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;

import wendu.dsbridge.DWebView;

public class LoadingWebAdsActivity extends BaseActivity {
    @BindView(R.id.webview_ads)
    DWebView webviewAds;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Callers must start this screen with extras, because the bundle is used without a null
        // check.
        Bundle bundle = this.getIntent().getExtras();
        String url = bundle.getString("URL");
        String title = bundle.getString("TITLE");

        // An empty or missing title leaves the text the layout already gives tvTitle.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        webviewAds.loadUrl(url);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void login(LoginEvent event) {

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getContentView() {
        return R.layout.loading_web_layout;
    }
}
