/*
 * One-line text ticker: shows the strings given to setResource one at a time, rolling the next
 * one up from below every three seconds after startRolling.
 */
package com.mireza.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SwitcherView extends TextSwitcher {
    private static final long INTERVAL = 3000;
    private final List<String> mResource = new ArrayList<>();
    private int mCurrentIndex;
    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself only while there are at least two strings, so with zero or one
            // string the loop ends after one tick and startRolling must be called again after more
            // strings are set. The index wraps: with three strings, index 2 moves to 0.
            if (mResource.size() > 1) {
                mCurrentIndex = (mCurrentIndex + 1) % mResource.size();
                setText(mResource.get(mCurrentIndex));
                postDelayed(this, INTERVAL);
            }
        }
    };

    public SwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#333333"));
            return textView;
        });
        // Offsets are relative to the view's own height: the incoming text slides from one height
        // below into place, and the outgoing one from its place to one height above, each over 300
        // ms as set in slide.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    public void setResource(List<String> resource) {
        // The list is copied, so later changes to the caller's list have no effect until
        // setResource is called again; a null list throws from addAll.
        mResource.clear();
        mResource.addAll(resource);
        mCurrentIndex = 0;
        // setCurrentText shows the first string without running the slide animations; an empty
        // list shows empty text. A roll that is already scheduled keeps running and continues from
        // index 0.
        setCurrentText(mResource.isEmpty() ? "" : mResource.get(0));
    }

    public void setTextSize(float sp) {
        // Sets the size, in sp, on each child the factory has made so far.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void startRolling() {
        // Dropping any pending roll first keeps repeated calls from stacking callbacks and
        // restarts the three-second wait.
        removeCallbacks(mRoll);
        postDelayed(mRoll, INTERVAL);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending roll; nothing here restarts it on reattach, so startRolling has to be
        // called again.
        removeCallbacks(mRoll);
        super.onDetachedFromWindow();
    }
}
