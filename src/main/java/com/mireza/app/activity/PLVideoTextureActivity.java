/*
 * Plays one product video full screen, from the extras "video_path", "video_cover" and
 * "video_title" that PhotoFragment sends. The cover shows until the player reports the video's
 * size; the video loops, a tap on it pauses or resumes, and the back image closes the screen.
 * Leaving the foreground pauses playback.
 */
package com.mireza.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.mireza.app.R;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.QNVideoPlayer;

public class PLVideoTextureActivity extends Activity {
    QNVideoPlayer mVideoView;
    ImageView ivCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_video_texture);
        mVideoView = findViewById(R.id.videoplayer);
        ivCover = findViewById(R.id.iv_img);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("video_title"));
        ImageUtil.loadImg(this, ivCover, getIntent().getStringExtra("video_cover"));
        findViewById(R.id.img_back).setOnClickListener(v -> finish());

        mVideoView.setVideoPath(getIntent().getStringExtra("video_path"));
        mVideoView.setDisplayAspectRatio(1);
        mVideoView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                ivCover.setVisibility(View.GONE);
            }
        });
        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                mVideoView.start();
            }
        });
        mVideoView.setOnClickListener(v -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.start();
            }
        });
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }
}
