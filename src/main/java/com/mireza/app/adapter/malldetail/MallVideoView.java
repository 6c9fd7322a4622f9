/*
 * Turns one MallMediaMember into a looping product banner in which video slides play inline and
 * photo slides open a full-screen viewer. onBindViewHolder builds a list of SkuMediaInfo slides,
 * with videos first and images after, and hands it to the VideoPicBannerView. On each page change
 * it either calls startPlay or tears the player down. One IjkVideoView, its controller and a
 * position-keyed map of BannerViewHolder instances are shared by the whole binder, so only one
 * video plays at a time. clear() releases that state; until it is called, later binds return
 * early.
 */
package com.mireza.app.adapter.malldetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.mireza.app.R;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.activity.PhotoViewActivity;
import com.mireza.app.base.NetConfig;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.malldetail.MallMediaMember;
import com.mireza.app.model.malldetail.SkuMediaInfo;
import com.mireza.app.model.malldetail.SkuRspEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.video.MailVideoController;
import com.mireza.app.view.MZHolderCreatorWithP;
import com.mireza.app.view.MZViewHolder;
import com.mireza.app.view.video_banner.VideoPicBannerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public class MallVideoView extends ItemViewBinder<MallMediaMember, MallVideoView.ViewHolder> {
    /**
     * The one player shared by every video slide; while it is non-null, onBindViewHolder returns
     * without rebuilding the banner.
     */
    public IjkVideoView ijkVideoView;
    /**
     * Banner of the most recently bound holder; it is replaced on each full bind and nulled by
     * clear().
     */
    public VideoPicBannerView banner;
    public MailVideoController controller;
    public FragmentManager manager;
    /**
     * Caches each page's BannerViewHolder under its position as a decimal string, e.g. "4". The
     * page listener and the delayed start look holders up here to find the FrameLayout to play in
     * and the iv_meng and iv_sound views to reset.
     */
    public Map<String, BannerViewHolder> map = new HashMap<>();


    public MallVideoView(FragmentManager manager) {
        this.manager = manager;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_mall_detail_video_info_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MallMediaMember item) {
        /*已有播放器时不再重新绑定*/
        if (ijkVideoView != null) {
            // While a player exists the pages are not rebuilt, so the first bind stays in place
            // until clear() nulls the player.
            return;
        }



        /*销毁暂停*/
        if (banner != null) {
            // Drops the previous banner's drawing cache before the field is pointed at the new
            // holder's banner.
            banner.destroyDrawingCache();
            banner = null;
        }

        this.banner = holder.banner;

        SkuRspEntity.SkuInfo item1 = item.getInfo();

        // Collects the product, info and SKU image paths plus the cover image; each gets the video
        // cover URL prefix when it becomes a slide below.
        ArrayList<String> imagePathList = HelpUtils
                .getImagePathList(item1.productInfoImages, item1.infoImages, item1.skuInfoImages, item1.productCoverImg);

        List<SkuRspEntity.VideosInfo> videos = item.getInfo().videos;

        List<SkuMediaInfo> mSkuMediaInfoList = new ArrayList<>();

        // Video slides come first and are marked typeMedia "2". Each takes its cover from
        // qiniuImage1, replaced by qiniuImage2 when that is non-empty, and keeps its VideosInfo so
        // BannerViewHolder can load the author's avatar.
        for (SkuRspEntity.VideosInfo v : videos) {
            SkuMediaInfo mediaInfo1 = new SkuMediaInfo();
            mediaInfo1.typeMedia = "2";
            mediaInfo1.videoPath = NetConfig.getInstance().getVedioCoverUrl() + v.qiniuVideo;
            mediaInfo1.photoPath = NetConfig.getInstance().getVedioCoverUrl() + v.qiniuImage1;
            if(!TextUtils.isEmpty(v.qiniuImage2)){
                mediaInfo1.photoPath = NetConfig.getInstance().getVedioCoverUrl() + v.qiniuImage2;
            }
            mediaInfo1.mVideoTitle = v.videoTitle;
            mediaInfo1.mVideoRatio = v.videoLeandwd;
            mediaInfo1.id = v.id;
            mediaInfo1.talentId = v.podcastId;
            mediaInfo1.videosInfo = v;
            mSkuMediaInfoList.add(mediaInfo1);
        }


        // Image slides follow and are marked "1", so a product with one video and two images
        // yields the order video, image, image.
        for (String s : imagePathList) {
            SkuMediaInfo mediaInfo1 = new SkuMediaInfo();
            mediaInfo1.typeMedia = "1";
            mediaInfo1.photoPath = NetConfig.getInstance().getVedioCoverUrl() + s;
            mSkuMediaInfoList.add(mediaInfo1);
        }


        // Pads the list to at least three slides with the placeholder drawable. One video and no
        // images gives 3 - 1 = 2 placeholders, while four or more slides add none. Placeholders
        // have no photoPath, so BannerViewHolder.onBind falls back to photoDrawableId.
        if ((3 - mSkuMediaInfoList.size()) > 0) {
            int a1 = 3 - mSkuMediaInfoList.size();
            for (int i = 0; i < a1; i++) {
                SkuMediaInfo mediaInfo1 = new SkuMediaInfo();
                mediaInfo1.typeMedia = "1";
                mediaInfo1.photoDrawableId = R.drawable.icon_goods_detail_new;
                mSkuMediaInfoList.add(mediaInfo1);
            }
        }




        // After padding the list holds at least three slides, so this branch always runs.
        if (mSkuMediaInfoList.size() > 0) {
            // The creator returns the cached holder for a position when one exists, so the holders
            // the page listener finds in map are the ones this creator handed out.
            holder.banner.setPages(mSkuMediaInfoList, new MZHolderCreatorWithP<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder(int position) {
                    if (map.containsKey("" + position)) {
                        return map.get("" + position);
                    } else {
                        BannerViewHolder viewHolder = new BannerViewHolder();
                        map.put("" + position, viewHolder);
                        return map.get("" + position);
                    }
                }
            });

            holder.banner.start();


            // setOnPageChangeListener replaces any earlier listener on this ViewPager, so only
            // this one drives playback.
            holder.banner.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {

                    // Restores the overlay and the sound-off icon on every cached page first, so
                    // only the page handled below ends up uncovered.
                    for (Map.Entry<String, BannerViewHolder> entry : map.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().iv_meng != null) {
                            entry.getValue().iv_meng.setVisibility(View.VISIBLE);
                            entry.getValue().iv_sound.setBackground(entry.getValue().iv_sound.getContext().getResources()
                                    .getDrawable(R.drawable.icon_sound_off));
                        }
                    }


                    // Pager positions are reduced modulo the slide count; position 7 with 3 slides
                    // gives slide 1.
                    int realPosition = position % mSkuMediaInfoList.size();
                    /*视频*/


                    if (mSkuMediaInfoList.get(realPosition).typeMedia.equals("2")) {
                        FrameLayout frameLayout = null;
                        BannerViewHolder viewHolder = null;
                        // The holder is looked up first by raw pager position and then by slide
                        // index, because the map only has keys for the positions the creator was
                        // asked for.
                        if (map.containsKey("" + position)) {
                            frameLayout = map.get("" + position).frameLayout;
                            viewHolder = map.get("" + position);
                        }

                        if (frameLayout != null) {

                        } else {
                            frameLayout = map.get("" + realPosition).frameLayout;
                            viewHolder = map.get("" + realPosition);
                        }

                        if (ijkVideoView != null) {
                            ijkVideoView.setVisibility(View.VISIBLE);
                        }

                        FrameLayout finalFrameLayout = frameLayout;
                        BannerViewHolder finalViewHolder = viewHolder;
                        // startPlay moves playback into this page's FrameLayout and builds a new
                        // player there.
                        startPlay(mSkuMediaInfoList.get(realPosition), finalFrameLayout, finalViewHolder);
                    } else {

                        // On a photo slide the shared player is released and dropped, so the next
                        // video slide builds a fresh one.
                        if (ijkVideoView != null) {
                            ijkVideoView.pause();
                            ijkVideoView.release();
                            ijkVideoView.setVisibility(View.GONE);
                            ijkVideoView = null;
                        }

                        BannerViewHolder viewHolder = null;
                        if (map.containsKey("" + position)) {
                            viewHolder = map.get("" + position);
                        }

                        if (viewHolder != null) {

                        } else {
                            viewHolder = map.get("" + realPosition);
                        }

                        if(viewHolder!=null){
                            // Hides the overlay so the photo shows uncovered.
                            viewHolder.iv_meng.setVisibility(View.GONE);
                        }

                        BannerViewHolder finalViewHolder1 = viewHolder;
                        // Tapping the photo opens PhotoViewActivity with this slide's SkuMediaInfo
                        // as the serializable DRAWABLE_REVIEW_IMG extra.
                        viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(finalViewHolder1.mImageView.getContext(), PhotoViewActivity.class);
                                intent.putExtra("DRAWABLE_REVIEW_IMG",
                                        (Serializable)mSkuMediaInfoList.get(realPosition));
                                finalViewHolder1.mImageView.getContext().startActivity(intent);
                                }
                        });
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Repeats the page-selected handling for the current page after 1000 ms, because
            // ViewPager sends no selection callback for the page already showing when the listener
            // is attached. Any exception, such as a holder not yet created, is printed and that
            // start is skipped.
            holder.banner.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        int currentItem = holder.banner.getViewPager().getCurrentItem();

                        int realPosition = currentItem % mSkuMediaInfoList.size();
                        /*视频*/
                        if (mSkuMediaInfoList.get(realPosition).typeMedia.equals("2")) {
                            FrameLayout frameLayout = null;
                            BannerViewHolder viewHolder = null;
                            if (map.containsKey("" + currentItem)) {
                                frameLayout = map.get("" + currentItem).frameLayout;
                                viewHolder = map.get("" + currentItem);
                            }

                            if (frameLayout != null) {

                            } else {
                                frameLayout = map.get("" + realPosition).frameLayout;
                                viewHolder = map.get("" + realPosition);
                            }

                            if (ijkVideoView != null) {
                                ijkVideoView.setVisibility(View.VISIBLE);
                            }

                            FrameLayout finalFrameLayout = frameLayout;
                            BannerViewHolder finalViewHolder = viewHolder;
                            startPlay(mSkuMediaInfoList.get(realPosition), finalFrameLayout, finalViewHolder);
                        } else {
                            if (ijkVideoView != null) {
                                ijkVideoView.pause();
                                ijkVideoView.release();
                                ijkVideoView.setVisibility(View.GONE);
                                ijkVideoView = null;
                            }


                            BannerViewHolder viewHolder = null;
                            if (map.containsKey("" + currentItem)) {
                                viewHolder = map.get("" + currentItem);
                            }

                            if (viewHolder != null) {

                            } else {
                                viewHolder = map.get("" + realPosition);
                            }

                            if(viewHolder!=null){
                                viewHolder.iv_meng.setVisibility(View.GONE);
                            }

                            BannerViewHolder finalViewHolder1 = viewHolder;
                            viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(finalViewHolder1.mImageView.getContext(), PhotoViewActivity.class);
                                    intent.putExtra("DRAWABLE_REVIEW_IMG",
                                            (Serializable)mSkuMediaInfoList.get(realPosition));
                                    finalViewHolder1.mImageView.getContext().startActivity(intent);
                                }
                            });


                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, 1000);
        }


    }

    /**
     * Builds and fills one banner page: createView inflates and keeps the child views, and onBind
     * shows a slide in them.
     */
    public class BannerViewHolder implements MZViewHolder<SkuMediaInfo> {

        public ImageView mImageView;
        public FrameLayout frameLayout;
        public LinearLayout ll_head;
        public CircleImageView iv_head;
        public ImageView iv_sound;
        public ImageView iv_meng;
        /**
         * Root of the inflated page; startPlay and the click handlers take their Context from it.
         */
        public View mView = null;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.goods_detail_banner_video_item, null);
            mImageView = view.findViewById(R.id.photo);
            frameLayout = view.findViewById(R.id.base_view);
            ll_head = view.findViewById(R.id.ll_head);
            iv_head = view.findViewById(R.id.iv_head);
            iv_sound = view.findViewById(R.id.iv_sound);
            iv_meng = view.findViewById(R.id.iv_meng);
            mView = view;
            return mView;
        }

        @Override
        public void onBind(Context context, int position, SkuMediaInfo data) {
            // 数据绑定
            if (!TextUtils.isEmpty(data.photoPath)) {
                ImageUtil.loadImgByPicasso(context, data.photoPath, mImageView, R.drawable.bg_err_sale);
            } else {
                if (data.photoDrawableId != 0) {
                    ImageUtil.loadImgByPicasso(context, data.photoDrawableId, mImageView);
                }
            }

            // Only video slides show the sound toggle and the author row, whose avatar comes from
            // the VideosInfo kept on the slide, with small_logo on failure.
            if (data.typeMedia.equals("2")) {
                iv_sound.setVisibility(View.VISIBLE);
                ll_head.setVisibility(View.VISIBLE);
                ImageUtil.loadImgByPicasso(context, HelpUtils.getImgUrl(data.videosInfo.userCoverImg), iv_head, R.drawable.small_logo);
            } else {
                iv_sound.setVisibility(View.GONE);
                ll_head.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Holder for the banner and count text of view_mall_detail_video_info_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        VideoPicBannerView banner;
        TextView tv_count;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }

    /**
     * Releases the player, unsets its URL and forgets the banner, controller and cached holders,
     * so the next onBindViewHolder does a full bind again.
     */
    public void clear() {
        if (ijkVideoView != null) {
            ijkVideoView.release();
            ijkVideoView.setUrl(null);
        }
        ijkVideoView = null;
        banner = null;
        controller = null;
        map.clear();
    }


    /**
     * Moves playback to the given page: it pauses and detaches the previous player, builds a new
     * looping one with a fresh MailVideoController, and adds it to frameLayout. The first child of
     * frameLayout must be an ImageView, because its current drawable becomes the controller's
     * thumbnail.
     */
    private void startPlay(final SkuMediaInfo videoInfo, FrameLayout frameLayout, final BannerViewHolder viewHolder) {
        if (ijkVideoView != null) {
            // The old player is detached only when its parent is a FrameLayout; the field is then
            // overwritten by the new instance below.
            ViewGroup vp = (ViewGroup) ijkVideoView.getParent();
            if (vp != null && vp instanceof FrameLayout) {
                ijkVideoView.pause();
                vp.removeView(ijkVideoView);
            }
            ijkVideoView.release();
        }

        final String mediaCodeUrl = videoInfo.videoPath;

        ijkVideoView = new IjkVideoView(viewHolder.mView.getContext());
        // setLooping makes the clip restart when it reaches its end.
        PlayerConfig playerConfig = new PlayerConfig.Builder().setLooping().build();
        ijkVideoView.setPlayerConfig(playerConfig);
        controller = new MailVideoController(viewHolder.mView.getContext());
        ijkVideoView.setVideoController(controller);
        controller.setSelect(false);
        ImageView imageView = (ImageView) frameLayout.getChildAt(0);
        Drawable drawable = imageView.getDrawable();
        controller.getThumb().setImageDrawable(drawable);
        ijkVideoView.setScreenScale(0);
        // A URL is set and init() is called only when the player reports none yet.
        if (TextUtils.isEmpty(ijkVideoView.getUrl())) {
            ijkVideoView.setUrl(mediaCodeUrl);
            ijkVideoView.init();
        }
        frameLayout.addView(ijkVideoView);
        // Playback starts with sound on.
        ijkVideoView.setMute(false);
        viewHolder.iv_sound.setBackground(viewHolder.mView.getContext().getResources().getDrawable(R.drawable.icon_sound_on));
        ijkVideoView.start();



        // Tapping the player opens NewVideoDetailActivity at position 0 for this video's id and
        // talentId, with list type TALENTID.
        controller.getRootview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(viewHolder.mView.getContext(), NewVideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "TALENTID");
                bundle.putInt("POSITION", 0);
                bundle.putString("ID",videoInfo.id);
                bundle.putString("TALENTID",videoInfo.talentId);
                intent.putExtras(bundle);

                viewHolder.mView.getContext().startActivity(intent);

            }
        });
        viewHolder.iv_meng.setVisibility(View.GONE);

        // Each tap flips the shared player's mute state and swaps the icon to match: icon_sound_on
        // when unmuted and icon_sound_off when muted.
        viewHolder.iv_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ijkVideoView.isMute()) {
                    ijkVideoView.setMute(false);
                    viewHolder.iv_sound.setBackground(viewHolder.mView.getContext().getResources().getDrawable(R.drawable.icon_sound_on));
                } else {
                    ijkVideoView.setMute(true);
                    viewHolder.iv_sound.setBackground(viewHolder.mView.getContext().getResources().getDrawable(R.drawable.icon_sound_off));

                }

            }
        });



    }


}
