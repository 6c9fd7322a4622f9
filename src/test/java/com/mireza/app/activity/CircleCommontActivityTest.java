/*
 * Covers the comment and reply screens working on one post stored on the host's server. Helpers
 * from RabbitDetailActivityTest create the post, switch the signed-in user and open the detail
 * screen. A comment creates a floor record, a reply attaches to a floor by its id, and the detail
 * screen reads both back along with the count in its header. The long-press menu on a floor
 * depends on whether the signed-in user wrote it, so the case signs in as each user in turn.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.start.AppHost;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The comment and reply screens: sign-in gate, 140-character limit, the new floor and reply in the detail; deleting one's own floor. */
@RunWith(RobolectricTestRunner.class)
public class CircleCommontActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Opens the comment screen with the post id and the title it shows in its header.
     */
    private Activity comment(String postId) throws Exception {
        return host.open(new Intent(RuntimeEnvironment.getApplication(), CircleCommontActivity.class)
                .putExtra("COMMONT_ID", postId).putExtra("COMMON_TITLE", "看海"));
    }

    @Test
    public void commentAndReplyShowInTheDetail() throws Exception {
        // The post's author and the commenter are different users, so sign-in switches between
        // them from step to step.
        String id = RabbitDetailActivityTest.post(host, "13800000141", "安娜", "看海");
        RabbitDetailActivityTest.signIn(host, "13800000142", "白杨", 0);
        Activity c = comment(id);
        assertEquals("看海", ((TextView) c.findViewById(R.id.tv_commont_title)).getText().toString());
        // Committing with no text keeps the screen open and shows a prompt; only the second commit
        // creates a floor.
        host.click(c.findViewById(R.id.bt_commit));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.et_commont)).setText("真好看");
        host.click(c.findViewById(R.id.bt_commit));
        assertTrue(c.isFinishing());
        Map<String, Object> floor = host.server.floors.values().iterator().next();

        RabbitDetailActivityTest.signIn(host, "13800000141", "安娜", 0);
        // The reply screen takes the floor's id as REPLY_ID and shows tips_msg as the input hint.
        Activity r = host.open(new Intent(RuntimeEnvironment.getApplication(), CircleReplyActivity.class)
                .putExtra("REPLY_ID", (String) floor.get("id")).putExtra("tips_msg", "回复白杨"));
        assertEquals("回复白杨", ((EditText) r.findViewById(R.id.et_reply)).getHint().toString());
        ((EditText) r.findViewById(R.id.et_reply)).setText("谢谢");
        host.click(r.findViewById(R.id.bt_commit));
        assertTrue(r.isFinishing());

        Activity detail = RabbitDetailActivityTest.openPost(host, id);
        // The header reads 1 after one comment and its reply, and drops to 0 once the floor is
        // deleted below.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_eval_reply_num)).getText().toString());
        RecyclerView floors = detail.findViewById(R.id.recycler_reply);
        assertEquals(1, floors.getAdapter().getItemCount());
        assertTrue(RabbitDetailActivityTest.find(floors, "真好看") != null);
        Map<String, Object> reply = host.server.replies.values().iterator().next();
        // The reply stores its own text and the name of the commenter it answers.
        assertEquals(java.util.List.of("谢谢", "白杨"), java.util.List.of(reply.get("replyContent"), reply.get("replyName")));

        // 长按自己的评论可删；别人的评论只能举报
        floors.getChildAt(0).findViewById(R.id.tv_eval_content).performLongClick();
        TextView second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del);
        assertEquals("举报", second.getText().toString());
        // After the user switch, the detail screen is finished and reopened so that the list and
        // its popup reflect the new user.
        detail.finish();
        RabbitDetailActivityTest.signIn(host, "13800000142", "白杨", 0);
        detail = RabbitDetailActivityTest.openPost(host, id);
        floors = detail.findViewById(R.id.recycler_reply);
        floors.getChildAt(0).findViewById(R.id.tv_eval_content).performLongClick();
        second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del);
        assertEquals("删除", second.getText().toString());
        // Deleting removes the floor from the adapter and sets the header count to 0 without
        // reopening the screen.
        host.click(second);
        assertEquals(0, floors.getAdapter().getItemCount());
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_eval_reply_num)).getText().toString());
    }

    @Test
    public void signedOutGoesToSignInAndTextStopsAt140() throws Exception {
        String id = RabbitDetailActivityTest.post(host, "13800000143", "安娜", "看海");
        // Closing and recreating the host leaves no signed-in user, so the comment screen runs
        // signed out.
        host.close();
        host = new AppHost();
        Activity c = comment(id);
        EditText box = c.findViewById(R.id.et_commont);
        // Typing one character at a time stops at 140 even after 150 attempts.
        for (int i = 0; i < 150; i++) {
            box.getText().insert(box.getSelectionStart(), "a");
        }
        assertEquals(140, box.getText().length());
        // 光标在前面时粘贴一段，也只留到 140
        box.setSelection(10);
        // Inserting five characters in the middle of a full box still leaves 140, so the limit
        // holds for any insertion, not just appended text.
        box.getText().insert(10, "bbbbb");
        assertEquals(140, box.getText().length());
        box.setText("");
        box.getText().insert(0, "好".repeat(30));
        // Thirty characters leave 140 − 30 = 110 as the remaining count; each Chinese character
        // counts as one.
        assertEquals("110", ((TextView) c.findViewById(R.id.tv_edit_num)).getText().toString());
        // Committing while signed out launches LoginMainActivity and stores no floor.
        host.click(c.findViewById(R.id.bt_commit));
        assertEquals(LoginMainActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertTrue(host.server.floors.isEmpty());
    }
}
