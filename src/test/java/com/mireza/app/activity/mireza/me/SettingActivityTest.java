/*
 * Signs a fresh account in before each test, then drives the settings, account, write-off and
 * payout-binding screens through AppHost. The helper opened clicks a row and returns the class of
 * the activity that click started. withText finds a dialog's button by its label. assertSignedOut
 * checks that the in-memory user, the login token and both stored preference values are cleared.
 * The tests cover row routing, logout followed by a restart, account write-off guarded by a typed
 * phrase, and saving WeChat and Alipay details with their empty-field refusals.
 */
package com.mireza.app.activity.mireza.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.activity.H5WebViewActivity;
import com.mireza.app.activity.WriteOffActivity;
import com.mireza.app.activity.mireza.AboutUsActivity;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.activity.mireza.login.LoginByCodeActivity;
import com.mireza.app.activity.mireza.login.ResetPasswordActivity;
import com.mireza.app.activity.me_set.AddressSetActivity;
import com.mireza.app.activity.me_set.CertificationSetActivity;
import com.mireza.app.activity.me_set.MeProfileActivity;
import com.mireza.app.activity.me_set.MeSetMainActivity;
import com.mireza.app.activity.me_set.PhoneSetActivity;
import com.mireza.app.activity.me_set.ScoutApplyActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.start.AppHost;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings rows, about, logout and the next start, the account write-off. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.signIn("13800000221");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * nextStarted can return null (the avatar test asserts it does), so a row whose click starts
     * nothing makes this helper fail with a NullPointerException, not with a mismatch.
     */
    private String opened(Activity from, int row) throws Exception {
        host.click(from.findViewById(row));
        return host.nextStarted().getComponent().getClassName();
    }

    /**
     * Depth-first, pre-order search: the view itself is checked before its children, and the first
     * match wins, so with duplicate labels the earliest in tree order is returned; null if nothing
     * matches. Any TextView subclass, such as a Button, counts, and the text must match exactly.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof test sits in the loop condition, so leaf views end the loop at once and
        // are never cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Cleared values are expected to be empty strings, not null, in both the login info and the
     * stored preferences.
     */
    private void assertSignedOut() {
        assertFalse(AppUserInfo.getInstance().isLogin());
        assertEquals("", AppLoginInfo.getInstance().token);
        assertEquals("", MyPreferences.getInstance().getValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN));
        assertEquals("", MyPreferences.getInstance().getValue(Constants.EXP_CONSTATN.EXT_USER_INFO));
    }

    @Test
    public void rowsAboutAndLogoutThenStartGoesToSignIn() throws Exception {
        Activity settings = host.open(SettingActivity.class);
        assertEquals(IntimityActivity.class.getName(), opened(settings, R.id.ll_intimity));
        assertEquals(AboutUsActivity.class.getName(), opened(settings, R.id.ll_about_us));

        host.click(settings.findViewById(R.id.ll_logout));
        // The confirm button is found by its label "退出登录" in the dialog's decor view, not by an
        // id.
        host.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录"));
        assertEquals(LoginByCodeActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        // Logout both starts the sign-in screen and finishes settings.
        assertTrue(settings.isFinishing());
        assertSignedOut();
        // 下次启动：主页把未登录的用户送去登录
        Activity main = host.open(YYMainActivity.class);
        // Opened while signed out, the main screen finishes itself at once and starts the sign-in
        // screen.
        assertTrue(main.isFinishing());
        assertEquals(LoginByCodeActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        Activity about = host.open(AboutUsActivity.class);
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        host.click(about.findViewById(R.id.tv_privacy));
        Intent page = host.nextStarted();
        assertEquals(H5WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The privacy link passes the bare page name "privacy.html" in the "URL" extra.
        assertEquals("privacy.html", page.getStringExtra("URL"));
    }

    @Test
    public void writeOffNeedsThePhraseThenClosesTheAccount() throws Exception {
        String userId = AppUserInfo.getInstance().userInfo.userId;
        Activity account = host.open(IntimityActivity.class);
        assertEquals("13800000221", ((TextView) account.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(ResetPasswordActivity.class.getName(), opened(account, R.id.ll_edit_pass));
        assertEquals(WriteOffActivity.class.getName(), opened(account, R.id.ll_write_off));
        Activity writeOff = host.open(WriteOffActivity.class);
        host.click(writeOff.findViewById(R.id.tv_write_off));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText key = dialog.findViewById(R.id.et_key);
        key.setText("注销");
        // The server's handled count is taken here so the next step can show that a wrong phrase
        // sends no request.
        int before = host.server.handled();
        host.click(dialog.findViewById(R.id.bt_confirm));
        // "注销" is only part of the required phrase "账号注销", so the dialog refuses with a toast
        // naming the full phrase and the handled count stays the same.
        assertEquals("请输入账号注销", ShadowToast.getTextOfLatestToast());
        assertEquals(before, host.server.handled());

        key.setText("账号注销");
        host.click(dialog.findViewById(R.id.bt_confirm));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginByCodeActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertSignedOut();
        // Writing off sets the server record's platStatus to "1" and removes every token mapped to
        // that user id.
        assertEquals("1", host.server.users.get(userId).get("platStatus"));
        assertFalse(host.server.tokens.containsValue(userId));
        // 同一手机号再登录是新账号
        host.signIn("13800000221");
        assertNotEquals(userId, AppUserInfo.getInstance().userInfo.userId);
        assertNull(host.server.users.get(AppUserInfo.getInstance().userInfo.userId).get("platStatus"));
    }

    @Test
    public void meSetRowsOpenTheirScreensAndLogoutSignsOut() throws Exception {
        Activity me = host.open(MeSetMainActivity.class);
        assertEquals(MeProfileActivity.class.getName(), opened(me, R.id.rl_me_profile));
        assertEquals(AddressSetActivity.class.getName(), opened(me, R.id.rl_me_addresses));
        assertEquals(PhoneSetActivity.class.getName(), opened(me, R.id.rl_me_phone));
        assertEquals(CertificationSetActivity.class.getName(), opened(me, R.id.rl_me_certification));
        assertEquals(ScoutApplyActivity.class.getName(), opened(me, R.id.rl_me_scout_apply));
        // MeSetMainActivity logs out through the same "退出登录" dialog and finishes itself, with no
        // asserted next screen.
        host.click(me.findViewById(R.id.rl_logout));
        host.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录"));
        assertTrue(me.isFinishing());
        assertSignedOut();
    }

    @Test
    public void wechatAndAlipayAccountsSavedEmptyRefused() throws Exception {
        String userId = AppUserInfo.getInstance().userInfo.userId;
        Activity wx = host.open(BindWxNameActivity.class);
        // Saving an empty WeChat name is refused with a toast.
        host.click(wx.findViewById(R.id.tv_save));
        assertEquals("请输入微信名", ShadowToast.getTextOfLatestToast());
        ((EditText) wx.findViewById(R.id.et_wx_name)).setText("lin_wx");
        host.click(wx.findViewById(R.id.tv_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("lin_wx", host.server.users.get(userId).get("wxNumber"));

        Activity zfb = host.open(BindZfbActivity.class);
        ((EditText) zfb.findViewById(R.id.et_zfb_number)).setText("lin@example.com");
        // With only the Alipay number filled, saving is refused for the missing real name.
        host.click(zfb.findViewById(R.id.tv_save));
        assertEquals("请输入支付宝姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) zfb.findViewById(R.id.et_zfb_name)).setText("林");
        // With both fields filled, saving opens a confirmation dialog, and the success toast and
        // server values are checked after its bt_confirm.
        host.click(zfb.findViewById(R.id.tv_save));
        // 先确认账号与姓名
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("lin@example.com", "林"), List.of(host.server.users.get(userId).get("zfbNumber"),
                host.server.users.get(userId).get("zfbRealName")));
        Activity account = host.open(IntimityActivity.class);
        // The account screen then shows the saved Alipay number.
        assertEquals("lin@example.com", ((TextView) account.findViewById(R.id.tv_zfb_number)).getText().toString());
    }
}
