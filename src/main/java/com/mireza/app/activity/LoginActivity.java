/*
 * Runs a sign-in screen by phone captcha or WeChat. The captcha button in onViewClicked sends an
 * SMS request and starts a 60-second countdown, and the WeChat row hands off to
 * HelpUtils.gotoWxLogin. When the screen resumes, onResume posts any openid and nickname found in
 * the shared WXLoginInfo singleton through LoginApi. LoginApi answers through onNext, which copies
 * the returned user into AppLoginInfo, saves the token and user id, sets result 100 and closes.
 */
package com.mireza.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.constant.Constants;
import com.mireza.app.http.LoginApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.WXLoginInfo;
import com.mireza.app.model.WeChartLoginRspEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.utils.CountDownUtil;
import com.mireza.app.utils.HelpUtils;

public class LoginActivity extends BaseActivity implements HttpOnNextListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phonenum)
    EditText tvPhonenum;
    @BindView(R.id.bt_sms_captcha)
    TextView btSmsCaptcha;
    @BindView(R.id.tv_account_login)
    TextView tvAccountLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.layout_weixin)
    RelativeLayout layoutWeixin;
    @BindView(R.id.layout_qq)
    RelativeLayout layoutQq;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ic_weixin)
    ImageView icWeixin;
    @BindView(R.id.ic_tengxun)
    ImageView icTengxun;


    /**
     * Login type tags; LoginMainActivity writes LOGIN_WEIXIN into AppLoginInfo.loginType before it
     * starts WeChat sign-in.
     */
    public static final String LOGIN_WEIXIN = "weixin";
    public static final String LOGIN_QQ = "QQ";

    /**
     * Created in initData with this activity as both context and response listener, and created
     * again in onResume before a WeChat login call.
     */
    private LoginApi mLoginApi;
    private String mLoginType;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        mLoginApi = new LoginApi(this, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void login(LoginEvent event) {

    }

    @OnClick({R.id.bt_sms_captcha, R.id.layout_weixin, R.id.layout_qq, R.id.layout_back, R.id.img_more})
    public void onViewClicked(View view) {
        // 防止快速点击
        if (!HelpUtils.isFastClick()) {
            return;
        }

        // A click reaches this switch only when HelpUtils.isFastClick() returned true.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.bt_sms_captcha:
                // Declared final so the countdown listener below can capture it, which means later
                // re-sends use this number even if the field is edited.
                final String phoneNum = tvPhonenum.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    RxToast.showToast("请输入手机号码");
                } else {
                    // The request goes out before the countdown starts, and every accepted click
                    // builds a new CountDownUtil bound to btSmsCaptcha.
                    mLoginApi.sendSmsCaptcha(phoneNum);
                    // 60秒Timmer
                    CountDownUtil timerUtil = new CountDownUtil(btSmsCaptcha);
                    // The chained setters configure the timer before start(): 60000 ms is the
                    // 60-second span, and the listener passed here calls sendSmsCaptcha again with
                    // the captured number.
                    timerUtil.setCountDownMillis(60000).
                            setCountDownColor(android.R.color.holo_blue_light, android.R.color.darker_gray).
                            setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoginApi.sendSmsCaptcha(phoneNum);
                                }
                            }).start();
                }

                break;
            case R.id.layout_weixin:
                HelpUtils.gotoWxLogin(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        WXLoginInfo wxLoginInfo = WXLoginInfo.getInstance();

        // Both openid and nickname must be non-empty, but unionid, headimgurl and sex are passed
        // on even when they are empty.
        if (!TextUtils.isEmpty(wxLoginInfo.openid) && !TextUtils.isEmpty(wxLoginInfo.nickname)) {
            mLoginApi = new LoginApi(this, this);
            String openId = wxLoginInfo.openid;
            String unionId = wxLoginInfo.unionid;
            String name = wxLoginInfo.nickname;
            String head = wxLoginInfo.headimgurl;
            String sex = wxLoginInfo.sex;
            mLoginApi.WXLogin(openId, unionId, name, head, sex);
        }
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // Switches on the method path LoginApi passes in as mothead; only "app/we_chart_login" is
        // handled and any other path returns with no effect.
        switch (mothead) {
            case "app/we_chart_login":
                // fastjson maps the JSON text onto WeChartLoginRspEntity; data and data.user are
                // dereferenced without checks, so the response must contain both.
                WeChartLoginRspEntity rsp = JSONObject.parseObject(resulte, new TypeReference<WeChartLoginRspEntity>() {
                });
                AppLoginInfo appLoginInfo = AppLoginInfo.getInstance();
                WeChartLoginRspEntity.UserInfo userInfo = rsp.data.user;
                appLoginInfo.token = rsp.data.token;
                appLoginInfo.goldIngotNumber = userInfo.goldIngotNumber;
                appLoginInfo.goldNumber = userInfo.goldNumber;
                appLoginInfo.headImage = userInfo.headImage;
                appLoginInfo.nickName = userInfo.nickName;
                appLoginInfo.realName = userInfo.realName;
                appLoginInfo.status = userInfo.status;
                appLoginInfo.sysLevel = userInfo.sysLevel;
                appLoginInfo.userCode = userInfo.userCode;
                appLoginInfo.userId = userInfo.userId;
                appLoginInfo.userPs = userInfo.userPs;
                appLoginInfo.userType = userInfo.userType;
                // Reset to an empty string so that no phone number from an earlier login stays in
                // the singleton.
                appLoginInfo.phoneNumber = "";
                appLoginInfo.advisorUserId = userInfo.advisorUserId;

                // 保存信息
                MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN, appLoginInfo.token);
                // The token and user id are written to MyPreferences as well as the singleton, so
                // both copies must stay in step if either changes.
                MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_USEREID, AppLoginInfo.getInstance().userId);
                AppUserInfo.signIn(appLoginInfo.token, resulte);
                // A caller that started this screen for a result receives code 100.
                setResult(100);
                finish();
                return;
        }
    }

    @Override
    public void onError(ApiException e) {
        RxToast.showToast("网络错误");
        WXLoginInfo.getInstance().openid = null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }
}
