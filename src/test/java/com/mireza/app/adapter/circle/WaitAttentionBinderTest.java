/*
 * A Robolectric test of WaitAttentionBinder, the row that lists users to follow, placed in a plain
 * Activity's RecyclerView through a MultiTypeAdapter. Users are signed in against the host's
 * server first. show() then copies their ids and nicknames from host.server.users into one
 * CircleTalentListBean, so the inner rows line up with the ids in the order given. Follow taps are
 * checked both on screen and in host.server.follows. After the sign-in is cleared, a tap must open
 * LoginMainActivity without adding a follow.
 */
package com.mireza.app.adapter.circle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.LoginMainActivity;
import com.mireza.app.activity.RabbitDetailActivityTest;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.circle.CirclePostbarsEntity1;
import com.mireza.app.model.circle.CircleTalentListBean;
import com.mireza.app.start.AppHost;

import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** The follow suggestions, hosted in a bare activity's list as the larger program would host them. */
@RunWith(RobolectricTestRunner.class)
public class WaitAttentionBinderTest {
    /**
     * Fresh per test; its server holds the user records and follow records the test reads.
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

    /** The suggestions row for these users, from their records, in a bare activity; the inner list. */
    private RecyclerView show(String... userIds) {
        // One bean carries all suggested users, and each entry's name is the nickName stored for
        // that id. An id without a server record would leave u null.
        CircleTalentListBean bean = new CircleTalentListBean();
        for (String id : userIds) {
            Map<String, Object> u = host.server.users.get(id);
            CirclePostbarsEntity1.PostbarsInfo info = new CirclePostbarsEntity1.PostbarsInfo();
            info.userId = id;
            info.userName = (String) u.get("nickName");
            bean.list.add(info);
        }
        // setup() drives the plain Activity through create, start and resume, so the list can be
        // attached and laid out in it.
        Activity bare = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(bare);
        list.setLayoutManager(new LinearLayoutManager(bare));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The outer adapter has one item, the bean, so child 0 is the suggestions row and
        // recycler_attention is the list inside it.
        adapter.register(CircleTalentListBean.class, new WaitAttentionBinder());
        Items items = new Items();
        items.add(bean);
        adapter.setItems(items);
        list.setAdapter(adapter);
        bare.setContentView(list);
        // Rows are looked up only after the list is the content view and host.settle() has run.
        host.settle();
        return list.getChildAt(0).findViewById(R.id.recycler_attention);
    }

    /**
     * Reads a text view of row i in the inner list. i counts attached child views, which matches
     * the data index while every row is on screen.
     */
    private static String text(RecyclerView rows, int i, int id) {
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void followFromSuggestionsAndSignInGate() throws Exception {
        // Three accounts are signed in. The follow record is expected to come from me, so the last
        // signIn call leaves 小林 as the current user.
        String anna = RabbitDetailActivityTest.signIn(host, "13800000171", "安娜", 0);
        String bai = RabbitDetailActivityTest.signIn(host, "13800000172", "白杨", 0);
        String me = RabbitDetailActivityTest.signIn(host, "13800000173", "小林", 0);
        RecyclerView rows = show(anna, bai);
        assertEquals(List.of("安娜", "白杨"), List.of(text(rows, 0, R.id.tv_name), text(rows, 1, R.id.tv_name)));
        // Following the second user changes only that row's button to 已关注 and writes exactly one
        // record, from me to bai.
        host.click(rows.getChildAt(1).findViewById(R.id.tv_gaunzhu));
        assertEquals(List.of("+关注", "已关注"), List.of(text(rows, 0, R.id.tv_gaunzhu), text(rows, 1, R.id.tv_gaunzhu)));
        assertEquals(1, host.server.follows.size());
        assertEquals(List.of(me, bai), List.of(host.server.follows.get(0).get("userId"), host.server.follows.get(0).get("targetId")));

        // 退出登录后点关注：去登录，不关注
        AppUserInfo.getInstance().clearInfo();
        // After sign-out, a follow tap on row 0 opens the login screen, and the follow count stays
        // at 1.
        host.click(rows.getChildAt(0).findViewById(R.id.tv_gaunzhu));
        assertEquals(LoginMainActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertEquals(1, host.server.follows.size());
    }
}
