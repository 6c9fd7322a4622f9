/*
 * Binds a video post in the talent circle feed: it renders the post text, shows the video length,
 * picks a cover image URL, and sizes the cover to the video's aspect ratio. The cover size is
 * worked out once per bind and then applied to the cover image, the translucent overlay, the frame
 * and the upload layer, so all four stay the same size. The computed width and height are also
 * added to the cover URL as a thumbnail request. Tapping the text or the row opens the topic
 * detail screen, while tapping the cover hands the video to the superclass's click listener
 * instead.
 */
package com.mireza.app.adapter.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bobomee.android.mentions.text.MentionTextView;
import com.bumptech.glide.Glide;
import com.qiniu.android.utils.StringUtils;
import com.mireza.app.R;
import com.mireza.app.activity.RabbitDetailActivity;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.Parser;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.utils.TimeUtils;
import com.mireza.app.view.RecyclerImageView;

public class TalentCircleVideoBinder extends TalentCircleBinder<TalentCircleVideoBinder.ViewHolder> {

    public TalentCircleVideoBinder() {

    }

    public TalentCircleVideoBinder(boolean isTalent) {
        super(isTalent);
    }

    @Override
    protected TalentContentHolder onCreateContentViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_circle_video_item, parent, false));
    }

    /**
     * Sets every view on each call, including visibility, so a recycled holder never keeps state
     * from the post it showed before.
     */
    @Override
    protected void onBindContentViewHolder(@NonNull ViewHolder holder, @NonNull CirclesInfo circlesInfo) {
        // LinkMovementMethod lets links and mentions inside the text receive taps. The converter
        // parses the HTML wrapper built below, with newlines turned into <br /> so that line
        // breaks survive.
        holder.tvContent.setMovementMethod(new LinkMovementMethod());
        holder.tvContent.setParserConverter(new Parser());
        if (!TextUtils.isEmpty(circlesInfo.topicContent)) {
            holder.tvContent.setText("<html><body>" + circlesInfo.topicContent.replaceAll("\n", "<br />") + "</body></html>");
        } else {
            holder.tvContent.setText("");
        }
        // Opens the detail screen with the post id as TOPIC_ID. It only does so when
        // HelpUtils.isFastClick() returns true.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    Intent intent = new Intent(holder.tvContent.getContext(), RabbitDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TOPIC_ID", circlesInfo.id);
                    intent.putExtras(bundle);
                    holder.tvContent.getContext().startActivity(intent);
                }
            }
        });
        //视频时长
        if (!TextUtils.isEmpty(circlesInfo.videoDuration)) {
            // videoDuration holds whole seconds. Both duration labels get the same text, and the
            // aspect check further down decides which of the two is visible.
            int time = HelpUtils.parseInt(circlesInfo.videoDuration);
            String timeVideo = TimeUtils.secToTime(time);
            holder.tvVideoDuration.setText(timeVideo);
            holder.tv_video_long_top.setText(timeVideo);
        } else {
            holder.tvVideoDuration.setText("");
            holder.tv_video_long_top.setText("");
        }

        // Cover source order is qiniuImage2, then qiniuImage1, then videoCoverUrl. For a Qiniu
        // key, the cover prefix is prepended directly when videoLeandwd contains "x". Otherwise
        // any copy of the prefix already in the value is removed first, so the prefix never
        // appears twice.
        String videoCoverUrl;
        String videoLeandwd = circlesInfo.videoLeandwd;
        if (!StringUtils.isNullOrEmpty(circlesInfo.qiniuImage2)) {
            if (!TextUtils.isEmpty(videoLeandwd) && videoLeandwd.contains("x")) {
                videoCoverUrl = NetConfig.getInstance().getVedioCoverUrl() + circlesInfo.qiniuImage2;
            } else {
                videoCoverUrl = NetConfig.getInstance().getVedioCoverUrl() + circlesInfo.qiniuImage2.replace(NetConfig.getInstance().getVedioCoverUrl(), "");
            }
        } else if (!StringUtils.isNullOrEmpty(circlesInfo.qiniuImage1)) {
            if (!TextUtils.isEmpty(videoLeandwd) && videoLeandwd.contains("x")) {
                videoCoverUrl = NetConfig.getInstance().getVedioCoverUrl() + circlesInfo.qiniuImage1;
            } else {
                videoCoverUrl = NetConfig.getInstance().getVedioCoverUrl() + circlesInfo.qiniuImage1.replace(NetConfig.getInstance().getVedioCoverUrl(), "");
            }
        } else {
            // Falls back to videoCoverUrl: an absolute "http" URL is used as-is, and anything else
            // is treated as a path under the base image URL.
            if (!StringUtils.isNullOrEmpty(circlesInfo.videoCoverUrl) && circlesInfo.videoCoverUrl.startsWith("http")) {
                videoCoverUrl = circlesInfo.videoCoverUrl;
            } else {
                videoCoverUrl = NetConfig.getInstance().getBaseImageUrl() + circlesInfo.videoCoverUrl;
            }
        }

        // Tapping anywhere on the row opens the same detail screen, without the fast-click check.
        holder.layout_circle_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.layout_circle_video_item.getContext(), RabbitDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TOPIC_ID", circlesInfo.id);
                intent.putExtras(bundle);
                holder.layout_circle_video_item.getContext().startActivity(intent);
            }
        });
        // The default box is 240x135 dp, which is 16:9. It is kept when the image width or height
        // is missing.
        int ivWidth = ScreenUtils.dp2px(holder.imgCircleVideo.getContext(), 240f);
        int ivHight = ScreenUtils.dp2px(holder.imgCircleVideo.getContext(), 135f);
        // Reset both labels every bind: the bottom duration label is the default, and portrait
        // videos switch to the top one.
        holder.tvVideoDuration.setVisibility(View.VISIBLE);
        holder.tv_video_long_top.setVisibility(View.GONE);
        // Both fields must hold decimal integers. If they are "0" and "0", the ratio is NaN, no
        // branch matches, and the 240x135 dp default stays.
        if (!TextUtils.isEmpty(circlesInfo.qiniuImageWidth) && !TextUtils.isEmpty(circlesInfo.qiniuImageHeight)) {
            int width = Integer.parseInt(circlesInfo.qiniuImageWidth);
            int height = Integer.parseInt(circlesInfo.qiniuImageHeight);
            // Worked example at a density of 3, where 240 dp is 720 px. A 1920x1080 video gives a
            // ratio of 1.78, so the box is 720 x 720*1080/1920 = 405. A 720x1280 video gives
            // 0.5625, so the box is 720 high and 720*720/1280 = 405 wide. A 500x1200 video gives
            // 0.42, so the box is 720 high and 360 wide.
            double proprotion = (double) width / (double) height;
            if (proprotion < 1) {
                holder.tvVideoDuration.setVisibility(View.GONE);
                holder.tv_video_long_top.setVisibility(View.VISIBLE);
            }

            // Anything wider than 18:10 is clamped to an 18:10 box, so very wide covers never get
            // very short.
            if (proprotion > 1.8) {//宽于 18:10
                ivWidth = ScreenUtils.dp2px(holder.imgCircleVideo.getContext(), 240f);
                ivHight = ivWidth * 10 / 18;
            } else if (proprotion > 1) {//横屏
                ivWidth = ScreenUtils.dp2px(holder.imgCircleVideo.getContext(), 240f);
                ivHight = ivWidth * height / width;
            } else if (proprotion == 1) {//一比一
                ivWidth = ScreenUtils.dp2px(holder.imgCircleVideo.getContext(), 240f);
                ivHight = ivWidth;
            } else if (proprotion >= 0.5) {//竖屏
                ivHight = ScreenUtils.dp2px(holder.imgCircleVideo.getContext(), 240f);
                ivWidth = ivHight * width / height;
            } else if (proprotion < 0.5) {//竖屏比较长
                ivHight = ScreenUtils.dp2px(holder.imgCircleVideo.getContext(), 240f);
                ivWidth = ivHight / 2;
            }
        }

        // The laid-out size is written into the view's own LayoutParams, so the cover takes the
        // computed box regardless of the XML size.
        ViewGroup.LayoutParams layoutParams = holder.imgCircleVideo.getLayoutParams();
        layoutParams.width = ivWidth;
        layoutParams.height = ivHight;
        holder.imgCircleVideo.setLayoutParams(layoutParams);

        // Qiniu imageView2 parameters ask the image service for a thumbnail at exactly the
        // laid-out pixel size.
        videoCoverUrl += "?imageView2/1/w/" + ivWidth + "/h/" + ivHight;

        ImageUtil.loadImg(holder.imgCircleVideo.getContext(), holder.imgCircleVideo, videoCoverUrl, R.drawable.bg_err_sale);

        // The overlay, the frame and the upload layer get the same box, so the overlays line up
        // with the cover.
        ViewGroup.LayoutParams lp1 = holder.tv_bg_50.getLayoutParams();
        lp1.width = ivWidth;
        lp1.height = ivHight;
        holder.tv_bg_50.setLayoutParams(lp1);

        ViewGroup.LayoutParams lp2 = holder.fl_main.getLayoutParams();
        lp2.height = ivHight;
        lp2.width = ivWidth;
        holder.fl_main.setLayoutParams(lp2);
        holder.fl_main.invalidate();

        ViewGroup.LayoutParams lp3 = holder.layout_upload.getLayoutParams();
        lp3.height = ivHight;
        lp3.width = ivWidth;
        holder.layout_upload.setLayoutParams(lp3);
        holder.layout_upload.invalidate();

        // Playback goes through the superclass's listener with the video address, and there is no
        // fast-click check here.
        holder.imgCircleVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击播放视频，并不设置延时点击
                mCicleOPClickListener.onclickVideo(circlesInfo.topicVideo);
            }
        });
    }


    /**
     * Clears any pending or shown Glide load on the cover, so a reused row does not flash the old
     * cover or receive a late result. Any exception is only printed.
     */
    @Override
    protected void onViewRecycled(@NonNull CircleHolder holder) {
        super.onViewRecycled(holder);
        try {
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.img_circle_vido);
            Glide.with(imageView.getContext()).clear(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the views looked up once from view_circle_video_item. The binder reads and resizes
     * them on every bind.
     */
    static class ViewHolder extends TalentContentHolder {
        private MentionTextView tvContent;
        private TextView tv_bg_50;
        private RecyclerImageView imgCircleVideo;
        private ImageView imgStart;
        private TextView tvVideoDuration;
        private TextView tv_video_long_top;
        private LinearLayout layout_circle_video_item;
        private FrameLayout fl_main;
        private RelativeLayout layout_upload;


        ViewHolder(View itemView) {
            super(itemView);
            tvContent = (MentionTextView) itemView.findViewById(R.id.tv_content);
            tv_bg_50 = (TextView) itemView.findViewById(R.id.tv_bg_50);
            imgCircleVideo = (RecyclerImageView) itemView.findViewById(R.id.img_circle_vido);
            imgStart = (ImageView) itemView.findViewById(R.id.img_start);
            tvVideoDuration = (TextView) itemView.findViewById(R.id.tv_video_long);
            tv_video_long_top = (TextView) itemView.findViewById(R.id.tv_video_long_top);
            layout_circle_video_item = (LinearLayout) itemView.findViewById(R.id.layout_circle_video_item);
            fl_main = (FrameLayout) itemView.findViewById(R.id.fl_main);
            layout_upload = (RelativeLayout) itemView.findViewById(R.id.layout_upload);

        }
    }

}
