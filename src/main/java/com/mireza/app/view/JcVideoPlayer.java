/*
 * Full-screen video player on top of the served JCVideoPlayerStandard. The served player enters
 * and leaves full screen through the old support-library AppCompatActivity, which this androidx
 * app does not have, so startFullscreen and the two ways out (clearFloatScreen after back,
 * clearFullscreenLayout) are done here with the plain Activity and the androidx action bar. The
 * served onCompletion and the brightness gesture in onTouch reach for that class too; where that
 * lookup fails, the step is finished here or the touch is taken as handled.
 */
package com.mireza.app.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Both constructors only forward to the served player. The code added here is the full-screen
 * entry and its exits, and it acts on the host Activity's content frame and window.
 */
public class JcVideoPlayer extends JCVideoPlayerStandard {

    public JcVideoPlayer(Context context) {
        super(context);
    }

    public JcVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 全屏播放。传入 JCVideoPlayerStandard（或其父类）时用本类代替，界面相同。
     */
    public static void startFullscreen(Context context, Class _class, String url, Object... objects) {
        // The full-screen player is added straight into the content frame of the Activity behind
        // the context, not into a new window.
        Activity activity = JCUtils.scanForActivity(context);
        showActionBar(activity, false);
        activity.setRequestedOrientation(FULLSCREEN_ORIENTATION);
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        // Any earlier full-screen player is removed first, so only one view carries FULLSCREEN_ID;
        // the exit paths look it up by that id.
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        try {
            // A class that is JcVideoPlayer or a subclass is built through its one-argument
            // Context constructor. Anything else, such as JCVideoPlayerStandard, is replaced by
            // JcVideoPlayer so the exit overrides below run. A class without that constructor
            // throws, and the exception is only printed.
            JCVideoPlayer player = JcVideoPlayer.class.isAssignableFrom(_class)
                    ? (JCVideoPlayer) _class.getConstructor(Context.class).newInstance(context)
                    : new JcVideoPlayer(context);
            player.setId(FULLSCREEN_ID);
            content.addView(player, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            player.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
            // Clicking the start button begins playback through the served player's own click
            // handling, as a user tap would.
            player.startButton.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an androidx AppCompatActivity gets its action bar toggled, with the animation off so
     * the change is immediate. The window's FLAG_FULLSCREEN is toggled for every Activity.
     */
    private static void showActionBar(Activity activity, boolean show) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setShowHideAnimationEnabled(false);
                if (show) {
                    actionBar.show();
                } else {
                    actionBar.hide();
                }
            }
        }
        if (show) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Reverses startFullscreen: it restores the normal orientation and the action bar, detaches
     * the shared texture view from the current player, removes that player from the content frame
     * and clears the manager's second-floor player.
     */
    @Override
    public void clearFloatScreen() {
        Activity activity = JCUtils.scanForActivity(getContext());
        activity.setRequestedOrientation(NORMAL_ORIENTATION);
        showActionBar(activity, true);
        JCVideoPlayer current = JCVideoPlayerManager.getCurrentJcvd();
        current.textureViewContainer.removeView(JCMediaManager.textureView);
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        content.removeView(current);
        JCVideoPlayerManager.setSecondFloor(null);
    }

    @Override
    public void onCompletion() {
        try {
            super.onCompletion();
        } catch (NoClassDefFoundError e) {
            // 最后两步：恢复屏幕方向，丢掉保存的画面
            JCUtils.scanForActivity(getContext()).setRequestedOrientation(NORMAL_ORIENTATION);
            JCMediaManager.savedSurfaceTexture = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            return super.onTouch(v, event);
        } catch (NoClassDefFoundError e) {
            // Reports the touch as consumed, so the gesture neither crashes nor reaches the views
            // below.
            return true;
        }
    }

    @Override
    public void clearFullscreenLayout() {
        // Unlike clearFloatScreen, this removes both the full-screen player and the tiny player
        // found by id and restores the bar and window flag, but it leaves the orientation
        // unchanged.
        Activity activity = JCUtils.scanForActivity(getContext());
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View full = content.findViewById(FULLSCREEN_ID);
        View tiny = content.findViewById(TINY_ID);
        if (full != null) {
            content.removeView(full);
        }
        if (tiny != null) {
            content.removeView(tiny);
        }
        showActionBar(activity, true);
    }
}
