/*
 * Hosts adapters from the adapter package in lists built by FragmentHost, feeding them model
 * objects made by hand. row fetches a row's view and text reads a TextView inside it. The tests
 * check price and tag formatting, which views are hidden when data is missing, selection limits
 * and renumbering, and click routing to TalentHomeActivity with the right id. They also check
 * account pages filtered by user and kind from server records, and shopping-cart totals, which
 * reach the test through EventBus and are gathered by CartTotals.
 */
package com.mireza.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.mireza.app.start.FragmentHost.row;
import static com.mireza.app.start.FragmentHost.text;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mireza.app.R;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.fragment.AccountListFragment;
import com.mireza.app.bean.WWOrderRejectItem;
import com.mireza.app.model.GroupActivityListResp;
import com.mireza.app.model.OrderDetailRspEntity;
import com.mireza.app.model.PersonPhotoRspEntity;
import com.mireza.app.model.ShareShopProductImgInfo;
import com.mireza.app.model.SearchBARResultEntity;
import com.mireza.app.model.SmallVideoEvalsRspEntity;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.model.event.UpdateShopCartEvent;
import com.mireza.app.model.shopping.QueryShopCartEntity;
import com.mireza.app.model.MallProReCommend;
import com.mireza.app.model.MallProductsRspEntity;
import com.mireza.app.model.PublishCatalogRspEntity;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** List parts of adapter/ that no screen of this code hosts, each in a list its test hosts. */
@RunWith(RobolectricTestRunner.class)
public class AdapterListPartsTest {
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
     * A sale price of 0 means none, so its string is null; a null tag leaves tagTypeName and
     * sortName null too; the summary is the name plus "简介".
     */
    private static MallProductsRspEntity.MallInfo product(String name, String sku, String ingot, int sjIngot, int redPacket, String tag) {
        MallProductsRspEntity.MallInfo p = new MallProductsRspEntity.MallInfo();
        p.productName = name;
        p.skuName = sku;
        p.productSummary = name + "简介";
        p.goldIngotPriceStr = ingot;
        p.goldPriceStr = "0";
        p.sjGoldIngotPrice = sjIngot;
        p.sjGoldIngotPriceStr = sjIngot == 0 ? null : String.valueOf(sjIngot);
        p.redPacketMaxMoney = redPacket;
        p.tagType = tag;
        p.tagTypeName = tag == null ? null : "新品";
        p.sortName = tag == null ? null : "第1名";
        return p;
    }

    /**
     * Anchors get an empty cover image so the avatar row can bind without a real picture.
     */
    private static MallProReCommend.AnchorInfo anchor(String id) {
        MallProReCommend.AnchorInfo a = new MallProReCommend.AnchorInfo();
        a.anchorId = id;
        a.userCoverImg = "";
        return a;
    }

    @Test
    public void mallProductRowsShowPricesTagsAndAnchors() throws Exception {
        // The padded name and sku check how the row joins them into the exact "龙井  250g" asserted
        // below.
        MallProductsRspEntity.MallInfo tea = product(" 龙井 ", "250g ", "120", 80, 150, "ZXJ");
        tea.anchorList = Arrays.asList(anchor("a-1"), anchor("a-2"));
        List<MallProductsRspEntity.MallInfo> list = Arrays.asList(tea, product("普洱", "357g", "300", 0, 0, null));

        FragmentHost a = FragmentHost.show(host, null);
        RecyclerView rank = a.list(host, new RankAdapter(a, list));
        View first = row(rank, 0);
        assertEquals("龙井  250g", text(first, R.id.tv_name));
        // With a sale price, 80 is the main price and the original 120 is shown struck through.
        assertEquals("80", text(first, R.id.tv_sb));
        assertEquals("120", text(first, R.id.tv_old_sb));
        assertTrue((((TextView) first.findViewById(R.id.tv_old_sb)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // A red packet of 150 shows as "1.5", a hundredth of the stored value.
        assertEquals("1.5", text(first, R.id.tv_red_bag));
        // The level text is tagTypeName followed by sortName, "新品" + "第1名".
        assertEquals("新品第1名", text(first, R.id.tv_level));
        View second = row(rank, 1);
        assertEquals("300", text(second, R.id.tv_sb));
        // A product with no sale price, no red packet and no tag hides the old-price, red-packet
        // and level views.
        assertEquals(View.GONE, second.findViewById(R.id.ll_old_price).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.ll_red_bag).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_level).getVisibility());
        RecyclerView anchors = first.findViewById(R.id.recycler_advocacy);
        // Tapping the first anchor avatar opens TalentHomeActivity with that anchor's id as
        // "talentId".
        host.click(anchors.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_talent_avarter));
        Intent talent = host.nextStarted();
        assertEquals(TalentHomeActivity.class.getName(), talent.getComponent().getClassName());
        assertEquals("a-1", talent.getStringExtra("talentId"));

        RecyclerView grid = a.list(host, new ProductListAdapter(a, list, 720));
        first = row(grid, 0);
        // In this grid the sale price 80 shows as "¥0.8", while the second product's ingot string
        // "300" shows as "¥300".
        assertEquals("¥0.8", text(first, R.id.tv_sb));
        // One child per anchor: two anchors give two children, and a product with no anchor list
        // hides ll_daiyan.
        assertEquals(2, ((ViewGroup) first.findViewById(R.id.ll_daiyan)).getChildCount());
        second = row(grid, 1);
        assertEquals("普洱简介", text(second, R.id.tv_desc));
        assertEquals("¥300", text(second, R.id.tv_sb));
        assertEquals(View.GONE, second.findViewById(R.id.ll_daiyan).getVisibility());
    }

