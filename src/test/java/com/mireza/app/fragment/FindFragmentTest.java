/*
 * Builds server data for the discovery page, shows a fresh FindFragment through FragmentHost, and
 * checks the text, visibility and click targets of its views. The first test fills every section:
 * a week task, two signed-in team leaders, their posts, one team member, and three products each
 * of specials and endorsements. The second signs in a single user and adds one special to show
 * which sections hide when data is thin. Each test works on its own AppHost, created in setUp and
 * closed in tearDown.
 */
package com.mireza.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.activity.RabbitDetailActivityTest;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discovery page (FindFragment, hosted by its test): week and month leaders, teams, specials, endorsements. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Adds a product to shop s1 with fixed prices, 99 in goldIngotPriceStr and 66 in
     * sjGoldIngotPriceStr, plus one caller-chosen field; the tests use tjEndDate to make a special
     * and representGoldIngotPrice to make an endorsement.
     */
    private void product(String name, String key, Object value) {
        Map<String, Object> p = new HashMap<>();
        p.put("shopId", "s1");
        p.put("productName", name);
        p.put("goldIngotPriceStr", "99");
        p.put("sjGoldIngotPriceStr", "66");
        p.put(key, value);
        host.server.addProduct(p);
    }

    @Test
    public void showsTheLeadersTeamsAndProducts() throws Exception {
        // The week task is keyed by the Monday of the current ISO week as a yyyy-MM-dd string, so
        // any day of this week maps to the same key.
        host.server.setWeekTask(LocalDate.now().with(DayOfWeek.MONDAY).toString(), Map.of("taskTopicNum", 1, "rewardGold", 10));
        String lead = RabbitDetailActivityTest.signIn(host, "13800000051", "队长", 0);
        host.server.signTalent(lead, 0);
        host.postFromOtherPhone("队长的帖子", null);
        host.postFromOtherPhone("队长的第二帖", null);
        String member = RabbitDetailActivityTest.signIn(host, "13800000052", "队员", 0);
        // The member is linked to the leader through advisorUserId; the team count expected below
        // is 2.
        host.server.users.get(member).put("advisorUserId", lead);
        host.postFromOtherPhone("队员的帖子", null);
        String other = RabbitDetailActivityTest.signIn(host, "13800000053", "另一队长", 0);
        host.server.signTalent(other, 0);
        // Specials end two hours from now, 2 * 3,600,000 = 7,200,000 ms; once any time has passed,
        // under two hours remain, so the hour countdown expected below reads 01.
        long end = System.currentTimeMillis() + 2 * 3600_000L;
        for (String name : new String[]{"特价一", "特价二", "特价三"}) {
            product(name, "tjEndDate", end);
        }
        for (String name : new String[]{"代言一", "代言二", "代言三"}) {
            product(name, "representGoldIngotPrice", 1500);
        }

        FindFragment f = new FindFragment();
        FragmentHost.show(host, f);
        View v = f.getView();
        assertEquals("队长", text(v, R.id.tv_week_user_name));
        // The leader posted twice and is expected with a score of 2 in both the week and the month
        // box.
        assertEquals("影响力：2", text(v, R.id.tv_week_total_score));
        assertEquals("队长", text(v, R.id.tv_month_user_name));
        assertEquals("红人热度：2", text(v, R.id.tv_month_total_score));
        assertEquals("当前2名成员", text(v, R.id.tv_tgt_count));
        assertEquals("另一队长", text(v, R.id.tv_tgt2_name));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_sale_goods).getVisibility());
        // The specials row shows the discounted 66 as the price and the regular 99 as the old
        // price.
        assertEquals("66", text(v, R.id.tv_price_1));
        assertEquals("99", text(v, R.id.tv_old_price_3));
        assertEquals("代言二", text(v, R.id.tv_represent_name_2));
        // An endorsement price of 1500 is expected to read as 15.
        assertEquals("15", text(v, R.id.tv_represent_2));
        host.advance(1500);
        assertEquals("01", text(v, R.id.tv_mall_hour));

        // The first team slot opens the leader's page, identified by the talentId extra.
        host.click(v.findViewById(R.id.rl_tgt_1));
        assertEquals(lead, host.nextStarted().getStringExtra("talentId"));
        // 只有两支队伍：点第三个位置什么也不打开
        host.click(v.findViewById(R.id.rl_tgt_3));
        assertNull(host.nextStarted());
    }

    @Test
    public void withoutTasksTeamsOrSpecialsThoseSectionsHide() throws Exception {
        RabbitDetailActivityTest.signIn(host, "13800000054", "路人", 0);
        product("只一件特价", "tjEndDate", System.currentTimeMillis() + 3600_000L);
        FindFragment f = new FindFragment();
        FragmentHost.show(host, f);
        View v = f.getView();
        // With no week task the week score reads 0, and with no signed talent the team block is
        // gone; a single special is not enough to show the specials row, while the mall section
        // stays visible.
        assertEquals("影响力：0", text(v, R.id.tv_week_total_score));
        assertEquals(View.GONE, v.findViewById(R.id.rl_tgt).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ll_sale_goods).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_mall).getVisibility());
    }
}
