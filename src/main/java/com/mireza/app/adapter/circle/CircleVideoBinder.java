/*
 * Binds a video entry in the circle feed: the post text, the video length, and a preview frame
 * whose box is sized from the video's width-to-height ratio. The same width and height go to the
 * preview, its overlay, the frame and the upload layout so they stack exactly. Tapping the text or
 * the item posts a GotoRabbitEvent on EventBus, while tapping the preview opens the video full
 * screen. When a holder is recycled, its pending Glide load is cleared.
 */
package com.mireza.app.adapter.circle;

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
import com.mireza.app.R;
import com.mireza.app.base.NetConfig;
import com.mireza.app.bean.GotoRabbitEvent;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.Parser;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.utils.TimeUtils;
import com.mireza.app.view.JcVideoPlayer;
import com.mireza.app.view.RecyclerImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.greenrobot.eventbus.EventBus;

public class CircleVideoBinder extends CircleBinder<CircleVideoBinder.ViewHolder> {

    public CircleVideoBinder(){}

    public CircleVideoBinder(boolean isClickEnabled) {
        super(isClickEnabled);
    }

    @Override
    protected ContentHolder onCreateContentViewHolder(@NonNull LayoutInflater layoutInflater,
                                                      @NonNull ViewGroup parent) {
        return new ViewHolder(layoutInflater.inflate(R.layout.view_circle_video_item, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(@NonNull ViewHolder holder, @NonNull CirclesInfo circlesInfo) {
        holder.tvContent.setMovementMethod(new LinkMovementMethod());// 设置超链接可点击
        holder.tvContent.setParserConverter(new Parser());
        if (!TextUtils.isEmpty(circlesInfo.topicContent)) {
            // Newlines become <br /> so the line breaks survive the Parser's HTML-style handling.
            holder.tvContent.setText("<html><body>"+circlesInfo.topicContent.replaceAll("\n","<br />")+"</body></html>");
        } else {
            holder.tvContent.setText("");
        }
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()){
                    EventBus.getDefault().post(new GotoRabbitEvent(circlesInfo.id));
                }
            }
        });
        //视频时长
        if(!TextUtils.isEmpty(circlesInfo.videoDuration) ){
            // videoDuration holds a number of seconds, which TimeUtils.secToTime formats. Both
            // labels get the same text because only one of them is shown, chosen by the ratio
            // check below.
            String videoLong = TimeUtils.secToTime(HelpUtils.parseInt(circlesInfo.videoDuration));
            holder.tvVideoDuration.setText(videoLong);
            holder.tv_video_long_top.setText(videoLong);
        } else {
            holder.tvVideoDuration.setText("");
            holder.tv_video_long_top.setText("");
        }
        //视频预览图片
        String videoPreview = NetConfig.getInstance().getBaseImageUrl() +
                circlesInfo.topicVideo +"?vframe/jpg/offset/0";

