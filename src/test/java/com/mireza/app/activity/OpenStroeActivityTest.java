/*
 * Tests for the open-shop screen. They run as a signed-in user, with the shop phone's SMS code
 * read from the server. One flow fills the form, submits it, sees the result view and copies the
 * account text. Other tests walk the form's checks in order and cover a user the server refuses or
 * a signed-out user. A second visit after opening a shop goes straight to the result view.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Open a shop with the shop phone's SMS code; the account is read back and copied. */
@RunWith(RobolectricTestRunner.class)
public class OpenStroeActivityTest {
    /**
     * The shop phone differs from the phone used to sign in, so the code is sent to the shop
     * number.
     */
    private static final String PHONE = "13900000331";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Every test starts signed in; the last test signs out partway through.
        host.signIn("13800000331");
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the latest toast after the click, which is how each form check reports its refusal.
     */
    private String submit(Activity a) throws Exception {
        host.click(a.findViewById(R.id.tv_submit));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void opensShopAndCopiesTheAccount() throws Exception {
        Activity shop = host.open(OpenStroeActivity.class);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_form_view).getVisibility());
        fill(shop, R.id.et_phone, PHONE);
        host.click(shop.findViewById(R.id.tv_get_code));
        assertEquals("验证码已发送至" + PHONE, ShadowToast.getTextOfLatestToast());
        // Once a code is sent, the code button stops taking clicks.
        assertFalse(shop.findViewById(R.id.tv_get_code).isClickable());
        fill(shop, R.id.et_code, host.server.smsCode(PHONE));
        fill(shop, R.id.et_password_1, "shop2026");
        fill(shop, R.id.et_password_2, "shop2026");
        host.click(shop.findViewById(R.id.tv_submit));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_result_view).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.ll_form_view).getVisibility());
        assertEquals(" 账号：" + PHONE, ((TextView) shop.findViewById(R.id.tv_accountName)).getText().toString());
        // The server keys the new staff record by the signed-in user's id.
        Map<String, Object> staff = host.server.staff.get(AppUserInfo.getInstance().userInfo.userId);
        assertEquals(PHONE, staff.get("phoneNumber"));
        assertNotNull(staff.get("shopId"));

        host.click(shop.findViewById(R.id.tv_copy));
        ClipboardManager cm = (ClipboardManager) shop.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text joins the mall address, the shop phone as account and the chosen
        // password.
        assertEquals("地址：https://mall.example，账号：" + PHONE + "，密码：shop2026",
                cm.getPrimaryClip().getItemAt(0).getText().toString());

        // 再进来：直接是已开通的店铺
        Activity again = host.open(OpenStroeActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_result_view).getVisibility());
        assertEquals(" 账号：" + PHONE, ((TextView) again.findViewById(R.id.tv_accountName)).getText().toString());
    }

    @Test
    public void formChecksRefuseBadInput() throws Exception {
        Activity shop = host.open(OpenStroeActivity.class);
        host.click(shop.findViewById(R.id.tv_detail_1));
        Intent agreement = host.nextStarted();
        assertEquals(H5WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link passes a relative path in the URL extra.
        assertEquals("html/text/shop_agreement", agreement.getStringExtra("URL"));
        fill(shop, R.id.et_phone, "1390000");
        host.click(shop.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A 7-digit number is refused before any code is sent, so the server has none for it.
        assertNull(host.server.smsCode("1390000"));
        assertEquals("请输入正确的手机号", submit(shop));

        fill(shop, R.id.et_phone, PHONE);
        // Checks run in order: phone, code, password, confirmation, match, then length. Each
        // submit stops at the first failure.
        assertEquals("请输入验证码", submit(shop));
        fill(shop, R.id.et_code, "000000");
        assertEquals("请输入密码", submit(shop));
        fill(shop, R.id.et_password_1, "shop2026");
        assertEquals("请输入确认密码", submit(shop));
        fill(shop, R.id.et_password_2, "shop2027");
        assertEquals("两次填写的密码不一致", submit(shop));
        fill(shop, R.id.et_password_1, "shop2");
        fill(shop, R.id.et_password_2, "shop2");
        // "shop2" has 5 characters, one short of the 6–20 rule; the length check comes only after
        // the two entries match.
        assertEquals("请输入6-20位数字、字母或英文符号", submit(shop));
        fill(shop, R.id.et_password_1, "shop2026");
        fill(shop, R.id.et_password_2, "shop2026");
        // A real code is sent to PHONE, but the form still holds "000000", so only the server can
        // refuse it.
        host.click(shop.findViewById(R.id.tv_get_code));
        // 验证码填错：服务端拒绝，表单原样留着
        assertEquals("验证码错误", submit(shop));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_form_view).getVisibility());
        // No staff record is created after the refusal.
        assertTrue(host.server.staff.isEmpty());
    }

    @Test
    public void refusedUserSeesReasonAndCannotSubmit() throws Exception {
        // The server's refusal reason is shown as a tip, and submit stays disabled.
        host.server.refuseShop(AppUserInfo.getInstance().userInfo.userId, "实名认证后才能开店");
        Activity shop = host.open(OpenStroeActivity.class);
        assertEquals("实名认证后才能开店", ((TextView) shop.findViewById(R.id.tv_tips)).getText().toString());
        assertFalse(shop.findViewById(R.id.tv_submit).isClickable());

        AppUserInfo.getInstance().clearInfo();
        Activity guest = host.open(OpenStroeActivity.class);
        // Signed out, the screen cannot load its shop data, so it shows a toast and finishes.
        assertTrue(guest.isFinishing());
        assertEquals("获取开店信息失败，请重试", ShadowToast.getTextOfLatestToast());
    }
}
