/*
 * PLVideoView subclass that remembers the last path passed to setVideoPath, so callers can read it
 * back through getVideoPath.
 */
package com.mireza.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pili.pldroid.player.widget.PLVideoView;

public class QNVideoPlayer extends PLVideoView {
    /**
     * Stays null until setVideoPath is first called. It is recorded before the call is delegated
     * to the player.
     */
    String videoPath;
    public String getVideoPath(){
        return videoPath;
    }
    public QNVideoPlayer(Context context) {
        super(context);
    }

    public QNVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QNVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QNVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        super.setVideoPath(videoPath);
    }
}
