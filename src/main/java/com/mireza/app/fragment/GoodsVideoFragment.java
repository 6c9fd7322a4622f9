/*
 * Shows one banner page for a product media item: an image always, plus, for type "2", a looping
 * video player that starts when the image is tapped. newInstance packs the item into arguments,
 * onCreate reads them back, and onCreateView sets up the player and tap handling. setSkuInfo
 * supplies what is passed to the photo viewer when a non-video page is tapped. The fragment
 * listens on the default EventBus between onCreate and onDestroy, and pauses its video when a
 * posted SkuMediaInfo is type "1" or carries a different video path.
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

/**
 * banner滚动页：商品图片或视频
 */
public class GoodsVideoFragment extends Fragment {

    /**
     * Cover image shown before playback and restored on pause; tapping it either starts the video
     * or opens the photo viewer.
     */
    private ImageView mImageView;
    /**
     * Play icon drawn over the cover, made visible only for type "2" pages.
     */
    private ImageView mStartImg;

    private String mType;
    private String mPhotoPath;
    private String mVideoPath;
    private String mVideoRatio;
    private String mVideoTitle;

    /**
     * Created only for type "2" pages in onCreateView, and null otherwise.
     */
    private DouYinController mVideoController;
    private IjkVideoView mIjkVideoView;
    /**
     * Stays null until setSkuInfo is called.
     */
    private SkuRspEntity.SkuInfo mSkuInfo;

    /**
     * Copies the item's five strings into the arguments Bundle, so the fragment can rebuild its
     * state from arguments rather than from constructor parameters.
     */
    public static GoodsVideoFragment newInstance(SkuMediaInfo entity) {
        GoodsVideoFragment fragment = new GoodsVideoFragment();
        Bundle args = new Bundle();
        args.putString("type",entity.typeMedia);
        args.putString("photo_path",entity.photoPath);
        args.putString("video_path",entity.videoPath);
        args.putString("video_ratio",entity.mVideoRatio);
        args.putString("video_title",entity.mVideoTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this page for its whole
        // lifetime, not only while visible.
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
        View view = inflater.inflate(R.layout.fragment_img,container, false);
        mIjkVideoView = view.findViewById(R.id.pro_video);
        mImageView = view.findViewById(R.id.pro_image);
        mStartImg = view.findViewById(R.id.img_start);

        // Only type "2" gets a configured player; other pages leave the video view untouched.
        if ("2".equals(mType)){
            PlayerConfig playerConfig = new PlayerConfig.Builder()
                    .setLooping()
                    .build();
            mIjkVideoView.setPlayerConfig(playerConfig);
            mVideoController = new DouYinController(getContext());
            mIjkVideoView.setVideoController(mVideoController);
            mIjkVideoView.setUrl(mVideoPath);
            mIjkVideoView.setScreenScale(0);
        }

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For video, the first tap hides the cover and the icon and copies the cover into
                // the controller's thumbnail. It then starts playback and makes taps on the
                // controller toggle between pause and play.
                if ("2".equals(mType)){
                    mImageView.setVisibility(View.GONE);
                    mStartImg.setVisibility(View.GONE);
                    mVideoController.getThumb().setImageDrawable(mImageView.getDrawable());
                    mIjkVideoView.start();
                    mVideoController.getRootview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mIjkVideoView.isPlaying()){
                                pauseVideo();
                            }else{
                                playVideo();
                            }
                        }
                    });
                }else{
                    // Passes whatever setSkuInfo last stored, or null if it was never called.
                    Intent intent = new Intent(mImageView.getContext(), PhotoViewActivity.class);
                    intent.putExtra("SKU_INFO",mSkuInfo);
                    mImageView.getContext().startActivity(intent);
                }
            }
        });

        // The play icon is visible only for type "2" pages.
        if ("2".equals(mType)){
            mStartImg.setVisibility(View.VISIBLE);
        }else{
            mStartImg.setVisibility(View.GONE);
        }
        // Loaded for every type, with bg_err_sale used as the fallback drawable, so a video page
        // shows its cover until tapped.
        ImageUtil.loadProductImage(getContext(),mImageView,mPhotoPath,R.drawable.bg_err_sale);
        return view;
    }

    public void setSkuInfo(SkuRspEntity.SkuInfo skuInfo){
        mSkuInfo = skuInfo;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding pauses; becoming visible again does not resume playback.
        if (hidden){
            pauseVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restoring the cover and icon means that after a pause, the next tap on the cover goes
        // through the start path again.
        pauseVideo();
        mImageView.setVisibility(View.VISIBLE);
        mStartImg.setVisibility("2".equals(mType) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Frees the player's resources.
        mIjkVideoView.release();
    }

    /**
     * Pauses when the posted item is type "1", or when this page is a video and the posted item
     * names a different non-empty video path. The same path leaves playback running.
     */
    @Subscribe
    public void viewPagerChange(SkuMediaInfo entity){
        if (entity.typeMedia.equals("1")){
            pauseVideo();
        }else if ("2".equals(mType) && !TextUtils.isEmpty(entity.videoPath)
             && !entity.videoPath.equals(mVideoPath)){
            pauseVideo();
        }
    }

    /**
     * Guarded because an event or lifecycle callback can arrive before onCreateView has set the
     * view.
     */
    private void pauseVideo(){
        if (mIjkVideoView != null){
            mIjkVideoView.pause();
        }
    }

    private void playVideo(){
        if (mIjkVideoView != null){
            mIjkVideoView.start();
            // Hides the play icon once playback resumes from the controller toggle.
            mStartImg.setVisibility(View.GONE);
        }
    }

}
