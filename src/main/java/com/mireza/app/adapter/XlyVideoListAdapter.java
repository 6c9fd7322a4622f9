/*
 * Binds a video grid cell in the same way as VideoListAdapter, with some differences. The cover is
 * exactly half the screen wide, the requested image size is never halved, Glide decodes to the
 * cell's pixel size, and the intro area is aligned to the cover's bottom. convert resolves the
 * cover URL, sizes the cover, resets and tags the intro area, then loads the image. When the
 * bitmap is ready, a Palette colour from it tints the intro area, but only if the cell's tag still
 * holds the same URL.
 */
package com.mireza.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mireza.app.R;
import com.mireza.app.adapter.videolist.BaseAdapter;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.view.RecyclerImageView;
import com.mireza.app.view.RoundedCornersTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class XlyVideoListAdapter extends BaseAdapter<VideoListRspEntity.VideoInfo> {

    public XlyVideoListAdapter(Context context,List<VideoListRspEntity.VideoInfo> mlist, boolean useCorner) {
        super(context,mlist, useCorner);
    }

    @Override
    protected void convert( ViewHolder holder, VideoListRspEntity.VideoInfo videoInfo, int position) {

        LinearLayout likeCountLayout = (LinearLayout) holder.getView(R.id.ll_like_count);
        likeCountLayout.setVisibility(View.VISIBLE);
        // The like count is converted to text by string concatenation.
        holder.setText(R.id.tv_like_count, videoInfo.likeCount+"");

        //视频比例
        String videoRatio = videoInfo.videoRatio;
        String videoLeandwd = videoInfo.videoLeandwd;
        RecyclerImageView imgVideoCover = (RecyclerImageView) holder.getView(R.id.img_video_cover);

        // videoRatio "w:h" gives height divided by width, so "9:16" gives about 1.78; without a
        // colon the cover stays square.
        float ratio = 1.0f;
        if (!TextUtils.isEmpty(videoRatio) && videoRatio.contains(":")) {
            float w = Float.parseFloat(videoRatio.split(":")[0]);
            float h = Float.parseFloat(videoRatio.split(":")[1]);
            ratio = h/w;
        }

        String vedioCoverUrl = NetConfig.getInstance().getBaseImageUrl() + videoInfo.videoCoverUrl;

        // The WxH size from videoLeandwd goes into the URL unchanged, so "1080x1920" requests
        // w/1080/h/1920.
        if (!TextUtils.isEmpty(videoInfo.qiniuImage1)) {
            if (!TextUtils.isEmpty(videoLeandwd) && videoLeandwd.contains("x")) {
                int w = HelpUtils.parseInt(videoLeandwd.split("x")[0]);
                int h = HelpUtils.parseInt(videoLeandwd.split("x")[1]);
                vedioCoverUrl = NetConfig.getInstance().getVedioCoverUrl() + videoInfo.qiniuImage1 + "?imageView2/1/w/" + w + "/h/" + h;
            }else {
                vedioCoverUrl = NetConfig.getInstance().getVedioCoverUrl() + videoInfo.qiniuImage1;
            }
        }

        // Checked after qiniuImage1, so when both are set, qiniuImage2 wins.
        if (!TextUtils.isEmpty(videoInfo.qiniuImage2)) {
            if (!TextUtils.isEmpty(videoLeandwd) && videoLeandwd.contains("x")) {
                int w = HelpUtils.parseInt(videoLeandwd.split("x")[0]);
                int h = HelpUtils.parseInt(videoLeandwd.split("x")[1]);
                vedioCoverUrl = NetConfig.getInstance().getVedioCoverUrl() + videoInfo.qiniuImage2 + "?imageView2/1/w/" + w + "/h/" + h;
            }else {
                vedioCoverUrl = NetConfig.getInstance().getVedioCoverUrl() + videoInfo.qiniuImage2;
            }
        }

        CircleImageView imgUserCover = (CircleImageView) holder.getView(R.id.img_user_cover);
        TextView tvDescription = (TextView) holder.getView(R.id.tv_description);

        String userCoverUrl = HelpUtils.getImgUrl(videoInfo.userCoverImg);
        ImageUtil.loadPersonImage(mContext, imgUserCover, userCoverUrl,R.drawable.bg_err_sale);
        tvDescription.setText(videoInfo.videoTitle);
        // Exactly half the screen: 1080px gives 540, and ratio 16/9 then gives a height of
        // (int)(540 × 1.777…) = 960.
        int a = ScreenUtils.getScreenWidth(mContext)/2;
        int height = (int) (a * ratio);
        ViewGroup.LayoutParams layoutParams = imgVideoCover.getLayoutParams();

        layoutParams.width = a;
        layoutParams.height = height;
        imgVideoCover.setLayoutParams(layoutParams);

        RelativeLayout layout_intro = (RelativeLayout) holder.getView(R.id.layout_intro);
        final String coverUrl = vedioCoverUrl;
        // Clears the previous item's tint and tags the view with this bind's URL, which the
        // palette callback checks before painting.
        layout_intro.setBackground(null);
        layout_intro.setTag(R.id.layout_intro, coverUrl);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout_intro.getLayoutParams();
        // Keeps the intro area aligned to the bottom edge of the cover whatever height the cover
        // gets.
        layoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.img_video_cover);
        layout_intro.setLayoutParams(layoutParams1);

        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, ScreenUtils.dp2px(mContext, 4f));
        transform.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions().transform(transform);

        // The options add the error drawable, a decode size equal to the cell (for example
        // 540×960) and RGB_565 at 2 bytes per pixel.
        options.error(R.drawable.bg_err_sale);
        options.override(a,height);
        options.format(DecodeFormat.PREFER_RGB_565);

        // A 0.1-size thumbnail is shown while the full image loads.
        Glide.with(mContext)
                .asDrawable()
                .load(vedioCoverUrl)
                .thumbnail(0.1f)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        // Returning false lets Glide show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only bitmap drawables can feed Palette; other types leave the intro area
                        // without a tint.
                        if (resource instanceof BitmapDrawable) {
                            Palette.Builder builder = Palette.from(((BitmapDrawable) resource).getBitmap());
                            builder.generate(new Palette.PaletteAsyncListener() {
                                @SuppressLint("WrongConstant")
                                @Override
                                public void onGenerated(Palette palette) {
                                    Palette.Swatch vibrant = palette.getVibrantSwatch();

                                    // The tag check skips the tint when the cell was rebound to
                                    // another URL while Palette was running.
                                    if (vibrant != null && coverUrl.equals(layout_intro.getTag(R.id.layout_intro))) {
                                        GradientDrawable gradientDrawable = new GradientDrawable();
                                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
                                        // Radii pairs run top-left, top-right, bottom-right,
                                        // bottom-left, giving 1px top corners and 20px bottom
                                        // corners.
                                        gradientDrawable.setCornerRadii(new float[]{1,1,1,1,20,20,20,20});
                                        gradientDrawable.setColor(vibrant.getRgb());
                                        layout_intro.setBackground(gradientDrawable);
                                    }



                                }
                            });
                        }
                        // Returning false lets Glide set the drawable into imgVideoCover.
                        return false;
                    }
                })
                .into(imgVideoCover);

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.view_videolist_item;
    }




}
