/*
 * Shows a full-screen video for a chat message. It plays a URL passed in the launching Intent or,
 * when none is given, a file downloaded from the JPush IM message that arrives as a sticky
 * EventBus event. onCreate reads the extras, shows the cover image with a loading spinner, and
 * then either starts the JzvdStd player at once or hands off to loadVideo. Registration must come
 * before loadVideo, because EventBus hands a pending sticky Message to receiveUser during
 * register, and that is what fills mMessage. Pausing or destroying the activity releases every
 * Jzvd player.
 */
package com.mireza.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.model.Message;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.gyf.barlibrary.ImmersionBar;
import com.mireza.app.R;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.ImmersiveStatusBar;

import java.io.File;

import jiguang.chat.utils.SharePreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayActivity extends Activity {
    JzvdStd videoplayer;
    ProgressBar pro_loading;
    ImageView iv_img;
    private String mVideoUrl;
    private String mVideoCover;
    /**
     * Set only by receiveUser. It stays null when no sticky Message was posted; then loadVideo
     * does nothing and the cover and spinner stay on screen.
     */
    Message mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_layout);
        ImmersionBar.with(this).init();
        ImmersiveStatusBar immersiveStatusBar = new ImmersiveStatusBar(this);
        immersiveStatusBar.setColorBar(this.getResources().getColor(R.color.white));
        ImmersiveStatusBar.transparencyBar(this);
        immersiveStatusBar.setStatusTextAndIconColor(true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        mVideoUrl = intent.getStringExtra("VIDEO_URL");
        mVideoCover = intent.getStringExtra("VIDEO_COVER");

        pro_loading = (ProgressBar) findViewById(R.id.pro_loading);
        //视频控件
        videoplayer = (JzvdStd) findViewById(R.id.videoplayer);
        // Hidden until a playable path is known, so the cover image and spinner are what the user
        // sees first.
        videoplayer.setVisibility(View.INVISIBLE);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        // Tapping the cover closes the screen, so the user can leave while the video is still
        // loading.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageUtil.loadImg(VideoPlayActivity.this, iv_img, mVideoCover);

        //加载封面
        ImageUtil.loadImg(VideoPlayActivity.this, videoplayer.thumbImageView, mVideoCover);
        // A direct URL skips the download: the cover and spinner are hidden and playback starts
        // immediately.
        if (!TextUtils.isEmpty(mVideoUrl)) {
            iv_img.setVisibility(View.GONE);
            pro_loading.setVisibility(View.GONE);
            videoplayer.setVisibility(View.VISIBLE);
            //设置视频地址和标题
            videoplayer.setUp(mVideoUrl, "", 0);
            videoplayer.startVideo();
            // The player's own back button is made visible and wired to finish the activity.
            videoplayer.backButton.setVisibility(View.VISIBLE);
            videoplayer.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            loadVideo();
        }

    }

    // 下载视频文件
    private void loadVideo() {
        if (mMessage == null) {
            return;
        }
        // The cast assumes the sticky message holds VideoContent; any other content type throws
        // ClassCastException here.
        VideoContent videoContent = (VideoContent) mMessage.getContent();
        videoContent.downloadVideoFile(mMessage, new DownloadCompletionCallback() {
            @Override
            public void onComplete(int i, String s, File file) {
                // Only a result code of 0 plays the file. Any other code hides the spinner and
                // shows the error message over the cover.
                if (i == 0) {
                    SharePreferenceManager.setIsOpen(true);
                    // The local path of the downloaded file replaces mVideoUrl and is handed to
                    // the player the same way a remote URL is.
                    mVideoUrl = file.getPath();
                    //设置视频地址和标题
                    videoplayer.setUp(mVideoUrl, "", 0);
                    videoplayer.startVideo();
                    pro_loading.setVisibility(View.GONE);
                    iv_img.setVisibility(View.GONE);
                    videoplayer.setVisibility(View.VISIBLE);
                } else {
                    pro_loading.setVisibility(View.GONE);
                    Toast.makeText(VideoPlayActivity.this, s, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JzvdStd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releasing here stops playback as soon as the activity leaves the foreground; onDestroy
        // releases again on the way out.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, for instance to leave full screen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * As a sticky subscriber it receives the last posted Message at registration on the
     * registering thread, and later posts on the poster's thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void receiveUser(Message message) {
        mMessage = message;
    }
}
