/*
 * Stand-in for PLDroidPlayer's PLVideoView (com.pili.pldroid.player): the platform's VideoView
 * (MediaPlayer) with PLDroid's completion and video-size listeners and a volume setting.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

/**
 * setDisplayAspectRatio does nothing in this stub, while PLDroidPlayer's PLVideoView scales the
 * picture to the chosen mode, such as fitting or filling its parent.
 */
public class PLVideoView extends VideoView {
    private MediaPlayer mPlayer;
    private float mLeftVolume = 1f, mRightVolume = 1f;
    private int mVideoWidth, mVideoHeight;
    private PLOnVideoSizeChangedListener mSizeListener;

    public PLVideoView(Context context) {
        super(context);
        listen();
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listen();
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listen();
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        listen();
    }

    private void listen() {
        super.setOnPreparedListener(mp -> {
            mPlayer = mp;
            mp.setVolume(mLeftVolume, mRightVolume);
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            if (mSizeListener != null && mVideoWidth > 0 && mVideoHeight > 0) {
                mSizeListener.onVideoSizeChanged(mVideoWidth, mVideoHeight);
            }
        });
    }

    @Override
    public void setVideoPath(String path) {
        mVideoWidth = 0;
        mVideoHeight = 0;
        super.setVideoPath(path);
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        super.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion());
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        mSizeListener = listener;
        if (listener != null && mVideoWidth > 0 && mVideoHeight > 0) {
            listener.onVideoSizeChanged(mVideoWidth, mVideoHeight);
        }
    }

    /** VideoView always shows the whole video at its own aspect ratio, whatever the ratio asked. */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
        if (mPlayer != null) {
            try {
                mPlayer.setVolume(left, right);
            } catch (IllegalStateException e) {
                // VideoView let this player go; the next one gets the volume when prepared
                mPlayer = null;
            }
        }
    }
}
