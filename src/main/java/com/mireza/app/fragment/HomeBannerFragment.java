/*
 * Shows one home banner page from the AppSliedShowInfo passed in the arguments. For a video banner
 * it plays the videos in info.list in a loop. The mute flag is kept in the "video_volume"
 * SharedPreferences, and a tap opens NewVideoDetailActivity at the current video. Otherwise it
 * shows a cropped image whose click posts a HomeBannerClick on EventBus. The fragment stays
 * registered on EventBus from onCreate to onDestroy. HomeBannerVideoPlay events, visibility
 * changes and onPause start or pause playback.
 */
package com.mireza.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.mireza.app.R;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.base.NetConfig;
import com.mireza.app.bean.HomeBannerVideoPlay;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.Home.AppSliedShowInfo;
import com.mireza.app.model.HomeBannerClick;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.QNVideoPlayer;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeBannerFragment
        extends Fragment {
    private AppSliedShowInfo info;
    private QNVideoPlayer mIjkVideoView;
    Context mContext;
    private View base_view;
    /**
     * Index into info.list of the video now playing; playNext moves it forward and wraps it back
     * to 0.
     */
    private int play_video_index = 0;

    /**
     * The info travels in the arguments under "info", and onCreate reads it back from there.
     */
    public static HomeBannerFragment newInstance(AppSliedShowInfo info) {
        final HomeBannerFragment fragmentFirst = new HomeBannerFragment();
        final Bundle args = new Bundle();
        args.putSerializable("info", info);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Events can arrive before onCreateView assigns the player, which is why the handler
        // checks mIjkVideoView for null.
        EventBus.getDefault().register(this);
        info = (AppSliedShowInfo) this.getArguments().getSerializable("info");

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.banner_video_item, container, false);
        mContext = getContext();
        base_view = view;
        if (info.is_videos) {
            mIjkVideoView = (QNVideoPlayer) view.findViewById(R.id.videoplayer);
            view.findViewById(R.id.ll_base_touch).setVisibility(View.VISIBLE);
            // playVideo relies on mContext and base_view, which are set just above.
            playVideo();
        } else {
            final String type;
            final String typeId;
            final String url;
            mIjkVideoView = (QNVideoPlayer) view.findViewById(R.id.videoplayer);
            mIjkVideoView.setVisibility(View.GONE);
            view.findViewById(R.id.ll_base_touch).setVisibility(View.GONE);
            ImageView cover_img = (ImageView) view.findViewById(R.id.cover_img);
            cover_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The query string is appended to info.image before HelpUtils.getImgUrl builds the
            // URL.
            String str = HelpUtils.getImgUrl(info.image + "?imageView2/1/w/750/h/420");
            ImageUtil.loadImgByPicasso(mContext, str, R.drawable.bg_err_sale,
                    cover_img);
            type = info.type;
            typeId = info.typeId;
            url = info.url;
            // For type "OTHER" the click event carries info.title; for any other type it carries
            // typeId.
            final String finalTypeId = "OTHER".equals(type) ? info.title : typeId;
            cover_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new HomeBannerClick(type, finalTypeId, url));
                }
            });

        }
        return view;
    }

    private void playVideo() {
        // The URL is the configured prefix followed by homeVideoUrl of the entry at
        // play_video_index.
        String video_url = NetConfig.getInstance().getVedioCoverUrl() + info.list.get(play_video_index).homeVideoUrl;
        mIjkVideoView.setVideoPath(video_url);
        SharedPreferences sp = mContext.getSharedPreferences("video_volume", 0);
        // The mute flag is read again on every call, so the next video in the loop keeps the state
        // last set by the sound button.
        final boolean is_mute = sp.getBoolean("IS_MUTE", false);
        // On completion, playNext calls playVideo again, which sets a new path and registers the
        // listeners again on the same player.
        mIjkVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                playNext();
            }
        });
        mIjkVideoView.setDisplayAspectRatio(1);
        mIjkVideoView.start();
        mIjkVideoView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int w, int h) {
                // The video is fitted inside base_view: when it is wider than tall, the width is
                // kept and the height scaled; otherwise the height is kept and the width scaled.
                // For a 1920x1080 video in a 750x420 view, new_h = 1080*750/1920 = 421. For
                // 720x1280, new_w = 720*420/1280 = 236. Integer division truncates, and a
                // square video takes the else branch.
                int base_w = base_view.getWidth();
                int base_h = base_view.getHeight();
                int new_w = base_w;
                int new_h = base_h;
                if (w > h) {
                    // 横屏
                    new_h = h * base_w / w;

                } else {
                    new_w = w * base_h / h;
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(new_w, new_h, Gravity.CENTER);
                mIjkVideoView.setLayoutParams(lp);
            }
        });
        if (is_mute) {
            mIjkVideoView.setVolume(0f, 0f);
        } else {
            mIjkVideoView.setVolume(1f, 1f);
        }

        ((RelativeLayout) base_view.findViewById(R.id.ll_base_touch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("~~~~~", System.currentTimeMillis() + "");
                // The detail screen opens only when HelpUtils.isFastClick3S returns true. It
                // receives the whole list and the current index, so it starts at the video now
                // playing.
                if (HelpUtils.isFastClick3S()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, NewVideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.EXP_CONSTATN.EXT_VIDEO_LIST, (Serializable) info.list);
                    bundle.putInt("POSITION", play_video_index);
                    bundle.putBoolean("IS_HOME_BANNER", true);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        final ImageView iv_sound = (ImageView) base_view.findViewById(R.id.iv_sound);
        iv_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stored flag, shows the icon for the new state, commits the inverted
                // flag synchronously and then applies the new volume. A muted player therefore
                // gets the sound-on icon and full volume.
                boolean is_mute;
                SharedPreferences sp = mContext.getSharedPreferences("video_volume", 0);
                is_mute = sp.getBoolean("IS_MUTE", false);
                if (is_mute) {
                    iv_sound.setBackground(mContext.getResources().getDrawable(R.drawable.icon_sound_on));
                } else {
                    iv_sound.setBackground(mContext.getResources().getDrawable(R.drawable.icon_sound_off));
                }

                SharedPreferences.Editor editor = mContext.getSharedPreferences("video_volume", 0).edit();
                editor.putBoolean("IS_MUTE", !is_mute);
                editor.commit();
                if (!is_mute) {
                    mIjkVideoView.setVolume(0f, 0f);
                } else {
                    mIjkVideoView.setVolume(1f, 1f);
                }
            }
        });
    }

    /**
     * With 3 videos the index runs 0, 1, 2, 0, so the banner loops forever.
     */
    private void playNext() {
        play_video_index++;
        if (play_video_index >= info.list.size()) {
            play_video_index = 0;
        }
        playVideo();
    }

    /**
     * Hiding pauses a playing player, and showing starts one that is not playing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isHidden()) {
            if (mIjkVideoView != null && mIjkVideoView.isPlaying()) {
                mIjkVideoView.pause();
            }
        } else {

            if (mIjkVideoView != null && !mIjkVideoView.isPlaying()) {
                mIjkVideoView.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume does not restart playback; it resumes only through onHiddenChanged or a
        // HomeBannerVideoPlay event with play == 1.
        if (mIjkVideoView != null && mIjkVideoView.isPlaying()) {
            mIjkVideoView.pause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onHomeBannerVideoPlay(HomeBannerVideoPlay event) {
        if (event != null) {
            // play == 1 starts only a video banner that is visible and not already playing; any
            // other value pauses a playing player.
            if (event.play == 1) {
                //判断是否显示 显示则播放
                if (info.is_videos && mIjkVideoView != null && !mIjkVideoView.isPlaying() && !isHidden()) {
                    mIjkVideoView.start();
                }

            } else {
                //视频暂停
                if (mIjkVideoView != null && mIjkVideoView.isPlaying()) {
                    mIjkVideoView.pause();
                }

            }
        }

    }


}
