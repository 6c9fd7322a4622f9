/*
 * Shows the home video feed as cards with a cover sized from the video's aspect ratio, the
 * uploader's avatar, a title and a like count. onBindViewHolder builds the cover address from the
 * item's image fields and NetConfig and loads it with Glide. When the bitmap arrives, Palette
 * picks a vibrant colour for the caption background. Tapping a cover opens NewVideoDetailActivity
 * with the whole list and the tapped position, and setData replaces or extends the shared list
 * page by page.
 */
package com.mireza.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mireza.app.R;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.base.NetConfig;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.view.RecyclerImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.List;

public class HomeVideoListAdapter extends RecyclerView.Adapter<HomeVideoListAdapter.Holder> {
    /**
     * This is the list object the constructor received and it is never copied, so setData's clear
     * and append change the caller's list too. The click handler also passes this same object to
     * the detail screen.
     */
    private List<VideoListRspEntity.VideoInfo> mVideoList;
    private Context mContext;

    public HomeVideoListAdapter(Context context, List<VideoListRspEntity.VideoInfo> videoList) {
        this.mContext = context;
        this.mVideoList = videoList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_videolist_item, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final VideoListRspEntity.VideoInfo info = mVideoList.get(position);

        // Visibility and orientation are set in code on every bind, so the like block is always
        // shown and stacked vertically whatever the layout declares.
        holder.ll_like_count.setVisibility(View.VISIBLE);
        holder.ll_like_count.setOrientation(LinearLayout.VERTICAL);
        holder.iv_like.setBackground(mContext.getResources().getDrawable(R.drawable.icon_like_count));
        holder.tv_like_count.setText(info.likeCount + "");

        // videoRatio is read as "width:height", giving height divided by width; "9:16" gives 16 /
        // 9 ≈ 1.78, a cover taller than wide. With no ratio or no colon the cover stays square at
        // 1, and a part that is not a number makes Float.parseFloat throw NumberFormatException.
        float ratio = 1;// 高/宽
        String ratioStr = info.videoRatio;
        String videoLeandwd = info.videoLeandwd;
        if (!TextUtils.isEmpty(ratioStr) && ratioStr.contains(":")) {
            float width = Float.parseFloat(ratioStr.split(":")[0]);
            float height = Float.parseFloat(ratioStr.split(":")[1]);
            ratio = height / width;
        }
        String url = "";
        int resizeWidth = 0, resizeHeight = 0;
        // qiniuImage1 under the video cover base address comes first; when it is empty,
        // videoCoverUrl under the base image address is used with no size suffix.
        if (!TextUtils.isEmpty(info.qiniuImage1)) {
            // videoLeandwd is read as "WIDTHxHEIGHT" to ask for a sized cover; anything wider than
            // 400 is halved on both sides, so "1080x1920" requests 540x960 while "400x600" is
            // kept.
            if (!TextUtils.isEmpty(videoLeandwd) && videoLeandwd.contains("x")) {
                resizeWidth = HelpUtils.parseInt(videoLeandwd.split("x")[0]);
                resizeHeight = HelpUtils.parseInt(videoLeandwd.split("x")[1]);
                if (resizeWidth > 400) {
                    resizeWidth = resizeWidth / 2;
                    resizeHeight = resizeHeight / 2;
                }
                url = NetConfig.getInstance().getVedioCoverUrl() + info.qiniuImage1 + "?imageView2/1/w/" + resizeWidth + "/h/" + resizeHeight;
            } else {
                url = NetConfig.getInstance().getVedioCoverUrl() + info.qiniuImage1;
            }

        } else {
            url = NetConfig.getInstance().getBaseImageUrl() + info.videoCoverUrl;
        }

        // 有qiniuImage2时优先使用
        if (!TextUtils.isEmpty(info.qiniuImage2)) {
            // Same sizing as above, so a non-empty qiniuImage2 overwrites whatever url the first
            // block chose, including the videoCoverUrl fallback.
            if (!TextUtils.isEmpty(videoLeandwd) && videoLeandwd.contains("x")) {
                resizeWidth = HelpUtils.parseInt(videoLeandwd.split("x")[0]);
                resizeHeight = HelpUtils.parseInt(videoLeandwd.split("x")[1]);
                if (resizeWidth > 400) {
                    resizeWidth = resizeWidth / 2;
                    resizeHeight = resizeHeight / 2;
                }
                url = NetConfig.getInstance().getVedioCoverUrl() + info.qiniuImage2 + "?imageView2/1/w/" + resizeWidth + "/h/" + resizeHeight;
            } else {
                url = NetConfig.getInstance().getVedioCoverUrl() + info.qiniuImage2;
            }
        }

        String userCoverImg = HelpUtils.getImgUrl(info.userCoverImg);
        ImageUtil.loadImg(mContext, holder.imgUserCover, userCoverImg);
        holder.tvDescription.setText(info.videoTitle);
        // Each card is half the screen width less half a 9dp gap, and its height follows the
        // ratio. With a 1080px screen and 9dp at 27px, width is 540 - 13 = 527 (integer halving),
        // and a 16/9 ratio gives a height of 936.
        int width = ScreenUtils.getScreenWidth(mContext) / 2 - ScreenUtils.dp2px(mContext, 9) / 2;
        int height = (int) (width * ratio);
        ViewGroup.LayoutParams layoutParams = holder.imgVideoCover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        holder.imgVideoCover.setLayoutParams(layoutParams);
        holder.boundInfo = info;
        holder.layout_intro.setBackgroundDrawable(holder.defaultIntroBackground);

        // 封面加载
        Glide.with(holder.imgVideoCover)
                .asDrawable()//指定加载Drawable对象
                .load(url)//加载任意对象  本地文件  网络地址  uir地址
                .thumbnail(0.5f)//设置原图的缩略图 参数的范围是0-1
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Palette needs a Bitmap, so tinting happens only for a BitmapDrawable;
                        // other drawable types leave the caption background as it is.
                        if (resource instanceof BitmapDrawable) {
                            BitmapDrawable b = (BitmapDrawable) resource;
                            // The palette is computed off the main thread and delivered later, so
                            // the background can change after the cover is already showing.
                            Palette.from(b.getBitmap()).generate(new Palette.PaletteAsyncListener() {
                                @SuppressLint("WrongConstant")
                                @Override
                                public void onGenerated(Palette palette) {
                                    Palette.Swatch swatch = palette.getVibrantSwatch();
                                    if (swatch != null && holder.boundInfo == info) {//VibrantSwatch:高饱和度的色样
                                        GradientDrawable gradientDrawable = new GradientDrawable();
                                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
                                        // Radii are four x/y pairs in the order top-left,
                                        // top-right, bottom-right, bottom-left, so the top corners
                                        // get 1px and the bottom corners 20px.
                                        float[] rids = new float[]{1, 1, 1, 1, 20, 20, 20, 20};
                                        gradientDrawable.setCornerRadii(rids);
                                        gradientDrawable.setColor(swatch.getRgb());
                                        holder.layout_intro.setBackgroundDrawable(gradientDrawable);
                                    }
                                }
                            });
                        }
                        // Returning false lets Glide still put the drawable into imgVideoCover
                        // itself.
                        return false;
                    }
                })
                .into(holder.imgVideoCover);

        holder.fl_video_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //视频详情页面
                Intent intent = new Intent(holder.fl_video_cover.getContext(), NewVideoDetailActivity.class);
                Bundle bundle = new Bundle();

                // The cast throws ClassCastException unless the list's concrete class implements
                // Serializable, and every element must be serializable for the Bundle to be
                // written.
                bundle.putSerializable(Constants.EXP_CONSTATN.EXT_VIDEO_LIST, (Serializable) mVideoList);
                bundle.putString("TYPE", "-1");
                // This is the position captured when the holder was bound, sent with TYPE fixed at
                // "-1".
                bundle.putInt("POSITION", position);
                intent.putExtras(bundle);
                holder.fl_video_cover.getContext().startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    /**
     * Page 0 replaces the contents and any other page appends: page 0 with 20 items leaves 20, and
     * page 1 with 20 more leaves 40. A null videoList makes addAll throw NullPointerException.
     */
    public void setData(int page, List<VideoListRspEntity.VideoInfo> videoList) {
        if (page == 0) {
            mVideoList.clear();
        }
        mVideoList.addAll(videoList);
        notifyDataSetChanged();
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView tvDescription;
        private RelativeLayout fl_video_cover;
        private RecyclerImageView imgVideoCover;
        private CircleImageView imgUserCover;
        public RelativeLayout layout_intro;

        public LinearLayout ll_like_count;//赞父布局
        public ImageView iv_like;// 赞背景
        public TextView tv_like_count;// 赞数量
        private Drawable defaultIntroBackground;
        private VideoListRspEntity.VideoInfo boundInfo;

        public Holder(View itemView) {
            super(itemView);
            layout_intro = (RelativeLayout) itemView.findViewById(R.id.layout_intro);
            defaultIntroBackground = layout_intro.getBackground();
            fl_video_cover = (RelativeLayout) itemView.findViewById(R.id.fl_video_cover);
            imgUserCover = (CircleImageView) itemView.findViewById(R.id.img_user_cover);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            imgVideoCover = (RecyclerImageView) itemView.findViewById(R.id.img_video_cover);

            ll_like_count = (LinearLayout) itemView.findViewById(R.id.ll_like_count);// 赞父布局
            iv_like = (ImageView) itemView.findViewById(R.id.iv_like);// 赞背景
            tv_like_count = (TextView) itemView.findViewById(R.id.tv_like_count);// 赞个数
        }
    }

}
