/*
 * Builds a camp video and an article whose button calls openVideo through the page bridge, then
 * opens SubActivity on that article and calls the bridge directly. openVideo must start
 * NewVideoDetailActivity with the video's id as its ID extra, and openShop must start nothing.
 * Each test gets a fresh AppHost in setUp, and tearDown closes it.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mireza.app.R;
import com.mireza.app.start.AppHost;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wendu.dsbridge.DWebView;

/** A subject page whose bridge opens one of its videos; a call the page has no case for opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class SubActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void theSubjectsVideoOpensItsDetail() throws Exception {
        // signIn returns the new user's id, which serves here as the teacher who owns the camp
        // video added next under "1".
        String teacher = RabbitDetailActivityTest.signIn(host, "13800000061", "王老师", 0);
        Map<String, Object> video = host.server.addCampVideo("1", teacher, Map.of("videoTitle", "第一课 构图"));
        Map<String, Object> article = host.server.addArticle("拍摄专题",
                "<button onclick=\"dsBridge.call('openVideo','" + video.get("id") + "')\">第一课</button>");
        Activity sub = host.open(new Intent(RuntimeEnvironment.getApplication(), SubActivity.class).putExtra("ID", (String) article.get("id")));
        // The bridge is the object registered as _dsbridge on the WebView's shadow, so calls made
        // here take the same path as the page's dsBridge.call.
        DWebView.Bridge page = (DWebView.Bridge) shadowOf((DWebView) sub.findViewById(R.id.webView)).getJavascriptInterface("_dsbridge");

        page.call("openVideo", (String) video.get("id"));
        Intent open = host.nextStarted();
        assertEquals(NewVideoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(video.get("id"), open.getStringExtra("ID"));
        // The page has no case for openShop, so nothing is started and nextStarted returns null.
        page.call("openShop", "S1");
        assertNull(host.nextStarted());
    }
}
