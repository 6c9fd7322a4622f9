/*
 * Tests the square tab's two feeds and the post opened from a row, all fed by posts made through
 * the app's own posting screen. A fresh in-process host stands in for the backend for each test.
 * Helper methods post as named users, read the author names a list holds, and locate whichever
 * child list is visible. The test asserts feed order, the followed-only feed, the detail intent
 * and a pull-down refresh in one sequence, so each assertion depends on the state the steps before
 * it left.
 */
package com.mireza.app.activity.mireza.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.RabbitDetailActivity;
import com.mireza.app.activity.RabbitDetailActivityTest;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.activity.mireza.me.MyTiesActivityTest;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.start.AppHost;
import com.mireza.backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The square tab's feeds of posts made on the posting screen; a row opens the post; pull-down refresh. */
@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {
    /**
     * Created anew before each test and closed after it, so server data and signed-in state never
     * carry over between tests.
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

    /** A named user signs in and posts a text on the posting screen; the author's id. */
    private String post(String phone, String nick, String text) throws Exception {
        RabbitDetailActivityTest.post(host, phone, nick, text);
        // Read after posting, so this is the id of the user the helper signed in, which is the
        // post's author.
        return AppUserInfo.getInstance().userInfo.userId;
    }

    private List<String> names(RecyclerView list) {
        // 列表项（屏外的行未必排出来）：每行的作者名
        List<String> names = new ArrayList<>();
        // Reads the adapter's model items instead of laid-out child views, so rows scrolled off
        // screen still count.
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            names.add(((CirclesInfo) item).nickName);
        }
        // Ties the model list to what is drawn by checking that the first row's name matches item
        // 0. An empty list fails here on get(0).
        assertEquals(names.get(0), ((TextView) list.getChildAt(0).findViewById(R.id.tv_nick_name)).getText().toString());
        return names;
    }

    private RecyclerView shownList(Activity main) {
        // Looks for the SquareFragment among the main activity's fragments, then returns the list
        // of whichever child fragment is visible. Returns null when nothing matches.
        for (androidx.fragment.app.Fragment f : ((YYMainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof SquareFragment) {
                for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c.isVisible()) {
                        return c.getView().findViewById(R.id.recyclerView);
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void feedsShowPostsNewestFirstAndFollowedOnes() throws Exception {
        // Two posts by 安娜 with one by 白杨 between them, so newest-first order is 第二帖, 白杨的帖子, 第一帖.
        String anna = post("13800000111", "安娜", "第一帖");
        post("13800000112", "白杨", "白杨的帖子");
        post("13800000111", "安娜", "第二帖");
        String me = RabbitDetailActivityTest.signIn(host, "13800000113", "小林", 0);
        // The follow is written straight into the server's records, making the new user a follower
        // of 安娜 without going through any UI.
        host.server.follows.add(BackendServer.map("userId", me, "targetId", anna));

        Activity main = host.open(YYMainActivity.class);
        host.click(main.findViewById(R.id.rl_square));
        RecyclerView all = shownList(main);
        // Newest first gives 安娜 (第二帖), 白杨, 安娜 (第一帖).
        assertEquals(List.of("安娜", "白杨", "安娜"), names(all));

        host.click(main.findViewById(R.id.tv_circle_focus));
        // The focus tab keeps only authors the user follows, so 白杨's post drops out.
        assertEquals(List.of("安娜", "安娜"), names(shownList(main)));

        host.click(main.findViewById(R.id.tv_circle_zone));
        // The earlier list is reused after switching back. Its first row is the newest post, 第二帖,
        // so the server's id for that post must arrive as the TOPIC_ID extra.
        host.click(all.getChildAt(0).findViewById(R.id.layout_circle_item));
        Intent detail = host.nextStarted();
        assertEquals(RabbitDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(host.server.posts.values().stream().filter(p -> "第二帖".equals(p.get("topicContent")))
                .findFirst().get().get("id"), detail.getStringExtra("TOPIC_ID"));

        // 自己发一帖，回到广场下拉刷新，新帖在最上
        host.click(main.findViewById(R.id.iv_send_tie));
        Activity posting = host.open(host.nextStarted());
        ((EditText) posting.findViewById(R.id.et_commont)).setText("我也来一帖");
        host.click(posting.findViewById(R.id.bt_commit));
        // Dragging the list's parent down by 600 triggers the pull-down refresh that reloads the
        // feed.
        MyTiesActivityTest.drag(host, (View) all.getParent(), 600);
        // The user's own post is now newest, so it sits above the three earlier ones.
        assertEquals(List.of("小林", "安娜", "白杨", "安娜"), names(all));
    }
}
