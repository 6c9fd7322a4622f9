/*
 * Adds three camp videos under "1" and one under "2", then checks the camp page's video list while
 * switching between the two kinds and between sort orders. It also checks that a tapped video
 * opens its detail page. titles reads the description text of each row in the inner list that row
 * 1 of the page's outer list holds, so every assertion compares titles in their shown order.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The training camp's two kinds of videos, newest first or oldest first, and a video opened. */
@RunWith(RobolectricTestRunner.class)
public class TrainingCampActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static List<String> titles(Activity camp) {
        // Row 1 of the outer list holds the inner video list; FragmentHost.row gives the view at
        // that position.
        RecyclerView videos = FragmentHost.row(camp.findViewById(R.id.recyclerView), 1).findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < videos.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) FragmentHost.row(videos, i).findViewById(R.id.tv_description)).getText().toString());
        }
        return texts;
    }

    @Test
    public void showsEachKindAndOrderAndOpensAVideo() throws Exception {
        String teacher = RabbitDetailActivityTest.signIn(host, "13800000031", "王老师", 0);
        host.server.addCampVideo("1", teacher, Map.of("videoTitle", "第一课 构图", "qiniuImage1", "c1.jpg"));
        host.server.addCampVideo("1", teacher, Map.of("videoTitle", "第二课 灯光", "qiniuImage1", "c2.jpg"));
        Map<String, Object> third = host.server.addCampVideo("1", teacher, Map.of("videoTitle", "第三课 剪辑"));
        host.server.addCampVideo("2", teacher, Map.of("videoTitle", "企业直播入门"));

        Activity camp = host.open(TrainingCampActivity.class);
        // By default the list shows the "1" videos newest first, so the last one added leads.
        assertEquals(List.of("第三课 剪辑", "第二课 灯光", "第一课 构图"), titles(camp));

        View top = FragmentHost.row(camp.findViewById(R.id.recyclerView), 0);
        host.click(top.findViewById(R.id.tv_company));
        assertEquals(List.of("企业直播入门"), titles(camp));
        host.click(top.findViewById(R.id.tv_intelligent));
        assertEquals(List.of("第三课 剪辑", "第二课 灯光", "第一课 构图"), titles(camp));
        // 再点“时间”：从早到晚
        host.click(top.findViewById(R.id.ll_time));
        assertEquals(List.of("第一课 构图", "第二课 灯光", "第三课 剪辑"), titles(camp));

        RecyclerView videos = FragmentHost.row(camp.findViewById(R.id.recyclerView), 1).findViewById(R.id.recyclerView);
        // In oldest-first order row 2 is the third video added, whose id must arrive as the ID
        // extra.
        host.click(FragmentHost.row(videos, 2));
        Intent open = host.nextStarted();
        assertEquals(NewVideoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(third.get("id"), open.getStringExtra("ID"));
        // Opening the started intent shows the video's title and its teacher's nickname from
        // host.server.
        Activity detail = host.open(open);
        assertEquals("第三课 剪辑", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("王老师", ((TextView) detail.findViewById(R.id.tv_nick_name)).getText().toString());
    }
}
