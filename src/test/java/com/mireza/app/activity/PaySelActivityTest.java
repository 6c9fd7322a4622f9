/*
 * Tests for the pay screen. Orders are created on the server and handed over as Intent extras, the
 * way the order screens pass them. Server amounts are in cents, and the screen shows yuan. Before
 * each test the user gets 30 yuan of balance and 5 yuan of coins, which LoadingActivity loads into
 * the app. The tests also cover DialogPayView's listener and the post-bar assistance screen, whose
 * amount is clamped to what the user can afford.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireza.app.R;
import com.mireza.app.adapter.malldetail.DialogPayView;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.OrderCartSkuRspEntity;
import com.mireza.app.model.UserInfoRspEntity;
import com.mireza.app.start.AppHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying an order with the balance (covered and refused) or an outside way (unpaid); balance toward a post bar. */
@RunWith(RobolectricTestRunner.class)
public class PaySelActivityTest {
    private AppHost host;
    private String me;
    /**
     * The server's maps become app model objects by a JSON round trip, both here and in openPay.
     */
    private final Gson gson = new Gson();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.signIn("13800000341");
        me = AppUserInfo.getInstance().userInfo.userId;
        // 真实服务器收到的付款：余额 30 元，金币 5 元
        host.server.credit(me, "goldIngotNumber", 3000, "充值");
        host.server.credit(me, "goldNumber", 500, "充值");
        // 应用启动时读用户资料，余额进 AppLoginInfo
        host.open(LoadingActivity.class);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Opens the pay screen as the order screens of the larger program do: the order, the user and its creation time. */
    private Activity openPay(Map<String, Object> order) throws Exception {
        Map<?, ?> user = host.server.users.get(me);
        return host.open(new Intent(RuntimeEnvironment.getApplication(), PaySelActivity.class)
                .putExtra("PRODUCT_NAME", (String) order.get("productName"))
                .putExtra("CART_SKU_DATA", gson.fromJson(gson.toJson(order), OrderCartSkuRspEntity.OrderCartSkuData.class))
                .putExtra("USER_INFO", gson.fromJson(gson.toJson(user), UserInfoRspEntity.UserInfo.class))
                .putExtra("CREATE_TIME", (String) order.get("createDateStr"))
                .putExtra("ISBALANCEPAY", "1"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void balancePaysWhenItCoversAndIsRefusedWhenCoinsFallShort() throws Exception {
        // Trace: the 30 yuan balance covers the 20 yuan price, so real pay is ¥0 and "20" is
        // deducted. After confirming, the balance is 3000-2000=1000 and the coins are 5-3=2.
        Map<String, Object> covered = host.server.addOrder(me, "香薰", 2000, 300);
        Activity pay = openPay(covered);
        assertEquals("¥0", text(pay, R.id.tv_real_pay));
        assertEquals("20", text(pay, R.id.tv_sb_dikou));
        assertEquals("金币余额：5", text(pay, R.id.tv_balance));
        // The chooser of outside pay ways stays hidden when the balance covers the order.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_pay_way).getVisibility());
        // After one second the countdown to the order's deadline is showing, with "01" in the day
        // field.
        host.advance(1000);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.layout_timing).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.layout_day).getVisibility());
        assertEquals("01", text(pay, R.id.tv_order_day));
        host.click(pay.findViewById(R.id.bt_comfirm));
        assertEquals("2", covered.get("status"));
        assertEquals(1000, host.server.users.get(me).get("goldIngotNumber"));
        assertEquals("2", host.server.users.get(me).get("goldNumberStr"));

        // 余额 10 元够 8 元，但金币只剩 2 元，差的 4 元也要余额出：12 元不够
        Map<String, Object> shortOfCoins = host.server.addOrder(me, "蜡烛", 800, 600);
        Activity second = openPay(shortOfCoins);
        assertEquals("¥0", text(second, R.id.tv_real_pay));
        host.click(second.findViewById(R.id.bt_comfirm));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The refused order keeps status "0", and the balance stays at 1000.
        assertEquals("0", shortOfCoins.get("status"));
        assertEquals(1000, host.server.users.get(me).get("goldIngotNumber"));
    }

    @Test
    public void outsideWaysEndUnpaid() throws Exception {
        // Trace: 50 yuan less the 30 yuan balance leaves ¥20 to pay outside.
        Map<String, Object> order = host.server.addOrder(me, "茶具", 5000, 0);
        Activity pay = openPay(order);
        assertEquals("30", text(pay, R.id.tv_sb_dikou));
        assertEquals("¥20", text(pay, R.id.tv_real_pay));
        host.click(pay.findViewById(R.id.layout_alipay));
        host.click(pay.findViewById(R.id.bt_comfirm));
        // The clock is advanced so Alipay's failed result reaches the screen.
        host.advance(1000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The order records the 2000 cents left to pay outside.
        assertEquals(2000, order.get("fee"));

        host.click(pay.findViewById(R.id.layout_wxpay));
        host.click(pay.findViewById(R.id.bt_comfirm));
        // WeChat is not installed in this test, so that way is refused at once.
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());
        assertEquals("0", order.get("status"));
        // No outside way touched the balance, which is still 3000.
        assertEquals(3000, host.server.users.get(me).get("goldIngotNumber"));
    }

