/*
 * A ViewPager that lets neighbouring pages show inside its padding and draws its children so the
 * one whose horizontal center lies closest to the pager's center is drawn last, on top; the order
 * is built from on-screen positions and cached between calls.
 */
package com.mireza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;

public class UIViewPager extends ViewPager {

    public UIViewPager(Context context) {
        super(context);
        init();
    }

    /**
     * Sorted distances to the pager's center, one per child; childIndex maps each distance back to
     * its child.
     */
    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();
    private SparseArray<Integer> childIndex = new SparseArray<>();

    public UIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setClipToPadding(false);
        // 超出边界后的显示效果
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    // 按子 View 与中心的距离排序，离中心越近的越后绘制
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Rebuild at the first slot of each pass, or when the child count no longer matches the
        // cache.
        if (i == 0 || childIndex.size() != childCount) {
            childCenterXAbs.clear();
            childIndex.clear();
            int viewCenterX = getViewCenterX(this);

            for (int childPosition = 0; childPosition < childCount; childPosition++) {
                int dx = Math.abs(viewCenterX - getViewCenterX(getChildAt(childPosition)));
                // A tie would overwrite the same key, so it is shifted by one: distances 300, 0,
                // 300 become 300, 0, 301.
                if (childIndex.get(dx) != null) {
                    dx += 1;
                }
                childCenterXAbs.add(dx);
                childIndex.append(dx, childPosition);
            }
            Collections.sort(childCenterXAbs);
        }

        // Slots run from farthest to nearest: for sorted [0, 300, 301], i=0 gives child 2, i=1
        // child 0, i=2 child 1.
        return childIndex.get(childCenterXAbs.get(childCount - 1 - i));
    }

    private int getViewCenterX(View view) {
        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int wMax = loc[0] + view.getWidth() / 2;
        return wMax;
    }
}
