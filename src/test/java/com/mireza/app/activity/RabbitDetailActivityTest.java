/*
 * Tests RabbitDetailActivity, a post's detail screen, against AppHost's fake server, and provides
 * static helpers that other tests reuse. post signs a named user in and submits a text through
 * CirCleNewPostingActivity. signIn writes a nickname and a gold balance into that user's server
 * record. tapInDialog, find and dialogTexts locate dialog views by their visible text. The first
 * test covers like and unlike, follow, a comment and its praise, and gifts sent from the reward
 * popup. The second checks that the more menu offers a report to other users and pin and delete
 * only to the post's owner. After each tap the tests check the server maps (posts, likes, follows,
 * praises, rewards, userAccounts).
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.me.MoneyBagActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A post's detail: like and unlike, follow, comment and its praise, gifts; the owner's pin and delete, others' report. */
@RunWith(RobolectricTestRunner.class)
public class RabbitDetailActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // No one is signed in here; each test signs in through signIn or post.
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A named user signs in and posts a text on the posting screen; the post's id. */
    public static String post(AppHost host, String phone, String nick, String text) throws Exception {
        // The poster starts with no gold.
        signIn(host, phone, nick, 0);
        Activity posting = host.open(CirCleNewPostingActivity.class);
        ((EditText) posting.findViewById(R.id.et_commont)).setText(text);
        host.click(posting.findViewById(R.id.bt_commit));
        // The id is found by matching topicContent among all stored posts, so the result is the
        // first stored post with exactly this text, or null if the submit stored none.
        for (Map<String, Object> p : host.server.posts.values()) {
            if (text.equals(p.get("topicContent"))) {
                return (String) p.get("id");
            }
        }
        return null;
    }

    /** Signs a phone in with a name and gold on its record (the record the sign-in hands back). */
    public static String signIn(AppHost host, String phone, String nick, int gold) throws Exception {
        // The first sign-in creates or finds the phone's record and sets AppUserInfo's user id,
        // which is needed to look the record up.
        host.signIn(phone);
        Map<String, Object> u = host.server.users.get(AppUserInfo.getInstance().userInfo.userId);
        u.put("nickName", nick);
        u.put("goldIngotPrice", gold);
        // Signing in again after writing the fields hands the app a record that carries the new
        // name and gold; the gift test checks AppUserInfo's gold against the server's.
        host.signIn(phone);
        return (String) u.get("userId");
    }

    static Activity openPost(AppHost host, String id) throws Exception {
        return host.open(new Intent(RuntimeEnvironment.getApplication(), RabbitDetailActivity.class).putExtra("TOPIC_ID", id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row or button of the dialog on top that shows this text. */
    static void tapInDialog(AppHost host, String label) throws Exception {
        // The label must be on a TextView in the latest dialog, because the result is used without
        // a null check.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        // A row of a ListView reacts to its item listener rather than to a click on the view, so
        // performItemClick is used with the row's position, and settle then runs the work it
        // posts.
        if (v.getParent() instanceof ListView) {
            ListView list = (ListView) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, pos);
            host.settle();
        } else {
            host.click(v);
        }
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the label, or
     * null if there is none.
     */
    static View find(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), label);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Collects every TextView's text in tree order, buttons included, and does not look inside a
     * TextView.
     */
    private static void collect(View v, List<String> texts) {
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    private static PopupWindow popup(Activity a) throws Exception {
        // The gift popup is a PopupWindow, not a dialog, so ShadowDialog cannot reach it; its
        // content view is read from the private mPopupWindow field.
        Field f = RabbitDetailActivity.class.getDeclaredField("mPopupWindow");
        f.setAccessible(true);
        return (PopupWindow) f.get(a);
    }

    @Test
    public void likeFollowCommentAndGift() throws Exception {
        String id = post(host, "13800000121", "安娜", "看海 #旅行");
        // The poster's user id as stored on the post, used to check follows and rewards.
        Object anna = host.server.posts.get(id).get("userId");
        // Two gifts, 10 and 500 gold; the viewer signs in next with 100 gold, enough only for the
        // first.
        host.server.addGift("玫瑰", "", 10);
        host.server.addGift("跑车", "", 500);
        String me = signIn(host, "13800000122", "白杨", 100);
        Activity detail = openPost(host, id);
        assertEquals("安娜", text(detail, R.id.tv_eval_nikename));
        assertEquals("0", text(detail, R.id.tv_eval_like_num));

        // 点赞、取消点赞：数随之变
        host.click(detail.findViewById(R.id.img_post_like));
        assertEquals("1", text(detail, R.id.tv_eval_like_num));
        assertEquals(1, host.server.likes.size());
        // A second tap undoes the like and removes the server's like record.
        host.click(detail.findViewById(R.id.img_post_like));
        assertEquals("0", text(detail, R.id.tv_eval_like_num));
        assertTrue(host.server.likes.isEmpty());

        host.click(detail.findViewById(R.id.tv_focus));
        assertEquals("已关注", text(detail, R.id.tv_focus));
        assertTrue(host.server.follows.stream().anyMatch(f -> me.equals(f.get("userId")) && anna.equals(f.get("targetId"))));

        // Tapping the placeholder opens the comment box that holds et_comment.
        host.click(detail.findViewById(R.id.tv_input_comment));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("真好看");
        host.click(detail.findViewById(R.id.iv_send));
        assertEquals("1", text(detail, R.id.tv_eval_reply_num));
        RecyclerView floors = detail.findViewById(R.id.recycler_reply);
        assertEquals(1, floors.getAdapter().getItemCount());
        host.click(floors.getChildAt(0).findViewById(R.id.img_like));
        // The clock is moved on by one second before the praise count is read, so the update that
        // follows the praise has run.
        host.advance(1000);
        assertEquals("1", ((TextView) floors.getChildAt(0).findViewById(R.id.tv_eval_like_num)).getText().toString());
        assertEquals(1, host.server.praises.size());

        // 礼物：送玫瑰，金币 100 -> 90，记一条打赏；跑车 500 金币不够，去充值
        host.click(detail.findViewById(R.id.ll_reward));
        View gifts = popup(detail).getContentView();
        // Sending without picking a gift sends the first one, the 10-gold rose: 100 - 10 = 90 on
        // both the server and the app's cached user.
        host.click(gifts.findViewById(R.id.tv_send_help));
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(90, host.server.users.get(me).get("goldIngotPrice"));
        assertEquals(90, AppUserInfo.getInstance().userInfo.goldIngotPrice);
        Map<String, Object> reward = host.server.rewards.get(0);
        assertEquals(List.of(me, anna, "玫瑰", 10), List.of(reward.get("userId"), reward.get("anchorUserId"), reward.get("giftName"), reward.get("goldIngotPrice")));
        // 钱包记录里有这笔支出
        assertEquals(List.of(me, "OUT", "10"), List.of(host.server.userAccounts.get(0).get("userId"),
                host.server.userAccounts.get(0).get("recordType"), host.server.userAccounts.get(0).get("goldIngotPrice")));

        host.click(detail.findViewById(R.id.ll_reward));
        gifts = popup(detail).getContentView();
        RecyclerView grid = gifts.findViewById(R.id.help_recyclerView);
        // Grid child 1 is the 500-gold gift; 500 is more than the 90 left, so sending asks to
        // recharge instead.
        host.click(grid.getChildAt(1).findViewById(R.id.layout_gift));
        host.click(gifts.findViewById(R.id.tv_send_help));
        assertTrue(dialogTexts().contains("当前金币余额不足，是否马上充值？"));
        tapInDialog(host, "去充值");
        assertEquals(MoneyBagActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        // Still one reward: the refused gift recorded nothing.
        assertEquals(1, host.server.rewards.size());
    }

    @Test
    public void onlyTheOwnerPinsAndDeletes() throws Exception {
        String id = post(host, "13800000123", "安娜", "置顶试试");
        // A second user views the post, so the more menu is the non-owner's.
        signIn(host, "13800000124", "白杨", 0);
        Activity other = openPost(host, id);
        host.click(other.findViewById(R.id.layout_more));
        assertTrue(dialogTexts().contains("举报帖子"));
        assertFalse(dialogTexts().contains("删除帖子"));
        tapInDialog(host, "举报帖子");
        Intent report = host.nextStarted();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(List.of(id, "BAR_TOPIC"), List.of(report.getStringExtra("targetNo"), report.getStringExtra("targetType")));
        // The other user's screen is finished before the owner signs in and opens the same post.
        other.finish();

        signIn(host, "13800000123", "安娜", 0);
        Activity own = openPost(host, id);
        host.click(own.findViewById(R.id.layout_more));
        assertFalse(dialogTexts().contains("举报帖子"));
        tapInDialog(host, "置顶帖子");
        // Pinning sets the post's sticky field to "1".
        assertEquals("1", host.server.posts.get(id).get("sticky"));
        host.click(own.findViewById(R.id.layout_more));
        // Once the post is pinned, the menu offers to unpin it instead.
        assertTrue(dialogTexts().contains("取消置顶"));
        tapInDialog(host, "删除帖子");
        // Delete asks for a confirmation first; confirming sets disabled to "1" and closes the
        // screen.
        tapInDialog(host, "删除");
        assertEquals("1", host.server.posts.get(id).get("disabled"));
        assertTrue(own.isFinishing());
    }
}
