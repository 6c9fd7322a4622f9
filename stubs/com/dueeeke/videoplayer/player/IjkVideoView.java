/*
 * Stand-in for DKVideoPlayer's IjkVideoView (com.dueeeke.videoplayer): a FrameLayout that plays a
 * URL with the platform's VideoView (MediaPlayer), with an optional controller view laid over it,
 * looping and mute, and reports playback to a VideoListener.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dueeeke.videoplayer.listener.VideoListener;

public class IjkVideoView extends FrameLayout {
    public static final int SCREEN_SCALE_DEFAULT = 0;

    private final VideoView mVideo;
    private View mController;
    private PlayerConfig mConfig = new PlayerConfig.Builder().build();
    private VideoListener mListener;
    private MediaPlayer mPlayer;
    private String mUrl;
    private boolean mMute, mInited;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideo = new VideoView(context);
        addView(mVideo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mVideo.setOnPreparedListener(mp -> {
            mPlayer = mp;
            mp.setLooping(mConfig.isLooping);
            applyVolume();
            if (mListener != null) {
                mListener.onPrepared();
            }
        });
        mVideo.setOnCompletionListener(mp -> {
            if (mListener != null) {
                mListener.onComplete();
            }
        });
        mVideo.setOnErrorListener((mp, what, extra) -> {
            mPlayer = null;
            if (mListener != null) {
                mListener.onError();
            }
            return true;
        });
        mVideo.setOnInfoListener((mp, what, extra) -> {
            if (mListener != null) {
                mListener.onInfo(what, extra);
            }
            return false;
        });
    }

    public void setPlayerConfig(PlayerConfig config) {
        mConfig = config;
        if (mPlayer != null) {
            mPlayer.setLooping(config.isLooping);
        }
    }

    /** Lays the controller view over the video, in place of the previous one. */
    public void setVideoController(View controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getVideoController() {
        return mController;
    }

    public void setVideoListener(VideoListener listener) {
        mListener = listener;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    /** VideoView shows the whole video at its own aspect ratio, centred: the default scale. */
    public void setScreenScale(int screenScale) {
    }

    /** Opens the URL; playback begins with start(). */
    public void init() {
        if (!TextUtils.isEmpty(mUrl)) {
            mVideo.setVideoURI(Uri.parse(mUrl));
            mInited = true;
        }
    }

    public void start() {
        if (!mInited) {
            init();
        }
        mVideo.start();
    }

    public void pause() {
        mVideo.pause();
    }

    public void release() {
        mVideo.stopPlayback();
        mPlayer = null;
        mInited = false;
    }

    public boolean isPlaying() {
        return mVideo.isPlaying();
    }

    public void setMute(boolean mute) {
        mMute = mute;
        applyVolume();
    }

    /** Switches mute on or off. */
    public void setMute() {
        setMute(!mMute);
    }

    public boolean isMute() {
        return mMute;
    }

    private void applyVolume() {
        if (mPlayer != null) {
            float volume = mMute ? 0f : 1f;
            try {
                mPlayer.setVolume(volume, volume);
            } catch (IllegalStateException e) {
                // VideoView let this player go (its surface went away); the next one gets the volume when prepared
                mPlayer = null;
            }
        }
    }
}