    @Test
    public void groupActivitiesAndCategories() throws Exception {
        GroupActivityListResp resp = new GroupActivityListResp();
        // OrderRecordUser is an inner class, so each instance needs an outer
        // GroupActivityListResp.
        GroupActivityListResp.OrderRecordUser soon = resp.new OrderRecordUser();
        soon.activityStatus = 1;
        soon.perBanner = "soon.png";
        GroupActivityListResp.OrderRecordUser now = resp.new OrderRecordUser();
        now.activityStatus = 2;
        now.actBanner = "now.png";
        FragmentHost a = FragmentHost.show(host, null);
        RecyclerView groups = a.list(host, new GroupActivityListAdapter(a, Arrays.asList(soon, now)));
        // Status 1 reads as about to start with the overlay view shown; status 2 reads as in
        // progress with it hidden.
        assertEquals("活动即将开始", text(row(groups, 0), R.id.tv_status));
        assertEquals(View.VISIBLE, row(groups, 0).findViewById(R.id.view).getVisibility());
        assertEquals("活动进行中", text(row(groups, 1), R.id.tv_status));
        assertEquals(View.GONE, row(groups, 1).findViewById(R.id.view).getVisibility());

        PublishCatalogRspEntity catalog = new PublishCatalogRspEntity();
        catalog.data = new PublishCatalogRspEntity.DataObject();
        catalog.data.list.add(new PublishCatalogRspEntity.Catagoris());
        catalog.data.list.add(new PublishCatalogRspEntity.Catagoris());
        CatagorieAdapter categories = new CatagorieAdapter(a, null, 0, R.layout.account_item, 7, catalog);
        RecyclerView rv = a.list(host, categories);
        // Two categories give two rows, while an entity built without data gives 0 items.
        assertEquals(2, rv.getChildCount());
        assertTrue(row(rv, 1).findViewById(R.id.tv_name) instanceof TextView);
        assertEquals(0, new CatagorieAdapter(a, null, 3, R.layout.account_item, 7, new PublishCatalogRspEntity()).getItemCount());
    }

    @Test
    public void accountPagesListTheUsersRecordsByKind() throws Exception {
        host.signIn("13800000391");
        String me = AppUserInfo.getInstance().userInfo.userId;
        host.server.addAccountRecord(me, "充值", "IN", "50", "0");
        host.server.addAccountRecord(me, "打赏", "OUT", "0", "20");
        // The third record belongs to another user and must not appear on any page.
        host.server.addAccountRecord("someone-else", "充值", "IN", "9", "9");
        FragmentHost a = FragmentHost.show(host, null);
        ViewPager pager = new ViewPager(a);
        // The pager's fragment adapter places its fragments in the pager's id, so the pager needs
        // one.
        pager.setId(View.generateViewId());
        a.content.addView(pager);
        pager.setAdapter(new AccountListViewPagerAdapter(a.getSupportFragmentManager(), Arrays.asList("", "GOLD_INGOT", "GOLD")));
        host.settle();
        RecyclerView all = page(a, pager, 0);
        assertEquals(2, all.getAdapter().getItemCount());
        // Row 0 shows the record added last; the second record's 20 appears as "-20" and the
        // first's 50 as "+50".
        assertEquals("打赏", text(row(all, 0), R.id.tv_name));
        assertEquals("-20", text(row(all, 0), R.id.tv_tb));
        assertEquals("+50", text(row(all, 1), R.id.tv_sb));

        // Jumping to page 2 without animation and then settling makes the pager create and load
        // that page's fragment.
        pager.setCurrentItem(2, false);
        host.settle();
        RecyclerView gold = page(a, pager, 2);
        assertEquals(1, gold.getAdapter().getItemCount());
        // The third page's single row hides ll_sb.
        assertEquals(View.GONE, row(gold, 0).findViewById(R.id.ll_sb).getVisibility());
    }

