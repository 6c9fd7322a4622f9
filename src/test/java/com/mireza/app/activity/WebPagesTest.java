/*
 * Opens the web-based pages (H5, ad and article) and calls their JavaScript bridge directly,
 * checking what each call starts and which HomeSubjectEvent it posts. bridge fetches the object
 * registered as _dsbridge on a WebView's shadow. open builds an intent from key, value extras.
 * Events collects HomeSubjectEvents while it is registered on the default EventBus.
 * host.nextStarted() reports the next activity start, or null if there is none.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.HomeSubjectEvent;
import com.mireza.app.start.AppHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import wendu.dsbridge.DWebView;

/** Web pages from the stand-in, and JsApi's calls made through the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** What the page's script reaches: dsBridge.call(name, arg) goes to the stand-in's _dsbridge. */
    private static DWebView.Bridge bridge(Activity activity, int webView) {
        return (DWebView.Bridge) shadowOf((DWebView) activity.findViewById(webView)).getJavascriptInterface("_dsbridge");
    }

    /**
     * extras alternate key and value, so their count must be even; each pair becomes a string
     * extra.
     */
    private Intent open(Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    public static class Events {
        /**
         * Keeps events in arrival order, which the type checks index into.
         */
        final List<HomeSubjectEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(HomeSubjectEvent e) {
            seen.add(e);
        }
    }

    @Test
    public void h5PageFromStandInOpensTalentAndVideo() throws Exception {
        host.server.putFile("h5/talents.html", "<script>dsBridge.call('openAnchor','t-5')</script>".getBytes());
        Activity h5 = host.open(open(H5WebViewActivity.class, "URL", "h5/talents.html", "TITLE", "达人榜"));
        // The relative URL is loaded against host.server's base URL.
        assertEquals(host.server.baseUrl() + "h5/talents.html", shadowOf((DWebView) h5.findViewById(R.id.webview_ads)).getLastLoadedUrl());
        assertEquals("达人榜", ((TextView) h5.findViewById(R.id.tv_title)).getText().toString());

        DWebView.Bridge page = bridge(h5, R.id.webview_ads);
        page.call("openAnchor", "t-5");
        Intent talent = host.nextStarted();
        assertEquals(TalentHomeActivity.class.getName(), talent.getComponent().getClassName());
        assertEquals("t-5", talent.getStringExtra("talentId"));
        page.call("openVideo", "v-9");
        Intent video = host.nextStarted();
        assertEquals(NewVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v-9", video.getStringExtra("ID"));
        // Videos opened from this page carry the list type CIRCLE.
        assertEquals("CIRCLE", video.getStringExtra(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE));

        // 店铺、商品、申请、播放：这一页不处理
        Events events = new Events();
        EventBus.getDefault().register(events);
        // unregister sits in finally, so events comes off the bus even if a call throws.
        try {
            page.call("openShop", "s-1");
            page.call("openProduction", "p-2");
            page.call("toApply", "p-3");
            // Each toPlay argument packs the video URL, the cover and a last field, joined by a
            // separator; the three calls differ only in that last field.
            page.call("toPlay", "u.mp4shitu_tushi_shitu_tushicover.pngshitu_tushi_shitu_tushi30:30");
            page.call("toPlay", "u.mp4shitu_tushi_shitu_tushicover.pngshitu_tushi_shitu_tushi30:120");
            page.call("toPlay", "u.mp4shitu_tushi_shitu_tushicover.pngshitu_tushi_shitu_tushi半分钟");
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertNull(host.nextStarted());
        // Expected types in call order: openShop 1, openProduction 4, toApply 6, then toPlay 8, 7
        // and 7, so the last field changes the type.
        int[] types = {1, 4, 6, 8, 7, 7};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], events.seen.get(i).type);
        }
        assertEquals("s-1", events.seen.get(0).id);
        // Index 3 is the first toPlay, split into u.mp4 and cover.png.
        assertEquals("u.mp4", events.seen.get(3).videoUrl);
        assertEquals("cover.png", events.seen.get(3).videoCover);

        host.click(h5.findViewById(R.id.img_back));
        assertTrue(h5.isFinishing());
    }

    @Test
    public void adPageLoadsTheGivenAddress() throws Exception {
        // An absolute URL is loaded as given, without the base URL in front.
        String url = host.server.baseUrl() + "ad/summer.html";
        Activity ads = host.open(open(LoadingWebAdsActivity.class, "URL", url, "TITLE", "夏日活动"));
        assertEquals(url, shadowOf((DWebView) ads.findViewById(R.id.webview_ads)).getLastLoadedUrl());
        assertEquals("夏日活动", ((TextView) ads.findViewById(R.id.tv_title)).getText().toString());
        host.click(ads.findViewById(R.id.img_back));
        assertTrue(ads.isFinishing());
    }

    @Test
    public void topicPageShowsArticleAndAddsToCartOnceSignedIn() throws Exception {
        // The stored body has <\/p>, and the page is loaded with </p>, as the next check shows.
        Map<String, Object> article = host.server.addArticle("夏季专题", "<p>新品<\\/p><button onclick=\"dsBridge.call('addToCart','sku-3')\">");
        Activity sub = host.open(open(SubActivity.class, "ID", (String) article.get("id")));
        assertEquals("夏季专题", ((TextView) sub.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("<p>新品</p><button onclick=\"dsBridge.call('addToCart','sku-3')\">",
                shadowOf((DWebView) sub.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

        DWebView.Bridge page = bridge(sub, R.id.webView);
        // openAnchor works while signed out; only addToCart needs a signed-in user.
        page.call("openAnchor", "t-8");
        assertEquals("t-8", host.nextStarted().getStringExtra("talentId"));
        // 未登录：先去登录
        page.call("addToCart", "sku-3");
        // Signed out, addToCart starts the login page for a result instead of adding anything.
        assertEquals(LoginMainActivity.class.getName(), shadowOf(sub).getNextStartedActivityForResult().intent.getComponent().getClassName());
        host.nextStarted();

        host.signIn("13800000371");
        page.call("addToCart", "sku-3");
        host.settle();
        page.call("addToCart", "sku-4");
        host.settle();
        // Two adds by the signed-in user make two cart entries, so the toast counts 2.
        assertEquals("已加入购物车，共2件", ShadowToast.getTextOfLatestToast());
        // Only one user signs in during this test, so the first token's value is that user's id.
        String userId = host.server.tokens.values().iterator().next();
        assertEquals("sku-4", host.server.carts.get(userId).get(1).get("skuId"));
        // Entry 1 is the second add, sku-4, marked with source APP.
        assertEquals("APP", host.server.carts.get(userId).get(1).get("source"));
    }

    @Test
    public void unknownArticleKeepsTheDefaultTitle() throws Exception {
        Activity sub = host.open(open(SubActivity.class, "ID", "404"));
        // No article has id 404, so the default title stays and no HTML is loaded.
        assertEquals("狮兔专题", ((TextView) sub.findViewById(R.id.tv_title)).getText().toString());
        assertNull(shadowOf((DWebView) sub.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }
}
