/*
 * Binds short-video entries into view_videolist_item cards. Each card gets a cover image sized
 * from the video's aspect ratio, the like count, the uploader's avatar and the title. convert
 * works out the margins, then the height-to-width ratio, then the cover URL, then sizes the cover
 * view. It then loads the cover through Glide with rounded corners at that exact size. Once the
 * image is ready, Palette takes a vibrant colour from it and paints the intro strip that overlays
 * the bottom of the cover.
 */
package com.mireza.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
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
import com.mireza.app.view.RoundedCornersTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SmallVideoListAdapter extends BaseAdapter<VideoListRspEntity.VideoInfo> {

    /**
     * Each bind adds the cover and avatar views. Because this is a HashSet, rebinding a recycled
     * holder adds nothing new.
     */
    private Set<ImageView> set = new HashSet<>();
    private Context context;
    /**
     * When true, the first two positions get a 43dp top margin instead of the usual 2dp.
     */
    private boolean hasSecondTab;

    public SmallVideoListAdapter(Context context, List<VideoListRspEntity.VideoInfo> datas, boolean isUseEmpty, boolean hasSecondTab) {
        super(context, datas, isUseEmpty);
        this.hasSecondTab = hasSecondTab;
        this.context = context;
    }


    @Override
    protected void convert(ViewHolder holder, final VideoListRspEntity.VideoInfo t, final int position) {
        int space = ScreenUtils.dp2px(holder.getConvertView().getContext(), 2);
        // Both branches reset all four margins because holders are recycled. Without the else
        // branch, a holder first bound at position 0 would keep its 43dp top margin at later
        // positions.
        if(hasSecondTab && (position == 0 || position == 1)){
            RelativeLayout layout_video_info = (RelativeLayout) holder.getView(R.id.fl_video_cover);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_video_info.getLayoutParams();
            layoutParams.setMargins(space, ScreenUtils.dp2px(holder.getConvertView().getContext(), 43), space, 0);
            layout_video_info.setLayoutParams(layoutParams);
        }else {
            RelativeLayout layout_video_info = (RelativeLayout) holder.getView(R.id.fl_video_cover);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_video_info.getLayoutParams();
            layoutParams.setMargins(space, space, space, space);
            layout_video_info.setLayoutParams(layoutParams);
        }
        //1. 加载图片 进行拉伸
        //1.1 获取宽高比 h/w
        int width = 0;
        int height = 0;
        float ratio = 1.0f;
        final String videoRatio = t.videoRatio;
        String videoLeandwd = t.videoLeandwd;
        // videoRatio is "w:h" and ratio becomes h/w. For example, "9:16" gives 16/9, about 1.78,
        // and "16:9" gives 0.5625. An empty value or one without a colon keeps 1.0. A non-numeric
        // part makes Float.parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(videoRatio) && videoRatio.contains(":")) {
            ratio = Float.parseFloat(videoRatio.split(":")[1]) / Float.parseFloat(videoRatio.split(":")[0]);
        }
        // Without a qiniuImage1 name, the cover falls back to videoCoverUrl on the base image URL.
        // With one and a videoLeandwd like "360x640", the URL gets "?imageView2/1/w/360/h/640"
        // appended.
        String coverPath = null;
        if (!TextUtils.isEmpty(t.qiniuImage1)) {//使用了七牛图片,进行缩放规格
            if (!TextUtils.isEmpty(videoLeandwd) && videoLeandwd.contains("x")) {
                int w = HelpUtils.parseInt(videoLeandwd.split("x")[0]);
                int h = HelpUtils.parseInt(videoLeandwd.split("x")[1]);
                coverPath = NetConfig.getInstance().getVedioCoverUrl() + t.qiniuImage1 + "?imageView2/1/w/" + w + "/h/" + h;
            } else {
                coverPath = NetConfig.getInstance().getVedioCoverUrl() + t.qiniuImage1;
            }
        } else {
            coverPath = NetConfig.getInstance().getBaseImageUrl() + t.videoCoverUrl;
        }
        // This check runs after the first one and overwrites coverPath, so a non-empty qiniuImage2
        // always wins over qiniuImage1 and videoCoverUrl.
        if (!TextUtils.isEmpty(t.qiniuImage2)) {
            if (!TextUtils.isEmpty(videoLeandwd) && videoLeandwd.contains("x")) {
                int w = HelpUtils.parseInt(videoLeandwd.split("x")[0]);
                int h = HelpUtils.parseInt(videoLeandwd.split("x")[1]);
                coverPath = NetConfig.getInstance().getVedioCoverUrl() + t.qiniuImage2 + "?imageView2/1/w/" + w + "/h/" + h;
            } else {
                coverPath = NetConfig.getInstance().getVedioCoverUrl() + t.qiniuImage2;
            }
        }
        LinearLayout likeCount = (LinearLayout) holder.getView(R.id.ll_like_count);
        // Visibility and orientation are set on every bind, so the like-count block always shows,
        // vertically, whatever a recycled holder had.
        likeCount.setVisibility(View.VISIBLE);
        likeCount.setOrientation(LinearLayout.VERTICAL);
        ImageView like = (ImageView) holder.getView(R.id.iv_like);
        like.setBackground(mContext.getResources().getDrawable(R.drawable.icon_like_count));
        holder.setText(R.id.tv_like_count, "" + t.likeCount);
        CircleImageView icon = (CircleImageView) holder.getView(R.id.img_user_cover);
        TextView textView = (TextView) holder.getView(R.id.tv_description);
        final ImageView imageView = (ImageView) holder.getView(R.id.img_video_cover);
        String headUrl = HelpUtils.getImgUrl(t.userCoverImg);
        ImageUtil.loadPersonImage(mContext, icon, headUrl, R.drawable.bg_err_sale);
        textView.setText(t.videoTitle);
        // The cover takes half the screen width and its height follows the ratio. For example, a
        // 1080px screen with ratio 16/9 gives width 540 and height 960.
        width = ScreenUtils.getScreenWidth(mContext) / 2;
        height = (int) (width * ratio);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        imageView.setLayoutParams(lp);
        Log.i("SmallVideoList", "coverPath=" + coverPath + "  width =" + width + "  height=" + height + "  videoRatio=" + videoRatio);

        //加一个阴影界面
        final RelativeLayout layout_intro = (RelativeLayout) holder.getView(R.id.layout_intro);
        RelativeLayout.LayoutParams rl_Intro = (RelativeLayout.LayoutParams) layout_intro.getLayoutParams();
        rl_Intro.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_video_cover);
        layout_intro.setLayoutParams(rl_Intro);
        if (layout_intro.getTag(R.id.layout_intro) == null) {
            layout_intro.setTag(R.id.layout_intro, new Drawable[]{layout_intro.getBackground()});
        }
        layout_intro.setBackground(((Drawable[]) layout_intro.getTag(R.id.layout_intro))[0]);
        final Object bindToken = new Object();
        layout_intro.setTag(R.id.img_video_cover, bindToken);
        set.add(imageView);
        set.add(icon);
        // Rounds all four corners by 4dp. override decodes at exactly the computed view size, and
        // RGB_565 uses two bytes per pixel instead of four.
        RoundedCornersTransform transForAll = new RoundedCornersTransform(mContext, ScreenUtils.dp2px(mContext, 4));
        transForAll.setNeedCorner(true, true, true, true);
        RequestOptions fullyGlideOptions =
                new RequestOptions().transform(transForAll);
        fullyGlideOptions.error(R.drawable.bg_err_sale);
        fullyGlideOptions.override(width, height);
        fullyGlideOptions.format(DecodeFormat.PREFER_RGB_565);
        // Both callbacks return false, so Glide still puts the loaded image or the error drawable
        // into the target itself.
        RequestListener requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only bitmap results get a colour. If no vibrant swatch is found, the strip's
                // background is left as it was.
                if (resource instanceof BitmapDrawable) {
                    Palette.from(((BitmapDrawable) resource).getBitmap()).generate(new Palette.PaletteAsyncListener() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void onGenerated(Palette palette) {
                            Palette.Swatch vibrant =
                                    palette.getVibrantSwatch();
                            if (vibrant != null && layout_intro.getTag(R.id.img_video_cover) == bindToken) {
                                //创建pdColor图层
                                GradientDrawable pdColor = new GradientDrawable();
                                pdColor.setShape(GradientDrawable.RECTANGLE);
                                pdColor.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                                // The eight values are x/y radius pairs for top-left, top-right,
                                // bottom-right and bottom-left. That gives the strip 1px top
                                // corners and 20px bottom corners.
                                pdColor.setCornerRadii(new float[]{1, 1, 1, 1, 20, 20, 20, 20});
                                pdColor.setColor(vibrant.getRgb());
                                layout_intro.setBackground(pdColor);
                            }
                        }
                    });
                }
                return false;
            }
        };
        // thumbnail(0.1f) shows a tenth-size version of the same image while the full-size cover
        // loads.
        Glide.with(mContext).asDrawable().load(coverPath).thumbnail(0.1f).apply(fullyGlideOptions).listener(requestListener).into(imageView);

    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void clearImage() {
    }

    /**
     * convert looks up its views by id inside this layout.
     */
    @Override
    protected int getItemLayoutId() {
        return R.layout.view_videolist_item;
    }
}
