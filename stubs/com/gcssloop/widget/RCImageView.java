/*
 * Stand-in for RCLayout's RCImageView (com.gcssloop.widget): an ImageView whose image and
 * background are clipped to the round corners or circle that the layout sets (see RoundClip).
 */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RCImageView extends AppCompatImageView {
    private final RoundClip mClip;

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClip = new RoundClip(context, attrs);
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
