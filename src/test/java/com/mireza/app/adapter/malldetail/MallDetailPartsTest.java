/*
 * Robolectric tests for the product-detail page: its section binders, reply boxes, address dialog,
 * SKU chooser and media banners, each hosted on a FragmentHost. Sections are registered on a
 * MultiTypeAdapter and checked row by row. Taps report in three ways: through the default EventBus
 * (sticky MallDetailEvent and AddressInfo, or a plain SkuMediaInfo post), through listeners the
 * test installs, or as the next Intent the host records. tearDown removes all sticky events before
 * closing the host, since several tests read them with getStickyEvent.
 */
package com.mireza.app.adapter.malldetail;

import static com.mireza.app.start.FragmentHost.row;
import static com.mireza.app.start.FragmentHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mireza.app.R;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.activity.PhotoViewActivity;
import com.mireza.app.fragment.ImageFragment;
import com.mireza.app.model.Home.SelectedProductRspEntity;
import com.mireza.app.model.QueryAddressEntity;
import com.mireza.app.model.event.MallDetailEvent;
import com.mireza.app.model.malldetail.MallCommentMember;
import com.mireza.app.model.malldetail.MallCommentTitleMember;
import com.mireza.app.model.malldetail.MallInfoMember;
import com.mireza.app.model.malldetail.MallMediaMember;
import com.mireza.app.model.malldetail.SkuMediaInfo;
import com.mireza.app.model.malldetail.MallProInfoMember;
import com.mireza.app.model.malldetail.MallProListMember;
import com.mireza.app.model.malldetail.MallShopInfoMember;
import com.mireza.app.model.malldetail.MallTimingMember;
import com.mireza.app.model.malldetail.MallTypeSelMember;
import com.mireza.app.model.malldetail.SkuRspEntity;
import com.mireza.app.model.malldetail.SkuTypeProRspEntity;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;
import com.mireza.app.view.video_banner.VideoPicBannerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product page's sections (adapter/malldetail over model/malldetail), hosted by their test. */
@RunWith(RobolectricTestRunner.class)
public class MallDetailPartsTest {
    private AppHost host;
    private FragmentHost a;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        a = FragmentHost.show(host, null);
    }

    @After
    public void tearDown() {
        // Clears sticky events left by taps so a later getStickyEvent cannot see this test's
        // posts.
        EventBus.getDefault().removeAllStickyEvents();
        host.close();
    }

    /**
     * A review by who. anonymous is the string flag TRUE or FALSE, a null reply means no seller
     * reply, and last marks the final review, whose divider is hidden.
     */
    private static MallCommentMember comment(String who, String anonymous, String reply, boolean last) {
        MallCommentMember c = new MallCommentMember();
        c.reviewNickName = who;
        c.isAnonymity = anonymous;
        c.reviewContent = who + "说好";
        c.skuName = "250g";
        c.replyContent = reply;
        c.last = last;
        return c;
    }

    /**
     * Wraps a SkuRspEntity whose SkuInfo carries the shop name, a summary, three ratings and a
     * shop level string; the test expects level 7 to give two level views and 0 to give none.
     */
    private static MallShopInfoMember shop(String name, String level) {
        SkuRspEntity sku = new SkuRspEntity();
        sku.data = new SkuRspEntity.SkuInfo();
        sku.data.shopName = name;
        sku.data.shopSummary = name + "简介";
        sku.data.productRating = "4.5";
        sku.data.serverRating = "5";
        sku.data.postRating = "4";
        sku.data.shopLevel = level;
        MallShopInfoMember m = new MallShopInfoMember();
        m.mSkuRspEntity = sku;
        return m;
    }

    @Test
    public void productPageSectionsBindAndReportTaps() throws Exception {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(MallCommentTitleMember.class, new MallCommentTitleView());
        adapter.register(MallCommentMember.class, new MallCommentView());
        adapter.register(MallShopInfoMember.class, new MallShopInfoView());
        adapter.register(MallProInfoMember.class, new MallProInfoView());
        // The type-choice section hands the chosen SKU id to its listener; chosen collects those
        // ids.
        MallTypeSelView typeSel = new MallTypeSelView();
        List<String> chosen = new ArrayList<>();
        typeSel.setmOnSelTypeListener(chosen::add);
        adapter.register(MallTypeSelMember.class, typeSel);
        // counted has a review count, shown as 商品评价(12). The second title has none, so it shows
        // 暂无商品评价 and hides its view-all link.
        MallCommentTitleMember counted = new MallCommentTitleMember();
        counted.commonNum = "12";
        // fromCity ships from 杭州市. fromProvince's city is 市辖区, so its row falls back to the
        // province 上海市, and with no sales count it shows 0笔.
        MallProInfoMember fromCity = new MallProInfoMember();
        fromCity.mPostType = "包邮";
        fromCity.productSalesCount = "30";
        fromCity.info = new SkuRspEntity.SkuInfo();
        fromCity.info.productCityName = "杭州市";
        MallProInfoMember fromProvince = new MallProInfoMember();
        fromProvince.info = new SkuRspEntity.SkuInfo();
        fromProvince.info.productCityName = "市辖区";
        fromProvince.info.productProvinceName = "上海市";
        MallTypeSelMember sku = new MallTypeSelMember();
        sku.skuId = "sku-7";
        sku.skuName = "500g 礼盒";
        // Row order: 0–1 titles, 2–3 reviews, 4–5 shops, 6–7 product info, 8 type choice.
        adapter.setItems(Arrays.asList(counted, new MallCommentTitleMember(),
                comment("小满", "FALSE", null, false), comment("阿青", "TRUE", "谢谢惠顾", true),
                shop("茶铺", "7"), shop("新店", "0"), fromCity, fromProvince, sku));
        RecyclerView rv = a.list(host, adapter);

        assertEquals("商品评价(12)", text(row(rv, 0), R.id.tv_num_produc));
        assertEquals("暂无商品评价", text(row(rv, 1), R.id.tv_num_produc));
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.ll_look_all).getVisibility());
        assertEquals("小满", text(row(rv, 2), R.id.tv_user_name));
        // A review with no reply hides its reply block.
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.ll_reply).getVisibility());
        // The anonymous review shows 匿名用户 instead of its nickname and prefixes the reply with
        // 商家回复：. As the last review, it hides its divider.
        assertEquals("匿名用户", text(row(rv, 3), R.id.tv_user_name));
        assertEquals("商家回复：谢谢惠顾", text(row(rv, 3), R.id.tv_reply_info));
        assertEquals(View.GONE, row(rv, 3).findViewById(R.id.divider_line).getVisibility());

        View shopRow = row(rv, 4);
        assertEquals("茶铺", text(shopRow, R.id.tv_store_name));
        assertEquals("4.5", text(shopRow, R.id.tv_num_pro));
        // Shop level 7 puts two child views in img_shop_level; level 0 leaves it empty.
        assertEquals(2, ((ViewGroup) shopRow.findViewById(R.id.img_shop_level)).getChildCount());
        assertEquals(0, ((ViewGroup) row(rv, 5).findViewById(R.id.img_shop_level)).getChildCount());
        // Go-to-store posts a sticky MallDetailEvent of type TYPE_GOTO_SHOPPING that carries the
        // shop's whole SkuRspEntity.
        host.click(row(rv, 4).findViewById(R.id.bt_goto_store));
        MallDetailEvent event = EventBus.getDefault().getStickyEvent(MallDetailEvent.class);
        assertEquals(MallDetailEvent.TYPE_GOTO_SHOPPING, event.eventType);
        assertEquals("茶铺", event.skuRspEntity.data.shopName);

        assertEquals("发货地：杭州市", text(row(rv, 6), R.id.tv_address));
        assertEquals("30笔", text(row(rv, 6), R.id.tv_sale_count));
        assertEquals("发货地：上海市", text(row(rv, 7), R.id.tv_address));
        assertEquals("0笔", text(row(rv, 7), R.id.tv_sale_count));
        assertEquals("500g 礼盒", text(row(rv, 8), R.id.tv_type_name));
        // Tapping the type row hands skuId sku-7, and only it, to the listener.
        host.click(row(rv, 8).findViewById(R.id.layout_type));
        assertEquals(Arrays.asList("sku-7"), chosen);
    }

    @Test
    public void pricesCountdownsAndProductLists() throws Exception {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(MallTimingMember.class, new MallTimingView());
        adapter.register(MallInfoMember.class, new MallInfoView(1));
        adapter.register(String.class, new MallWalkTitleListView());
        adapter.register(SelectedProductRspEntity.SelectedProductInfo.class, new MallWalkProListView());
        adapter.register(MallProListMember.class, new MallProListView());
        MallTimingMember timing = new MallTimingMember();
        timing.redNum = 250;
        timing.redMax = 500;
        // (26 × 60 + 1) × 60 + 5 = 93665 s, i.e. 26 h 1 min 5 s, in milliseconds. The row shows 01
        // day, 02 hours, 01 minute, as the 26 hours split into one day and two hours.
        timing.times = ((26 * 60 + 1) * 60 + 5) * 1000L;
        // onSale's price 80 is below its old price 120, so the old price ¥120 and the rank 第1名 are
        // shown. plain has equal prices and no level, and both views are GONE.
        MallInfoMember onSale = new MallInfoMember();
        onSale.sb = "80";
        onSale.oldSb = "120";
        onSale.productName = "龙井";
        onSale.type = "最吸睛";
        onSale.level = "第1名";
        MallInfoMember plain = new MallInfoMember();
        plain.sb = "300";
        plain.oldSb = "300";
        plain.productName = "普洱";
        // Row 0 is an empty timing member and row 1 the filled one. The String 逛逛 goes to the
        // walk-title view, and the last two default items are only counted: seven rows in all.
        adapter.setItems(Arrays.asList(new MallTimingMember(), timing, onSale, plain, "逛逛",
                new SelectedProductRspEntity.SelectedProductInfo(), new MallProListMember()));
        RecyclerView rv = a.list(host, adapter);

        // redNum 250 with redMax 500 is expected in tv_red_bag as 2.5.
        View countdown = row(rv, 1);
        assertEquals("2.5", text(countdown, R.id.tv_red_bag));
        assertEquals("01", text(countdown, R.id.tv_mall_day));
        assertEquals("02", text(countdown, R.id.tv_hour));
        assertEquals("01", text(countdown, R.id.tv_minute));
        // The empty timing member hides both the countdown and the red-bag block.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.mall_detail_time).getVisibility());
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.ll_red_bag).getVisibility());

        View sale = row(rv, 2);
        assertEquals("龙井", text(sale, R.id.tv_product_name));
        assertEquals("¥120", text(sale, R.id.tv_old_sb));
        assertEquals("第1名", text(sale, R.id.tv_level));
        assertEquals(View.GONE, row(rv, 3).findViewById(R.id.tv_old_sb).getVisibility());
        assertEquals(View.GONE, row(rv, 3).findViewById(R.id.tv_level).getVisibility());
        assertEquals(7, rv.getAdapter().getItemCount());
    }

    @Test
    public void replyBoxesAndAddressDialog() throws Exception {
        List<String> sent = new ArrayList<>();
        // Each reply view takes a hint or label text, an evaluation id and a reply id. Its commit
        // listener receives the EditText and both ids, recorded here as text|evalId|replyId.
        ReplyEditView reply = new ReplyEditView(a, "回复 小满", "e-1", "r-2");
        reply.setReplyCommitListener((et, evalId, replyId) -> sent.add(et.getText() + "|" + evalId + "|" + replyId));
        // A null reply id comes back as null and is written as the text null by string
        // concatenation.
        NewReplyEditView newReply = new NewReplyEditView(a, "说点什么", "e-3", null);
        newReply.setReplyCommitListener((et, evalId, replyId) -> sent.add(et.getText() + "|" + evalId + "|" + replyId));
        // Each view is shown alone in the fragment's content container before it is used.
        a.content.removeAllViews();
        a.content.addView(reply);
        ((EditText) reply.findViewById(R.id.et_reply_comment)).setText("同意");
        // The older reply view commits through layout_comment_commit, and its label shows the text
        // passed in.
        host.click(reply.findViewById(R.id.layout_comment_commit));
        assertEquals("回复 小满", text(reply, R.id.label_reply));

        a.content.removeAllViews();
        a.content.addView(newReply);
        EditText box = newReply.findViewById(R.id.et_reply_comment);
        assertEquals("说点什么", box.getHint().toString());
        TextView send = newReply.findViewById(R.id.tv_send);
        // Typing text turns the send button to bt_text_color; clearing the box turns it back to
        // white.
        box.setText("好茶");
        assertEquals(a.getResources().getColor(R.color.bt_text_color), send.getCurrentTextColor());
        host.click(send);
        // Both commits arrive in order, the second with the reply id null.
        assertEquals(Arrays.asList("同意|e-1|r-2", "好茶|e-3|null"), sent);
        box.setText("");
        assertEquals(a.getResources().getColor(R.color.white), send.getCurrentTextColor());

        DialogAddressListView dialog = new DialogAddressListView(a);
        a.content.removeAllViews();
        a.content.addView(dialog);
        // The dialog gets its list after being attached. Each row joins province, city, region and
        // detail, e.g. 浙江省 + 杭州市 + 滨江区 + 1号.
        dialog.setData(Arrays.asList(address("小满", "西湖区"), address("阿青", "滨江区")));
        host.settle();
        RecyclerView rv = dialog.findViewById(R.id.rv_address);
        assertEquals("浙江省杭州市滨江区1号", text(row(rv, 1), R.id.tv_address));
        host.click(row(rv, 1).findViewById(R.id.layout_adress_item));
        // Tapping an address posts it as a sticky AddressInfo. assertSame on the name holds
        // because both are the same string literal, which Java interns.
        assertSame("阿青", EventBus.getDefault().getStickyEvent(QueryAddressEntity.AddressInfo.class).custerName);
    }

    /**
     * A norm named name with one child per code, whose name is name + code. Only the first child
     * starts selected, since itemChildList is empty only when that child is set.
     */
    private static SkuTypeProRspEntity.TypeInfo norm(String name, String... codes) {
        SkuTypeProRspEntity.TypeInfo t = new SkuTypeProRspEntity.TypeInfo();
        t.normName = name;
        for (String code : codes) {
            SkuTypeProRspEntity.TypeChildInfo c = new SkuTypeProRspEntity.TypeChildInfo();
            c.normCode = code;
            c.normName = name + code;
            c.isSel = t.itemChildList.isEmpty();
            t.itemChildList.add(c);
        }
        return t;
    }

    @Test
    public void skuChoicesOfferOnlyCombinationsOnSale() throws Exception {
        // 在售：红S、红L、绿S（没有绿L）
        DialogSkuMoreAdapter skus = new DialogSkuMoreAdapter(a, Arrays.asList(norm("颜色", "R", "G"), norm("尺码", "S", "L")),
                Arrays.asList("R$S$", "R$L$", "G$S$"));
        // Keys join one code per norm, each followed by $. With R and S preselected, size L starts
        // enabled because R$L$ is on sale.
        List<String> chosen = new ArrayList<>();
        skus.setClickTypeButtonListener(chosen::add);
        RecyclerView rv = a.list(host, skus);
        assertEquals("尺码", text(row(rv, 1), R.id.tv_type_tile));
        ViewGroup sizes = row(rv, 1).findViewById(R.id.flex_type);
        assertEquals(true, sizes.getChildAt(1).findViewById(R.id.tv_name).isEnabled());

        ViewGroup colours = row(rv, 0).findViewById(R.id.flex_type);
        // Choosing colour G reports the key G$S$, built from G and the still-selected size S.
        host.click(colours.getChildAt(1).findViewById(R.id.tv_name));
        assertEquals(Arrays.asList("G$S$"), chosen);
        sizes = row(rv, 1).findViewById(R.id.flex_type);
        // Size L is read again after the tap; it is now disabled because G$L$ is not on sale.
        TextView large = sizes.getChildAt(1).findViewById(R.id.tv_name);
        assertEquals("尺码L", large.getText().toString());
        assertEquals(false, large.isEnabled());
        // The G button, found by its tag, is now the selected colour.
        assertEquals(true, row(rv, 0).findViewById(R.id.flex_type).findViewWithTag("G").isSelected());
    }

    public static class MediaPages {
        final List<SkuMediaInfo> seen = new ArrayList<>();

        @Subscribe
        public void on(SkuMediaInfo info) {
            seen.add(info);
        }
    }

    @Test
    public void mediaPagesShowVideoThenPicturesAndOpenThePhotoViewer() throws Exception {
        MallMediaMember media = new MallMediaMember();
        media.info = new SkuRspEntity.SkuInfo();
        // Two comma-separated pictures plus one video give three pages, and the counter starts at
        // 1/3.
        media.info.productInfoImages = "a.png,b.png";
        SkuRspEntity.VideosInfo clip = new SkuRspEntity.VideosInfo();
        clip.qiniuVideo = "clip.mp4";
        clip.qiniuImage1 = "clip.png";
        clip.videoTitle = "开箱";
        media.info.videos = Collections.singletonList(clip);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(MallMediaMember.class, new MallMediaView(a.getSupportFragmentManager()));
        adapter.setItems(Collections.singletonList(media));
        RecyclerView rv = a.list(host, adapter);
        View row = row(rv, 0);
        ViewPager pager = row.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1/3", text(row, R.id.tv_num));

        // The recorder is registered only around the swipe and unregistered in finally, so a
        // failure cannot leave it on the default bus.
        MediaPages pages = new MediaPages();
        EventBus.getDefault().register(pages);
        try {
            pager.setCurrentItem(1, false);
            host.settle();
        } finally {
            EventBus.getDefault().unregister(pages);
        }
        assertEquals("2/3", text(row, R.id.tv_num));
        // Page 1 is the first picture, which shows the video page comes first; the post carries
        // typeMedia 1 and photoPath a.png.
        assertEquals("1", pages.seen.get(0).typeMedia);
        assertEquals("a.png", pages.seen.get(0).photoPath);
        // Among the pager's fragments, the picture for a.png is tapped, and the fragment whose
        // type is 2 must show its start button.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImageFragment && "a.png".equals(f.getArguments().getString("photo_path"))) {
                host.click(f.getView().findViewById(R.id.pro_image));
            } else if (f instanceof ImageFragment && "2".equals(f.getArguments().getString("type"))) {
                assertEquals(View.VISIBLE, f.getView().findViewById(R.id.img_start).getVisibility());
            }
        }
        // The picture tap opens the photo viewer with the whole SkuInfo as extra SKU_INFO,
        // carrying the same image list string.
        Intent viewer = host.nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertSame(media.info.productInfoImages, ((SkuRspEntity.SkuInfo) viewer.getSerializableExtra("SKU_INFO")).productInfoImages);
    }

    @Test
    public void videoBannerPlaysTheVideoPageAndOpensPictures() throws Exception {
        MallMediaMember media = new MallMediaMember();
        media.info = new SkuRspEntity.SkuInfo();
        media.info.productInfoImages = "a.png";
        SkuRspEntity.VideosInfo clip = new SkuRspEntity.VideosInfo();
        clip.id = "v-1";
        clip.podcastId = "t-1";
        clip.qiniuVideo = "clip.mp4";
        clip.qiniuImage1 = "clip.png";
        media.info.videos = Collections.singletonList(clip);
        // MallVideoView exposes its player, controller and view-holder map, which the test reads
        // directly.
        MallVideoView videoView = new MallVideoView(a.getSupportFragmentManager());
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(MallMediaMember.class, videoView);
        adapter.setItems(Collections.singletonList(media));
        RecyclerView rv = a.list(host, adapter);
        // The player URL is checked only after the host clock advances 1500 ms. The URL is the
        // server base URL followed by the clip path.
        host.advance(1500);

        assertEquals(host.server.baseUrl() + "clip.mp4", videoView.ijkVideoView.getUrl());
        // Tapping the controller's root view opens video detail with the clip's id as ID and its
        // podcastId as TALENTID.
        host.click(videoView.controller.getRootview());
        Intent video = host.nextStarted();
        assertEquals(NewVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v-1", video.getStringExtra("ID"));
        assertEquals("t-1", video.getStringExtra("TALENTID"));

        // 一个视频、一张图，不足三页以占位图补齐
        ViewPager pager = ((VideoPicBannerView) row(rv, 0).findViewById(R.id.banner)).getViewPager();
        // Moving one page forward leaves the video page, after which ijkVideoView is null.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        host.settle();
        assertEquals(null, videoView.ijkVideoView);
        String page = "" + pager.getCurrentItem();
        // Holders are keyed by page number as a string. When the current page has no entry, its
        // position modulo 3 is used, since the banner holds three pages.
        MallVideoView.BannerViewHolder picture = videoView.map.get(videoView.map.containsKey(page) ? page : "" + pager.getCurrentItem() % 3);
        host.click(picture.mImageView);
        Intent viewer = host.nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The picture opens the photo viewer with a SkuMediaInfo whose photoPath is the server
        // base URL plus a.png.
        assertEquals(host.server.baseUrl() + "a.png", ((SkuMediaInfo) viewer.getSerializableExtra("DRAWABLE_REVIEW_IMG")).photoPath);
    }

    /**
     * An address in 浙江省杭州市 with the given name and district, the detail 1号 and a fixed phone.
     */
    private static QueryAddressEntity.AddressInfo address(String who, String region) {
        QueryAddressEntity.AddressInfo a = new QueryAddressEntity.AddressInfo();
        a.custerName = who;
        a.custerPhone = "13800000000";
        a.provinceName = "浙江省";
        a.cityName = "杭州市";
        a.regionName = region;
        a.addrDetail = "1号";
        return a;
    }
}
