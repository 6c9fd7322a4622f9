/*
 * Checks the follow list and the black list, which both list rows in a RecyclerView inside a
 * pull-to-refresh view. Users are built with person(), which signs each phone in and writes
 * profile fields onto its server record, so the user created last is the one signed in. Follows
 * and blocks are made either by tapping another user's profile or by adding to server.follows
 * directly. The list screens are then read row by row, and the tests check that removing a row
 * shows up again on that profile.
 */
package com.mireza.app.activity.mireza.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.TalentActivity;
import com.mireza.app.start.AppHost;
import com.mireza.backend.BackendServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The follow list and the black list, paged; removing a row shows on the profile. */
@RunWith(RobolectricTestRunner.class)
public class MyFollowListActivityTest {
    private AppHost host;
    /**
     * Server user records returned by person(); they are the same map objects held in
     * server.users, so their userId can be read later.
     */
    private Map<String, Object> anna;
    private Map<String, Object> bella;
    /**
     * Set in each test by person(), which also leaves this phone as the current user.
     */
    private Map<String, Object> me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Anna and Bella are created before each test; only Anna has labels and only Bella has an
        // introduce text.
        anna = person("13800000031", "nickName", "Anna", "sex", 2, "age", "25", "mylable", "旅行,美食");
        bella = person("13800000032", "nickName", "Bella", "sex", 2, "age", "27", "introduce", "你好");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Signs a phone in and puts profile values on its user as the profile set-up would leave them. */
    private Map<String, Object> person(String phone, Object... kv) throws Exception {
        // The first sign-in creates the user record that the loop below finds by phoneNumber.
        host.signIn(phone);
        Map<String, Object> u = null;
        // Every user is scanned; if several share the phone, the last one matched is kept.
        for (Map<String, Object> x : host.server.users.values()) {
            if (phone.equals(x.get("phoneNumber"))) {
                u = x;
            }
        }
        // kv holds key and value pairs: each even index is a key and the next index is its value.
        for (int i = 0; i < kv.length; i += 2) {
            u.put((String) kv[i], kv[i + 1]);
        }
        // Signing in again leaves this phone as the current user once its record has the new
        // values, so every person() call switches the current user.
        host.signIn(phone);
        return u;
    }

