/*
 * Adds products to shops s1 and s2, shows StoreProListFragment for one shop and sort type, and
 * checks its rows, paging, keyword search, price sort and empty state. The fragment is built with
 * newInstance(shopId, order); the tests then drive it through setKeyWord and setSortName, calling
 * host.settle() before reading the list again. Rows are reached by position through the layout
 * manager, and their fields are read as text. Each test uses its own AppHost, created in setUp and
 * closed in tearDown.
 */
package com.mireza.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A shop's products, paged from the stand-in, in StoreProListFragment hosted by its test. */
@RunWith(RobolectricTestRunner.class)
public class StoreProListFragmentTest {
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
     * Adds one product and returns the map from addProduct, so callers can add tags or anchors to
     * it. Both discounted fields receive sjGold and goldIngotPriceStr is set to 0; in these tests
     * a sjGold of 0 marks a product without a discount.
     */
    private Map<String, Object> product(String shop, String name, String sku, String gold, String sjGold, int redPacket) {
        Map<String, Object> p = new HashMap<>();
        p.put("shopId", shop);
        p.put("productName", name);
        p.put("skuName", sku);
        p.put("productSummary", name + "简介");
        p.put("goldPriceStr", gold);
        p.put("goldIngotPriceStr", "0");
        p.put("sjGoldPriceStr", sjGold);
        p.put("sjGoldIngotPriceStr", sjGold);
        p.put("redPacketMaxMoney", redPacket);
        return host.server.addProduct(p);
    }

    private RecyclerView list(StoreProListFragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShopsProductsAndOpensAnAnchor() throws Exception {
        // tea gets its tag, rank and anchors after being added; the assertions on tv_level and
        // recycler_advocacy depend on these later puts being seen.
        Map<String, Object> tea = product("s1", "龙井", "250g", "120", "0", 150);
        tea.put("tagType", "ZXJ");
        tea.put("tagTypeName", "新品");
        tea.put("sortName", "第1名");
        tea.put("anchorList", Arrays.asList(anchor("a-1"), anchor("a-2")));
        product("s1", "普洱", "357g", "300", "260", 0);
        // This product belongs to shop s2 and is expected to stay out of the s1 list, which is why
        // the count is 2 and not 3.
        product("s2", "别家的茶", "1kg", "90", "0", 0);
        StoreProListFragment f = StoreProListFragment.newInstance("s1", "COMPOSITE");
        FragmentHost.show(host, f);

        RecyclerView rv = list(f);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("龙井 250g", text(first, R.id.tv_name));
        assertEquals("龙井简介", text(first, R.id.tv_desc));
        assertEquals("120", text(first, R.id.tv_sb));
        // redPacketMaxMoney 150 is expected to read as 1.5, and tagTypeName and sortName are
        // expected joined as 新品第1名.
        assertEquals("1.5", text(first, R.id.tv_red_bag));
        assertEquals("新品第1名", text(first, R.id.tv_level));
        assertEquals(View.GONE, first.findViewById(R.id.layout_old_gold).getVisibility());
        View second = rv.getLayoutManager().findViewByPosition(1);
        // Because the helper puts 260 into both discounted fields, the second product carries 260
        // twice; its row is expected to read 520 with the regular 300 struck through, while its
        // zero red packet and missing tag hide those views.
        assertEquals("520", text(second, R.id.tv_sb));
        assertEquals("300", text(second, R.id.tv_old_sb));
        assertTrue((((TextView) second.findViewById(R.id.tv_old_sb)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, second.findViewById(R.id.ll_red_bag).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_level).getVisibility());

        RecyclerView anchors = first.findViewById(R.id.recycler_advocacy);
        assertEquals(2, anchors.getAdapter().getItemCount());
        // Tapping the avatar of the second anchor, in a row whose anchor list has two entries,
        // opens TalentHomeActivity.
        host.click(((ViewGroup) anchors.getLayoutManager().findViewByPosition(1)).findViewById(R.id.img_talent_avarter));
        assertEquals(TalentHomeActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    /**
     * Each anchor entry carries an id, a user id made of u plus that id, and an empty cover image.
     */
    private static Map<String, Object> anchor(String id) {
        Map<String, Object> a = new HashMap<>();
        a.put("anchorId", id);
        a.put("userId", "u" + id);
        a.put("userCoverImg", "");
        return a;
    }

    @Test
    public void pagesOnScrollAndSearches() throws Exception {
        // Of the 25 products, every fifth (5, 10, 15, 20, 25) is named 红茶 and the rest 绿茶, so the
        // 红茶 search expects 5 rows.
        for (int i = 1; i <= 25; i++) {
            product("s1", (i % 5 == 0 ? "红茶" : "绿茶") + i, "盒", String.valueOf(i), "0", 0);
        }
        StoreProListFragment f = StoreProListFragment.newInstance("s1", "COMPOSITE");
        FragmentHost.show(host, f);
        RecyclerView rv = list(f);
        // The first page holds 20 products; scrolling to the last loaded row, position 19, and
        // advancing time brings in the remaining 5.
        assertEquals(20, rv.getAdapter().getItemCount());
        rv.smoothScrollToPosition(19);
        host.advance(3000);
        assertEquals(25, rv.getAdapter().getItemCount());

        f.setKeyWord("红茶");
        host.settle();
        assertEquals(5, rv.getAdapter().getItemCount());
        // A keyword with no match shows the empty layout and hides the refresh container.
        f.setKeyWord("白茶");
        host.settle();
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.layout_emty).getVisibility());
        assertEquals(View.GONE, f.getView().findViewById(R.id.refresh).getVisibility());
    }

    @Test
    public void otherOrderWaitsForASortAndAnUnknownShopIsRefused() throws Exception {
        product("s1", "龙井", "250g", "120", "0", 0);
        product("s1", "普洱", "357g", "300", "0", 0);
        StoreProListFragment byPrice = StoreProListFragment.newInstance("s1", "PRICE");
        FragmentHost.show(host, byPrice);
        // PRICE order lists nothing until a sort direction is given; after desc, 普洱 at 300 comes
        // before 龙井 at 120.
        assertEquals(0, list(byPrice).getAdapter().getItemCount());
        byPrice.setSortName("desc");
        host.settle();
        View first = list(byPrice).getLayoutManager().findViewByPosition(0);
        assertEquals("普洱 357g", text(first, R.id.tv_name));

        // No product was added to shop s9; the fragment is expected to show the 店铺不存在 toast and
        // its empty layout, and a retry still yields no rows.
        StoreProListFragment unknown = StoreProListFragment.newInstance("s9", "COMPOSITE");
        FragmentHost.show(host, unknown);
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, unknown.getView().findViewById(R.id.layout_emty).getVisibility());
        // 重试仍是同一家店
        host.click(unknown.getView().findViewById(R.id.bt_refresh));
        assertEquals(0, list(unknown).getAdapter().getItemCount());
    }
}
