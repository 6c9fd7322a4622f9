/*
 * Feeds a banner carousel. Image slides report taps to a caller callback, and a video slide plays
 * the first slide's video list one after another. Two players and their controllers are kept in
 * parallel lists: one plays while the other is preloaded with the next URL, and mIjkVideoView and
 * mDouYinController point at the active pair. playVideo chains itself through the completion
 * listener, advancing play_video_index with wraparound. The mute choice is persisted under
 * "IS_MUTE" in the "video_volume" preferences and re-read before each start.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dueeeke.videoplayer.listener.VideoListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.yc.cn.ycbannerlib.banner.adapter.AbsStaticPagerAdapter;
import com.mireza.app.R;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.base.NetConfig;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.Home.AppSliedShowInfo;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.video.DouYinController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerHomePagerAdapter extends AbsStaticPagerAdapter {
    private Context ctx;
    private List<AppSliedShowInfo> list;
    private OnClickBannerListener mListener;

    /**
     * This is the active player. playVideo reassigns it to whichever pooled view already holds the
     * URL to play.
     */
    private IjkVideoView mIjkVideoView;
    private DouYinController mDouYinController;
    /**
     * Holds the root of the most recently inflated video slide. playVideo looks up its container,
     * cover, touch area and sound button, so it must be set before playVideo runs.
     */
    private View base_view;
    /**
     * Index into list.get(0).list of the current video. The wrap checks in onComplete and
     * playNextVideo keep it within 0..size-1.
     */
    int play_video_index = 0;
    /**
     * Holds two players after construction. prestrainVideo removes one and adds one at a time,
     * keeping each index paired with the same index in mDouYinControllers.
     */
    private List<IjkVideoView> mVideoViews = new ArrayList<>();
    private List<DouYinController> mDouYinControllers = new ArrayList<>();

    public BannerHomePagerAdapter(Context ctx, List<AppSliedShowInfo> list, OnClickBannerListener mListener) {
        this.ctx = ctx;
        this.list = list;
        this.mListener = mListener;
        for(int i = 0; i < 2; i++){
            IjkVideoView mIjkVideoView_s = new IjkVideoView(ctx);
            PlayerConfig mPlayerConfig = new PlayerConfig.Builder()
                    .setLooping().build();
            // The builder's looping is switched off here, so each video ends and fires onComplete,
            // which moves on to the next one instead of repeating.
            mPlayerConfig.isLooping = false;
            mIjkVideoView_s.setPlayerConfig(mPlayerConfig);
            DouYinController mDouYinController = new DouYinController(ctx);
            mIjkVideoView_s.setVideoController(mDouYinController);

            mVideoViews.add(mIjkVideoView_s);
            mDouYinControllers.add(mDouYinController);
        }

        mIjkVideoView = mVideoViews.get(0);
        mDouYinController = mDouYinControllers.get(0);
    }

    @Override
    public View getView(ViewGroup parent, final int position) {

        // A video slide inflates a fresh layout and starts playback straight away, inside getView.
        if(list.get(position).is_videos){
            View view = LayoutInflater.from(ctx).inflate(R.layout.banner_video_item, null);
            base_view = view;
            playVideo();
            return view;
        }

        ImageView view = new ImageView(ctx);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image path gets a fixed resize suffix and then goes through HelpUtils.getImgUrl
        // before loading.
        String imgUrl = HelpUtils.getImgUrl(list.get(position).image + "?imageView2/1/w/750/h/420");
        if (list != null) {
            ImageUtil.loadImgByPicasso(ctx, imgUrl, R.drawable.bg_err_sale, view);
        } else {
            ImageUtil.loadImgByPicasso(ctx, R.drawable.image_default, R.drawable.bg_err_sale, view);
        }
        String type = list.get(position).type;
        String typeId = list.get(position).typeId;
        String url = list.get(position).url;
        // For "OTHER" slides, the title is handed to the listener in place of typeId, while type
        // and url are passed unchanged.
        if ("OTHER".equals(type)) {
            typeId = list.get(position).title;
        }
        String finalTypeId = typeId;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onclickBanner(type, finalTypeId, url);
                }
            }
        });
        return view;
    }

    /**
     * Runs in order: preload, pick the pooled player already holding the URL, attach it to this
     * slide's container, start it, then wire up taps, the sound toggle and completion. It always
     * plays from list.get(0).list, whichever position holds the video slide.
     */
    private void playVideo(){
        FrameLayout frameLayout = (FrameLayout) base_view.findViewById(R.id.container);
        prestrainVideo(list.get(0).list);
        // playUrl is built the same way getPositionUrl builds an in-range URL, so the lookup below
        // can match a player that prestrainVideo loaded.
        String playUrl = NetConfig.getInstance().getVedioCoverUrl()+list.get(0).list.get(play_video_index).homeVideoUrl;

        // If no pooled player holds playUrl, the previously active player stays selected.
        for (int i=0; i< mVideoViews.size(); i++){
            if(!TextUtils.isEmpty(mVideoViews.get(i).getUrl())&&(mVideoViews.get(i).getUrl().equals(playUrl))){
                mIjkVideoView = mVideoViews.get(i);
                mDouYinController = mDouYinControllers.get(i);
                break;
            }
        }
        mIjkVideoView.setScreenScale(IjkVideoView.SCREEN_SCALE_DEFAULT);
        // A player that already has a URL was set up by prestrainVideo and is not initialised
        // again. Only an empty one receives playUrl here, and it starts muted.
        if(TextUtils.isEmpty(mIjkVideoView.getUrl())){
            mIjkVideoView.setUrl(playUrl);
            mIjkVideoView.setMute(true);
            mIjkVideoView.init();
        }
        // A player moved between slides is paused and detached first, because an Android view can
        // have only one parent and addView would throw otherwise.
        ViewGroup viewGroup = (ViewGroup) mIjkVideoView.getParent();
        /**
         * 播放View已挂在其他父布局下时，先暂停并从原父布局移除
         */
        if (viewGroup != null && viewGroup instanceof FrameLayout){
            mIjkVideoView.pause();
            viewGroup.removeView(mIjkVideoView);
        }
        /**
         * 移除容器中已有的播放View，再添加当前播放View
         */
        for (int i = frameLayout.getChildCount() - 1; i >= 0; i--) {
            if (frameLayout.getChildAt(i) != null && frameLayout.getChildAt(i) instanceof IjkVideoView) {
                frameLayout.removeViewAt(i);
            }
        }
        frameLayout.addView(mIjkVideoView);

        final ImageView cover_img = base_view.findViewById(R.id.cover_img);
        // Copies the slide's cover drawable into the controller thumbnail, so the frame shown
        // before playback matches the cover.
        if (cover_img != null && cover_img.getDrawable() != null) {
            ((DouYinController)mIjkVideoView.getVideoController()).getThumb().setImageDrawable(cover_img.getDrawable());
        }
        // The stored choice defaults to false. The no-argument setMute is called only when the
        // player is not already muted, so a stored true leaves it muted.
        boolean muteVolume = ctx.getSharedPreferences("video_volume", Context.MODE_PRIVATE).getBoolean("IS_MUTE", false);
        if(muteVolume){
            if(!mIjkVideoView.isMute()){
                mIjkVideoView.setMute();
            }
        }
        mIjkVideoView.start();

        RelativeLayout ll_base_touch = (RelativeLayout) base_view.findViewById(R.id.ll_base_touch);
        // Opens the detail screen with the whole video list and the current index.
        // HelpUtils.isFastClick3S gates repeated taps.
        ll_base_touch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("~~~~~",System.currentTimeMillis()+"");
                if (HelpUtils.isFastClick3S()) {
                    Intent intent = new Intent();
                    intent.setClass(ctx, NewVideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.EXP_CONSTATN.EXT_VIDEO_LIST, (Serializable) list.get(0).list);
                    bundle.putInt("POSITION", play_video_index);
                    bundle.putBoolean("IS_HOME_BANNER", true);
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            }
        });

        ImageView iv_sound = base_view.findViewById(R.id.iv_sound);
        // Inverts the stored choice, shows the icon for the new state and calls setMute on the
        // active player. commit writes synchronously, so the next read sees the new value.
        iv_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = ctx.getSharedPreferences("video_volume", Context.MODE_PRIVATE);
                boolean muteVolume = sp.getBoolean("IS_MUTE", false);
                if (muteVolume) {
                    iv_sound.setBackground(ctx.getResources().getDrawable(R.drawable.icon_sound_on));
                } else {
                    iv_sound.setBackground(ctx.getResources().getDrawable(R.drawable.icon_sound_off));
                }
                SharedPreferences.Editor editor = ctx.getSharedPreferences("video_volume", Context.MODE_PRIVATE).edit();
                editor.putBoolean("IS_MUTE", !muteVolume);
                editor.commit();
                mIjkVideoView.setMute();
            }
        });
        // The starting icon follows the preference read above, showing the off icon when muted.
        if (muteVolume) {
            iv_sound.setBackground(ctx.getResources().getDrawable(R.drawable.icon_sound_off));
        } else {
            iv_sound.setBackground(ctx.getResources().getDrawable(R.drawable.icon_sound_on));
        }


        // Each call replaces the listener on the active player, so completion runs whatever the
        // latest playVideo call wired.
        mIjkVideoView.setVideoListener(new VideoListener() {
            @Override
            public void onComplete() {
                // Advances with wraparound: with 3 videos, index 2 becomes 3 and is reset to 0.
                play_video_index++;
                if (play_video_index >= list.get(0).list.size()) {
                    play_video_index = 0;
                }

                // Releasing the player and clearing its URL makes it count as empty, so the next
                // prestrainVideo and playVideo treat it as free to load.
                mIjkVideoView.release();
                mIjkVideoView.setUrl(null);
                cover_img.setImageDrawable(null);
                playVideo();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onInfo(int what, int extra) {

            }

            @Override
            public void onPrepared() {
            }
        });

        int index = play_video_index+1;
        if(index >= list.get(0).list.size()){
            index=0;
        }

        // After three seconds, the cover image is loaded from the URL held by the second pooled
        // player, with a frame query suffix appended.
        mIjkVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                String url = mVideoViews.get(1).getUrl();
                ImageUtil.loadImgByPicasso(ctx, url + "?vframe/jpg/offset/0",  R.drawable.bg_video, cover_img);
            }
        },3000);

    }

    /**
     * Brings the active player's mute state into line with the stored preference, then starts it.
     * Exceptions are printed, not thrown.
     */
    public void setVideoStart(){
        try {
            SharedPreferences sp = ctx.getSharedPreferences("video_volume", Context.MODE_PRIVATE);
            boolean muteVolume = sp.getBoolean("IS_MUTE", false);
            if(muteVolume){
                if(!mIjkVideoView.isMute()){
                    mIjkVideoView.setMute();
                }
            }else{
                if(mIjkVideoView.isMute()){
                    mIjkVideoView.setMute();
                }
            }
            mIjkVideoView.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Runs the same mute sync, advances the index with wraparound and replays. Exceptions are
     * printed, for example when no video slide has been bound and base_view is still null.
     */
    public void playNextVideo(){
        try{
            SharedPreferences sp = ctx.getSharedPreferences("video_volume", Context.MODE_PRIVATE);
            boolean muteVolume = sp.getBoolean("IS_MUTE", false);
            if(muteVolume){
                if(!mIjkVideoView.isMute()){
                    mIjkVideoView.setMute();
                }
            }else{
                if(mIjkVideoView.isMute()){
                    mIjkVideoView.setMute();
                }
            }

            play_video_index++;
            if (play_video_index >= list.get(0).list.size()) {
                play_video_index = 0;
            }
            playVideo();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pauses only the currently active player, not the preloading one.
     */
    public void setVideoPause(){
        try{
            mIjkVideoView.pause();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero slides.
        return list == null ? 0 : list.size();
    }

    public interface OnClickBannerListener {
        public void onclickBanner(String type, String typeId, String url);
    }

    //预加载当前及下一个视频资源
    private void prestrainVideo(List<VideoListRspEntity.VideoInfo> videoEntities){
        // Maps each non-empty player URL to its pool index as a string. Only whether a key is
        // present is used below.
        Map<String, String> maps = new HashMap<>();//记录已加载的视频地址对应的mVideoViews的索引
        //如果两个播放视图中都没有对应的视频资源，就重新加载目标视频资源
        //否则就继续用之前加载过的视频播放器进行预加载
        for(int i=0; i< mVideoViews.size();i++){
            //非空且不重复
            if(!TextUtils.isEmpty(mVideoViews.get(i).getUrl())){
                maps.put(mVideoViews.get(i).getUrl(),i+"");
            }
        }
        // Fetches the current and next URLs. With 3 videos and play_video_index 2, the next
        // position is past the end and falls back to video 0.
        String mCurrentPlayUrl = getPositionUrl(0, videoEntities);
        String mNextPlayUrl = getPositionUrl(1, videoEntities);
        // If either URL is already loaded, the player at index 0 is dropped and a fresh one is
        // appended. The former index 1 becomes index 0, and the new index 1 is loaded with the
        // next URL. Both lists shift together so players and controllers stay paired.
        if(!TextUtils.isEmpty(maps.get(mCurrentPlayUrl))||!TextUtils.isEmpty(maps.get(mNextPlayUrl))){
            IjkVideoView mRemovedView = mVideoViews.remove(0);
            if (!TextUtils.equals(mRemovedView.getUrl(), mCurrentPlayUrl)) {
                mRemovedView.release();
            }
            mDouYinControllers.remove(0);

            IjkVideoView mIjkVideoView_s = new IjkVideoView(ctx);
            PlayerConfig mPlayerConfig = new PlayerConfig.Builder()
                    .setLooping().build();
            mPlayerConfig.isLooping = false;
            mIjkVideoView_s.setPlayerConfig(mPlayerConfig);
            DouYinController mDouYinController = new DouYinController(ctx);
            mIjkVideoView_s.setVideoController(mDouYinController);
            mVideoViews.add(mIjkVideoView_s);
            mDouYinControllers.add(mDouYinController);

            //注意顺序，保证视频数量的一致性，不然会导致获取视频错位
            //加载当前的预加载的下一个视频

            mVideoViews.get(1).setUrl(mNextPlayUrl);
            mVideoViews.get(1).init();
            ImageUtil.loadImgByPicasso(ctx, mNextPlayUrl + "?vframe/jpg/offset/0",  R.drawable.bg_video, mDouYinControllers.get(1).getThumb());
        }else{
            mVideoViews.get(0).setUrl(mCurrentPlayUrl);
            mVideoViews.get(0).init();
            ImageUtil.loadImgByPicasso(ctx, mCurrentPlayUrl + "?vframe/jpg/offset/0",  R.drawable.bg_video, mDouYinControllers.get(0).getThumb());

            mVideoViews.get(1).setUrl(mNextPlayUrl);
            mVideoViews.get(1).init();
            ImageUtil.loadImgByPicasso(ctx, mNextPlayUrl + "?vframe/jpg/offset/0",  R.drawable.bg_video, mDouYinControllers.get(1).getThumb());
        }
    }

    /**
     * Offsets play_video_index by index. A negative sum gives null, a sum past the end gives the
     * first video, and otherwise the video at that position is used. Every URL is prefixed with
     * NetConfig's getVedioCoverUrl value.
     */
    private String getPositionUrl(int index, List<VideoListRspEntity.VideoInfo> videoEntities){
        if(play_video_index+index<0){
            return null;
        }else if(videoEntities.size()<=play_video_index+index){
            return NetConfig.getInstance().getVedioCoverUrl()+videoEntities.get(0).homeVideoUrl;
        }
        return NetConfig.getInstance().getVedioCoverUrl()+videoEntities.get(play_video_index+index).homeVideoUrl;
    }

}
