/*
 * Exercises the wallet against AppHost's server. setUp credits 4500 gold to a freshly signed-in
 * user, and every test starts from that balance. The tests cover top-ups through the package
 * dialog and pay dialog, binding an account and then withdrawing, the money records list, and the
 * separate charge screen. Each flow is driven by taps and clock advances. The tests then assert on
 * the server's orders, users, extractRecords and toasts, not only on the UI.
 */
package com.mireza.app.activity.mireza.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.ChargeSBActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet's balance and packages, top-ups that end unpaid, withdrawal and the records, the 狮宝 charge. */
@RunWith(RobolectricTestRunner.class)
public class MoneyBagActivityTest {
    private AppHost host;
    /**
     * Id of the signed-in user, kept so that tests can read this user's balance and match the
     * owners of orders and records.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.signIn("13800000231");
        me = AppUserInfo.getInstance().userInfo.userId;
        // 真实服务器收到一笔付款时记的账
        host.server.credit(me, "goldIngotPrice", 4500, "金币充值");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void topUpByAlipayAndWechatEndsUnpaid() throws Exception {
        host.server.addGoldConfig("60金币", 600, 60);
        Map<String, Object> big = host.server.addGoldConfig("680金币", 6800, 680);
        Activity bag = host.open(MoneyBagActivity.class);
        // The balance text is the 4500 credited in setUp.
        assertEquals("4500", ((TextView) bag.findViewById(R.id.tv_my_gold)).getText().toString());

        host.click(bag.findViewById(R.id.tv_charge_money));
        // The package picker is a dialog whose recycler has one row per seeded gold config.
        RecyclerView packages = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        assertEquals(2, packages.getAdapter().getItemCount());
        // Row 1 is the second config, 680 gold for 6800, and its price 6800 shows as 68 in the pay
        // dialog.
        host.click(packages.getChildAt(1));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("68", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        host.click(pay.findViewById(R.id.ll_zfb));
        host.click(pay.findViewById(R.id.rl_pay));
        host.advance(1000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Second round: row 0 is chosen and rl_pay is tapped without ll_zfb, so the payment goes
        // the WeChat way and ends on the not-installed toast.
        host.click(bag.findViewById(R.id.tv_charge_money));
        host.click(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).getChildAt(0));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_pay));
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());

        // Each round leaves one order; both are unpaid (status "1") and owned by this user, one of
        // them names the 680 package, and the balance stays at 4500.
        assertEquals(2, host.server.orders.size());
        for (Map<String, Object> order : host.server.orders.values()) {
            assertEquals(String.valueOf(order), "1", order.get("status"));
            assertEquals(me, order.get("userId"));
        }
        assertTrue(host.server.orders.values().stream().anyMatch(o -> big.get("id").equals(o.get("chargeConfigId"))));
        assertEquals(4500, host.server.users.get(me).get("goldIngotPrice"));
    }

    @Test
    public void withdrawNeedsAccountAndBalanceThenShowsInRecords() throws Exception {
        Activity bag = host.open(MoneyBagActivity.class);
        // With no withdrawal account bound, tapping withdraw raises a dialog; confirming it starts
        // the bind screen, which is taken from nextStarted.
        host.click(bag.findViewById(R.id.tv_get_money));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        Activity bind = host.open(host.nextStarted());
        ((EditText) bind.findViewById(R.id.et_zfb_number)).setText("zfb231@example.com");
        ((EditText) bind.findViewById(R.id.et_zfb_name)).setText("张三");
        // Saving shows a confirmation dialog, and the bind screen closes only after that confirm.
        host.click(bind.findViewById(R.id.tv_save));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        assertTrue(bind.isFinishing());

        // An account is bound now, so the same tap goes straight to the withdrawal screen.
        host.click(bag.findViewById(R.id.tv_get_money));
        Activity withdraw = host.open(host.nextStarted());
        // The limit is the balance divided by 20: 4500 / 20 = 225.
        assertEquals("225", ((TextView) withdraw.findViewById(R.id.tv_max_money)).getText().toString());
        EditText money = withdraw.findViewById(R.id.et_money);
        money.setText("300");
        // The gold needed is the amount times 20: 300 × 20 = 6000, which is more than the 4500
        // balance, so this submit is refused.
        assertEquals("6000", ((TextView) withdraw.findViewById(R.id.tv_need_gold)).getText().toString());
        host.click(withdraw.findViewById(R.id.rl_withdraw));
        assertEquals("提现所需金币大于账户余额", ShadowToast.getTextOfLatestToast());
        // 250 would need 5000 gold, also over the balance, yet the multiple-of-100 toast appears,
        // so that rule is checked before the balance.
        money.setText("250");
        host.click(withdraw.findViewById(R.id.rl_withdraw));
        assertEquals("提现金额必须为100或100的倍数", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt changed the balance.
        assertEquals(4500, host.server.users.get(me).get("goldIngotPrice"));

        // 200 is a multiple of 100 and needs 4000 gold; after the ll_confirm dialog the balance is
        // 4500 − 4000 = 500 and one extract record of 200 is kept.
        money.setText("200");
        host.click(withdraw.findViewById(R.id.rl_withdraw));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_confirm));
        assertTrue(withdraw.isFinishing());
        assertEquals(500, host.server.users.get(me).get("goldIngotPrice"));
        assertEquals(200, host.server.extractRecords.get(0).get("rmb"));

        // Records are listed newest first: the 4000 withdrawal at row 0, then the setUp credit
        // with its title at row 1.
        Activity list = host.open(new Intent(bag, MyMoneyListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("-4000", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("+4500", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("金币充值", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void chargeSbEndsUnpaidEitherWay() throws Exception {
        // The charge code and fee arrive as extras, and the fee 1999.0 is shown as 1999 / 100 =
        // 19.99.
        Activity sb = host.open(new Intent(RuntimeEnvironment.getApplication(), ChargeSBActivity.class)
                .putExtra("chargeCode", "sb2000").putExtra("chargeFee", 1999.0));
        assertEquals("19.99", ((TextView) sb.findViewById(R.id.tv_sb)).getText().toString());
        // With no method tapped, the first charge goes the WeChat way.
        host.click(sb.findViewById(R.id.iv_to_charge));
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());
        // iv_zfb_cb switches to Alipay; this attempt fails after the 1000 ms advance and the
        // screen stays open.
        host.click(sb.findViewById(R.id.iv_zfb_cb));
        host.click(sb.findViewById(R.id.iv_to_charge));
        host.advance(1000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(sb.isFinishing());
        // 微信一路不上报（charge_id 只在支付宝一路记下），两单都没付
        assertEquals(Arrays.asList("0", "1"), host.server.orders.values().stream()
                .sorted(Comparator.comparing(o -> (String) o.get("id"))).map(o -> o.get("status")).collect(Collectors.toList()));
        // The server stores the fee as the integer 1999.
        assertEquals(1999, host.server.orders.values().iterator().next().get("chargeFee"));
    }
}
