/*
 * Checks the Me tab of the main activity. Its nickname and ID code come from the signed-in user's
 * backend map, and each of six rows starts its own screen. The visitor list, built from profile
 * opens, shows each visitor once with a visit count, the latest visitor first. Visits are made by
 * signing in as one user and opening another's profile, so the order of the signIn and visit calls
 * decides who visited whom and how often.
 */
package com.mireza.app.activity.mireza.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.TalentActivity;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.activity.mireza.me.ContactSTUserActivity;
import com.mireza.app.activity.mireza.me.MoneyBagActivity;
import com.mireza.app.activity.mireza.me.MyFollowListActivity;
import com.mireza.app.activity.mireza.me.MyPhotoListActivity;
import com.mireza.app.activity.mireza.me.SettingActivity;
import com.mireza.app.activity.mireza.me.VisitorListActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Me tab shows the user, its rows open their screens, and the visitors are those who opened the profile, each once with its count. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private String signIn(String phone, String nick) throws Exception {
        // Returns the user id the app holds after the sign-in, and sets the nickname on that
        // user's backend map.
        host.signIn(phone);
        String id = AppUserInfo.getInstance().userInfo.userId;
        host.server.users.get(id).put("nickName", nick);
        return id;
    }

    /** Opens a profile as a home row does: the stand-in records the visit. */
    private void visit(String id) throws Exception {
        host.open(new Intent(RuntimeEnvironment.getApplication(), TalentActivity.class).putExtra("ID", id));
    }

    @Test
    public void meTabRowsAndVisitors() throws Exception {
        String me = signIn("13800000201", "小林");
        String anna = signIn("13800000202", "Anna");
        // Signed in as the second user: two opens of my profile.
        visit(me);
        visit(me);
        signIn("13800000203", "Bella");
        // The third user opens my profile once; the open of the second user's profile below is not
        // a visit to me.
        visit(me);
        visit(anna);
        // Signing in as me again makes me the viewer of the Me tab.
        signIn("13800000201", "小林");

        Activity main = host.open(YYMainActivity.class);
        host.click(main.findViewById(R.id.rl_me));
        assertEquals("小林", ((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("ID" + host.server.users.get(me).get("userCode"), ((TextView) main.findViewById(R.id.tv_user_code)).getText().toString());
        // rows[i] pairs with screens[i]; each click must start exactly that activity.
        int[] rows = {R.id.ll_photos, R.id.ll_money_bag, R.id.ll_setting, R.id.ll_call_customer, R.id.ll_interest, R.id.ll_look_me};
        Class<?>[] screens = {MyPhotoListActivity.class, MoneyBagActivity.class, SettingActivity.class, ContactSTUserActivity.class,
                MyFollowListActivity.class, VisitorListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            host.click(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), host.nextStarted().getComponent().getClassName());
        }

        Activity visitors = host.open(VisitorListActivity.class);
        RecyclerView list = visitors.findViewById(R.id.recyclerView);
        // Three visits to me from two users collapse into two rows, with the most recent visitor
        // on top.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Bella", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("Anna", ((TextView) list.getChildAt(1).findViewById(R.id.tv_nick_name)).getText().toString());
        // The third user visited once and the second user twice, so the count lines read 1 and 2.
        assertEquals("第1次访问你", ((TextView) list.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        assertEquals("第2次访问你", ((TextView) list.getChildAt(1).findViewById(R.id.tv_count)).getText().toString());
        host.click(list.getChildAt(1).findViewById(R.id.ll_base));
        Intent profile = host.nextStarted();
        assertEquals(TalentActivity.class.getName(), profile.getComponent().getClassName());
        // The row opens the visitor's profile, with the visitor's user id in the ID extra.
        assertEquals(anna, profile.getStringExtra("ID"));
    }
}
