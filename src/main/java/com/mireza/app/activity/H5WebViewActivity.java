/*
 * Shows a web page in a DWebView with the JsApi bridge, taking the address and the heading from
 * the launching intent's extras "URL" and "TITLE". A page name without a scheme (for example
 * "agreement.html") is loaded from the configured base URL. Like SubActivity, it opens a talent's
 * home or a video when the page asks for one through the bridge. Tapping the back image closes
 * the screen.
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.base.NetConfig;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.HomeSubjectEvent;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class H5WebViewActivity extends BaseActivity {
    DWebView mWebView;

    @Override
    public int getContentView() {
        return R.layout.loading_web_layout;
    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.webview_ads);
        mWebView.addJavascriptObject(new JsApi(), null);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("URL");
        String title = getIntent().getStringExtra("TITLE");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http")) {
            url = NetConfig.getInstance().getBaseUrl() + url;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void login(LoginEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSubjectEvent(HomeSubjectEvent homeSubjectEvent) {
        switch (homeSubjectEvent.type) {
            case 2://达人详情
                Intent intent = new Intent(this, TalentHomeActivity.class);
                intent.putExtra("talentId", homeSubjectEvent.id);
                startActivity(intent);
                break;
            case 3://视频详情
                Bundle bundle = new Bundle();
                bundle.putString("ID", homeSubjectEvent.id);
                bundle.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "CIRCLE");
                bundle.putInt("POSITION", 0);
                startActivity(NewVideoDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
