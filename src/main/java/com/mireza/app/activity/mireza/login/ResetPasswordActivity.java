/*
 * Sets a password after an SMS-code check. TYPE 1 (from password sign-in) is "forgot password":
 * the phone is typed in. TYPE 2 (from account settings) sets the signed-in user's password, with
 * that user's phone filled in and locked. The code request starts a 60-second countdown once the
 * server accepts it; submit checks the code and that both passwords match, then sends phone, code
 * and password, and closes on success.
 */
package com.mireza.app.activity.mireza.login;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.LoginRes;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.LoginCountDownUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResetPasswordActivity extends NewBaseActivity {
    EditText etPhone;
    EditText etCode;
    EditText etPassword;
    EditText etPassword2;
    TextView tvGetCode;
    /**
     * Drives the countdown on tvGetCode; created once in initView and restarted by each accepted
     * code request.
     */
    private LoginCountDownUtil mCountDownUtil;
    /**
     * True from an accepted code request until the countdown ends; while set, taps on tvGetCode
     * are ignored, so at most one code is requested per 60 seconds.
     */
    boolean isGetCodeIng = false;

    @Override
    public int getContentView() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(true);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        // The two password fields that submit compares.
        etPassword = findViewById(R.id.et_password_1);
        etPassword2 = findViewById(R.id.et_password_2);
        tvGetCode = findViewById(R.id.tv_get_code);
        mCountDownUtil = new LoginCountDownUtil(tvGetCode);
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        tvGetCode.setOnClickListener(v -> {
            // Both the click debounce and the countdown flag must pass; the flag is set only after
            // the server replies, so during the request itself a second tap is held back only by
            // isEffectiveClick.
            if (HelpUtils.isEffectiveClick() && !isGetCodeIng) {
                getCode();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (HelpUtils.isEffectiveClick()) {
                submit();
            }
        });
    }

    @Override
    public void initData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        // A missing TYPE extra counts as 1, so the screen opens in forgot-password mode by
        // default.
        if (getIntent().getIntExtra("TYPE", 1) == 2) {
            tvTitle.setText("设置密码");
            LoginRes.YYUserInfo user = AppUserInfo.getInstance().userInfo;
            // The phone is filled and locked only when a cached user with a phone exists;
            // otherwise TYPE 2 leaves the field editable and empty.
            if (user != null && !TextUtils.isEmpty(user.phoneNumber)) {
                etPhone.setText(user.phoneNumber);
                etPhone.setEnabled(false);
            }
        } else {
            tvTitle.setText("找回密码");
        }
    }

    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (!HelpUtils.isMobileNO(phone)) {
            RxToast.showToast("手机号码格式不正确！");
            return;
        }
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        // The body is JSON built from the map, for example {"phoneNumber":"<phone>"}, sent with
        // content type application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        NetTool.getApi().send_sms_code(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        dismissProgressDialog();
                        if (response.isSuccess()) {
                            // The flag is set only after the server accepts, so a rejected or
                            // failed request lets the user tap again at once.
                            isGetCodeIng = true;
                            // 60000 ms is the 60-second wait; the finish listener clears the flag
                            // and restores the button text, which reopens code requests.
                            mCountDownUtil.setCountDownMillis(60000L).setOnFinishListener(() -> {
                                isGetCodeIng = false;
                                tvGetCode.setText("获取验证码");
                            }).start();
                        } else {
                            RxToast.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        // Unlike the submit error path, this one adds its own network-error toast
                        // after the base handling.
                        RxToast.showToast("网络错误");
                    }
                });
    }

    /**
     * Validation runs phone, code, password, then the match, stopping at the first failure with a
     * toast.
     */
    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (!HelpUtils.isMobileNO(phone)) {
            RxToast.showToast("手机号码格式不正确！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            RxToast.showToast("请输入验证码！！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            RxToast.showToast("请输入密码");
            return;
        }
        // The passwords are compared exactly and untrimmed, so a trailing space in only one field
        // counts as a mismatch.
        if (!password.equals(etPassword2.getText().toString())) {
            RxToast.showToast("两次输入的密码不一致");
            return;
        }
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("smsCaptcha", code);
        // Phone, code and new password go in one JSON body to updateUser, the same call the sex
        // screen makes with other keys.
        map.put("password", password);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        NetTool.getApi().updateUser(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(BaseResponse<LoginRes.YYUserInfo> response) {
                        dismissProgressDialog();
                        // On success the returned user is not stored; the screen only shows a
                        // toast and closes.
                        if (response.isSuccess()) {
                            RxToast.showToast("密码设置成功");
                            finish();
                        } else {
                            RxToast.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }
}
