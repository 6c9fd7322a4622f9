/*
 * Stand-in for RCLayout's RCRelativeLayout (com.gcssloop.widget): a RelativeLayout whose
 * background and children are clipped to the round corners or circle that the layout sets
 * (see RoundClip).
 */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
    private final RoundClip mClip;

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClip = new RoundClip(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClip.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        mClip.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
