/*
 * Controller laid over an IjkVideoView for full-frame short videos: a cover picture (getThumb)
 * that stays on top until the player first reports playing, and a play mark shown while a started
 * video is paused. Callers put their own tap handling on getRootview().
 */
package com.mireza.app.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Cover and play mark are added in that order, so the mark draws above the full-size cover;
 * afterwards only their visibility changes.
 */
public class DouYinController extends FrameLayout {
    /**
     * Polling period in milliseconds, so the cover or play mark can lag the player by up to this
     * long.
     */
    private static final long CHECK_INTERVAL = 300;
    private final ImageView mThumb;
    private final ImageView mPlayMark;
    /**
     * Set the first time the parent reports playing; it is private and nothing here resets it, so
     * the cover never returns after a pause.
     */
    private boolean mStarted;
    /**
     * Read on every poll, so a change made by MailVideoController shows within one check interval.
     */
    protected boolean mShowPlayMark = true;

    // 播放器不回调状态，挂在播放器上时定时查看是否在播
    private final Runnable mCheckState = new Runnable() {
        @Override
        public void run() {
            // When the parent is not an IjkVideoView nothing changes, but polling still continues.
            if (getParent() instanceof IjkVideoView) {
                boolean playing = ((IjkVideoView) getParent()).isPlaying();
                if (playing) {
                    mStarted = true;
                }
                mThumb.setVisibility(mStarted ? View.GONE : View.VISIBLE);
                // Example: started, paused and mShowPlayMark true shows the mark; still playing,
                // or never started, hides it.
                mPlayMark.setVisibility(mStarted && !playing && mShowPlayMark ? View.VISIBLE : View.GONE);
            }
            postDelayed(this, CHECK_INTERVAL);
        }
    };

    public DouYinController(Context context) {
        this(context, null);
    }

    public DouYinController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mThumb.setBackgroundColor(Color.BLACK);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayMark = new ImageView(context);
        mPlayMark.setImageResource(android.R.drawable.ic_media_play);
        mPlayMark.setVisibility(View.GONE);
        // 48dp in pixels, e.g. 144px at density 3.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(mPlayMark, new LayoutParams(size, size, Gravity.CENTER));
    }

    public ImageView getThumb() {
        return mThumb;
    }

    public View getRootview() {
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a re-attach from running two polling loops at once.
        removeCallbacks(mCheckState);
        post(mCheckState);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the self-reposting runnable would keep running after the view leaves the
        // window.
        removeCallbacks(mCheckState);
        super.onDetachedFromWindow();
    }
}
