/*
 * Five-star rating bar: a touch or drag sets the mark from how far along the stars the finger is,
 * in half steps or, with setIntegerMark(true), whole stars, and reports it to the listener.
 */
package com.mireza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The mark starts at 0, so every star is grey until the first touch.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mMark;
    private boolean mIntegerMark;
    private OnStarChangeListener mListener;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Turns the finger's x position into a mark in stars: with width 500, x 230 gives 2.3,
            // which rounds up to 2.5 in half steps or to 3 with integer marks.
            float mark = event.getX() / getWidth() * STAR_COUNT;
            mark = mIntegerMark ? (float) Math.ceil(mark) : (float) Math.ceil(mark * 2) / 2;
            // Clamps to 1..5, so a touch at or left of the start still gives one star, and a drag
            // past the end gives five.
            mark = Math.max(1, Math.min(STAR_COUNT, mark));
            // Redraws and notifies only when the rounded mark changes, so a drag within one step
            // reports once.
            if (mark != mMark) {
                mMark = mark;
                invalidate();
                if (mListener != null) {
                    mListener.onStarChange(mMark);
                }
            }
            // Consuming the down event is what makes the following move events arrive; up and
            // cancel fall through to View.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / STAR_COUNT;
        float r = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(cell * i + cell / 2, getHeight() / 2f, r);
            mPaint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(mStar, mPaint);
            // The share of star i to colour gold: a mark of 2.5 gives 1 for stars 0 and 1, 0.5 for
            // star 2, and 0 from star 3 on.
            float fill = Math.max(0, Math.min(1, mMark - i));
            if (fill > 0) {
                int save = canvas.save();
                // Clips from the left of the star's 2r-wide box by fill times 2r, so half a mark
                // colours the star's left half.
                canvas.clipRect(cell * i + cell / 2 - r, 0, cell * i + cell / 2 - r + 2 * r * fill, getHeight());
                mPaint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(mStar, mPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float cx, float cy, float r) {
        mStar.reset();
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up at -90 degrees and alternating
            // between the outer radius and 0.4 of it.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
