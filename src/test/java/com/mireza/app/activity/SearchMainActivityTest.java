/*
 * Tests searching from SearchMainActivity into SearchResultActivity's tabs, using a server world
 * in which some users, one post, one video, four products and one shop match 茶. Tapping a hot-word
 * chip starts the result screen with the bare word. Each tab is reached through page, which moves
 * the ViewPager and then finds the fragment by its SEARCH_TYPE argument. Rows are read by position
 * through FragmentHost.row, so rows that are not attached are read too. A second test checks that
 * the hot-word bar is hidden when there are none, and that clearing the search history waits for
 * the dialog's confirmation.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.mireza.app.R;
import com.mireza.app.fragment.SearchAllResultFragment;
import com.mireza.app.fragment.SearchTypeResultFragment;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search from the history and hot words to the result tabs; clearing the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Users, a post, a video, products and a shop whose text holds 茶 (and some that do not). */
    private void world() throws Exception {
        // Besides the shop record written below, this user owns the video; both appear in the all
        // tab.
        String tea = RabbitDetailActivityTest.signIn(host, "13800000021", "茶小姐", 0);
        host.server.users.get(tea).put("sex", 2);
        // 她开过店（开店的记录，同 api/app/staff 所记）
        Map<String, Object> shop = new HashMap<>();
        shop.put("userId", tea);
        shop.put("shopId", "S1");
        shop.put("phoneNumber", "13800000021");
        host.server.staff.put(tea, shop);
        RabbitDetailActivityTest.signIn(host, "13800000022", "奶茶哥", 0);
        // Each post follows a sign-in, and the post tab later shows that user's name, 奶茶哥 for the
        // tea post.
        host.postFromOtherPhone("今天喝了一杯红茶", null);
        RabbitDetailActivityTest.signIn(host, "13800000023", "小舞", 0);
        host.postFromOtherPhone("跳舞去", null);
        Map<String, Object> video = new HashMap<>();
        video.put("id", "900001");
        video.put("userId", tea);
        video.put("videoTitle", "采茶舞");
        video.put("videoLeandwd", "1");
        video.put("qiniuImage1", "cover.jpg");
        host.server.videos.put("900001", video);
        // Four of the five names hold 茶, so the all tab shows three of them while the goods tab
        // lists all four.
        for (String name : new String[]{"龙井茶", "普洱茶", "茶杯", "茶盘", "舞鞋"}) {
            Map<String, Object> p = new HashMap<>();
            p.put("shopId", "s1");
            p.put("productName", name);
            p.put("skuName", "一件");
            p.put("goldIngotPriceStr", "10");
            host.server.addProduct(p);
        }
    }

    /**
     * Reads the text of the given view in each direct child of the flex layout, in order.
     */
    private static List<String> chips(FlexboxLayout flex, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flex.getChildCount(); i++) {
            texts.add(((TextView) flex.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Walks every adapter position, and skips rows without the view, so the list holds only rows
     * of one kind.
     */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = FragmentHost.row(rv, i);
            TextView t = row.findViewById(id);
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void searchesFromTheHotWordsAndShowsEachKindInItsTab() throws Exception {
        world();
        // Hot words are given as one comma-separated string and shown wrapped in #.
        host.server.setHotSearch("茶,舞");
        Activity main = host.open(SearchMainActivity.class);
        // No search has been made yet, so the history block is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.layout_his).getVisibility());
        assertEquals(List.of("#茶#", "#舞#"), chips(main.findViewById(R.id.flex_hot), R.id.tv_search_hot));

        // 关键字为空：只提示
        host.click(main.findViewById(R.id.bt_search));
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        // Nothing is started for an empty keyword.
        assertNull(host.nextStarted());

        host.click(((FlexboxLayout) main.findViewById(R.id.flex_hot)).getChildAt(0).findViewById(R.id.layout_search_hot));
        Intent open = host.nextStarted();
        // The chip shows #茶#, but the result screen gets the bare word.
        assertEquals("茶", open.getStringExtra("SEARCH_KEY"));
        SearchResultActivity result = (SearchResultActivity) host.open(open);
        assertEquals("茶", ((EditText) result.findViewById(R.id.et_search)).getText().toString());

        // 全部：每类的标题、最多三条、查看更多
        SearchAllResultFragment all = (SearchAllResultFragment) page(result, 0);
        RecyclerView rows = all.getView().findViewById(R.id.recyclerView);
        assertEquals(List.of("视频", "达人", "商品", "店铺"), texts(rows, R.id.tv_title));
        assertEquals(List.of("茶小姐", "奶茶哥"), texts(rows, R.id.tv_talent_talent_name));
        assertEquals(List.of("采茶舞"), texts(rows, R.id.tv_summary).subList(0, 1));
        assertEquals(List.of("龙井茶一件", "普洱茶一件", "茶杯一件", "茶小姐"), texts(rows, R.id.tv_name));
        // Each section is a title, at most three items and a more row: video 1+1+1, talent 1+2+1,
        // goods 1+3+1, shop 1+1+1, 15 rows in all.
        assertEquals(3 + 4 + 5 + 3, rows.getAdapter().getItemCount());

        // 查看更多商品：到商品页，四件都在
        host.click(FragmentHost.row(rows, 11).findViewById(R.id.tv_more));
        TabLayout tabs = result.findViewById(R.id.tablayout);
        // The more row switches to tab 3, the SKU page in indexOf's order.
        assertEquals(3, tabs.getSelectedTabPosition());
        RecyclerView skus = page(result, 3).getView().findViewById(R.id.recyclerView);
        assertEquals(4, skus.getAdapter().getItemCount());

        // 帖子页：正文里有“茶”的帖子，点开是帖子详情
        tabs.getTabAt(5).select();
        host.settle();
        RecyclerView bars = page(result, 5).getView().findViewById(R.id.recyclerView);
        assertEquals(List.of("奶茶哥"), texts(bars, R.id.tv_name));
        host.click(FragmentHost.row(bars, 0).findViewById(R.id.layout_bar));
        assertEquals(RabbitDetailActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        // 新的关键字：各页重新搜
        ((EditText) result.findViewById(R.id.et_search)).setText("舞");
        host.click(result.findViewById(R.id.bt_search));
        // The same RecyclerView now shows the new keyword's results, so each page searches again
        // in place.
        assertEquals(List.of("小舞"), texts(bars, R.id.tv_name));

        // 回到搜索页：搜过的词在历史里，新的在前
        main = host.back();
        // The history puts the newest keyword first.
        assertEquals(List.of("舞", "茶"), chips(main.findViewById(R.id.flex_his), R.id.tv_search_key));
    }

    private static Fragment page(SearchResultActivity result, int position) {
        ((androidx.viewpager.widget.ViewPager) result.findViewById(R.id.view_pager)).setCurrentItem(position);
        for (Fragment f : result.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && position == indexOf(f)) {
                return f;
            }
        }
        return null;
    }

    private static int indexOf(Fragment f) {
        String type = f.getArguments().getString("SEARCH_TYPE");
        // The all fragment is page 0; the others are placed by their type in this list, where ""
        // fills index 0, and an unknown type gives -1, which no page matches.
        return f instanceof SearchAllResultFragment ? 0 : List.of("", "VIDEO", "TALENT", "SKU", "SHOP", "BAR").indexOf(type);
    }

    @Test
    public void clearsTheHistoryAndHidesMissingHotWords() throws Exception {
        RabbitDetailActivityTest.signIn(host, "13800000021", "茶小姐", 0);
        Activity main = host.open(SearchMainActivity.class);
        // 没有热门词：热门一栏收起
        assertEquals(View.GONE, main.findViewById(R.id.layout_hot).getVisibility());
        ((EditText) main.findViewById(R.id.et_search)).setText("龙井");
        host.click(main.findViewById(R.id.bt_search));
        host.open(host.nextStarted());
        main = host.back();
        // Returning from the results shows the one search made so far.
        assertEquals(List.of("龙井"), chips(main.findViewById(R.id.flex_his), R.id.tv_search_key));

        host.click(main.findViewById(R.id.tv_clear_his));
        // 确认之前什么也没删
        assertEquals(1, host.server.searchLogs.size());
        RabbitDetailActivityTest.tapInDialog(host, "清空");
        assertEquals(View.GONE, main.findViewById(R.id.layout_his).getVisibility());
        assertEquals(0, host.server.searchLogs.size());
    }
}
