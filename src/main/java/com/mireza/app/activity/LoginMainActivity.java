/*
 * Front sign-in screen. The WeChat button works only after the agreement mark is ticked; the two
 * links open the user agreement and privacy pages in H5WebViewActivity, and the phone icon
 * replaces this screen with LoginPhoneActivity. Starting WeChat sign-in shows a progress dialog
 * and tags AppLoginInfo.loginType as WeChat. The dialog stays up until a LoginEvent arrives
 * through login, which always dismisses it and also closes the screen on success. A RESULT_OK for
 * request code 911 is passed on to this screen's own caller.
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.subscribers.CustomDialog;
import com.mireza.app.R;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.utils.HelpUtils;

public class LoginMainActivity extends BaseActivity {
    @BindView(R.id.bt_wx_login)
    RelativeLayout btWxLogin;
    @BindView(R.id.cb_agreement)
    ImageView cbAgreement;
    @BindView(R.id.label_agreement)
    TextView labelAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.label_and)
    TextView labelAnd;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    private CustomDialog mCustomDialog;
    /**
     * Holds the agreement tick; it starts false for each new instance and changes only through
     * clicks on the check image or its label.
     */
    boolean is_agree = false;

    @Override
    public void initView() {
        mCustomDialog = new CustomDialog(this, R.style.CustomDialog);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void login(LoginEvent event) {
        if (event.isSuccess) {
            mCustomDialog.dismiss();
            finish();
        } else {
            mCustomDialog.dismiss();
        }
    }

    @OnClick({R.id.layout_back, R.id.tv_agreement, R.id.tv_privacy, R.id.cb_agreement, R.id.label_agreement, R.id.bt_wx_login, R.id.iv_phone_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_agreement:
                Intent intent1 = new Intent(this, H5WebViewActivity.class);
                intent1.putExtra("TITLE", "用户协议");
                // The extras use the TITLE and URL keys, and the URL value here is a bare file
                // name, not a full address.
                intent1.putExtra("URL", "agreement.html");
                startActivity(intent1);
                break;
            case R.id.tv_privacy:
                Intent intent2 = new Intent(this, H5WebViewActivity.class);
                intent2.putExtra("TITLE", "隐私政策");
                intent2.putExtra("URL", "privacy.html");
                startActivity(intent2);
                break;

            case R.id.cb_agreement:
            case R.id.label_agreement:
                // Clicks on either view flip the flag, and Glide reloads the check image to match
                // the new state.
                if (is_agree) {
                    is_agree = false;
                    Glide.with(cbAgreement).load(R.drawable.icon_login_un_check).into(cbAgreement);
                } else {
                    is_agree = true;
                    Glide.with(cbAgreement).load(R.drawable.icon_login_check_ed).into(cbAgreement);
                }
                break;
            case R.id.bt_wx_login:
                // There are two gates: HelpUtils.isEffectiveClick() must return true, and then the
                // agreement must be ticked; otherwise a toast asks the user to read and accept the
                // agreement and privacy policy.
                if (HelpUtils.isEffectiveClick()) {
                    if (is_agree) {
                        mCustomDialog.show();
                        AppLoginInfo.getInstance().loginType = LoginActivity.LOGIN_WEIXIN;
                        HelpUtils.gotoWxLogin(this);
                    } else {
                        RxToast.showToast("请您阅读并同意用户协议及隐私政策");
                    }
                }
                break;
            case R.id.iv_phone_login:
                startActivity(new Intent(this, LoginPhoneActivity.class));
                // Finishing here means that going back from the phone screen does not return to
                // this one.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 911 && resultCode == RESULT_OK) {
            // Returns the intent this screen was started with rather than data, so the caller gets
            // its own extras back with RESULT_OK.
            setResult(RESULT_OK, getIntent());
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getContentView() {
        return R.layout.login_main_layout;
    }
}
