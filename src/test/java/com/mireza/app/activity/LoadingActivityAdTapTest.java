/*
 * Checks what a tap on the splash ad does for each ad type. setUp completes a first run by
 * pressing the intro's next button and discarding the main-screen launch, so any later
 * LoadingActivity opens as a later run and shows the login-slot ad from the host's server. tapAd
 * adds that ad, opens the splash and clicks the ad picture. tap also marks the ad disabled on the
 * server and checks that the launch used request code 10.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.start.AppHost;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tap on the splash ad opens the ad's screen for result; coming back goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityAdTapTest {
    private AppHost host;
    /**
     * The most recently opened splash, kept so that tap and the tests can read its for-result
     * launches and feed results back to it.
     */
    private Activity loading;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.click(host.open(LoadingActivity.class).findViewById(R.id.bt_next));
        // Drains the first run's main-screen launch, so the next nextStarted sees only what the
        // tapped ad starts.
        host.nextStarted();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A later run shows the ad the stand-in holds; the user taps its picture. */
    private Intent tap(String type, String typeId, String url) throws Exception {
        tapAd(type, typeId, url).put("disabled", "1");
        Intent opened = host.nextStarted();
        assertEquals(10, shadowOf(loading).getNextStartedActivityForResult().requestCode);
        return opened;
    }

    private Map<String, Object> tapAd(String type, String typeId, String url) throws Exception {
        Map<String, String> fields = new HashMap<>();
        // The ad's display time in seconds, after which the splash moves on by itself unless an ad
        // page is open.
        fields.put("time", "2");
        fields.put("type", type);
        fields.put("typeId", typeId);
        fields.put("url", url);
        Map<String, Object> ad = host.server.addAd("login", fields);
        loading = host.open(LoadingActivity.class);
        ViewGroup decor = (ViewGroup) loading.getWindow().getDecorView();
        // The splash is the last child added to the decor view, and its first child is the ad
        // picture that takes the click.
        host.click(((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(0));
        return ad;
    }

    @Test
    public void adWithoutScreenGoesOnToMainWhenTheSplashEnds() throws Exception {
        // Tapping a NONE ad opens nothing, so the first launch is the main screen, once the splash
        // runs out within five seconds.
        tapAd("NONE", "", "").put("disabled", "1");
        Intent main = host.waitForStarted(5);
        assertEquals(YYMainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void otherAdOpensAdPageAndComingBackGoesToMain() throws Exception {
        String page = host.server.baseUrl() + "ad/summer.html";
        Intent web = tap("OTHER", "", page);
        assertEquals(LoadingWebAdsActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("URL"));
        // While the ad page is open the splash does not move on; nothing starts within three
        // seconds.
        assertNull(host.waitForStarted(3));
        // Coming back from the ad page, even with RESULT_CANCELED, goes on to the main screen.
        shadowOf(loading).receiveResult(web, Activity.RESULT_CANCELED, null);
        host.settle();
        assertEquals(YYMainActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void videoAndTalentAdsOpenTheirScreensWithTheAdId() throws Exception {
        // A video ad passes a VideoInfo whose id and videoVid both take the typeId. A talent ad
        // passes its typeId as talentId.
        Intent video = tap("VIDEO", "v-31", "");
        assertEquals(NewVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        VideoListRspEntity.VideoInfo info = (VideoListRspEntity.VideoInfo) video.getSerializableExtra(Constants.EXP_CONSTATN.EXT_VIDEO_INFO);
        assertEquals("v-31", info.id);
        assertEquals("v-31", info.videoVid);
        Intent talent = tap("TALENT", "t-7", "");
        assertEquals(TalentHomeActivity.class.getName(), talent.getComponent().getClassName());
        assertEquals("t-7", talent.getStringExtra("talentId"));
    }
}
