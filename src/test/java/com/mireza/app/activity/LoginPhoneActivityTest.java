/*
 * Phone sign-in tests drive LoginPhoneActivity and LoginActivity with codes read straight from the
 * server's SMS record. A wrong code must leave the user signed out. The right one must finish the
 * screen with RESULT_OK and the same token in three places.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The phone screens' 6-digit code; the phone sign-in leaves the user in both records of the app. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {
    /**
     * A fresh AppHost per test, closed in tearDown.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void codeSignInWrongCodeRefused() throws Exception {
        String phone = "13800000042";
        Activity login = host.open(LoginPhoneActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        host.click(login.findViewById(R.id.vercode_bt));
        // The server keeps the code it would have sent by SMS, so the test reads it the way a user
        // reads the message.
        String code = host.server.smsCode(phone);
        assertEquals(6, code.length());
        host.click(login.findViewById(R.id.cb_agreement));
        EditText etCode = login.findViewById(R.id.et_vercode);
        // Builds a wrong code by raising the first digit by one mod 10 and keeping the rest;
        // "123456" becomes "223456", and "923456" wraps to "023456".
        etCode.setText((char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        // The agreement is already ticked, so the refusal can only come from the code.
        host.click(login.findViewById(R.id.bt_login));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(AppUserInfo.getInstance().isLogin());

        etCode.setText(code);
        host.click(login.findViewById(R.id.bt_login));
        assertTrue(login.isFinishing());
        // The screen reports success to its caller through the result code.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        AppUserInfo me = AppUserInfo.getInstance();
        assertTrue(me.isLogin());
        assertEquals(phone, me.userInfo.phoneNumber);
        // The token is checked against the server's table, AppLoginInfo and the saved preference,
        // so all three must agree.
        assertEquals(me.userInfo.userId, host.server.tokens.get(me.token));
        assertEquals(me.token, AppLoginInfo.getInstance().token);
        assertEquals(me.token, MyPreferences.getInstance().getValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN));
    }

    @Test
    public void loginScreenRequestsCodeAndCountsDown() throws Exception {
        String phone = "13800000043";
        // LoginActivity uses other view ids for the same phone field and code button.
        Activity login = host.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.tv_phonenum)).setText(phone);
        host.click(login.findViewById(R.id.bt_sms_captcha));
        assertEquals(6, host.server.smsCode(phone).length());
        // Right after the request, the button's label turns into a countdown that starts at "60s".
        assertEquals("60s", ((TextView) login.findViewById(R.id.bt_sms_captcha)).getText().toString());
    }
}
