/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it turns mainly horizontal, so a
 * ViewPager inside can page without the refresh pull taking over; the gesture's start point and a
 * flag carry the decision across move events.
 */
package com.mireza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    //判断是否当前是viewpager正在拖拽
    private boolean mIsVpDragger;

    /**
     * System touch slop in pixels; shorter moves never count as horizontal.
     */
    private final int mTouchSlop;
    private float startY;
    private float startX;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                // A new gesture clears the previous decision.
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {//viewpager拖拽中，不拦截事件
                    return false;
                }

                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // With slop 8, a move of 20 px across and 5 px down marks the gesture horizontal,
                // and its later moves return false without rechecking.
                if (distanceX > mTouchSlop && distanceX > distanceY) {//拖拽的是viewpager
                    mIsVpDragger = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
