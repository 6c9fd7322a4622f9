/*
 * Opens Main2Activity and checks that the first view of its layout is a visible "热卖商品" title.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Main2Activity shows the hot-goods view as its whole screen. */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void showsHotGoodsView() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of android.R.id.content is the inflated layout root, and its child 0 is the
        // title.
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        TextView title = (TextView) root.getChildAt(0);
        assertEquals("热卖商品", title.getText().toString());
        assertTrue(title.isShown());
    }
}
