/*
 * Drives MyTiesActivity through AppHost, which opens activities, clicks views, advances time and
 * holds a server with user, reward and message records. The one test gives one account 21 posts
 * and a second account one post. Signed in as the owner, it checks that the list shows 20 posts
 * and then 21 after a drag past the end. Signed in as the second account, it gives a gift of price
 * 10 to the owner's first shown post through a popup, and checks the charge, the reward record and
 * the gift message.
 */
package com.mireza.app.activity.mireza.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.RabbitDetailActivityTest;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My posts, twenty a page with load-more; someone else's posts with the gift action. */
@RunWith(RobolectricTestRunner.class)
public class MyTiesActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A finger drags a pull-to-refresh layout by dy (negative: up, past the list's end). */
    public static void drag(AppHost host, View layout, float dy) {
        // The drag starts at the horizontal centre, 80% down for an upward drag so there is room
        // to move up, or 20% down otherwise; with height 1000 and dy -600 the finger goes from y
        // 800 to 200.
        float x = layout.getWidth() / 2f, y = layout.getHeight() * (dy < 0 ? 0.8f : 0.2f);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten ACTION_MOVE events 16 ms apart, each a tenth further along, so dy -600 moves 60 px
        // per step.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * dy / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Advancing 500 ms after ACTION_UP lets the refresh or load-more work run before the
        // caller asserts.
        host.advance(500);
    }

    private Activity ties(String userId) throws Exception {
        // The "ID" extra names whose posts to show; the same activity titles itself differently
        // for the signed-in user and for someone else.
        return host.open(new Intent(RuntimeEnvironment.getApplication(), MyTiesActivity.class).putExtra("ID", userId));
    }

    @Test
    public void myPostsPageByTwentyAndOthersGetGifts() throws Exception {
        RabbitDetailActivityTest.post(host, "13800000161", "安娜", "第 1 帖");
        String anna = AppUserInfo.getInstance().userInfo.userId;
        // The loop adds 20 posts, i from 2 to 21, which with the first make the 21 that the second
        // page check expects.
        for (int i = 2; i <= 21; i++) {
            host.postFromOtherPhone("第 " + i + " 帖", null);
        }
        RabbitDetailActivityTest.post(host, "13800000162", "白杨", "白杨的帖子");

        RabbitDetailActivityTest.signIn(host, "13800000161", "安娜", 0);
        Activity mine = ties(anna);
        assertEquals("我的动态", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to index 19, the last row of the first page, lets the upward drag trigger
        // load-more instead of a refresh.
        list.scrollToPosition(19);
        host.settle();
        drag(host, mine.findViewById(R.id.refresh), -600);
        assertEquals(21, list.getAdapter().getItemCount());

        host.server.addGift("玫瑰", "", 10);
        // The last argument is 30 here, and after one gift priced 10 the account's goldIngotPrice
        // is 20, so the reward takes the gift's price from the giver.
        String bai = RabbitDetailActivityTest.signIn(host, "13800000162", "白杨", 30);
        Activity hers = ties(anna);
        assertEquals("Ta的动态", ((TextView) hers.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView herList = hers.findViewById(R.id.recyclerView);
        host.click(herList.getChildAt(0).findViewById(R.id.ll_reward));
        // The gift popup is held only in the private field mPopupWindow, so reflection is the way
        // to reach its send button.
        Field f = MyTiesActivity.class.getDeclaredField("mPopupWindow");
        f.setAccessible(true);
        host.click(((PopupWindow) f.get(hers)).getContentView().findViewById(R.id.tv_send_help));
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, host.server.users.get(bai).get("goldIngotPrice"));
        assertEquals(anna, host.server.rewards.get(0).get("anchorUserId"));
        // A reward also leaves a message of type "gift" for the post's owner.
        assertTrue(host.server.messages.stream().anyMatch(m -> anna.equals(m.get("userId")) && "gift".equals(m.get("type"))));
    }
}
