/*
 * Shows one media item in a product gallery, either a still image or a looping video behind a
 * cover image. `newInstance` puts the media fields into the arguments and `onCreate` reads them
 * back; type "2" means video, and any other value means image. For a video, the first tap on the
 * cover starts playback and only then turns on play/pause toggling. `onPause`, hiding, and the
 * `SkuMediaInfo` event received through EventBus all pause playback. The EventBus registration in
 * `onCreate` is paired with the unregister in `onDestroy`.
 */
package com.mireza.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.mireza.app.R;
import com.mireza.app.activity.PhotoViewActivity;
import com.mireza.app.model.malldetail.SkuMediaInfo;
import com.mireza.app.model.malldetail.SkuRspEntity;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.video.DouYinController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImageFragment extends Fragment {

    private String mVideoTitle;
    private String mVideoRatio;
    private String mVideoPath;
    private ImageView mImageView;
    private ImageView mStartImg;
    private IjkVideoView mIjkVideoView;
    private DouYinController mVideoController;
    private String mPhotoPath;
    private String mType;
    private SkuRspEntity.SkuInfo mSkuInfo;


    /**
     * The media fields go into the arguments Bundle so `onCreate` can read them back, including
     * when the fragment is recreated.
     */
    public static ImageFragment newInstance(SkuMediaInfo mediaInfo) {

        ImageFragment imgFragment = new ImageFragment();
        Bundle b = new Bundle();
        b.putString("type", mediaInfo.typeMedia);
        b.putString("photo_path", mediaInfo.photoPath);
        b.putString("video_path", mediaInfo.videoPath);
        b.putString("video_ratio", mediaInfo.mVideoRatio);
        b.putString("video_title", mediaInfo.mVideoTitle);
        imgFragment.setArguments(b);

        return imgFragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mType = getArguments().getString("type");
        mPhotoPath = getArguments().getString("photo_path");
        mVideoPath = getArguments().getString("video_path");
        mVideoRatio = getArguments().getString("video_ratio");
        mVideoTitle = getArguments().getString("video_title");
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_img, container, false);
        mIjkVideoView = rootView.findViewById(R.id.pro_video);
        mImageView = rootView.findViewById(R.id.pro_image);
        mStartImg = rootView.findViewById(R.id.img_start);
        // Only video items get a player setup: looping playback, the controller, the URL and the
        // default screen scale.
        if ("2".equals(mType)) {
            PlayerConfig config = new PlayerConfig.Builder()
                    .setLooping()
                    .build();
            mIjkVideoView.setPlayerConfig(config);
            mVideoController = new DouYinController(getContext());
            mIjkVideoView.setVideoController(mVideoController);
            mIjkVideoView.setUrl(mVideoPath);
            mIjkVideoView.setScreenScale(IjkVideoView.SCREEN_SCALE_DEFAULT);
        }

        // The cover image is the tap target for both types: for a video it starts playback, and
        // otherwise it opens the photo viewer.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(mType)) {
                    mImageView.setVisibility(View.GONE);
                    mStartImg.setVisibility(View.GONE);
                    // The cover drawable is copied into the controller thumb so the same picture
                    // shows until the first video frame is drawn.
                    mVideoController.getThumb().setImageDrawable(mImageView.getDrawable());
                    mIjkVideoView.start();
                    // Play/pause toggling on the controller is installed only after the first tap,
                    // so before that only the cover reacts.
                    mVideoController.getRootview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mIjkVideoView.isPlaying()) {
                                pauseVideo();
                            } else {
                                playVideo();
                            }
                        }
                    });
                } else {
                    // The viewer gets `mSkuInfo`, which stays null unless `setSkuInfo` was called
                    // before the tap.
                    Intent intent = new Intent(mImageView.getContext(), PhotoViewActivity.class);
                    intent.putExtra("SKU_INFO", mSkuInfo);
                    mImageView.getContext().startActivity(intent);
                }
            }
        });
        // The start icon appears only over video items.
        if ("2".equals(mType)) {
            mStartImg.setVisibility(View.VISIBLE);
        } else {
            mStartImg.setVisibility(View.GONE);
        }
        ImageUtil.loadProductImage(getContext(), mImageView, mPhotoPath,R.drawable.bg_err_sale);
        return  rootView;
    }

    public void setSkuInfo(SkuRspEntity.SkuInfo skuInfo) {
        mSkuInfo = skuInfo;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pauseVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
        // Bringing back the cover and start icon means the next tap goes through the cover
        // listener again, which hides them and restarts playback.
        mImageView.setVisibility(View.VISIBLE);
        mStartImg.setVisibility("2".equals(mType) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mIjkVideoView.release();
    }

    /**
     * Receives the media item that another page has just shown. Example: an incoming type "1"
     * always pauses; for an incoming video whose path differs from `mVideoPath`, a video fragment
     * pauses, while the same path or an empty path leaves it playing.
     */
    @Subscribe
    public void viewPagerChange(SkuMediaInfo info) {
        if (info.typeMedia.equals("1")) {
            pauseVideo();
        } else if ("2".equals(mType)) {
            if (!TextUtils.isEmpty(info.videoPath) && !info.videoPath.equals(mVideoPath)) {
                pauseVideo();
            }
        }
    }



    private void pauseVideo() {
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
        }
    }

    /**
     * Unlike `pauseVideo`, this also hides the start icon; pausing does not show it again.
     */
    private void playVideo() {
        if (mIjkVideoView != null) {
            mIjkVideoView.start();
            mStartImg.setVisibility(View.GONE);
        }
    }
}