    @Test
    public void choiceCommentPhotoAndReviewRows() throws Exception {
        FragmentHost a = FragmentHost.show(host, null);
        List<WWOrderRejectItem> reasons = Arrays.asList(new WWOrderRejectItem("缺货", false), new WWOrderRejectItem("地址不符", false));
        RejectWwOrderFragmentAdapter reject = new RejectWwOrderFragmentAdapter(a, reasons);
        RecyclerView rv = a.list(host, reject);
        assertEquals("地址不符", text(row(rv, 1), R.id.tv_name));
        host.click(row(rv, 0).findViewById(R.id.rl_main));
        host.click(row(rv, 1).findViewById(R.id.rl_main));
        // Reasons act as a single choice: after row 0 and then row 1 are clicked, only row 1 stays
        // selected.
        assertEquals(Arrays.asList(false, true), Arrays.asList(reasons.get(0).isSel, reasons.get(1).isSel));

        List<ShareShopProductImgInfo> images = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            images.add(new ShareShopProductImgInfo());
        }
        // At most 2 images can be picked, so the third click leaves image 2 unselected.
        rv = a.list(host, new ShareSelProductImgAdapter(a, images, false, 2));
        for (int i = 0; i < 3; i++) {
            host.click(row(rv, i).findViewById(R.id.iv_priduct));
        }
        // tv_sel_num shows pick order; unpicking image 0 renumbers image 1 from "2" to "1" and
        // clears image 0's number.
        assertEquals("2", text(row(rv, 1), R.id.tv_sel_num));
        assertEquals(false, images.get(2).isSel);
        host.click(row(rv, 0).findViewById(R.id.iv_priduct));
        assertEquals("1", text(row(rv, 1), R.id.tv_sel_num));
        assertEquals("", text(row(rv, 0), R.id.tv_sel_num));

        SmallVideoEvalsRspEntity.EvalReply first = new SmallVideoEvalsRspEntity.EvalReply();
        first.nickName = "小满";
        first.content = "好看";
        first.anchorId = "a-9";
        first.isAuthor = 1;
        SmallVideoEvalsRspEntity.EvalReply second = new SmallVideoEvalsRspEntity.EvalReply();
        second.nickName = "阿青";
        second.receiveNickName = "小满";
        second.content = "同感";
        VideoCommentsRplyAdapter replies = new VideoCommentsRplyAdapter(a, Arrays.asList(first, second), true);
        List<Integer> more = new java.util.ArrayList<>();
        replies.setOnShowMore(more::add);
        rv = a.list(host, replies);
        assertEquals("小满", text(row(rv, 0), R.id.tv_post_username));
        // The first reply has no look-more link; the last row's link passes 2, the list size, to
        // the show-more listener.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.ll_look_more).getVisibility());
        host.click(row(rv, 1).findViewById(R.id.ll_look_more));
        assertEquals(Arrays.asList(2), more);
        host.click(row(rv, 0).findViewById(R.id.img_eval_avater));
        // Tapping a reply avatar opens a screen with that reply's anchorId as "talentId".
        assertEquals("a-9", host.nextStarted().getStringExtra("talentId"));

