/*
 * Cover picker drawn over a strip of video frames: a framed window, setMinInterval pixels wide,
 * that the finger drags along the strip. Each move reports the window's left and right edges, and
 * the bitmap given with setBitmap is drawn inside the window.
 */
package com.mireza.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Only mStart moves; the window width stays mMinInterval, so both reported edges shift together.
 */
public class ChoiceCover extends View {

    public interface OnScrollBorderListener {
        void OnScrollBorder(float start, float end);

        void onScrollStateChange();
    }

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF mWindow = new RectF();
    private final Rect mSrc = new Rect();
    /**
     * Window width in pixels; until it is above zero, onDraw draws nothing.
     */
    private float mMinInterval;
    private float mStart;
    private float mLastX;
    private Bitmap mBitmap;
    private OnScrollBorderListener mListener;

    public ChoiceCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setMinInterval(float minInterval) {
        mMinInterval = minInterval;
        // Redraws at the new width; mStart keeps its value and is clamped again only on the next
        // move.
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        // Does not invalidate, so a new bitmap appears on the next redraw, such as the next drag.
        mBitmap = bitmap;
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                // Claiming DOWN makes this view receive the MOVE and UP events of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float max = Math.max(0, getWidth() - mMinInterval);
                // Example: width 1000 and interval 200 give max 800; mStart 750 dragged by +100
                // clamps to 800, and dragged by -900 clamps to 0.
                mStart = Math.max(0, Math.min(max, mStart + event.getX() - mLastX));
                mLastX = event.getX();
                invalidate();
                if (mListener != null) {
                    // Reports the edges on every move, even when clamping left mStart unchanged.
                    mListener.OnScrollBorder(mStart, mStart + mMinInterval);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    // Carries no positions, so the last OnScrollBorder values are the final ones.
                    mListener.onScrollStateChange();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMinInterval <= 0) {
            return;
        }
        mWindow.set(mStart, 0, mStart + mMinInterval, getHeight());
        if (mBitmap != null && !mBitmap.isRecycled()) {
            // 居中裁剪成选框的比例
            float scale = Math.max(mWindow.width() / mBitmap.getWidth(), mWindow.height() / mBitmap.getHeight());
            int w = (int) (mWindow.width() / scale);
            int h = (int) (mWindow.height() / scale);
            int left = (mBitmap.getWidth() - w) / 2;
            int top = (mBitmap.getHeight() - h) / 2;
            mSrc.set(left, top, left + w, top + h);
            canvas.drawBitmap(mBitmap, mSrc, mWindow, mBitmapPaint);
        }
        // Insetting by half the stroke keeps the whole frame line inside the window instead of
        // clipping half of it.
        float half = mFramePaint.getStrokeWidth() / 2;
        canvas.drawRect(mWindow.left + half, mWindow.top + half, mWindow.right - half, mWindow.bottom - half, mFramePaint);
    }
}
