/*
 * Runs sign-in by phone number and SMS code. On start it logs out of RongIM and stops JPush, and
 * two text watchers recolour the get-code and login buttons as the phone (11 characters passing
 * HelpUtils.isMobileNO) and the 4-character code become valid. Requesting a code stores the phone
 * in get_sms_phone, posts it as JSON, and on success starts a 60-second countdown that sets
 * isGetCodeIng. Logging in needs the agreement ticked and a code requested first; a reply with a
 * token stores the token and user in AppUserInfo and opens the main screen.
 */
package com.mireza.app.activity.mireza.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.H5WebViewActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.jpush.TagAliasOperatorHelper;
import com.mireza.app.model.LoginRes;
import com.mireza.app.model.LoginSuccess;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.AppChannelUtil;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.LoginCountDownUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

public class LoginByCodeActivity extends NewBaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.cb_agreement)
    ImageView cbAgreement;
    @BindView(R.id.tv_pass_login)
    TextView tvPassLogin;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.label_agreement)
    TextView labelAgreement;
    @BindView(R.id.label_and)
    TextView labelAnd;

    /**
     * Drives the countdown on tvGetCode; it is created at the end of initView and configured by
     * startCountDown.
     */
    private LoginCountDownUtil mCountDownUtil;
    /**
     * True while the countdown runs; during that time the phone watcher leaves the button styling
     * alone, so the grey countdown is not recoloured.
     */
    boolean isGetCodeIng = false;

    /**
     * Agreement checkbox state, flipped by any of the three agreement views and required before
     * doLogin sends anything.
     */
    boolean is_agree = false;

    /**
     * Phone a code was last requested for; empty means none was requested, which doLogin rejects.
     * doLogin only checks that it is non-empty.
     */
    String get_sms_phone = "";

    @Override
    public int getContentView() {
        return R.layout.activity_login_by_code;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).keyboardEnable(true).init();

        // Ends any RongIM session before a new sign-in.
        RongIM.getInstance().logout();

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While a countdown runs this watcher does nothing; the code watcher still updates
                // tvLogin.
                if (!isGetCodeIng) {
                    if (etPhone.getText().toString().trim().length() == 11 && HelpUtils.isMobileNO(etPhone.getText().toString())) {
                        tvGetCode.setTextColor(getResources().getColor(R.color.main_txt_color));
                        tvGetCode.setFocusableInTouchMode(true);
                        // Login is lit here only when the code already has 4 characters. For
                        // example, with "1234" typed first, entering the 11th phone digit lights
                        // login.
                        if (etCode.getText().toString().trim().length() == 4) {
                            tvLogin.setTextColor(Color.parseColor("#FFFFFF"));
                            tvLogin.setBackground(getResources().getDrawable(R.drawable.btn_login_sel));
                        }
                    } else {
                        tvGetCode.setFocusableInTouchMode(false);
                        tvGetCode.setTextColor(Color.parseColor("#C0C0C0"));
                        tvLogin.setTextColor(Color.parseColor("#C0C0C0"));
                        tvLogin.setBackground(getResources().getDrawable(R.drawable.btn_login_nor));
                    }
                }
            }
        });
        // Stops JPush and hands TagAliasOperatorHelper an alias action with the values set below.
        JPushInterface.stopPush(getApplicationContext());
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 4;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login styling needs both fields valid: a trimmed code of length 4 and a phone of
                // 11 trimmed characters that also passes isMobileNO.
                if (etCode.getText().toString().trim().length() == 4 && etPhone.getText().toString().trim().length() == 11 && HelpUtils.isMobileNO(etPhone.getText().toString())) {
                    tvLogin.setTextColor(Color.parseColor("#FFFFFF"));
                    tvLogin.setBackground(getResources().getDrawable(R.drawable.btn_login_sel));
                } else {
                    tvLogin.setTextColor(Color.parseColor("#C0C0C0"));
                    tvLogin.setBackground(getResources().getDrawable(R.drawable.btn_login_nor));
                }
            }
        });
        // Wraps tvGetCode; startCountDown sets its length and finish callback and starts it.
        mCountDownUtil = new LoginCountDownUtil(tvGetCode);
    }

    @Override
    public void initData() {
        Log.e("~~~~~~~~~~", AppChannelUtil.getChannelId() + "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.rl_agreement, R.id.cb_agreement, R.id.label_agreement, R.id.rl_get_code, R.id.tv_login, R.id.tv_pass_login, R.id.tv_agreement, R.id.tv_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            // Agreement taps skip the isEffectiveClick gate, so every tap toggles the flag and its
            // icon.
            case R.id.rl_agreement:
            case R.id.cb_agreement:
            case R.id.label_agreement:
                if (is_agree) {
                    is_agree = false;
                    Glide.with(cbAgreement).load(R.drawable.icon_login_un_check).into(cbAgreement);
                } else {
                    is_agree = true;
                    Glide.with(cbAgreement).load(R.drawable.icon_login_check_ed).into(cbAgreement);
                }
                break;
            default:
                // All other clicks pass through isEffectiveClick first; the phone is read
                // untrimmed.
                if (HelpUtils.isEffectiveClick()) {
                    String phone = etPhone.getText().toString();
                    switch (view.getId()) {
                        // A code request checks for an empty phone, then its format, and shows a
                        // toast on either failure.
                        case R.id.rl_get_code:
                            if (TextUtils.isEmpty(phone)) {
                                RxToast.showToast("请输入手机号码");
                            } else if (!HelpUtils.isMobileNO(etPhone.getText().toString())) {
                                RxToast.showToast("手机号码格式不正确！");
                            } else {
                                getSmsPhoneCode(phone);
                            }
                            break;
                        case R.id.tv_pass_login:
                            // Switching to password login finishes this screen, so it is not left
                            // on the back stack.
                            Intent intent = new Intent(mContext, LoginByPassActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        case R.id.tv_login:
                            doLogin();
                            break;
                        case R.id.tv_agreement:
                            Intent it_agreement = new Intent(LoginByCodeActivity.this, H5WebViewActivity.class);
                            it_agreement.putExtra("TITLE", "用户协议");
                            // Relative page names go to H5WebViewActivity under URL, with the
                            // header text under TITLE.
                            it_agreement.putExtra("URL", "agreement.html");
                            startActivity(it_agreement);
                            break;
                        case R.id.tv_privacy:
                            Intent it = new Intent(LoginByCodeActivity.this, H5WebViewActivity.class);
                            it.putExtra("TITLE", "隐私政策");
                            it.putExtra("URL", "privacy.html");
                            startActivity(it);
                            break;
                        case R.id.rl_agreement:
                        case R.id.cb_agreement:
                        case R.id.label_agreement:
                            if (is_agree) {
                                is_agree = false;
                                Glide.with(cbAgreement).load(R.drawable.icon_login_un_check).into(cbAgreement);
                            } else {
                                is_agree = true;
                                Glide.with(cbAgreement).load(R.drawable.icon_login_check_ed).into(cbAgreement);
                            }
                            break;
                    }
                }
                break;
        }
    }

    private void doLogin() {
        // If this length check fails the method does nothing: with a 3-character code, tapping
        // login shows no toast. Once it passes, agreement, format, a prior code request and a
        // non-empty code are checked in that order, each showing a toast and returning on failure.
        if (etCode.getText().toString().trim().length() == 4 && etPhone.getText().toString().trim().length() == 11 && HelpUtils.isMobileNO(etPhone.getText().toString())) {
            if (!is_agree) {
                RxToast.showToast("请您阅读并同意用户协议及隐私政策");
                return;
            }

            if (!HelpUtils.isMobileNO(etPhone.getText().toString())) {
                RxToast.showToast("手机号码格式不正确！");
                return;
            }
            if (TextUtils.isEmpty(get_sms_phone)) {
                RxToast.showToast("请先获取验证码");
                return;
            }
            if (TextUtils.isEmpty(etCode.getText().toString())) {
                RxToast.showToast("请输入验证码！！");
                return;
            }

            String phone = etPhone.getText().toString();
            String code = etCode.getText().toString();
            // The dialog is dismissed in both onData and onError.
            showProgressDialog();
            // Sends phone, code, an empty third argument, the platform ANDROID and the channel id;
            // results are observed on the main thread so views can be touched.
            NetTool.getApi().login(phone, code, "", "ANDROID", AppChannelUtil.getChannelId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<V2BaseResponse<LoginRes>>() {
                        @Override
                        public void onData(V2BaseResponse<LoginRes> response) {
                            dismissProgressDialog();
                            // Success needs both isSuccess and a non-empty token; otherwise the
                            // server message is shown. The token and user are stored before
                            // updateUser and gotoMain run.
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
                            // Unlike getSmsPhoneCode, this path adds no toast of its own beyond
                            // what BaseObserver.onError does.
                            super.onError(e);
                            dismissProgressDialog();
                        }
                    });
        }
    }

    private void getSmsPhoneCode(String phone) {
        // Stored before the request, so doLogin treats a code as requested even if the send fails.
        get_sms_phone = phone;

        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", get_sms_phone);
        // The body is the JSON object {"phoneNumber": phone}, built with Gson.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        NetTool.getApi().send_sms_code(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        dismissProgressDialog();
                        if (response.isSuccess()) {
                            // The countdown starts only after the server accepts the request.
                            startCountDown();
                        } else {
                            RxToast.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("网络错误");
                    }
                });
    }


    private void startCountDown() {
        // Sets a 60000 ms run and a finish callback, then starts. On finish the flag clears, the
        // label resets, and tvGetCode is recoloured only if the phone is still valid; tvLogin is
        // left as it is.
        mCountDownUtil.setCountDownMillis(60000L).setOnFinishListener(new LoginCountDownUtil.OnFinishListener() {
            @Override
            public void onFistener() {
                isGetCodeIng = false;
                tvGetCode.setText("获取验证码");
                if (etPhone.getText().toString().trim().length() == 11 && HelpUtils.isMobileNO(etPhone.getText().toString())) {
                    tvGetCode.setTextColor(getResources().getColor(R.color.main_txt_color));
                }
            }
        }).start();
        // Set on the main thread right after start(), so the phone watcher sees the flag from the
        // next edit onward.
        isGetCodeIng = true;
        tvGetCode.setTextColor(Color.parseColor("#C0C0C0"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownUtil != null) {
            mCountDownUtil = null;
        }
    }

    /**
     * EventBus subscriber that closes this screen when a LoginSuccess event is posted; it receives
     * events only while the activity is registered with EventBus.
     */
    @Subscribe
    public void onLoginSuccess(LoginSuccess loginSuccess) {
        finish();
    }
}