        PersonPhotoRspEntity.PhotoInfo one = new PersonPhotoRspEntity.PhotoInfo();
        one.createDateStr = "2026-12-01";
        one.topicImage = "p1.png";
        PersonPhotoRspEntity.PhotoInfo four = new PersonPhotoRspEntity.PhotoInfo();
        four.createDateStr = "2026-12-02";
        four.topicImage = "p1.png,p2.png,p3.png,p4.png";
        rv = a.list(host, new PersonPhotoAdapter(a, Arrays.asList(one, four), false));
        assertEquals("2026-12-02", text(row(rv, 1), R.id.tv_create_date));
        RecyclerView grid = row(rv, 1).findViewById(R.id.recycler_photo);
        // topicImage is split on commas, so four names give four cells in a two-column grid.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        OrderDetailRspEntity.orderItemListInfo item = new OrderDetailRspEntity.orderItemListInfo();
        rv = a.list(host, new EvaluationRecylerAdapter(a, Arrays.asList(item, new OrderDetailRspEntity.orderItemListInfo())));
        ((android.widget.EditText) row(rv, 0).findViewById(R.id.tv_review_content)).setText("包装很好");
        // Text typed into the review box is written back to the item's evaluationContent.
        assertEquals("包装很好", item.evaluationContent);
        assertEquals(1, ((RecyclerView) row(rv, 0).findViewById(R.id.upload_photo_list)).getAdapter().getItemCount());
    }

    /**
     * Keeps only count-update events in arrival order; the tests read the last one as the current
     * totals.
     */
    public static class CartTotals {
        final List<UpdateShopCartEvent> seen = new java.util.ArrayList<>();

        @Subscribe
        public void on(UpdateShopCartEvent e) {
            if (e.type == UpdateShopCartEvent.TYPE_UPDATE_COUNT) {
                seen.add(e);
            }
        }
    }

    private static QueryShopCartEntity.CartItem cartItem(String sku, String ingot, String sjIngot, String gold, int quantity, int stock) {
        QueryShopCartEntity.CartItem c = new QueryShopCartEntity.CartItem();
        c.skuId = sku;
        c.ctId = "c" + sku;
        c.productName = "品" + sku;
        c.skuName = "规格" + sku;
        c.goldIngotPriceStr = ingot;
        c.sjGoldIngotPriceStr = sjIngot;
        c.goldPriceStr = gold;
        // The sale gold price is set only when a sale ingot price is given, and then equals the
        // gold price; ctId is "c" plus the sku.
        c.sjGoldPriceStr = sjIngot == null ? null : gold;
        c.quantity = quantity;
        c.stockCount = stock;
        return c;
    }

    @Test
    public void cartSelectionAndQuantitiesGiveTheTotals() throws Exception {
        QueryShopCartEntity.StoreInfo tea = new QueryShopCartEntity.StoreInfo();
        tea.shopName = "茶铺";
        // Tea: item 1 costs 10 with quantity 2 and stock 3, item 2 costs 12 on sale for 8 with
        // quantity 1 and stock 1; fruit: item 3 costs 20, gold 5, quantity 1.
        tea.cartItems.add(cartItem("1", "10", null, "0", 2, 3));
        tea.cartItems.add(cartItem("2", "12", "8", "0", 1, 1));
        QueryShopCartEntity.StoreInfo fruit = new QueryShopCartEntity.StoreInfo();
        fruit.shopName = "果园";
        fruit.cartItems.add(cartItem("3", "20", null, "5", 1, 5));
        FragmentHost a = FragmentHost.show(host, null);
        ShopCartAdapter cart = new ShopCartAdapter(a, Arrays.asList(tea, fruit));
        CartTotals totals = new CartTotals();
        org.greenrobot.eventbus.EventBus.getDefault().register(totals);
        try {
            RecyclerView rv = a.list(host, cart);
            assertEquals("果园", text(row(rv, 1), R.id.tv_store_name));
            RecyclerView teaItems = row(rv, 0).findViewById(R.id.recycler_child);
            // The sale price 8 is shown in place of 12 when present.
            assertEquals("¥10", text(row(teaItems, 0), R.id.tv_sb));
            assertEquals("¥8", text(row(teaItems, 1), R.id.tv_sb));
            assertEquals("2", text(row(teaItems, 0), R.id.et_quantity));

            host.click(row(rv, 0).findViewById(R.id.cb_all_sel));
            // Selecting the whole tea store gives 10 × 2 + 8 × 1 = 28.0.
            assertEquals("28.0", totals.seen.get(totals.seen.size() - 1).sbCount);
            teaItems = row(rv, 0).findViewById(R.id.recycler_child);
            host.click(row(teaItems, 0).findViewById(R.id.tv_increase));
            // Raising item 1 to 3 gives 10 × 3 + 8 = 38.0.
            assertEquals("38.0", totals.seen.get(totals.seen.size() - 1).sbCount);
            int events = totals.seen.size();
            teaItems = row(rv, 0).findViewById(R.id.recycler_child);
            // Raising item 1 past its stock of 3 and lowering item 2 below 1 are both refused, so
            // no new events arrive and the quantity stays 3.
            host.click(row(teaItems, 0).findViewById(R.id.tv_increase));
            host.click(row(teaItems, 1).findViewById(R.id.tv_reduce));
            assertEquals(events, totals.seen.size());
            assertEquals(3, tea.cartItems.get(0).quantity);

            // 取消一件：店铺不再全选
            host.click(row(teaItems, 1).findViewById(R.id.cb_product_sel));
            // Unticking item 2 clears the store's select-all and drops the total to 38 − 8 = 30.0.
            assertEquals(false, tea.isSelect);
            assertEquals("30.0", totals.seen.get(totals.seen.size() - 1).sbCount);
            cart.setAllselect(true);
            UpdateShopCartEvent all = totals.seen.get(totals.seen.size() - 1);
            // Selecting all adds fruit: 30 + 8 + 20 = 58.0 with gold 5.0, and the cart ids and
            // quantities are listed in store then item order, each followed by a comma.
            assertEquals("58.0", all.sbCount);
            assertEquals("5.0", all.tbCount);
            assertEquals("c1,c2,c3,", all.ctId);
            assertEquals("3,1,1,", all.quantitys);
        } finally {
            // Unregistering in finally keeps the subscriber from receiving events in later tests
            // even when an assert fails.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(totals);
        }
    }

    @Test
    public void mallBannerSearchTitleAndVideoGrid() throws Exception {
        FragmentHost a = FragmentHost.show(host, null);
        GroupActivityListResp resp = new GroupActivityListResp();
        List<GroupActivityListResp.OrderRecordUser> banners = Arrays.asList(resp.new OrderRecordUser(), resp.new OrderRecordUser());
        List<Integer> tapped = new java.util.ArrayList<>();
        ViewPager pager = new ViewPager(a);
        a.content.removeAllViews();
        a.content.addView(pager);
        // The tap listener receives the banner's position.
        pager.setAdapter(new BannerMallTopPagerAdapter(a, banners, tapped::add));
        host.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            host.click(pager.getChildAt(i));
        }
        // The pager's children are not guaranteed to be in position order, so the tapped positions
        // are sorted before comparing.
        java.util.Collections.sort(tapped);
        assertEquals(Arrays.asList(0, 1), tapped);

        me.drakeet.multitype.MultiTypeAdapter titles = new me.drakeet.multitype.MultiTypeAdapter();
        // The binder is registered for BarTypeInfo before items are set, so the single item has a
        // view type to bind.
        titles.register(SearchBARResultEntity.BarTypeInfo.class, new SearchBarsResultViewBinder());
        titles.setItems(Arrays.asList(new SearchBARResultEntity.BarTypeInfo()));
        assertTrue(row(a.list(host, titles), 0).findViewById(R.id.tv_moment) instanceof TextView);

        VideoListRspEntity.VideoInfo spring = new VideoListRspEntity.VideoInfo();
        spring.videoTitle = "春游";
        spring.likeCount = 12;
        spring.videoRatio = "1:2";
        VideoListRspEntity.VideoInfo run = new VideoListRspEntity.VideoInfo();
        run.videoTitle = "夜跑";
        RecyclerView grid = a.list(host, new SmallVideoListAdapter(a, Arrays.asList(spring, run), false, true));
        assertEquals("春游", text(row(grid, 0), R.id.tv_description));
        assertEquals("12", text(row(grid, 0), R.id.tv_like_count));
        View cover = row(grid, 0).findViewById(R.id.img_video_cover);
        // A "1:2" ratio makes the cover twice as tall as it is wide; with no ratio the cover is
        // square.
        assertEquals(2 * cover.getLayoutParams().width, cover.getLayoutParams().height);
        assertEquals(cover.getLayoutParams().width, row(grid, 1).findViewById(R.id.img_video_cover).getLayoutParams().height);
    }

    private static RecyclerView page(FragmentHost a, ViewPager pager, int index) {
        String[] types = {"", "GOLD_INGOT", "GOLD"};
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "flag_type" argument, in the same order of types given to
            // the pager adapter; a page whose fragment was never created fails with an
            // AssertionError.
            if (f instanceof AccountListFragment && types[index].equals(f.getArguments().getString("flag_type"))) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + index);
    }
}
