/*
 * Drives the VIP purchase screen against the server that AppHost holds. Each test seeds plan
 * configs, opens the activity and reads plan rows from its recycler. The payment test then goes
 * through the pay dialog and checks both the toast and the order the server recorded. setUp builds
 * a fresh AppHost and tearDown closes it, so orders and users never carry over from one test to
 * the next.
 */
package com.mireza.app.activity.mireza.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The VIP plans; paying for one ends unpaid and the user stays without VIP. */
@RunWith(RobolectricTestRunner.class)
public class BuyVipActivityTest {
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
    public void planPaidByAlipayEndsUnpaid() throws Exception {
        host.signIn("13800000241");
        // Read after signIn, so this is the id of this phone's user; it is used at the end to look
        // up that user's record.
        String me = AppUserInfo.getInstance().userInfo.userId;
        Map<String, Object> month = host.server.addVipConfig("vip1", "月度会员", "热门", 3000, "30天");
        host.server.addVipConfig("vip2", "年度会员", "", 19800, "365天");
        Activity vip = host.open(BuyVipActivity.class);
        RecyclerView plans = vip.findViewById(R.id.rv_vips);
        // Both seeded plans are listed in the order they were added, so the monthly plan is row 0.
        assertEquals(2, plans.getAdapter().getItemCount());
        assertEquals("月度会员", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_charge_name)).getText().toString());

        // No plan row is tapped, yet the dialog prices the first plan.
        host.click(vip.findViewById(R.id.tv_submit));
        Dialog pay = ShadowDialog.getLatestDialog();
        // The config price 3000 shows as 30: the stored amount is divided by 100.
        assertEquals("30", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("充值会员", ((TextView) pay.findViewById(R.id.tv_zf_name)).getText().toString());
        // ll_zfb selects Alipay before rl_pay submits the payment.
        host.click(pay.findViewById(R.id.ll_zfb));
        host.click(pay.findViewById(R.id.rl_pay));
        // Advances the clock 1000 ms so that the payment outcome is delivered before the toast and
        // order are checked.
        host.advance(1000);

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the screen open.
        assertFalse(vip.isFinishing());
        // Only one payment is attempted here, so the first order is the one just created.
        Map<String, Object> order = host.server.orders.values().iterator().next();
        assertEquals(month.get("id"), order.get("chargeConfigId"));
        assertEquals("member", order.get("kind"));
        // Status "1" together with no validDateStr on the user means the VIP period was never
        // granted.
        assertEquals("1", order.get("status"));
        assertNull(host.server.users.get(me).get("validDateStr"));
    }

    @Test
    public void planLabelShowsWhereOneIsSet() throws Exception {
        host.signIn("13800000242");
        host.server.addVipConfig("vip1", "月度会员", "热门", 3000, "30天");
        host.server.addVipConfig("vip2", "年度会员", "", 19800, "365天");
        RecyclerView plans = host.open(BuyVipActivity.class).findViewById(R.id.rv_vips);
        TextView hot = plans.getChildAt(0).findViewById(R.id.tv_label);
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertEquals("热门", hot.getText().toString());
        // A plan whose label is empty keeps its label view INVISIBLE instead of showing empty
        // text.
        assertEquals(View.INVISIBLE, plans.getChildAt(1).findViewById(R.id.tv_label).getVisibility());
    }
}