    /**
     * Opens another user's profile by passing that user's id in the ID extra.
     */
    private TalentActivity profile(Map<String, Object> u) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalentActivity.class).putExtra("ID", (String) u.get("userId"));
        return (TalentActivity) host.open(intent);
    }

    /**
     * Measures the recycler at 720 by 8000 and lays it out, so that rows far down the list also
     * get view holders; findViewHolderForAdapterPosition only finds rows that are laid out.
     */
    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items rather than child views, so rows that are not laid out still count.
     */
    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void followedFromProfilesListedUnfollowShowsOnProfile() throws Exception {
        // Me is created last, so the profile taps below are made as this user.
        me = person("13800000030", "nickName", "Me", "sex", 1);
        // Bella 也关注了我
        host.server.follows.add(BackendServer.map("userId", bella.get("userId"), "targetId", me.get("userId")));
        // Tapping view_focus on each profile follows that user, and Bella is followed second.
        host.click(profile(anna).findViewById(R.id.view_focus));
        host.click(profile(bella).findViewById(R.id.view_focus));

        Activity list = host.open(MyFollowListActivity.class);
        assertEquals(2, rows(list));
        // Newest follow first: Bella is row 0, marked mutual because she follows back; Anna is row
        // 1, offers unfollow and shows the first of her comma-separated labels.
        assertEquals("Bella", text(row(list, 0), R.id.tv_nick_name));
        assertEquals("互相关注", text(row(list, 0), R.id.tv_follow_status));
        assertEquals("你好", text(row(list, 0), R.id.tv_ps));
        assertEquals("Anna", text(row(list, 1), R.id.tv_nick_name));
        assertEquals("取消关注", text(row(list, 1), R.id.tv_follow_status));
        assertEquals("旅行", text(row(list, 1), R.id.tv_label_4));

        // Unfollowing removes the row at once, and Anna's profile shows the follow button again.
        host.click(row(list, 1).findViewById(R.id.rl_follow_status));
        assertEquals(1, rows(list));
        assertEquals("Bella", text(row(list, 0), R.id.tv_nick_name));
        assertEquals(View.VISIBLE, profile(anna).findViewById(R.id.view_focus).getVisibility());
    }

    @Test
    public void followListPageTwo() throws Exception {
        me = person("13800000030", "nickName", "Me", "sex", 1);
        // 21 users, each followed by Me; the person() calls leave the last of them signed in,
        // which is why Me signs in again below.
        for (int i = 0; i < 21; i++) {
            // Phones run from 13900000110 to 13900000130, and W20 is the last one followed.
            Map<String, Object> u = person("139000001" + (10 + i), "nickName", "W" + i, "sex", 2);
            host.server.follows.add(BackendServer.map("userId", me.get("userId"), "targetId", u.get("userId")));
        }
        host.signIn("13800000030");
        Activity list = host.open(MyFollowListActivity.class);
        // The first page holds 20 rows, newest first, so W20 leads and W0 is left for page two.
        assertEquals(20, rows(list));
        assertEquals("W20", text(row(list, 0), R.id.tv_nick_name));

        // 滑到底再上拉：第二页接在后面
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        View refresh = list.findViewById(R.id.refresh);
        // Scrolls to the last loaded row before the pull-up gesture is sent.
        rv.scrollToPosition(19);
        host.settle();
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px above the bottom of the refresh view, moves up 40 px every 16 ms
        // for ten steps (400 px in all) and lifts at 200 ms.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        // Gives the page-two request time to finish; its one row, W0, is appended at position 20.
        host.advance(1000);
        assertEquals(21, rows(list));
        assertEquals("W0", text(row(list, 20), R.id.tv_nick_name));
    }

    /**
     * Depth-first search of a view tree for the first ListView, the view itself included; returns
     * null when there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    @Test
    public void blockedFromProfileListedUnblockShowsOnProfile() throws Exception {
        me = person("13800000030", "nickName", "Me", "sex", 1);
        // 在 Ta 的主页“更多”里加入黑名单（第二项）
        host.click(profile(anna).findViewById(R.id.rl_more));
        // The profile's more menu is a dialog whose entries sit in a ListView, and item 1 is the
        // block entry.
        ListView items = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("加入黑名单", String.valueOf(items.getAdapter().getItem(1)));
        // Clicks the second row, using position 1 and id 1.
        items.performItemClick(items.getChildAt(1), 1, 1);
        host.settle();

        Activity list = host.open(MyBlackListActivity.class);
        assertEquals("黑名单", text(list.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(1, rows(list));
        assertEquals("Anna", text(row(list, 0), R.id.tv_nick_name));
        assertEquals("移除", text(row(list, 0), R.id.tv_follow_status));
        // Removing the only row empties the list, shows the empty layout and hides the refresh
        // view.
        host.click(row(list, 0).findViewById(R.id.rl_follow_status));
        assertEquals(0, rows(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.refresh).getVisibility());

        // After the removal Anna's menu offers blocking again.
        host.click(profile(anna).findViewById(R.id.rl_more));
        items = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("加入黑名单", String.valueOf(items.getAdapter().getItem(1)));
    }

    @Test
    public void emptyScreenOnlyCloses() throws Exception {
        me = person("13800000030", "nickName", "Me", "sex", 1);
        // Opening EmptyActivity must send no request; its back layout closes it.
        int before = host.server.handled();
        Activity empty = host.open(EmptyActivity.class);
        assertEquals(before, host.server.handled());
        host.click(empty.findViewById(R.id.layout_back));
        assertTrue(empty.isFinishing());
    }
}
