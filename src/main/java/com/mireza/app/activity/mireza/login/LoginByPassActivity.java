/*
 * Sign-in with phone number and password, opened from the SMS-code sign-in screen. The agreement
 * box must be ticked; the phone must be a valid mobile number and the password non-empty. The
 * login call sends the password in place of the SMS code; on success the token and user are stored
 * and HelpUtils.gotoMain routes on. The code-login link goes back to LoginByCodeActivity, the
 * forgot link opens ResetPasswordActivity with TYPE 1, and a LoginSuccess event closes this screen.
 */
package com.mireza.app.activity.mireza.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.H5WebViewActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.LoginRes;
import com.mireza.app.model.LoginSuccess;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.AppChannelUtil;
import com.mireza.app.utils.HelpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

public class LoginByPassActivity extends NewBaseActivity {
    /**
     * Looked up by id in initView and read by doLogin and toggleAgree.
     */
    EditText etPhone;
    EditText etPassword;
    ImageView cbAgreement;
    /**
     * Agreement tick; starts false, so the user must tap before login proceeds, and only
     * toggleAgree changes it.
     */
    boolean is_agree = false;

    @Override
    public int getContentView() {
        return R.layout.activity_login_by_pass;
    }

    @Override
    public void initView() {
        // White status bar with dark icons; keyboardEnable lets the layout adjust when the
        // keyboard opens over the fields.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).keyboardEnable(true).init();
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        cbAgreement = findViewById(R.id.cb_agreement);
        // The row, the box and its label all call toggleAgree, so a tap on any of them flips the
        // same flag once.
        findViewById(R.id.rl_agreement).setOnClickListener(v -> toggleAgree());
        findViewById(R.id.cb_agreement).setOnClickListener(v -> toggleAgree());
        findViewById(R.id.label_agreement).setOnClickListener(v -> toggleAgree());
        findViewById(R.id.tv_agreement).setOnClickListener(v -> openPage("用户协议", "agreement.html"));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> openPage("隐私政策", "privacy.html"));
        // isEffectiveClick gates only the login button, so a fast repeat tap does not start a
        // second login request.
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            if (HelpUtils.isEffectiveClick()) {
                doLogin();
            }
        });
        findViewById(R.id.tv_code_login).setOnClickListener(v -> {
            startActivity(new Intent(mContext, LoginByCodeActivity.class));
            // Finishing here replaces this screen with the code sign-in screen, so Back does not
            // return to the password form.
            finish();
        });
        findViewById(R.id.tv_forget).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ResetPasswordActivity.class);
            intent.putExtra("TYPE", 1);//找回密码
            // This screen is not finished, so Back from the reset screen lands here again.
            startActivity(intent);
        });
    }

    @Override
    public void initData() {

    }

    private void toggleAgree() {
        is_agree = !is_agree;
        // The icon is reloaded from is_agree after the flip, keeping the image and the flag in
        // step.
        Glide.with(cbAgreement).load(is_agree ? R.drawable.icon_login_check_ed : R.drawable.icon_login_un_check).into(cbAgreement);
    }

    private void openPage(String title, String url) {
        Intent it = new Intent(mContext, H5WebViewActivity.class);
        it.putExtra("TITLE", title);
        it.putExtra("URL", url);
        startActivity(it);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast; only when all pass
     * does the progress dialog show and the request start.
     */
    private void doLogin() {
        String phone = etPhone.getText().toString().trim();
        // The phone is trimmed but the password is not, so spaces typed in the password are sent
        // as they are.
        String password = etPassword.getText().toString();
        if (!is_agree) {
            RxToast.showToast("请您阅读并同意用户协议及隐私政策");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast("请输入手机号码");
            return;
        }
        if (!HelpUtils.isMobileNO(phone)) {
            RxToast.showToast("手机号码格式不正确！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            RxToast.showToast("请输入密码");
            return;
        }
        showProgressDialog();
        // The request runs on the io scheduler and its callbacks on the main thread, so onData and
        // onError may touch views and the dialog.
        NetTool.getApi().login(phone, "", password, "ANDROID", AppChannelUtil.getChannelId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<LoginRes>>() {
                    @Override
                    public void onData(V2BaseResponse<LoginRes> response) {
                        dismissProgressDialog();
                        // Success needs both the success flag and a non-empty token; a success
                        // reply with an empty token falls through to the message toast.
                        if (response.isSuccess() && !TextUtils.isEmpty(response.data.token)) {
                            AppUserInfo.getInstance().token = response.data.token;
                            AppUserInfo.getInstance().userInfo = response.data.user;
                            HelpUtils.updateUser();
                            HelpUtils.gotoMain(mContext);
                        } else {
                            RxToast.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's handling runs first; this override only adds closing
                        // the dialog, with no toast of its own.
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccess loginSuccess) {
        finish();
    }
}
