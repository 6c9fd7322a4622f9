/*
 * Robolectric test of two tip dialogs of the view package, PhoneExistTipView and ReciveRedBagView,
 * shown on a FragmentHost activity built in setUp. Each showDialog gets a callback that appends a
 * tag to one shared list. The last assertion therefore tells which buttons ran their callback:
 * confirm and share do, while cancel and close only dismiss.
 */
package com.mireza.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The view package's tip dialogs that no screen of this code opens, shown by their test. */
@RunWith(RobolectricTestRunner.class)
public class TipDialogsTest {
    private AppHost host;
    private FragmentHost a;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        a = FragmentHost.show(host, null);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void tipsConfirmOrCancelAndIgnoreBack() throws Exception {
        // Ends as ["login", "share"]: one entry from again's confirm and one from redBag's share.
        // The cancel of exists and the close of closed add none.
        List<String> done = new ArrayList<>();
        PhoneExistTipView exists = new PhoneExistTipView(a, "该手机号已注册", "换一个", "去登录");
        exists.showDialog(() -> done.add("login"));
        assertEquals("该手机号已注册", ((TextView) exists.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("换一个", ((TextView) exists.findViewById(R.id.bt_cancel)).getText().toString());
        // A back key release leaves the tip showing.
        exists.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(exists.isShowing());
        host.click(exists.findViewById(R.id.bt_cancel));
        assertFalse(exists.isShowing());
        // Built with only a title. Its confirm button both runs the callback and dismisses.
        PhoneExistTipView again = new PhoneExistTipView(a, "该手机号已注册");
        again.showDialog(() -> done.add("login"));
        host.click(again.findViewById(R.id.bt_confirm));
        assertFalse(again.isShowing());

        ReciveRedBagView redBag = new ReciveRedBagView(a);
        redBag.showDialog(() -> done.add("share"));
        host.click(redBag.findViewById(R.id.iv_to_share));
        ReciveRedBagView closed = new ReciveRedBagView(a);
        closed.showDialog(() -> done.add("share"));
        host.click(closed.findViewById(R.id.iv_close));
        assertFalse(closed.isShowing());
        assertEquals(List.of("login", "share"), done);
    }
}
