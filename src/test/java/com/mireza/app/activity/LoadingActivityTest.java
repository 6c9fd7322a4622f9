/*
 * Follows LoadingActivity from launch to the main screen. On a fresh host this is a first run:
 * three intro pages, no automatic move on, and a next button that finishes the splash and starts
 * YYMainActivity. A later run either shows the login-slot ad from the host's server as a
 * SplashView with a skip countdown that is detached when it ends, or goes straight on. The main
 * screen sends a guest to code sign-in, while a signed-in user can switch among five tab
 * fragments, checked through the fragment manager.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.activity.mireza.fragment.HomeFragment;
import com.mireza.app.activity.mireza.fragment.MeFragment;
import com.mireza.app.activity.mireza.fragment.MessageFragment;
import com.mireza.app.activity.mireza.fragment.ShareFragment;
import com.mireza.app.activity.mireza.fragment.SquareFragment;
import com.mireza.app.activity.mireza.login.LoginByCodeActivity;
import com.mireza.app.start.AppHost;
import com.mireza.app.view.SplashView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Intro on a first run, the stand-in's splash ad or straight on later, the main tabs, the sign-in gate. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** First run: three intro pages; the button leads to the main screen. */
    private Intent firstRun() throws Exception {
        // Every test calls firstRun, so each later-run case starts with the intro already
        // completed.
        Activity loading = host.open(LoadingActivity.class);
        ViewPager pager = loading.findViewById(R.id.in_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Five seconds pass on the intro with nothing started; only the button moves on.
        assertNull(host.waitForStarted(5));
        host.click(loading.findViewById(R.id.bt_next));
        assertTrue(loading.isFinishing());
        Intent main = host.nextStarted();
        assertEquals(YYMainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    @Test
    public void firstRunShowsIntroThenMainSendsGuestToSignIn() throws Exception {
        // Without a sign-in, the main screen opened from firstRun's intent finishes at once and
        // starts LoginByCodeActivity.
        Activity main = host.open(firstRun());
        assertTrue(main.isFinishing());
        assertEquals(LoginByCodeActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterRunShowsHeldSplashAdThenGoesOn() throws Exception {
        firstRun();
        // The ad names an image file stored on the server just before the ad is added.
        host.server.putFile("splash.png", new byte[]{1});
        Map<String, String> ad = new HashMap<>();
        ad.put("image", "splash.png");
        ad.put("time", "2");
        ad.put("type", "NONE");
        host.server.addAd("login", ad);
        Activity loading = host.open(LoadingActivity.class);
        ViewGroup decor = (ViewGroup) loading.getWindow().getDecorView();
        // The splash is the last child added to the decor view, and its second child is the skip
        // label counting down from the ad's two seconds.
        View splash = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(splash instanceof SplashView);
        assertEquals("跳过 2", ((TextView) ((ViewGroup) splash).getChildAt(1)).getText().toString());
        // Nothing starts before the two seconds run out; afterwards the main screen starts and the
        // splash is detached from the window.
        assertNull(host.nextStarted());
        Intent main = host.waitForStarted(2);
        assertEquals(YYMainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(splash.getParent());
    }

    @Test
    public void laterRunWithoutAdGoesStraightOn() throws Exception {
        firstRun();
        host.open(LoadingActivity.class);
        assertEquals(YYMainActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInUserGetsFiveTabs() throws Exception {
        host.signIn("13800000001");
        // Signing in before firstRun keeps the main screen open with nothing else started, and
        // Home is shown first.
        FragmentActivity main = (FragmentActivity) host.open(firstRun());
        assertFalse(main.isFinishing());
        assertNull(host.nextStarted());
        assertTrue(shown(main, HomeFragment.class));
        int[] tabs = {R.id.rl_square, R.id.rl_share, R.id.rl_msg, R.id.rl_me, R.id.rl_home};
        Class<?>[] fragments = {SquareFragment.class, ShareFragment.class, MessageFragment.class, MeFragment.class, HomeFragment.class};
        // The clicks end on Home, so Home is hidden for the first four and shown again on the
        // fifth, where i == 4.
        for (int i = 0; i < tabs.length; i++) {
            host.click(main.findViewById(tabs[i]));
            assertTrue(fragments[i].getSimpleName(), shown(main, fragments[i]));
            assertEquals(i == 4, shown(main, HomeFragment.class));
        }
    }

    /**
     * Checks the first fragment of the given class: a match must already have a view and counts as
     * shown only if it is added and not hidden. Returns false when no fragment of that class
     * exists.
     */
    private static boolean shown(FragmentActivity activity, Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                assertNotNull(f.getView());
                return f.isAdded() && !f.isHidden();
            }
        }
        return false;
    }
}
