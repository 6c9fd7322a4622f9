/*
 * Tests password sign-in for an account registered and then signed out in setUp. The reset helper
 * drives the password screen: it submits once with a code certain to be wrong and expects a
 * refusal, then fetches a fresh code and succeeds. This screen is reached two ways, from the login
 * screen's forget link (TYPE 1) and directly with TYPE 2. Later sign-ins check that only the
 * newest password works and that one sign-in gives every store the same token.
 */
package com.mireza.app.activity.mireza.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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

/** A password set through an SMS code signs in; a wrong code, a wrong or an old password are refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginByPassActivityTest {
    private static final String PHONE = "13800000041";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // 已注册的手机号，当前未登录
        host.signIn(PHONE);
        AppUserInfo.getInstance().clearInfo();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Sets a password on the reset screen the intent opens; the phone is typed when the field is open. */
    private Activity reset(Intent intent, String password) throws Exception {
        Activity reset = host.open(intent);
        // The phone is typed only when the field is editable. When it is disabled, the screen has
        // already filled it with the current user's number.
        if (reset.findViewById(R.id.et_phone).isEnabled()) {
            type(reset, R.id.et_phone, PHONE);
        }
        host.click(reset.findViewById(R.id.tv_get_code));
        String code = host.server.smsCode(PHONE);
        type(reset, R.id.et_password_1, password);
        type(reset, R.id.et_password_2, password);
        // Guarantees a wrong code: "0000" unless the real code is "0000", in which case "1111".
        type(reset, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        host.click(reset.findViewById(R.id.tv_submit));
        // A failed submit must keep the screen open with the typed passwords intact for the retry.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        // A fresh code is requested before retrying, and the server's latest code for the phone is
        // the one typed.
        host.click(reset.findViewById(R.id.tv_get_code));
        type(reset, R.id.et_code, host.server.smsCode(PHONE));
        host.click(reset.findViewById(R.id.tv_submit));
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // A successful reset closes the screen; the finished activity is returned so callers can
        // inspect its fields.
        assertTrue(reset.isFinishing());
        return reset;
    }

    private Activity passwordLogin(String password) throws Exception {
        Activity login = host.open(LoginByPassActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, password);
        // Tapping rl_agreement ticks the agreement; without it the login would be refused before
        // any request.
        host.click(login.findViewById(R.id.rl_agreement));
        host.click(login.findViewById(R.id.tv_login));
        return login;
    }

    @Test
    public void resetPasswordThenSignInWithItOnly() throws Exception {
        Activity login = host.open(LoginByPassActivity.class);
        host.click(login.findViewById(R.id.tv_forget));
        Intent forget = host.nextStarted();
        // The forget link opens the reset screen with TYPE 1.
        assertEquals(1, forget.getIntExtra("TYPE", 0));
        reset(forget, "abc123");

        // Differs from the new password only in the last character.
        passwordLogin("abc124");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUserInfo.getInstance().isLogin());

        passwordLogin("abc123");
        AppUserInfo me = AppUserInfo.getInstance();
        assertTrue(me.isLogin());
        assertEquals(PHONE, me.userInfo.phoneNumber);
        // 一处登录，各处读到同一个令牌
        assertEquals(me.token, AppLoginInfo.getInstance().token);
        // The token must be the same in the session, the login-info singleton and preferences.
        assertEquals(me.token, MyPreferences.getInstance().getValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN));
        assertEquals(SetUserInfoSexActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        // 账号设置里改密码：手机号即当前用户的，旧密码随即失效
        Activity change = reset(new Intent(login, ResetPasswordActivity.class).putExtra("TYPE", 2), "xyz789");
        assertEquals(PHONE, ((EditText) change.findViewById(R.id.et_phone)).getText().toString());
        // Signs out locally so the next logins start from scratch.
        AppUserInfo.getInstance().clearInfo();
        passwordLogin("abc123");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        passwordLogin("xyz789");
        assertTrue(AppUserInfo.getInstance().isLogin());
    }
}
