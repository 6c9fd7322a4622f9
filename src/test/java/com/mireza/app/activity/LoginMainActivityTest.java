/*
 * Robolectric tests for the WeChat login screen, its agreement links, the two privacy dialogs, the
 * withdrawal-account binding screen and LoginMainFragment's tap listener. Each test opens screens
 * through an AppHost backed by an in-process server. WeChatApp reads the request out of the intent
 * the screen started, and builds the answer intent that host.open hands back. AppLoginInfo and
 * WXLoginInfo are process-wide singletons, so they are cleared around every test.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.constant.Constants;
import com.mireza.app.fragment.LoginMainFragment;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.WXLoginInfo;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.WeChatApp;
import com.mireza.app.view.PrivacyDialog;
import com.mireza.app.view.SecondPrivacyDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The agreement gates WeChat sign-in; WeChat (played here) answers with a code; the agreement pages; the withdrawal account. */
@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {
    /**
     * Each test gets a fresh AppHost in setUp, and it is closed in tearDown.
     */
    private AppHost host;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Cleared before the screen opens, so it starts signed out even if an earlier test left a
        // login behind.
        AppLoginInfo.getInstance().clearAppInfo();
        login = host.open(LoginMainActivity.class);
    }

    @After
    public void tearDown() {
        host.close();
        // 登录信息是进程内单例：不留给后面的测试（LoginActivity 见到微信资料就会登录）
        AppLoginInfo.getInstance().clearAppInfo();
        // WXLoginInfo is a separate singleton that clearAppInfo does not touch, so its two fields
        // are reset by hand.
        WXLoginInfo.getInstance().openid = null;
        WXLoginInfo.getInstance().nickname = null;
    }

    /**
     * Taps the WeChat button and reads the next started intent as a SendAuth request; the refused
     * cases below expect null here, meaning nothing reached WeChat.
     */
    private SendAuth.Req tapWeChat() throws Exception {
        host.click(login.findViewById(R.id.bt_wx_login));
        return WeChatApp.request(host.nextStarted());
    }

    /**
     * Ticks the agreement, then answers with a server-issued code for this nickname and sex 2.
     * Callers must install WeChat first.
     */
    private void signInWithWeChat(String nickname) throws Exception {
        host.click(login.findViewById(R.id.cb_agreement));
        host.open(WeChatApp.answer(tapWeChat(), host.server.wechatCode(nickname, 2)));
    }

    @Test
    public void weChatSignInNeedsTheAgreement() throws Exception {
        WeChatApp.install();
        int before = host.server.handled();
        // With the agreement box still unticked, no request leaves the screen and a toast asks for
        // consent.
        assertNull(tapWeChat());
        assertEquals("请您阅读并同意用户协议及隐私政策", ShadowToast.getTextOfLatestToast());

        host.click(login.findViewById(R.id.cb_agreement));
        SendAuth.Req req = tapWeChat();
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("app_wechat", req.state);
        assertEquals(before, host.server.handled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Delivering the answer intent completes the sign-in with the code the server made for
        // "小红".
        host.open(WeChatApp.answer(req, host.server.wechatCode("小红", 2)));
        AppLoginInfo me = AppLoginInfo.getInstance();
        // The server's token table must map the app's token to the app's user id.
        assertEquals(me.userId, host.server.tokens.get(me.token));
        assertEquals("小红", me.nickName);
        assertEquals(me.token, MyPreferences.getInstance().getValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN));
        assertEquals(me.token, AppUserInfo.getInstance().token);
        assertEquals("小红", AppUserInfo.getInstance().userInfo.nickName);
        Map<String, Object> user = host.server.users.get(me.userId);
        // The user saved on the server carries the same openid the app keeps in WXLoginInfo.
        assertEquals(WXLoginInfo.getInstance().openid, user.get("openId"));
        assertEquals(2, user.get("sex"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusedOrCancelledAnswersLeaveTheUserSignedOut() throws Exception {
        host.click(login.findViewById(R.id.cb_agreement));
        // The agreement is ticked but WeChat is not installed yet, so no request starts and a
        // toast says so.
        assertNull(tapWeChat());
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());

        WeChatApp.install();
        // A null code plays a cancelled authorization: the dialog closes and nothing else happens.
        host.open(WeChatApp.answer(tapWeChat(), null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A code the server never issued; the server's error message reaches the user as a toast.
        host.open(WeChatApp.answer(tapWeChat(), "not-a-code"));
        assertEquals("invalid code", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        // After both failures nothing is stored anywhere: the token is empty, the saved preference
        // is "" and no user exists on the server.
        assertTrue(AppLoginInfo.getInstance().token.isEmpty());
        assertEquals("", MyPreferences.getInstance().getValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN));
        assertTrue(host.server.users.isEmpty());
    }

    @Test
    public void agreementPagesOpenFromTheScreenAndThePrivacyDialog() throws Exception {
        // Pages put on the server are served under baseUrl, so the screen's links can be checked
        // by full URL.
        host.server.putFile("agreement.html", "<p>用户协议</p>".getBytes(StandardCharsets.UTF_8));
        host.server.putFile("privacy.html", "<p>隐私政策</p>".getBytes(StandardCharsets.UTF_8));
        String[][] links = {{"用户协议", "agreement.html"}, {"隐私政策", "privacy.html"}};
        int[] ids = {R.id.tv_agreement, R.id.tv_privacy};
        for (int i = 0; i < ids.length; i++) {
            host.click(login.findViewById(ids[i]));
            Activity page = host.open(host.nextStarted());
            assertEquals(links[i][0], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            WebView web = page.findViewById(R.id.webview_ads);
            // The screen loads the page by its full server URL, baseUrl plus the file name.
            assertEquals(host.server.baseUrl() + links[i][1], shadowOf(web).getLastLoadedUrl());
        }

        // 两个隐私弹窗不能取消；第一个的链接打开同样的页面
        Activity bare = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is given a bare Activity, so its started intents are read from that
        // activity's shadow and not from the host.
        PrivacyDialog privacy = new PrivacyDialog(bare);
        privacy.show();
        int[] dialogIds = {R.id.tv_agreement, R.id.tv_privacy_policy};
        for (int i = 0; i < dialogIds.length; i++) {
            host.click(privacy.findViewById(dialogIds[i]));
            Intent it = shadowOf(bare).getNextStartedActivity();
            assertEquals(H5WebViewActivity.class.getName(), it.getComponent().getClassName());
            // From the dialog, the URL extra carries only the file name; the H5 page is left to
            // resolve it.
            assertEquals(links[i][1], it.getStringExtra("URL"));
        }
        for (Dialog d : new Dialog[]{privacy, new SecondPrivacyDialog(bare)}) {
            d.show();
            d.onBackPressed();
            // Back must not dismiss either privacy dialog.
            assertTrue(d.isShowing());
        }
    }

    @Test
    public void bindsTheWeChatAccountOfAWeChatUserForWithdrawals() throws Exception {
        WeChatApp.install();
        signInWithWeChat("小红");
        Map<String, Object> user = host.server.users.get(AppLoginInfo.getInstance().userId);
        String stranger = host.server.wechatCode("小刚", 1);

        Activity bind = host.open(BindWithdrawOpenIdActivity.class);
        host.click(bind.findViewById(R.id.tv_bind));
        SendAuth.Req req = WeChatApp.request(host.nextStarted());
        assertEquals("bind", req.state);
        host.open(WeChatApp.answer(req, stranger));
        assertEquals("请先使用微信登录", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        assertNull(user.get("extractAccount"));

        host.click(bind.findViewById(R.id.tv_bind));
        host.open(WeChatApp.answer(WeChatApp.request(host.nextStarted()), host.server.wechatCode("小红", 2)));
        assertEquals(user.get("openId"), user.get("extractAccount"));
        assertEquals("weixin", user.get("extractAccountType"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void loginMainFragmentHandsTapsToItsHost() throws Exception {
        FragmentActivity bare = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginMainFragment fragment = new LoginMainFragment();
        // commitNow attaches the fragment at once, so getView is ready on the next line.
        bare.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<String> taps = new ArrayList<>();
        // This tap comes before any listener is set and must add nothing to taps.
        host.click(fragment.getView().findViewById(R.id.bt_wx_login));
        fragment.setMainFragmentListener(new LoginMainFragment.MainFragmentListener() {
            @Override
            public void OnclickWxLogin() {
                taps.add("wx");
            }

            @Override
            public void OnclickPhoneLogin() {
                taps.add("phone");
            }
        });
        host.click(fragment.getView().findViewById(R.id.tv_phone_login));
        host.click(fragment.getView().findViewById(R.id.bt_wx_login));
        // 700 ms 内的第二下不算
        fragment.getView().findViewById(R.id.tv_phone_login).performClick();
        // Only phone and then wx are recorded: the tap before the listener and the quick repeat
        // both add nothing.
        assertEquals(List.of("phone", "wx"), taps);
    }
}
