/*
 * Lets a user sign in with a phone number and a six-digit SMS code, or hand off to WeChat login,
 * once the agreement box is ticked. Text watchers on the two fields recolor the code and login
 * buttons and control focus on the code field. onViewClicked validates input and calls LoginApi,
 * and every reply comes back through onNext keyed by request path. An SMS reply starts a 60-second
 * countdown, a phone-login reply fills the shared AppLoginInfo and requests the profile, and the
 * profile reply posts sticky events and finishes the screen. isGetCodeIng and get_sms_phone are
 * shared by the watchers, click handler and countdown.
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.bean.HasNewWWOrderEvent;
import com.mireza.app.constant.Constants;
import com.mireza.app.http.LoginApi;
import com.mireza.app.jpush.TagAliasOperatorHelper;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.PhoneNumberLoginRspEntity;
import com.mireza.app.model.RefreshUserInfoEvent;
import com.mireza.app.model.UserInfoRspEntity;
import com.mireza.app.model.WeChartLoginRspEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.LoginCountDownUtil;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own HttpOnNextListener, so LoginApi delivers every response for this screen to
 * onNext and onError here.
 */
public class LoginPhoneActivity extends BaseActivity implements HttpOnNextListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_vercode)
    EditText etVercode;
    @BindView(R.id.vercode_bt)
    TextView vercodeBt;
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
    @BindView(R.id.bt_login)
    TextView btLogin;

    /**
     * LOGIN_PHONE and LOGIN_PWD are the two values mLoginType can take; it starts at LOGIN_PHONE.
     */
    private final int LOGIN_PHONE = 1;
    private final int LOGIN_PWD = 2;
    private int mLoginType = LOGIN_PHONE;

    private LoginCountDownUtil mCountDownUtil;
    /**
     * Set from a successful SMS reply until the countdown finishes; while true, the phone watcher
     * leaves the code button's look alone so it does not overwrite the countdown display.
     */
    boolean isGetCodeIng = false;
    private LoginApi mLoginApi;

    /**
     * Agreement checkbox state, toggled by both cb_agreement and label_agreement; phone login and
     * WeChat login refuse to proceed while it is false.
     */
    boolean is_agree = false;

    /**
     * Phone number of the last SMS request that passed validation; empty until then, and login
     * refuses to proceed while it is empty.
     */
    String get_sms_phone = "";

    @Override
    public int getContentView() {
        return R.layout.login_phone_fragment;
    }

    @Override
    public void initView() {
        // The code field starts unable to take touch focus; the phone watcher enables it once a
        // valid 11-digit number is typed.
        etVercode.setFocusableInTouchMode(false);
        // When the phone field loses focus holding text that HelpUtils.isMobileNO rejects, a
        // format toast is shown.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!HelpUtils.isMobileNO(etPhone.getText().toString())) {
                        RxToast.showToast("手机号码格式不正确！");
                    }
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果在获取验证码中，不处理
                if (isGetCodeIng) {
                    return;
                }

                // Enabled look needs a trimmed length of exactly 11 and isMobileNO passing; typing
                // the 11th digit of a valid number turns the code button white on btn_login_40
                // and, if the code field already holds 6 characters, lights up the login button as
                // well.
                if (etPhone.getText().toString().trim().length() == 11 && HelpUtils.isMobileNO(etPhone.getText().toString())) {
                    vercodeBt.setBackground(getResources().getDrawable(R.drawable.btn_login_40));
                    vercodeBt.setTextColor(Color.parseColor("#FFFFFF"));
                    etVercode.setFocusableInTouchMode(true);

                    if (etVercode.getText().toString().trim().length() == 6) {
                        btLogin.setTextColor(Color.parseColor("#FFFFFF"));
                        btLogin.setBackground(getResources().getDrawable(R.drawable.btn_login_40));
                    }
                } else {
                    // Any other text, such as 10 digits, greys both buttons and blocks touch focus
                    // on the code field again, even if the code field still holds 6 characters.
                    etVercode.setFocusableInTouchMode(false);
                    vercodeBt.setBackground(getResources().getDrawable(R.drawable.edit_bg_20_gray));
                    vercodeBt.setTextColor(Color.parseColor("#979797"));

                    btLogin.setTextColor(Color.parseColor("#979797"));
                    btLogin.setBackground(getResources().getDrawable(R.drawable.edit_bg_20_gray));
                }
            }
        });
        etVercode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button looks enabled only when the code is exactly 6 trimmed
                // characters and the phone is a valid 11-digit number, the same conditions
                // bt_login checks before sending, so its colors mirror whether a click will act.
                if (etVercode.getText().toString().trim().length() == 6 && etPhone.getText().toString().trim().length() == 11 && HelpUtils.isMobileNO(etPhone.getText().toString())) {
                    btLogin.setTextColor(Color.parseColor("#FFFFFF"));
                    btLogin.setBackground(getResources().getDrawable(R.drawable.btn_login_40));
                } else {
                    btLogin.setTextColor(Color.parseColor("#979797"));
                    btLogin.setBackground(getResources().getDrawable(R.drawable.edit_bg_20_gray));
                }
            }
        });

        // The countdown helper drives vercodeBt's text; it is configured and started in
        // startCountDown.
        mCountDownUtil = new LoginCountDownUtil(vercodeBt);
    }

    @Override
    public void initData() {
        // LoginApi gets this activity both as context and as listener, so its replies land in
        // onNext.
        mLoginApi = new LoginApi(this, this);
    }

    @Override
    public void initListener() {
    }

    /**
     * One handler for every clickable view; a click is acted on only when HelpUtils.isFastClick()
     * returns true. phone is read once up front and used unchanged by the code and login branches.
     */
    @OnClick({R.id.layout_back, R.id.tv_agreement, R.id.tv_privacy, R.id.cb_agreement, R.id.label_agreement, R.id.vercode_bt, R.id.bt_login, R.id.iv_login_weixin})
    public void onViewClicked(View view) {
        if (HelpUtils.isFastClick()) {
            final String phone = etPhone.getText().toString();
            switch (view.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.tv_agreement:
                    // The agreement and privacy pages both open in H5WebViewActivity, with a title
                    // and a relative page name passed as the TITLE and URL extras.
                    Intent intent = new Intent(this, H5WebViewActivity.class);
                    intent.putExtra("TITLE", "用户协议");
                    intent.putExtra("URL", "agreement.html");
                    startActivity(intent);
                    break;
                case R.id.tv_privacy:
                    Intent intent2 = new Intent(this, H5WebViewActivity.class);
                    intent2.putExtra("TITLE", "隐私政策");
                    intent2.putExtra("URL", "privacy.html");
                    startActivity(intent2);
                    break;
                case R.id.vercode_bt:
                    // Empty input and malformed numbers get separate toasts before any request is
                    // made. The countdown does not start here but only when the server confirms
                    // the send in onNext.
                    if (TextUtils.isEmpty(phone)) {
                        RxToast.showToast("请输入手机号码");
                        return;
                    }

                    if (!HelpUtils.isMobileNO(etPhone.getText().toString())) {
                        RxToast.showToast("手机号码格式不正确！");
                        return;
                    }

                    get_sms_phone = phone;
                    mLoginApi.sendSmsCaptcha(phone);

                    break;
                case R.id.cb_agreement:
                case R.id.label_agreement:
                    // Flips is_agree and swaps the checkbox image through Glide so the picture
                    // always matches the flag.
                    if (is_agree) {
                        is_agree = false;
                        Glide.with(cbAgreement).load(R.drawable.icon_login_un_check).into(cbAgreement);
                    } else {
                        is_agree = true;
                        Glide.with(cbAgreement).load(R.drawable.icon_login_check_ed).into(cbAgreement);
                    }
                    break;
                case R.id.bt_login:
                    // The outer test matches the code watcher's enabled condition, so a click on
                    // the greyed button does nothing and shows no toast. Inside, the agreement, an
                    // earlier SMS request and a non-empty code are each required in turn, failing
                    // with their own toast.
                    if (etVercode.getText().toString().trim().length() == 6 && etPhone.getText().toString().trim().length() == 11 && HelpUtils.isMobileNO(etPhone.getText().toString())) {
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
                        if (TextUtils.isEmpty(etVercode.getText().toString())) {
                            RxToast.showToast("请输入验证码！！");
                            return;
                        }
                        // The code text is sent untrimmed, together with phone as it was typed.
                        mLoginApi.phoneNumberLogin(phone, etVercode.getText().toString());
                    }
                    break;
                case R.id.iv_login_weixin:
                    // WeChat login also needs the agreement ticked; this screen closes right after
                    // handing off to HelpUtils.gotoWxLogin.
                    if (!is_agree) {
                        RxToast.showToast("请您阅读并同意用户协议及隐私政策");
                        return;
                    }
                    HelpUtils.gotoWxLogin(LoginPhoneActivity.this);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onNext(String str, String mothed) {
        // mothed is the request path LoginApi used; each case parses str for that request, and any
        // other path is ignored.
        switch (mothed) {
            case "app/we_chart_login":
                // A successful WeChat reply copies the token and user fields into the shared
                // AppLoginInfo, maps talentCode to anchorAid and clears phoneNumber, persists
                // token and user id, then closes with result code 100; a failure only shows the
                // server message.
                WeChartLoginRspEntity weChartLoginRspEntity = JSONObject.parseObject(str, new TypeReference<WeChartLoginRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(weChartLoginRspEntity.status)) {
                    AppLoginInfo appLoginInfo = AppLoginInfo.getInstance();
                    WeChartLoginRspEntity.UserInfo userinfo = weChartLoginRspEntity.data.user;

                    appLoginInfo.token = weChartLoginRspEntity.data.token;
                    appLoginInfo.goldIngotNumber = userinfo.goldIngotNumber;
                    appLoginInfo.goldNumber = userinfo.goldNumber;
                    appLoginInfo.headImage = userinfo.headImage;
                    appLoginInfo.nickName = userinfo.nickName;
                    appLoginInfo.realName = userinfo.realName;
                    appLoginInfo.status = userinfo.status;
                    appLoginInfo.sysLevel = userinfo.sysLevel;
                    appLoginInfo.userCode = userinfo.userCode;
                    appLoginInfo.userId = userinfo.userId;
                    appLoginInfo.userPs = userinfo.userPs;
                    appLoginInfo.userType = userinfo.userType;
                    appLoginInfo.postBarId = userinfo.postBarId;
                    appLoginInfo.anchorAid = userinfo.talentCode;
                    appLoginInfo.phoneNumber = "";

                    MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN, appLoginInfo.token);
                    MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_USEREID, AppLoginInfo.getInstance().userId);
                    AppUserInfo.signIn(appLoginInfo.token, str);

                    setResult(100);
                    finish();
                } else {
                    RxToast.showToast(weChartLoginRspEntity.message);
                }
                break;

            case "app/phone_number_login/sms":
                // The SMS reply is read as a plain JSONObject since only status and message are
                // needed; the countdown starts only on success.
                JSONObject obj = (JSONObject) JSONObject.parse(str);
                if (Constants.RequestCode.Success.equals(obj.getString("status"))) {
                    startCountDown();
                } else {
                    RxToast.showToast(obj.getString("message"));
                }
                break;
            case "app/phone_number_login":
                PhoneNumberLoginRspEntity phoneNumberLoginRspEntity = JSONObject.parseObject(str, new TypeReference<PhoneNumberLoginRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(phoneNumberLoginRspEntity.status)) {
                    // A success with no user object is treated as a disabled account: a toast is
                    // shown and the flow stops before anything is persisted, while the token
                    // assigned here stays in AppLoginInfo.
                    AppLoginInfo.getInstance().token = phoneNumberLoginRspEntity.data.token;
                    if (phoneNumberLoginRspEntity.data.user == null) {
                        RxToast.showToast("您的账号已被禁用，具体原因请联系客服人员。");
                        return;
                    }

                    // loginType is marked as phone, and advisorUserId and anchorAid come straight
                    // from the reply; headImage and the gold counts are not set on this path.
                    AppLoginInfo.getInstance().nickName = phoneNumberLoginRspEntity.data.user.nickName;
                    AppLoginInfo.getInstance().phoneNumber = phoneNumberLoginRspEntity.data.user.phoneNumber;
                    AppLoginInfo.getInstance().status = phoneNumberLoginRspEntity.data.user.status;
                    AppLoginInfo.getInstance().sysLevel = phoneNumberLoginRspEntity.data.user.sysLevel;
                    AppLoginInfo.getInstance().userCode = phoneNumberLoginRspEntity.data.user.userCode;
                    AppLoginInfo.getInstance().userId = phoneNumberLoginRspEntity.data.user.userId;
                    AppLoginInfo.getInstance().userPs = phoneNumberLoginRspEntity.data.user.userPs;
                    AppLoginInfo.getInstance().postBarId = phoneNumberLoginRspEntity.data.user.postBarId;
                    AppLoginInfo.getInstance().loginType = "phone";
                    AppLoginInfo.getInstance().advisorUserId = phoneNumberLoginRspEntity.data.user.advisorUserId;
                    AppLoginInfo.getInstance().anchorAid = phoneNumberLoginRspEntity.data.user.anchorAid;

                    MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN, AppLoginInfo.getInstance().token);
                    MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_USEREID, AppLoginInfo.getInstance().userId);

                    // Login completes in two steps: the profile request with the new token answers
                    // under api/app/user/login, and only that reply finishes the activity.
                    // HasNewWWOrderEvent is posted at once, before the profile arrives.
                    mLoginApi.getUserInfo(phoneNumberLoginRspEntity.data.token);
                    EventBus.getDefault().post(new HasNewWWOrderEvent());
                } else {
                    RxToast.showToast(phoneNumberLoginRspEntity.message);
                }
                break;

            case "api/app/user/login":
                UserInfoRspEntity entity = JSONObject.parseObject(str, new TypeReference<UserInfoRspEntity>() {
                });

                if (Constants.RequestCode.Success.equals(entity.status)) {
                    // Dashes in userId become underscores before it is set as the JPush alias, so
                    // a-b-c becomes a_b_c, and the user type is the single tag; both calls use
                    // TagAliasOperatorHelper.sequence and run only once status reports success.
                    String id = entity.data.user.userId.replaceAll("-", "_");
                    JPushInterface.setAlias(this, TagAliasOperatorHelper.sequence, id);
                    Set<String> tags = new HashSet<String>();
                    tags.add(entity.data.user.userType);
                    JPushInterface.setTags(this, TagAliasOperatorHelper.sequence, tags);

                    // On success the token and the user go into AppUserInfo, which saves them under
                    // EXT_USER_INFO, and sticky events are posted, so subscribers that register
                    // later still get the refresh, the login flag and the profile entity itself.
                    AppUserInfo.signIn(AppLoginInfo.getInstance().token, str);
                    EventBus.getDefault().postSticky(new RefreshUserInfoEvent());

                    EventBus.getDefault().postSticky(new LoginEvent(true));
                    EventBus.getDefault().postSticky(entity);
                    hideKeyBoard();
                    // RESULT_OK with the original intent tells the caller that phone login
                    // succeeded, unlike result code 100 from the WeChat path.
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    RxToast.showToast(entity.message);
                    // A failure message containing 禁用 clears the whole AppLoginInfo, undoing the
                    // fields the phone-login step set.
                    if (!TextUtils.isEmpty(entity.message) && entity.message.contains("禁用")) {
                        AppLoginInfo.getInstance().clearAppInfo();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs a 60 * 1000 = 60000 ms countdown on vercodeBt and greys it; isGetCodeIng stays true
     * meanwhile so the phone watcher leaves the button alone.
     */
    private void startCountDown() {
        mCountDownUtil.setCountDownMillis(60 * 1000).setOnFinishListener(new LoginCountDownUtil.OnFinishListener() {
            @Override
            public void onFistener() {
                // When the countdown ends the label is reset, and the button is recolored only if
                // the current phone text is still a valid 11-digit number; otherwise it stays grey
                // until the phone watcher runs again.
                isGetCodeIng = false;
                vercodeBt.setText("获取验证码");
                if (etPhone.getText().toString().trim().length() == 11 && HelpUtils.isMobileNO(etPhone.getText().toString())) {
                    vercodeBt.setBackground(getResources().getDrawable(R.drawable.btn_login_40));
                    vercodeBt.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        }).start();
        isGetCodeIng = true;
        vercodeBt.setBackground(getResources().getDrawable(R.drawable.edit_bg_20_gray));
        vercodeBt.setTextColor(Color.parseColor("#979797"));
    }

    @Override
    public void onError(ApiException e) {
        RxToast.showToast("网络错误");
    }

    public void hideKeyBoard() {
        // hideSoftInputFromWindow hides the soft keyboard if it is showing; here it
        // runs just before finishing after a successful profile reply.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void login(LoginEvent event) {

    }
}
