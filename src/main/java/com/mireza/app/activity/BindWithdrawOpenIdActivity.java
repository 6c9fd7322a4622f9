/*
 * Offers a button that starts WeChat binding through HelpUtils.bindWx, after first marking
 * AppLoginInfo.loginType as "weixin". The screen closes when an EventBus event carrying a
 * BindOpenIdResp with status 200 reaches onBindOpenIdEvent. The back view simply finishes the
 * activity.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mireza.app.R;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.wxapi.entity.BindOpenIdResp;

import org.greenrobot.eventbus.Subscribe;

/**
 * 绑定提现的openId
 */
public class BindWithdrawOpenIdActivity extends BaseActivity {


    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_bind)
    TextView mTvBind;

    @Override
    public int getContentView() {
        return R.layout.bind_withdraw_openid_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void login(LoginEvent event) {

    }

    @OnClick({R.id.layout_back, R.id.tv_bind})
    public void onViewClicked(View view) {
        if (HelpUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.tv_bind:
                    // loginType is set before bindWx is called, so it is already in place by the
                    // time the bind starts.
                    AppLoginInfo.getInstance().loginType = "weixin";
                    HelpUtils.bindWx(this);
                    break;
            }
        }
    }

    @Subscribe
    public void onBindOpenIdEvent(BindOpenIdResp bindOpenIdResp) {
        if (bindOpenIdResp.status == 200) {
            //绑定成功
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
