/*
 * Robolectric tests for home-page binders and adapters hosted in FragmentHost lists. Each test
 * registers binders on a MultiTypeAdapter or builds an adapter directly, then reads rows back by
 * position. Taps are observed in two ways: as the sticky HomeEvent on the default EventBus, or as
 * the next Intent the host records as started. Helper builders make text links, videos and subject
 * topics with only the fields the rows read. tearDown drops the sticky HomeEvent so one test's tap
 * cannot satisfy another test's assertion.
 */
package com.mireza.app.adapter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.mireza.app.start.FragmentHost.row;
import static com.mireza.app.start.FragmentHost.text;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.LoginMainActivity;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.activity.TrainingCampActivity;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.HomeEvent;
import com.mireza.app.model.Home.AppHotGirlAndAdvocacyModel;
import com.mireza.app.model.Home.AppHotSubjectModel;
import com.mireza.app.model.Home.IndexMainEntity;
import com.mireza.app.model.RepresentEntity;
import com.mireza.app.view.UIHorizontalListView;
import com.mireza.app.model.Home.AppHotVideosModel;
import com.mireza.app.model.Home.AppShopTeamModel;
import com.mireza.app.model.Home.AppSystemTextInfo;
import com.mireza.app.model.Home.AppSystemTextModel;
import com.mireza.app.model.Home.AppTopicModel;
import com.mireza.app.model.Home.HightTitleModel;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;
import com.mireza.app.view.SwitcherView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home list parts of adapter/home that no screen of this code hosts, in lists their test hosts. */
@RunWith(RobolectricTestRunner.class)
public class HomeListPartsTest {
    private AppHost host;
    private FragmentHost a;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        a = FragmentHost.show(host, null);
    }

    @After
    public void tearDown() {
        // The sticky HomeEvent read by these tests is removed here so it cannot carry into the
        // next test.
        EventBus.getDefault().removeStickyEvent(HomeEvent.class);
        host.close();
    }

    /**
     * A text link whose image name comes from its type, e.g. WEEK gives WEEK.png; the type is also
     * what a week-star tap reports.
     */
    private static AppSystemTextInfo link(String type) {
        AppSystemTextInfo info = new AppSystemTextInfo();
        info.type = type;
        info.image1 = type + ".png";
        return info;
    }

    /**
     * A video whose view count is the duration string with a 0 appended, so seconds 3700 gives
     * viewCount 37000; its like count is fixed at 3 and its cover name comes from the title.
     */
    private static VideoListRspEntity.VideoInfo video(String title, String seconds, String who) {
        VideoListRspEntity.VideoInfo v = new VideoListRspEntity.VideoInfo();
        v.videoTitle = title;
        v.videoDuration = seconds;
        v.nickName = who;
        v.viewCount = seconds + "0";
        v.likeCount = 3;
        v.videoCoverUrl = title + ".png";
        return v;
    }

    @Test
    public void homeSectionsBindTheirRows() throws Exception {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(AppSystemTextModel.class, new WeekStarViewBinder());
        adapter.register(AppShopTeamModel.class, new ShopTeamViewBinder());
        adapter.register(AppTopicModel.class, new TopicViewBinder());
        // Registering String lets the plain item "line" render through HomeLineBinder as row 4.
        adapter.register(String.class, new HomeLineBinder());
        adapter.register(HightTitleModel.class, new HightVideoTitleBinder());
        // two carries two links and one a single link. With two links the fashion block is
        // VISIBLE; with one it is INVISIBLE, keeping its space, rather than GONE.
        AppSystemTextModel two = new AppSystemTextModel();
        two.textLinkList = Arrays.asList(link("WEEK"), link("FASHION"));
        AppSystemTextModel one = new AppSystemTextModel();
        one.textLinkList = Collections.singletonList(link("WEEK_ONLY"));
        adapter.setItems(Arrays.asList(two, one, new AppShopTeamModel(), new AppTopicModel(), "line", new HightTitleModel()));
        RecyclerView rv = a.list(host, adapter);

        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.rl_fashion).getVisibility());
        View single = row(rv, 1);
        assertEquals(View.INVISIBLE, single.findViewById(R.id.rl_fashion).getVisibility());
        // Tapping the week block of the single-link row posts a HomeEvent of type
        // TYPE_CLICK_WEEKSTAR carrying that link's type, WEEK_ONLY.
        host.click(single.findViewById(R.id.rl_week));
        HomeEvent event = EventBus.getDefault().getStickyEvent(HomeEvent.class);
        assertEquals(HomeEvent.TYPE_CLICK_WEEKSTAR, event.eventType);
        assertEquals("WEEK_ONLY", event.weekstarType);

        // The shop-team switcher is expected to show a fixed first line although nothing is set on
        // the model; the topic switcher starts at index 0.
        SwitcherView team = row(rv, 2).findViewById(R.id.scroll_text);
        assertEquals("#兰蔻天鹅颈睫毛膏超长1#", ((TextView) team.getCurrentView()).getText().toString());
        SwitcherView topic = row(rv, 3).findViewById(R.id.scroll_topic_text);
        assertEquals(0, topic.getCurrentIndex());
        assertTrue(row(rv, 4) != null);
        // A default HightTitleModel leaves its more link GONE.
        assertEquals(View.GONE, row(rv, 5).findViewById(R.id.layout_more).getVisibility());

        // The personal shop-team binder is bound to two empty models, and row 1 is expected to
        // start on the same first line.
        MultiTypeAdapter mine = new MultiTypeAdapter();
        mine.register(AppShopTeamModel.class, new MeShopTeamViewBinder());
        mine.setItems(Arrays.asList(new AppShopTeamModel(), new AppShopTeamModel()));
        rv = a.list(host, mine);
        SwitcherView myTeam = row(rv, 1).findViewById(R.id.scroll_text);
        assertEquals("#兰蔻天鹅颈睫毛膏超长1#", ((TextView) myTeam.getCurrentView()).getText().toString());
    }

    @Test
    public void videoRowsShowTitlesAndPostTheirTaps() throws Exception {
        // Durations are seconds as strings. 75 is 1 min 15 s, shown as 01:15. 3700 is 1 h 1 min 40
        // s, shown as 01:01:40. The hour field appears for 3700 but not for 75.
        List<VideoListRspEntity.VideoInfo> videos = Arrays.asList(video("春游", "75", "小满"), video("夜跑", "3700", "阿青"));
        RecyclerView high = a.list(host, new HightVideoChildListAdapter(a, videos));
        assertEquals("春游", text(row(high, 0), R.id.title_video1));
        assertEquals("01:15", text(row(high, 0), R.id.tv_time1));
        assertEquals("01:01:40", text(row(high, 1), R.id.tv_time1));
        // The event's highTalentinfo is the tapped row's video object itself, hence assertSame.
        host.click(row(high, 1).findViewById(R.id.img_video1));
        HomeEvent event = EventBus.getDefault().getStickyEvent(HomeEvent.class);
        assertEquals(HomeEvent.TYPE_CLICK_HIGHT_VIDEO, event.eventType);
        assertSame(videos.get(1), event.highTalentinfo);

        // The talent list reuses the same videos. Row 1 shows the nickname and the viewCount
        // 37000, and its cover tap posts TYPE_CLICK_TALENT_VIDEO with the video in appAnchorInfo.
        RecyclerView talents = a.list(host, new TalentListAdapter(a, videos));
        View second = row(talents, 1);
        assertEquals("阿青", text(second, R.id.tv_talent_name));
        assertEquals("37000", text(second, R.id.tv_vue_count));
        host.click(second.findViewById(R.id.img_talent_cover));
        event = EventBus.getDefault().getStickyEvent(HomeEvent.class);
        assertEquals(HomeEvent.TYPE_CLICK_TALENT_VIDEO, event.eventType);
        assertSame(videos.get(1), event.appAnchorInfo);

        // The hot-video binder fills a nested grid whose adapter has one item per video in the
        // model, two here.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(AppHotVideosModel.class, new HotVideoListBinder());
        AppHotVideosModel hot = new AppHotVideosModel();
        hot.videos.addAll(videos);
        adapter.setItems(Collections.singletonList(hot));
        RecyclerView rv = a.list(host, adapter);
        RecyclerView grid = row(rv, 0).findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void hotGirlsEndorsementsAndSubjects() throws Exception {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(AppHotGirlAndAdvocacyModel.class, new HotGirlAndAdvocacyViewBinder());
        adapter.register(AppHotSubjectModel.class, new HotSubjectViewBinder());
        // hot has two hot-girl videos and one endorsement, so the second endorsement slot is
        // INVISIBLE. none has no videos at all, so even its first hot-girl slot is INVISIBLE.
        AppHotGirlAndAdvocacyModel hot = new AppHotGirlAndAdvocacyModel();
        VideoListRspEntity.VideoInfo first = video("春游", "75", "小满");
        VideoListRspEntity.VideoInfo second = video("夜跑", "90", "阿青");
        second.id = "v-2";
        hot.hot_girl_videos = Arrays.asList(first, second);
        RepresentEntity.RepresentInfo ad = new RepresentEntity.RepresentInfo();
        ad.representGoldIngotPriceStr = "99";
        hot.advocacies = Collections.singletonList(ad);
        AppHotGirlAndAdvocacyModel none = new AppHotGirlAndAdvocacyModel();
        AppHotSubjectModel subjects = new AppHotSubjectModel();
        // Subject t-1 has two goods and t-2 none; the horizontal list's first card group holds
        // t-1's two goods.
        subjects.topicsShows = Arrays.asList(topic("t-1", 2), topic("t-2", 0));
        adapter.setItems(Arrays.asList(hot, none, subjects));
        RecyclerView rv = a.list(host, adapter);

        View row = row(rv, 0);
        assertEquals("阿青", text(row, R.id.tv_hot_girl_2));
        assertEquals("99", text(row, R.id.tv_ad_1));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ll_ad_2).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.ll_hot_girl_1).getVisibility());
        // Tapping the second hot girl opens video detail with that video's id, v-2, and the list
        // type HALLFAME.
        host.click(row.findViewById(R.id.ll_hot_girl_2));
        Intent video = host.nextStarted();
        assertEquals(NewVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v-2", video.getStringExtra("ID"));
        assertEquals("HALLFAME", video.getStringExtra(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE));
        // 未登录点代言商品：先去登录
        host.click(row.findViewById(R.id.ll_ad_1));
        // With no user signed in, the endorsement tap opens the login screen instead. The join
        // button then opens the training camp screen.
        assertEquals(LoginMainActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        host.click(row.findViewById(R.id.iv_join));
        assertEquals(TrainingCampActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        // Card 1 is the second good: name 茶1 and skuGoldIngotPrice 200, which the card is expected
        // to show as ¥2.
        UIHorizontalListView goods = row(rv, 2).findViewById(R.id.hor_listview);
        assertEquals(View.VISIBLE, goods.getVisibility());
        ViewGroup cards = (ViewGroup) goods.getChildAt(0);
        assertEquals(2, cards.getChildCount());
        assertEquals("茶1", text(cards.getChildAt(1), R.id.tv_title));
        assertEquals("¥2", text(cards.getChildAt(1), R.id.tv_price));
    }

    /**
     * A SUBJECT topic with goods children named 茶0, 茶1, … and priced 100 × (index + 1), so good 0
     * costs 100 and good 1 costs 200.
     */
    private static IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem topic(String id, int goods) {
        IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem t = new IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem();
        t.typeId = id;
        t.type = "SUBJECT";
        t.image = id + ".png";
        t.children = new java.util.ArrayList<>();
        for (int i = 0; i < goods; i++) {
            IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem.TopicsShowItemChildrenBean g =
                    new IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem.TopicsShowItemChildrenBean();
            g.productName = "茶" + i;
            g.skuGoldIngotPrice = 100 * (i + 1);
            t.children.add(g);
        }
        return t;
    }
}
