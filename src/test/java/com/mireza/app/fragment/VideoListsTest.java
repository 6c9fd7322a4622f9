/*
 * Publishes videos into two categories during setUp, then checks three places that list them:
 * TalentHomeFragment, GuangGuangActivity and HomeBannerFragment. Videos are published after each
 * user call, so the two 美食 videos belong to 小美, the 旅行 video to 阿强, and 看客 is the user set up
 * last. Each test shows a fragment or opens an activity through AppHost, reads rows by position
 * through FragmentHost, and follows a row tap to the NewVideoDetailActivity intent. It checks that
 * intent's extras and often opens it to read the title and author. The class runs with native
 * graphics on a 360dp by 2400dp screen.
 */
package com.mireza.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mireza.app.R;
import com.mireza.app.activity.GuangGuangActivity;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.activity.NewVideoDetailActivityTest;
import com.mireza.app.activity.UploadVideoActivity;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.Home.AppSliedShowInfo;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The video lists: the talent home tab (categories, recommended authors, each category's
 * videos), 逛逛 (全部 and the categories) and the home banner's videos, each opening the detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class VideoListsTest {
    private AppHost host;
    private String food;
    private String travel;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // The category ids are kept in food and travel to check the TYPE and SECOND_TYPE extras
        // later.
        food = (String) host.server.addVideoCategory("美食").get("id");
        travel = (String) host.server.addVideoCategory("旅行").get("id");
        // 两位作者各发视频（发布页的请求），分类在发布时选
        NewVideoDetailActivityTest.user(host, "13800000331", "小美");
        NewVideoDetailActivityTest.publish(host, "火锅", food);
        NewVideoDetailActivityTest.publish(host, "烤鱼", food);
        NewVideoDetailActivityTest.user(host, "13800000332", "阿强");
        NewVideoDetailActivityTest.publish(host, "雪山", travel);
        NewVideoDetailActivityTest.user(host, "13800000333", "看客");
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void talentHomeTabListsEachCategory() throws Exception {
        FragmentHost tab = FragmentHost.show(host, new TalentHomeFragment());
        TabLayout tabs = tab.findViewById(R.id.tablayout);
        // Two categories give two tabs, with 美食, the first one added, in the first tab.
        assertEquals(2, tabs.getTabCount());
        assertEquals("美食", text(tabs.getTabAt(0).getCustomView().findViewById(R.id.txt_title)));
        RecyclerView authors = tab.findViewById(R.id.rc_recommend_talent);
        // The list holds 2 of the three users, with 阿强 at row 0, and the red-bag block is hidden.
        assertEquals(2, authors.getAdapter().getItemCount());
        assertEquals("阿强", FragmentHost.text(FragmentHost.row(authors, 0), R.id.tv_nick_name));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_red_bag).getVisibility());

        ViewPager pager = tab.findViewById(R.id.view_pager);
        RecyclerView foods = pager.getChildAt(0).findViewById(R.id.recyclerView);
        // The first pager page is the 美食 list holding both of 小美's videos; 烤鱼, published after 火锅,
        // is expected at row 0, so tapping row 1 sends POSITION 1 with the 美食 id as TYPE.
        assertEquals(2, foods.getAdapter().getItemCount());
        assertEquals("烤鱼", FragmentHost.text(FragmentHost.row(foods, 0), R.id.tv_description));
        host.click(FragmentHost.row(foods, 1));
        Intent detail = host.nextStarted();
        assertEquals(NewVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("POSITION", -1));
        assertEquals(food, detail.getStringExtra("TYPE"));
        // Opening the detail from that intent shows the tapped video's title, 火锅, and its author.
        Activity video = host.open(detail);
        assertEquals("火锅", text(video.findViewById(R.id.tv_title)));
        assertEquals("小美", text(video.findViewById(R.id.tv_nick_name)));
        host.back();

        // 发视频：选择框里的视频进入上传页
        host.click(tab.findViewById(R.id.iv_send_tie));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_send_video));
        assertEquals(UploadVideoActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        // The 逛逛 entry on the tab opens GuangGuangActivity.
        host.click(tab.findViewById(R.id.ll_gg));
        assertEquals(GuangGuangActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        // 标签页再建一次（分类已记在应用里）：分类照样列出
        FragmentHost again = FragmentHost.show(host, new TalentHomeFragment());
        assertEquals(2, ((TabLayout) again.findViewById(R.id.tablayout)).getTabCount());
    }

    @Test
    public void guangGuangListsAllThenACategory() throws Exception {
        Activity gg = host.open(GuangGuangActivity.class);
        TabLayout tabs = gg.findViewById(R.id.tabs);
        // There are three tabs, 全部 followed by the two categories, and the 全部 list holds all three
        // published videos.
        assertEquals(3, tabs.getTabCount());
        ViewPager pager = gg.findViewById(R.id.viewpager);
        RecyclerView all = pager.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(3, all.getAdapter().getItemCount());
        // The test moves to page 2 and settles, then reaches that page's fragment through
        // instantiateItem to read the 旅行 list, which holds the one 旅行 video.
        pager.setCurrentItem(2);
        host.settle();
        RecyclerView trips = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.recyclerView);
        assertEquals(1, trips.getAdapter().getItemCount());
        host.click(FragmentHost.row(trips, 0));
        Intent detail = host.nextStarted();
        // From 逛逛, a category row sends TYPE 1 and the category id as SECOND_TYPE, whereas the
        // talent tab sends the category id as TYPE.
        assertEquals("1", detail.getStringExtra("TYPE"));
        assertEquals(travel, detail.getStringExtra("SECOND_TYPE"));
    }

    @Test
    public void homeBannerPlaysHotVideosAndOpensThem() throws Exception {
        // 首页视频轮播：热门的前两条
        AppSliedShowInfo info = new AppSliedShowInfo();
        info.is_videos = true;
        // The banner data comes from the hot-videos endpoint, page 1 with size 2, and data.list is
        // read into VideoInfo objects through Gson, with a TypeToken for the generic list type.
        info.list = new Gson().fromJson(NewVideoDetailActivityTest.call(host, "GET", "api/app/videos_hot?page=1&size=2", null)
                .getAsJsonObject("data").get("list"), new TypeToken<List<VideoListRspEntity.VideoInfo>>() {
        }.getType());
        assertEquals(2, info.list.size());
        FragmentHost banner = FragmentHost.show(host, HomeBannerFragment.newInstance(info));
        // With is_videos set, the touch layer is visible; a tap opens the detail with
        // IS_HOME_BANNER true, which is expected to show the first list item's title.
        assertEquals(View.VISIBLE, banner.findViewById(R.id.ll_base_touch).getVisibility());
        host.click(banner.findViewById(R.id.ll_base_touch));
        Intent detail = host.nextStarted();
        assertTrue(detail.getBooleanExtra("IS_HOME_BANNER", false));
        Activity video = host.open(detail);
        assertEquals(info.list.get(0).videoTitle, text(video.findViewById(R.id.tv_title)));
    }
}
