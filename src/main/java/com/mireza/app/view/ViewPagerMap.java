/*
 * A ViewPager that reports two named view classes as always scrollable, so a drag over them is
 * left to that child instead of turning the page; any other view gets the default check.
 */
package com.mireza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerMap extends ViewPager {

    public ViewPagerMap(Context context) {
        super(context);
    }
    public ViewPagerMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        Log.e("~~~~~",v.getClass().getName() + "");
        // Matching compares the exact runtime class name, so a subclass falls back to
        // super.canScroll.
        if(v.getClass().getName().equals("store.zootopia.app.view.UIHorizontalListView")
               || v.getClass().getName().equals("store.zootopia.app.view.UIViewPager"))
            return true;
        else return super.canScroll(v, checkV, dx, x, y);
    }
}
