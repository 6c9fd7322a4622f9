/*
 * Verifies that a shared link opened from a browser lands on LoadingActivity. That screen finishes
 * itself, starts the screen the link names, and records the sharing user on the signed-in user's
 * server record. The query carries the target kind in arg0, its id in arg1 and the sharer's user
 * id in arg2. setUp clears AppLoginInfo and then completes the first-run intro, so links are
 * handled as a later run.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shared link opens the post, the video or the talent page and reports the sharing user. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityLinkTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        AppLoginInfo.getInstance().clearAppInfo();
        host.click(host.open(LoadingActivity.class).findViewById(R.id.bt_next));
        host.nextStarted();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The browser's view intent for a shared link, sent to the screen the manifest's filter picks. */
    private Intent launch(String query) throws Exception {
        // Browsers send view intents with the BROWSABLE category, and the manifest's link filter
        // must match it for resolution to succeed.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.share-invite.example/?" + query))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The target comes from the package manager rather than a hard-coded class, so a change to
        // the manifest filter shows up here.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        Activity loading = host.open(link.setClassName(target.packageName, target.name));
        // LoadingActivity only routes the link and finishes; the intent it starts is the real
        // destination.
        assertTrue(loading.isFinishing());
        return host.nextStarted();
    }

    /** A user signed in as the SMS-code sign-in does; the user's record on the stand-in. */
    private String signIn(String phone) throws Exception {
        host.signIn(phone);
        return AppUserInfo.getInstance().userInfo.userId;
    }

    @Test
    public void linksOpenPostVideoAndTalentPageAndReportSharer() throws Exception {
        String me = signIn("13800000021");
        Intent post = launch("arg0=post&arg1=42&arg2=9001");
        assertEquals(RabbitDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("42", post.getStringExtra("TOPIC_ID"));
        // arg2 is written to the signed-in user's record as shareUserId, and each later link
        // overwrites it with its own arg2.
        assertEquals("9001", host.server.users.get(me).get("shareUserId"));
        Intent video = launch("arg0=video&arg1=43&arg2=9002");
        assertEquals(NewVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("43", video.getStringExtra("ID"));
        assertEquals("CIRCLE", video.getStringExtra(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE));
        // A video link opens the detail in the CIRCLE list at position 0, passing its id as ID.
        assertEquals(0, video.getIntExtra("POSITION", -1));
        assertEquals("9002", host.server.users.get(me).get("shareUserId"));
        Intent talent = launch("arg0=skill_assessment&arg1=44&arg2=9003");
        assertEquals(TalentHomeActivity.class.getName(), talent.getComponent().getClassName());
        // A skill_assessment link passes its id as anchorUserId to the talent page.
        assertEquals("44", talent.getStringExtra("anchorUserId"));
        assertEquals("9003", host.server.users.get(me).get("shareUserId"));
        // The server logs one open per launch, so three links give three entries.
        assertEquals(3, host.server.opens.size());
    }

    @Test
    public void groupLinkGoesToMainWithoutReport() throws Exception {
        String me = signIn("13800000022");
        // A group link falls back to the main screen and leaves shareUserId unset; its open is
        // still logged.
        Intent main = launch("arg0=group&arg1=45&arg2=9001");
        assertEquals(YYMainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(host.server.users.get(me).get("shareUserId"));
        assertEquals(1, host.server.opens.size());
    }
}
