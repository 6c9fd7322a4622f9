/*
 * Shows a special-topic article in a DSBridge web view. initData asks the presenter to load the
 * article for the "ID" intent extra, and refreshSub, the SubContract view callback, puts its HTML
 * and title on screen. onHomeSubjectEvent, an EventBus subscriber, opens a talent page or a video
 * page, or adds a product to the cart. Adding to the cart first sends users without a login token
 * to the login screen. The back button closes the screen, and the more button opens the share
 * menu, although initView hides that button.
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.constant.Constants;
import com.mireza.app.contract.SubContract;
import com.mireza.app.http.MallApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.HomeSubjectEvent;
import com.mireza.app.model.SubDetailEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.present.SubActivtyPrecent;
import com.mireza.app.utils.HelpUtils;

import org.greenrobot.eventbus.Subscribe;

import wendu.dsbridge.DWebView;

public class SubActivity extends BaseActivity implements SubContract.SubView, HelpUtils.OnclickShareListener {

    /**
     * Built when the field is initialized, with this activity passed as both constructor
     * arguments.
     */
    private SubContract.SubPrecent mPresent = new SubActivtyPrecent(this, this);

    @BindView(R.id.webView)
    DWebView mWebView;

    @BindView(R.id.layout_back)
    RelativeLayout mLayoutBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.layout_more)
    RelativeLayout mLayoutMore;

    /**
     * Created on the first cart add by a logged-in user, then reused with the same listener.
     */
    private MallApi api;

    @Override
    public void login(LoginEvent event) {

    }

    @Override
    public void showErr(String msg) {

    }

    @Override
    public void shareToFriend() {

    }

    @Override
    public void shareTOZone() {

    }

    @Override
    public void initView() {
        mLayoutMore.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this);
        //webview debug
        DWebView.setWebContentsDebuggingEnabled(true);
        mWebView.addJavascriptObject(new JsApi(), null);
        // This is the default title; refreshSub replaces it when the article has a non-empty
        // title.
        mTvTitle.setText("狮兔专题");
    }

    @Override
    public void initData() {
        mPresent.loadSub(getIntent().getStringExtra("ID"));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_sub_webview;
    }

    @Override
    public void initListener() {

    }



    @Override
    public void refreshSub(SubDetailEntity.SubDetail detail) {
        // replaceAll takes a regex, so this pattern matches one literal backslash and every
        // backslash is removed. For example, <a href=\"x\"> becomes <a href="x">.
        String value = detail.articleContent.replaceAll("\\\\", "");
        // With a null base URL and a null history URL, the string itself is loaded as UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, value, "text/html", "utf-8",null);
        if (!TextUtils.isEmpty(detail.articleTitle))
            mTvTitle.setText(detail.articleTitle);

    }

    @Subscribe
    public void onHomeSubjectEvent(HomeSubjectEvent homeSubjectEvent) {
        // Type 2 passes the id as "talentId". Type 3 opens the video at position 0 with list type
        // "CIRCLE". Type 5 adds the id to the cart. Every other type is ignored.
        switch (homeSubjectEvent.type) {
            case 2://达人详情
                Intent intent = new Intent(SubActivity.this, TalentHomeActivity.class);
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
            case 5://加入购物车
                addToCart(homeSubjectEvent.id);
                break;
            default:
                break;
        }
    }

    /**
     * 加入购物车
     * @param prodId
     */
    private void addToCart(String prodId) {
        // Without a token the login screen opens with request code 100, and no cart request is
        // sent.
        if (TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            startActivityForResult(new Intent(SubActivity.this, LoginMainActivity.class), 100);
            return;
        }
        if (api == null) {
            api = new MallApi(new HttpOnNextListener() {
                @Override
                public void onNext(String response, String method){
                    SubDetailEntity goodNumEntity = JSONObject.parseObject(response, new TypeReference<SubDetailEntity>() {});
                    // The reply counts as a success only when its status equals
                    // Constants.RequestCode.Success. On success the server message is shown, or an
                    // empty toast if the message is missing.
                    if (Constants.RequestCode.Success.equals(goodNumEntity.status)) {
                        RxToast.showToast(TextUtils.isEmpty(goodNumEntity.message) ? "" : goodNumEntity.message);
                    } else {
                        RxToast.showToast("添加失败,请重试");
                    }
                }

                @Override
                public void onError(ApiException e) {
                    RxToast.showToast("添加失败,请重试");
                }
            }, SubActivity.this);
        }
        // Each call reuses the single api instance, so every result reaches the listener above.
        api.addCart(prodId);
    }

    @OnClick({R.id.layout_back, R.id.layout_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_more:
                HelpUtils.showShareMenu(getSupportFragmentManager(), SubActivity.this);
                break;
        }
    }
}