    @Test
    public void dialogPayViewAsksTheCashLeftAfterCoins() throws Exception {
        Activity bare = Robolectric.buildActivity(Activity.class).setup().get();
        DialogPayView view = new DialogPayView(bare);
        bare.setContentView(view);
        Map<String, Object> order = host.server.addOrder(me, "花瓶", 1000, 800);
        List<String> paid = new ArrayList<>();
        view.setOrderPayListener(new DialogPayView.OrderPayListener() {
            @Override
            public void OrderPay(String orderNo, String totalAmount, String payAmountTb, String productName) {
                paid.add(orderNo + " " + totalAmount + " " + payAmountTb + " " + productName);
            }

            @Override
            public void OrderNoPay(String orderNo) {
                paid.add("no " + orderNo);
            }
        });
        view.setData(gson.fromJson(gson.toJson(order), OrderCartSkuRspEntity.OrderCartSkuData.class),
                gson.fromJson(gson.toJson(host.server.users.get(me)), UserInfoRspEntity.UserInfo.class));
        // "¥18" is the two amounts, 10 and 8 yuan, together.
        assertEquals("¥18", text(bare, R.id.tv_pro_sb));
        // 金币 5 元抵 8 元里的 5 元，还要付 13 元
        assertEquals("微信支付13.0人民币", text(bare, R.id.tv_pay));
        bare.findViewById(R.id.tv_pay).performClick();
        bare.findViewById(R.id.tv_no_pay).performClick();
        // The listener gets cents: 1300 cash and 500 in coins, and the second entry comes from the
        // no-pay button.
        assertEquals(List.of(order.get("orderId") + " 1300 500 花瓶", "no " + order.get("orderId")), paid);
    }

    @Test
    public void assistancePutsCoinsIntoThePostBarPool() throws Exception {
        Map<String, Object> bar = host.server.addPostBar("小雨的吧", "", "女");
        // Coins now total 500+9000=9500 cents, which the screen shows as "95".
        host.server.credit(me, "goldNumber", 9000, "充值");
        Activity help = host.open(new Intent(RuntimeEnvironment.getApplication(), AssistanceTbActivity.class)
                .putExtra("ID", (String) bar.get("id")));
        assertEquals("小雨的吧", text(help, R.id.postBarName));
        assertEquals("95", text(help, R.id.tv_my_tb));
        host.click(help.findViewById(R.id.tv_submit));
        // Submitting with no amount is refused.
        assertEquals("请输入要助力的兔币数", ShadowToast.getTextOfLatestToast());

        EditText num = help.findViewById(R.id.et_num);
        num.setText("15");
        // settle lets the field's correction run. Each unit costs 10, so 15 would need 150 of the
        // 95 and the field is clamped to 9 (90).
        host.settle();
        assertEquals("9", num.getText().toString());
        assertEquals("兔币余额不足", ShadowToast.getTextOfLatestToast());
        num.setText("3");
        assertEquals("30", text(help, R.id.tv_num_result));
        // Submitting 3 units costs 30, so the coins drop to 95-30=65 and the bar's pool gets 3000
        // cents.
        host.click(help.findViewById(R.id.tv_submit));
        assertEquals("兔窝基金池助力成功", ShadowToast.getTextOfLatestToast());
        assertEquals("65", text(help, R.id.tv_my_tb));
        assertEquals(3000, bar.get("barBonusPoolGoldNum"));
        // The screen stays open after a successful assistance.
        assertFalse(help.isFinishing());
    }

    @Test
    public void assistanceAmountPastAnIntIsCapped() throws Exception {
        Map<String, Object> bar = host.server.addPostBar("小雨的吧", "", "女");
        host.server.credit(me, "goldNumber", 9000, "充值");
        Activity help = host.open(new Intent(RuntimeEnvironment.getApplication(), AssistanceTbActivity.class)
                .putExtra("ID", (String) bar.get("id")));
        EditText num = help.findViewById(R.id.et_num);
        // 12345678901 is past Integer.MAX_VALUE (2147483647), and the field is still clamped to 9
        // with the same toast.
        num.setText("12345678901");
        host.settle();
        assertEquals("9", num.getText().toString());
        assertEquals("兔币余额不足", ShadowToast.getTextOfLatestToast());
    }
}
