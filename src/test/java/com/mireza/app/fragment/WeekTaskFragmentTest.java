/*
 * Robolectric tests of WeekTaskFragment's weekly task page. Each test first seeds host.server with
 * this week's task and the signed-in users' posts and likes. It then shows the fragment through
 * FragmentHost and reads its views by id. tasks() flattens the task list into "type nums" strings,
 * so a whole list is checked with one assert. The first test also fetches the weekTaskRecord data
 * over HTTP and hands it to RewardDialogFragment, then checks what the dialog shows and what its
 * callback receives.
 */
package com.mireza.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.activity.CirCleNewPostingActivity;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.activity.NewVideoDetailActivityTest;
import com.mireza.app.activity.RabbitDetailActivityTest;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;
import com.mireza.app.video.RewardDialogFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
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

/** The weekly task in WeekTaskFragment (hosted by its test), finished and not (post and video likes), and its reward dialog. */
@RunWith(RobolectricTestRunner.class)
public class WeekTaskFragmentTest {
    /**
     * Built fresh in setUp and closed in tearDown, so each test gets its own server and a cleared
     * signed-in user.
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

    /**
     * Assumes the id names a TextView inside root. A missing id fails with a null dereference, and
     * another view type fails with a cast error.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each child of ll_task_list is one task row. Its tv_type and tv_nums texts are joined by a
     * space, for example "达人圈发帖数量 2/2".
     */
    private static List<String> tasks(View root) {
        ViewGroup list = root.findViewById(R.id.ll_task_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.tv_type) + " " + text(list.getChildAt(i), R.id.tv_nums));
        }
        return rows;
    }

    @Test
    public void showsRankAndRewardsOfAFinishedTaskAndTheRewardDialog() throws Exception {
        // The task is keyed by the Monday of the current ISO week. On a Wednesday that is the date
        // two days back, and on a Sunday six days back. It asks for 2 posts and 2 likes in total
        // and rewards 50 gold and 20 ingots.
        host.server.setWeekTask(LocalDate.now().with(DayOfWeek.MONDAY).toString(),
                Map.of("taskTopicNum", 2, "taskAllPraise", 2, "rewardGold", 50, "rewardGoldIngot", 20));
        // The liker's own two posts come before the star signs in, so the later 2/2 post count
        // checks that only the star's posts count.
        String liker = RabbitDetailActivityTest.signIn(host, "13800000042", "小李", 0);
        host.postFromOtherPhone("我也发一帖", null);
        host.postFromOtherPhone("再发一帖", null);
        String star = RabbitDetailActivityTest.signIn(host, "13800000041", "星星", 0);
        host.server.signTalent(star, 0);
        String post = host.postFromOtherPhone("周一打卡", null);
        host.postFromOtherPhone("周二打卡", null);
        String video = NewVideoDetailActivityTest.publish(host, "周三视频", "");
        // One like goes straight into the server's likes as "userId:bar:postId". The second comes
        // through the video screen below, making one post like plus one video like, which is 2/2.
        host.server.likes.add(liker + ":bar:" + post);
        // 小李在视频详情里点的赞也算
        RabbitDetailActivityTest.signIn(host, "13800000042", "小李", 0);
        Activity detail = host.open(new Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivity.class).putExtra("ID", video));
        host.click(detail.findViewById(R.id.layout_like));
        // Sign back in as the star, because the fragment shows the signed-in user's task.
        RabbitDetailActivityTest.signIn(host, "13800000041", "星星", 0);

        WeekTaskFragment thisWeek = WeekTaskFragment.newInstance("this");
        FragmentHost.show(host, thisWeek);
        View v = thisWeek.getView();
        // tv_sb carries rewardGoldIngot (20) and tv_tb carries rewardGold (50), straight from the
        // task map above.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_data).getVisibility());
        assertEquals("当前人气排行第", text(v, R.id.tv_rank_msg_1));
        assertEquals("1", text(v, R.id.tv_rank));
        assertEquals("20", text(v, R.id.tv_sb));
        assertEquals("50", text(v, R.id.tv_tb));
        assertEquals(List.of("达人圈发帖数量 2/2", "视频和发帖点赞数 2/2"), tasks(v));
        // The first row is the posting task, and tapping it must start the new-post screen.
        host.click(((ViewGroup) v.findViewById(R.id.ll_task_list)).getChildAt(0));
        assertEquals(CirCleNewPostingActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        // 上周没有任务：空页
        WeekTaskFragment lastWeek = WeekTaskFragment.newInstance("last");
        // No task was set for last week, so "last" shows ll_empty instead of the data.
        FragmentHost.show(host, lastWeek);
        assertEquals(View.VISIBLE, lastWeek.getView().findViewById(R.id.ll_empty).getVisibility());

        // 大程序拿到的记录交给奖励弹窗
        String json;
        // The same record the fragment reads, fetched with the AppLoginInfo token. Only its "data"
        // object is passed on, as a JSON string.
        try (InputStream in = new URL(host.server.baseUrl() + "api/week/weekTaskRecord?week=this&token="
                + AppLoginInfo.getInstance().token).openStream()) {
            json = new com.google.gson.Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    com.google.gson.JsonObject.class).get("data").toString();
        }
        // A bare host activity with no fragment, used only for its FragmentManager.
        Activity activity = FragmentHost.show(host, null);
        // A one-element array lets the lambda record the callback's answer, since a captured local
        // must be effectively final.
        boolean[] answer = new boolean[1];
        new RewardDialogFragment().show(json, ((FragmentHost) activity).getSupportFragmentManager(), ok -> answer[0] = ok);
        // Lets the dialog show before getLatestDialog reads it.
        host.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("1", text(dialog, R.id.tv_rank));
        assertEquals("20", text(dialog, R.id.tv_sb));
        host.click(dialog.findViewById(R.id.tv_ok));
        assertTrue(answer[0]);
    }

    @Test
    public void anUnfinishedTaskHasNoRankButItsBaseReward() throws Exception {
        // With no taskAllPraise key only the posting task is listed. One post of the two required
        // leaves it unfinished at 1/2.
        host.server.setWeekTask(LocalDate.now().with(DayOfWeek.MONDAY).toString(),
                Map.of("taskTopicNum", 2, "rewardGold", 50, "rewardGoldIngot", 20));
        RabbitDetailActivityTest.signIn(host, "13800000043", "新人", 0);
        host.postFromOtherPhone("第一帖", null);
        WeekTaskFragment f = WeekTaskFragment.newInstance("this");
        FragmentHost.show(host, f);
        View v = f.getView();
        assertEquals("任务未完成,暂无排名", text(v, R.id.tv_rank_msg_1));
        assertEquals(View.GONE, v.findViewById(R.id.tv_rank).getVisibility());
        // Unfinished still shows the gold reward (50), but the ingot view tv_sb is hidden along
        // with the rank.
        assertEquals("50", text(v, R.id.tv_tb));
        assertEquals(View.GONE, v.findViewById(R.id.tv_sb).getVisibility());
        assertEquals(List.of("达人圈发帖数量 1/2"), tasks(v));
    }
}
