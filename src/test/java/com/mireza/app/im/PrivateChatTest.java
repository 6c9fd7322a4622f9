/*
 * Robolectric tests of private chat through the screens and the IM client. setUp creates both
 * users on host.server, names them, and leaves ME as the session user. signIn writes sex and
 * authStatus onto the record and signs in again, so the app reads them. The tests check four
 * things: delivered text with unread counts in the peer's list, the send gate for unverified users
 * (also after a chat opened over it closes), a chat title without a cover image, and a gift that
 * is paid for once and collected once.
 */
package com.mireza.app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.activity.mireza.login.FaceCollectActivity;
import com.mireza.app.activity.mireza.me.BuyVipActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;
import com.mireza.app.utils.HelpUtils;

import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Private chat on the IM stand-in: text, the send gate, gifts collected once. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {
    /**
     * Phone numbers only. The user ids the server assigns are kept in me and peer.
     */
    private static final String ME = "13800000191";
    private static final String PEER = "13800000192";
    private AppHost host;
    private String me;
    private String peer;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // PEER signs in first, only to create its record and read its id. ME signs in last and
        // stays the session user.
        host.signIn(PEER);
        peer = AppUserInfo.getInstance().userInfo.userId;
        host.server.users.get(peer).put("nickName", "小鹿");
        host.signIn(ME);
        me = AppUserInfo.getInstance().userInfo.userId;
        host.server.users.get(me).put("nickName", "阿明");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Signs a phone in with sex and verification on its record, as its own sign-in reads them. */
    private void signIn(String phone, int sex, String authStatus) throws Exception {
        host.signIn(phone);
        Map<String, Object> u = host.server.users.get(AppUserInfo.getInstance().userInfo.userId);
        u.put("sex", sex);
        u.put("authStatus", authStatus);
        // A second sign-in, so the session carries the sex and authStatus just written.
        host.signIn(phone);
    }

    /** The main screen (which connects the user to IM), then the chat with targetId as a profile opens it. */
    private Activity openChat(String targetId) throws Exception {
        Activity main = host.open(YYMainActivity.class);
        HelpUtils.startIM(main, targetId);
        return host.open(host.nextStarted());
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first EditText, which is taken to be the chat's message box.
     */
    private static EditText input(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = input(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void send(Activity chat, String text) throws Exception {
        View root = chat.findViewById(R.id.container);
        input(root).setText(text);
        host.click(withText(root, "发送"));
    }

    /**
     * The full private history with that id, as the IM client holds it.
     */
    private List<Message> history(String with) {
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, with);
    }

    @Test
    public void textReachesPeersChatListWithUnreadCount() throws Exception {
        // Sex 2 with authStatus "3" passes the send gate, so both messages are stored.
        signIn(ME, 2, "3");
        Activity chat = openChat(peer);
        assertEquals("小鹿", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        send(chat, "你好");
        send(chat, "周末有空吗");
        assertEquals(2, history(peer).size());
        assertNotNull(withText(chat.findViewById(R.id.container), "周末有空吗"));

        host.signIn(PEER);
        Activity main = host.open(YYMainActivity.class);
        host.click(main.findViewById(R.id.rl_msg));
        View list = main.findViewById(R.id.fl_conversation);
        assertNotNull(withText(list, "阿明"));
        assertNotNull(withText(list, "周末有空吗"));
        // The unread badge reads "2", one for each message sent.
        View badge = withText(list, "2");
        assertEquals(View.VISIBLE, badge.getVisibility());

        // The row is two levels above the name's TextView, and tapping it must open the chat with
        // ME as targetId.
        host.click((View) withText(list, "阿明").getParent().getParent());
        Intent open = host.nextStarted();
        assertEquals(me, open.getStringExtra("targetId"));
        Activity peerChat = host.open(open);
        assertNotNull(withText(peerChat.findViewById(R.id.container), "你好"));
        host.back();
        // Once the peer has opened the chat and come back, the badge on the same list hides.
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void peerWithoutCoverImageStillNamesTheChat() throws Exception {
        // Without userCoverImg the title still comes from the peer's nickName.
        host.server.users.get(peer).remove("userCoverImg");
        signIn(ME, 2, "3");
        Activity chat = openChat(peer);
        assertEquals("小鹿", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void sendGateRefusesUnverifiedUsers() throws Exception {
        // Sex 1 with authStatus "0" is refused with the membership dialog, and nothing is stored.
        signIn(ME, 1, "0");
        Activity chat = openChat(peer);
        send(chat, "你好");
        assertEquals(0, history(peer).size());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, "只有会员才可以与Ta发起聊天喔~"));
        host.click(withText(dialog, "开通会员"));
        assertEquals(BuyVipActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        // Sex 2 with no authStatus is refused with the real-person verification dialog, whose
        // button starts FaceCollectActivity.
        signIn(ME, 2, null);
        chat = openChat(peer);
        send(chat, "你好");
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, "只有真人认证后才可以与Ta发起聊天喔~"));
        host.click(withText(dialog, "去认证"));
        assertEquals(FaceCollectActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertEquals(0, history(peer).size());
    }

    @Test
    public void sendGateHoldsAfterAChatOpenedOverItCloses() throws Exception {
        signIn(ME, 1, "0");
        Activity first = openChat(peer);
        // A second chat with the same peer opens over the first, and back must return to the
        // first. Closing the second must not lift the gate on the first.
        host.open(new Intent(first, MyConversationActivity.class).putExtra("targetId", peer));
        assertEquals(first, host.back());
        send(first, "你好");
        assertEquals(0, history(peer).size());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, "只有会员才可以与Ta发起聊天喔~"));
    }

    @Test
    public void giftSentToChatIsCollectedOnlyOnce() throws Exception {
        // Gift prices of 10 and 500 against a balance of 30 ingots.
        host.server.addGift("玫瑰", "g/rose.png", 10);
        host.server.addGift("跑车", "g/car.png", 500);
        host.server.users.get(me).put("goldIngotPrice", 30);
        signIn(ME, 2, "3");
        Activity chat = openChat(peer);
        View root = chat.findViewById(R.id.container);
        host.click(withText(root, "+"));
        host.click(withText(root, "礼物"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View board = popup.getContentView();
        assertEquals("30", ((TextView) board.findViewById(R.id.tv_sb_help)).getText().toString());
        // Sends the gift preselected at position 0, which is the 10-ingot rose. The balance goes
        // 30 − 10 = 20, both on the board and in the server record.
        host.click(board.findViewById(R.id.tv_send_help));
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("20", ((TextView) board.findViewById(R.id.tv_sb_help)).getText().toString());
        assertEquals(20, host.server.users.get(me).get("goldIngotPrice"));

        RecyclerView gifts = board.findViewById(R.id.help_recyclerView);
        // The 500 gift exceeds the 20 left, so sending asks to recharge, and the server still has
        // only one reward.
        host.click(gifts.getLayoutManager().findViewByPosition(1).findViewById(R.id.layout_gift));
        host.click(board.findViewById(R.id.tv_send_help));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前金币余额不足，是否马上充值？"));
        assertEquals(1, host.server.rewards.size());
        popup.dismiss();

        host.signIn(PEER);
        Activity peerChat = openChat(me);
        View giftRow = peerChat.findViewById(R.id.rl_gift);
        TextView button = peerChat.findViewById(R.id.tv_gift_btn);
        assertEquals("点击领取", button.getText().toString());
        // The first tap collects the 10 ingots, and a second tap must leave the balance at 10.
        host.click(giftRow);
        assertEquals("已领取", ((TextView) peerChat.findViewById(R.id.tv_gift_btn)).getText().toString());
        assertEquals(10, host.server.users.get(peer).get("goldIngotPrice"));
        host.click(peerChat.findViewById(R.id.rl_gift));
        assertEquals("已领取", ((TextView) peerChat.findViewById(R.id.tv_gift_btn)).getText().toString());
        assertEquals(10, host.server.users.get(peer).get("goldIngotPrice"));
        // 领了一次：收礼人的钱包只记一笔收入
        assertEquals(1, host.server.userAccounts.stream().filter(a -> peer.equals(a.get("userId")) && "IN".equals(a.get("recordType"))).count());
        // The gift also leaves a notice for the peer, whose content names the sender and the gift.
        Map<String, Object> notice = host.server.messages.get(0);
        assertEquals("阿明送你玫瑰", notice.get("content"));
        assertEquals(peer, notice.get("userId"));
    }
}
