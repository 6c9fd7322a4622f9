/*
 * Tests code-based sign-in. A malformed phone is refused before any request is sent. Requesting a
 * code starts a 60-second countdown on the get-code button. A wrong code, or an unticked
 * agreement, leaves the user signed out. The right code signs in, saves the user and routes a new
 * user on to set their sex. The server's handled-request count is used to prove that refused
 * actions never reached it.
 */
package com.mireza.app.activity.mireza.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.constant.Constants;
import com.mireza.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Code request, 60-second countdown, wrong code refused, right code signs in and routes on. */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeActivityTest {
    private AppHost host;
    /**
     * Opened fresh in setUp, so every test starts on a new login screen.
     */
    private Activity login;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        login = host.open(LoginByCodeActivity.class);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private String savedUser() {
        // The saved user JSON from preferences; the tests expect "" while no one has signed in.
        return MyPreferences.getInstance().getValue(Constants.EXP_CONSTATN.EXT_USER_INFO);
    }

    @Test
    public void badPhoneIsRefusedBeforeAnyRequest() throws Exception {
        // handled() counts requests the server has served. Comparing the count before and after
        // shows whether a tap reached the server.
        int before = host.server.handled();
        // Seven digits, too short for a phone number, so the check fails locally.
        type(R.id.et_phone, "1380000");
        host.click(login.findViewById(R.id.rl_get_code));
        assertEquals("手机号码格式不正确！", ShadowToast.getTextOfLatestToast());
        type(R.id.et_code, "1234");
        // Even with a code typed and the agreement tapped, the login tap sends nothing for this
        // phone.
        host.click(login.findViewById(R.id.rl_agreement));
        host.click(login.findViewById(R.id.tv_login));
        assertEquals(before, host.server.handled());
        assertNull(host.server.smsCode("1380000"));
        assertFalse(login.isFinishing());
        assertNull(host.nextStarted());
    }

    @Test
    public void codeCountsDownWrongCodeRefusedRightCodeSignsIn() throws Exception {
        String phone = "13800000004";
        type(R.id.et_phone, phone);
        host.click(login.findViewById(R.id.rl_get_code));
        String code = host.server.smsCode(phone);
        // The server issues a four-digit code.
        assertEquals(4, code.length());
        TextView getCode = login.findViewById(R.id.tv_get_code);
        assertEquals("60s后重新获取", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // One simulated second moves the countdown from 60 to 59.
        host.advance(1000);
        assertEquals("59s后重新获取", getCode.getText().toString());

        // 未勾选协议：不发请求
        String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
        type(R.id.et_code, wrong);
        int before = host.server.handled();
        host.click(login.findViewById(R.id.tv_login));
        assertEquals("请您阅读并同意用户协议及隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals(before, host.server.handled());

        host.click(login.findViewById(R.id.cb_agreement));
        // With the agreement now ticked, the wrong code reaches the server and is refused there.
        host.click(login.findViewById(R.id.tv_login));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(AppUserInfo.getInstance().isLogin());
        assertEquals("", savedUser());
        assertNull(host.nextStarted());

        // A further 59 seconds completes the 60, so the button resets and is enabled again.
        host.advance(59_000);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        type(R.id.et_code, code);
        host.click(login.findViewById(R.id.tv_login));
        AppUserInfo me = AppUserInfo.getInstance();
        assertTrue(me.isLogin());
        assertEquals(phone, me.userInfo.phoneNumber);
        // The server maps each issued token to a user id, so the client's token must resolve to
        // the signed-in user.
        assertEquals(me.userInfo.userId, host.server.tokens.get(me.token));
        // Parsing the saved JSON back must give the same token and phone, which shows the session
        // was persisted and not just held in memory.
        AppUserInfo saved = new Gson().fromJson(savedUser(), AppUserInfo.class);
        assertEquals(me.token, saved.token);
        assertEquals(phone, saved.userInfo.phoneNumber);
        // 新用户 certificationPhase 为 0：先设性别
        assertEquals(SetUserInfoSexActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
