/*
 * Where WeChat answers the app's auth requests, by its SDK's convention (the app's package +
 * ".wxapi.WXEntryActivity"). The answer's state tells the two requests apart: "app_wechat"
 * (HelpUtils.gotoWxLogin) turns the code into WeChat's token and user info through WXApi, fills
 * WXLoginInfo, signs in through LoginApi.WXLogin and posts LoginEvent (false when WeChat or the
 * server refuses, or the user cancels); "bind" (HelpUtils.bindWx) turns the code into the openid
 * and binds it as the withdrawal account, posting the server's BindOpenIdResp. The screen shows
 * nothing and closes when its step is done.
 */
package com.mireza.app.wxapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.constant.Constants;
import com.mireza.app.http.LoginApi;
import com.mireza.app.http.WXApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.WXLoginInfo;
import com.mireza.app.model.WeChartLoginRspEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.wxapi.entity.BindOpenIdResp;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the HTTP listener for every WXApi and LoginApi call it starts, so onNext receives
 * each step's answer, tagged by method, and starts the next step.
 */
public class WXEntryActivity extends RxAppCompatActivity implements IWXAPIEventHandler, HttpOnNextListener {
    /**
     * The auth answer's state, kept for fail: only "app_wechat" gets LoginEvent(false). Any other
     * state except "bind" still takes the sign-in route in onResp but posts no failure event.
     */
    private String mState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent passes WeChat's answer to onReq or onResp. When the intent is not one of
        // WeChat's, nothing else would close this empty screen, so it finishes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers other than auth answers are ignored here, and the screen closes.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
            return;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        // The state is saved before the error check so that fail can still tell a sign-in from a
        // bind.
        mState = auth.state;
        // 用户拒绝或取消授权
        if (auth.errCode != BaseResp.ErrCode.ERR_OK) {
            fail(null);
            return;
        }
        // Only the exact "bind" state binds; anything else, including a null state, starts the
        // sign-in chain.
        if ("bind".equals(mState)) {
            new WXApi(this, this).getOpenId(auth.code);
        } else {
            new WXApi(this, this).getAccessToken(auth.code);
        }
    }

    @Override
    public void onNext(String result, String method) {
        // The whole answer is parsed as a JSON object up front; the method tag tells which request
        // it answers.
        JSONObject obj = JSONObject.parseObject(result);
        // WXLoginInfo is a shared instance that carries WeChat's fields from the token step
        // through the user-info step to the sign-in call.
        WXLoginInfo info = WXLoginInfo.getInstance();
        switch (method) {
            case "sns/oauth2/access_token":
                // WeChat reports errors in the body with errmsg in place of an openid, so a
                // missing openid counts as a refusal and its errmsg is shown.
                if (TextUtils.isEmpty(obj.getString("openid"))) {
                    fail(obj.getString("errmsg"));
                    return;
                }
                info.openid = obj.getString("openid");
                info.access_token = obj.getString("access_token");
                info.refresh_token = obj.getString("refresh_token");
                info.expires_in = obj.getString("expires_in");
                info.scope = obj.getString("scope");
                // The user-info answer overwrites unionid with its own value.
                info.unionid = obj.getString("unionid");
                new WXApi(this, this).getWxUserInfo(info.openid, info.access_token);
                break;
            case "sns/userinfo":
                if (TextUtils.isEmpty(obj.getString("openid"))) {
                    fail(obj.getString("errmsg"));
                    return;
                }
                info.nickname = obj.getString("nickname");
                info.sex = obj.getString("sex");
                info.language = obj.getString("language");
                info.city = obj.getString("city");
                info.province = obj.getString("province");
                info.country = obj.getString("country");
                info.headimgurl = obj.getString("headimgurl");
                info.privilege = obj.getString("privilege");
                info.unionid = obj.getString("unionid");
                // Signs in on the app server with openid, unionid, nickname, head image URL and
                // sex; the answer returns here as "app/we_chart_login".
                new LoginApi(this, this).WXLogin(info.openid, info.unionid, info.nickname, info.headimgurl, info.sex);
                break;
            case "app/we_chart_login":
                WeChartLoginRspEntity rsp = JSONObject.parseObject(result, new TypeReference<WeChartLoginRspEntity>() {
                });
                // Any status other than Constants.RequestCode.Success ends the sign-in with the
                // server's message.
                if (!Constants.RequestCode.Success.equals(rsp.status)) {
                    fail(rsp.message);
                    return;
                }
                // 与手机号登录页的微信登录应答相同
                AppLoginInfo appLoginInfo = AppLoginInfo.getInstance();
                WeChartLoginRspEntity.UserInfo userinfo = rsp.data.user;
                appLoginInfo.token = rsp.data.token;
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
                // Clears any phone number left in the shared AppLoginInfo, since this answer
                // carries none.
                appLoginInfo.phoneNumber = "";
                // The token and user id are saved to preferences, and the raw answer is handed to
                // AppUserInfo.signIn, all before LoginEvent(true) is posted.
                MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN, appLoginInfo.token);
                MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_USEREID, appLoginInfo.userId);
                AppUserInfo.signIn(appLoginInfo.token, result);
                EventBus.getDefault().post(new LoginEvent(true));
                finish();
                break;
            case "sns/oauth2/access_token/getOpenId":
                if (TextUtils.isEmpty(obj.getString("openid"))) {
                    fail(obj.getString("errmsg"));
                    return;
                }
                // 提现账号：本应用下的 openid，以 unionid 认出用户
                new WXApi(this, this).bingOpenId(obj.getString("openid"), AppLoginInfo.getInstance().loginType, "withdraw", obj.getString("unionid"));
                break;
            case "api/app/extract_account":
                BindOpenIdResp bindOpenIdResp = JSONObject.parseObject(result, BindOpenIdResp.class);
                // A non-200 status shows the server's message, but the response is posted either
                // way, so receivers have to check status themselves.
                if (bindOpenIdResp.status != 200) {
                    RxToast.showToast(obj.getString("message"));
                }
                EventBus.getDefault().post(bindOpenIdResp);
                finish();
                break;
            // Other method tags are ignored, and the screen stays open.
            default:
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        // A network or server error shows no message of its own; it ends the step as a refusal,
        // which for a sign-in posts LoginEvent(false).
        fail(null);
    }

    /** The step was refused: tells the user WeChat's or the server's reason; a sign-in ends unsuccessful. */
    private void fail(String message) {
        // Null or empty messages, as for a cancelled authorization, show no toast.
        if (!TextUtils.isEmpty(message)) {
            RxToast.showToast(message);
        }
        // A failed bind posts nothing, so bind listeners hear only of a completed server answer.
        if ("app_wechat".equals(mState)) {
            EventBus.getDefault().post(new LoginEvent(false));
        }
        finish();
    }
}