        // Unlike the text view's listener, this one posts without the HelpUtils.isFastClick()
        // check.
        holder.layout_circle_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转兔博士页
                EventBus.getDefault().post(new GotoRabbitEvent(circlesInfo.id));
            }
        });

        //根据视频比例，动态设置预览图宽高
        int max = ScreenUtils.dp2px(holder.imgCircleVideo.getContext(),240);//最长边
        // The box starts at the 240×135 dp landscape default, which is used as is when either
        // video dimension is missing. min serves only as that default height.
        int min = ScreenUtils.dp2px(holder.imgCircleVideo.getContext(),135); //最短边
        int width = max;
        int height = min;
        //显示视频时长
        holder.tvVideoDuration.setVisibility(View.VISIBLE);
        holder.tv_video_long_top.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(circlesInfo.topicImageHeight)
                && !TextUtils.isEmpty(circlesInfo.topicImageWidth)){
            int imageWidth=Integer.parseInt(circlesInfo.topicImageWidth);
            int imageHeight=Integer.parseInt(circlesInfo.topicImageHeight);
            // The ratio is computed in double so that values between whole numbers, such as 1.33,
            // stay distinct.
            double ratio = (double)imageWidth / imageHeight;
            // A portrait video hides the bottom duration label and shows the top one instead.
            if (ratio < 1){//长图
                holder.tvVideoDuration.setVisibility(View.GONE);
                holder.tv_video_long_top.setVisibility(View.VISIBLE);
            }
            // Worked example with max at 720 px. A ratio above 1.8 gives 720×400, a 1280×960 video
            // (ratio 1.33) gives 720×540, and a square gives 720×720. A 720×1280 video (ratio
            // 0.56) gives 405×720, and anything narrower than 1:2 is fixed at 360×720.
            if(ratio >1.8){//超宽图按18:10比例展示
                width = max;
                height = max * 10 / 18;
            }else if (ratio > 1 ){//按照最长边展示
                width = max;
                height = max * imageHeight / imageWidth;
            }else if(ratio == 1){//正方形
                width = max;
                height = width;
            }else if (ratio >= 0.5){//按照最长边展示
                height = max;
                width = max * imageWidth / imageHeight;
            }else if (ratio < 0.5){//超长图按1:2比例展示
                height = max;
                width = max/2;
            }
        }

        // All four views get the same size so the overlay and the surrounding layouts cover
        // exactly the preview. The preview URL is the video path on the image host followed by a
        // vframe/jpg query.
        ViewGroup.LayoutParams params = holder.imgCircleVideo.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.imgCircleVideo.setLayoutParams(params);
        //图片
        ImageUtil.loadImg(holder.imgCircleVideo.getContext(),
                holder.imgCircleVideo,videoPreview, R.drawable.bg_err_sale);

        //时长文字背景
        params = holder.tv_bg_50.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.tv_bg_50.setLayoutParams(params);
        //主布局
        params = holder.fl_main.getLayoutParams();
        params.height = height;
        params.width = width;
        holder.fl_main.setLayoutParams(params);
        holder.fl_main.invalidate();

        params = holder.layout_upload.getLayoutParams();
        params.height = height;
        params.width = width;
        holder.layout_upload.setLayoutParams(params);
        holder.layout_upload.invalidate();

        // The full video URL is built from the same base URL as the preview, and the title
        // argument is empty.
        holder.imgCircleVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放视频
                JcVideoPlayer.startFullscreen(holder.imgCircleVideo.getContext(), JCVideoPlayerStandard.class,
                        NetConfig.getInstance().getBaseImageUrl()+circlesInfo.topicVideo,
                        "");
            }
        });
    }


    /**
     * 回收时清除预览图的加载
     */
    @Override
    protected void onViewRecycled(@NonNull CircleHolder holder) {
        // Clearing the Glide request stops a load started for an earlier entry from landing on the
        // reused view. Any exception here is only printed, so recycling still completes.
        super.onViewRecycled(holder);
        try{
            ImageView imgCircleVideo = holder.itemView.findViewById(R.id.img_circle_vido);
            Glide.with(imgCircleVideo.getContext()).clear(imgCircleVideo);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Resolves the video item's views once, when the holder is created, so binding never searches
     * the layout again.
     */
    static class ViewHolder extends ContentHolder {
        private MentionTextView tvContent;
        private TextView tv_bg_50 ;
        private RecyclerImageView imgCircleVideo;
        private ImageView imgStart;
        private TextView tvVideoDuration;
        private TextView tv_video_long_top;
        private LinearLayout layout_circle_video_item;
        private FrameLayout fl_main;
        private RelativeLayout layout_upload;

        ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tv_bg_50 = itemView.findViewById(R.id.tv_bg_50);
            imgCircleVideo = itemView.findViewById(R.id.img_circle_vido);
            imgStart = itemView.findViewById(R.id.img_start);
            tvVideoDuration = itemView.findViewById(R.id.tv_video_long);
            tv_video_long_top = itemView.findViewById(R.id.tv_video_long_top);
            layout_circle_video_item = itemView.findViewById(R.id.layout_circle_video_item); // Circle_video_item主布局
            fl_main = itemView.findViewById(R.id.fl_main);
            layout_upload = itemView.findViewById(R.id.layout_upload);
        }
    }
}
