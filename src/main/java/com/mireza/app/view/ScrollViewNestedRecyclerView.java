/*
 * Scroll view that holds a RecyclerView among its content and scrolls it together with the rest:
 * it takes over a touch as soon as the finger moves vertically past the touch slop, and leaves
 * sideways drags to the children.
 */
package com.mireza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollViewNestedRecyclerView extends ScrollView {
    private final int mTouchSlop;
    private float mDownX, mDownY;

    public ScrollViewNestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                return dy > mTouchSlop && dy > dx;
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}
