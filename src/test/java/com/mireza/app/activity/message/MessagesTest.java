/*
 * Drives the messages tab and the notice screens against the in-process host and its backend maps.
 * setUp signs in two phones in order, so the second user is the current user in both tests and the
 * first user only sends notices and gifts. The first test checks the tab summary and unread
 * counts, the overview of kinds, and one kind's list; it then checks that opening that list marks
 * its notices read, so the counts drop after going back. The second test checks the gift list's
 * sender row opening a chat, and a list started without a kind being refused.
 */
package com.mireza.app.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The messages tab sums up the notices; the overview opens one category, which marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Made fresh for each test and closed in tearDown; the assertions read its server maps back.
     */
    private AppHost host;
    private String sender;
    private String me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.signIn("13800000181");
        // The first user's id is captured here, before the second sign-in replaces the current
        // user info.
        sender = AppUserInfo.getInstance().userInfo.userId;
        // The nickname is set straight on the backend user map, so gift rows can show it as the
        // sender name.
        host.server.users.get(sender).put("nickName", "小鹿");
        host.signIn("13800000182");
        me = AppUserInfo.getInstance().userInfo.userId;
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int i) {
        return list.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void categoryOpenedIsMarkedReadAndCountsDrop() throws Exception {
        // The first notices for me: a system one and a gift from the sender. The notice in between
        // is addressed to the sender, so it must stay out of every count and list below.
        host.server.addMessage(me, "system", "欢迎", "欢迎来到这里", null, null);
        host.server.addMessage(sender, "system", "别人的", "不是给我的");
        host.server.addMessage(me, "gift", "收到礼物", "小鹿送你一朵玫瑰", sender, "g/rose.png");
        // The short sleep gives the last notice a later creation time than the others, so it is
        // clearly the newest.
        Thread.sleep(5);
        Map<String, Object> newest = host.server.addMessage(me, "system", "认证通过", "你的真人认证已通过", null, null);

        Activity main = host.open(YYMainActivity.class);
        host.click(main.findViewById(R.id.rl_msg));
        assertEquals("你的真人认证已通过", text(main, R.id.tv_sys_content));
        assertEquals(newest.get("createDateStr"), text(main, R.id.tv_sys_time));
        // Three unread notices for me: two system ones and one gift. The sender's own notice is
        // not counted.
        assertEquals("3", text(main, R.id.tv_sys_count));
        assertEquals("3", text(main, R.id.tv_msg_count));

        host.click(main.findViewById(R.id.ll_sys_msg));
        Activity overview = host.open(host.nextStarted());
        RecyclerView kinds = overview.findViewById(R.id.recyclerView);
        // Two kinds are listed, system first and then gift; the gift row previews the gift
        // notice's content.
        assertEquals(2, kinds.getAdapter().getItemCount());
        assertEquals("系统通知", ((TextView) row(kinds, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("礼物消息", ((TextView) row(kinds, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("小鹿送你一朵玫瑰", ((TextView) row(kinds, 1).findViewById(R.id.tv_content)).getText().toString());

        host.click(row(kinds, 0));
        Intent open = host.nextStarted();
        // The system row starts the list with kind extra "1"; the second test opens kind "2"
        // directly.
        assertEquals("1", open.getStringExtra("notieyKind"));
        Activity system = host.open(open);
        assertEquals("系统通知", text(system, R.id.tv_title));
        RecyclerView list = system.findViewById(R.id.recyclerView);
        // Only my two system notices are listed, newest first: row 0 has the newest title and row
        // 1 has the welcome content.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("认证通过", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("欢迎来到这里", ((TextView) row(list, 1).findViewById(R.id.tv_content)).getText().toString());
        // Checks on the server-side map that opening the list flagged the newest notice as read.
        assertEquals(true, newest.get("read"));

        host.back();
        // The first back leaves the list and the second leaves the overview, returning to main.
        // Its counts read 3 minus the two system notices now read, which leaves 1, the gift.
        main = host.back();
        assertEquals("1", text(main, R.id.tv_sys_count));
        assertEquals("1", text(main, R.id.tv_msg_count));
    }

    @Test
    public void giftCategoryShowsSenderAndOpensChatEmptyKindRefused() throws Exception {
        host.server.addMessage(me, "gift", "收到礼物", "小鹿送你一朵玫瑰", sender, "g/rose.png");
        host.open(YYMainActivity.class);
        // Opens the gift list straight from an intent carrying kind "2", after the main activity,
        // without going through the overview.
        Activity gifts = host.open(new Intent(RuntimeEnvironment.getApplication(), MsgListActiviy.class).putExtra("notieyKind", "2"));
        assertEquals("礼物消息", text(gifts, R.id.tv_title));
        RecyclerView list = gifts.findViewById(R.id.recyclerView);
        View gift = row(list, 0);
        assertEquals("小鹿", ((TextView) gift.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("小鹿送你一朵玫瑰", ((TextView) gift.findViewById(R.id.tv_reward_txt)).getText().toString());
        // Taps the first child of the row's ll_base layout; the chat it starts targets the gift
        // sender's id.
        host.click(((ViewGroup) gift.findViewById(R.id.ll_base)).getChildAt(0));
        Intent chat = host.nextStarted();
        assertEquals(sender, chat.getStringExtra("targetId"));

        // With no kind extra, the list finishes itself at once and shows the kind-error toast.
        Activity bad = host.open(new Intent(RuntimeEnvironment.getApplication(), MsgListActiviy.class));
        assertTrue(bad.isFinishing());
        assertEquals("查看消息类型错误，请重试！", ShadowToast.getTextOfLatestToast());
    }
}
