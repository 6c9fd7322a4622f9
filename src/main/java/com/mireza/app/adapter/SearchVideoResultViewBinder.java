/*
 * Binds one VideosInfo entry from the combined search results into the video row layout,
 * item_search_video_layout. onBindViewHolder chooses a single cover URL from the item's image
 * fields, loads the cover and avatar through ImageUtil, and fills the nickname, sex icon and
 * title. A tap does not start a screen here. It posts the tapped item as a sticky EventBus event,
 * so a VideosInfo subscriber receives it even if it registers after the post.
 */
package com.mireza.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.android.utils.StringUtils;
import com.mireza.app.R;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.SearchAllResultEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class SearchVideoResultViewBinder extends ItemViewBinder<SearchAllResultEntity.VideosInfo, SearchVideoResultViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_video_layout, parent, false));
    }
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchAllResultEntity.VideosInfo item) {
        // qiniuImage2 wins over qiniuImage1, and both are prefixed with NetConfig's video cover
        // host; videoCoverUrl is consulted only when both are empty.
        String videos = "";
        String videoLeandwd = item.videoLeandwd;
        if (!StringUtils.isNullOrEmpty(item.qiniuImage2)) {
            // With a dimension string like "1920x1080", width 1920 exceeds height 1080, giving
            // /w/1920/h/1080. For "1080x1920" the values swap, so w always carries the larger side
            // and h the smaller.
            if (!TextUtils.isEmpty(videoLeandwd) && videoLeandwd.contains("x")) {
                int width = HelpUtils.parseInt(videoLeandwd.split("x")[0]);
                int height = HelpUtils.parseInt(videoLeandwd.split("x")[1]);
                if (width > height) {
                    videos = NetConfig.getInstance().getVedioCoverUrl() + item.qiniuImage2 + "?imageView2/1/w/" + width + "/h/" + height;
                } else {
                    videos = NetConfig.getInstance().getVedioCoverUrl() + item.qiniuImage2 + "?imageView2/1/w/" + height + "/h/" + width;
                }
            } else {
                videos = NetConfig.getInstance().getVedioCoverUrl() + item.qiniuImage2;
            }
        } else if (!StringUtils.isNullOrEmpty(item.qiniuImage1)) {
            if (!TextUtils.isEmpty(videoLeandwd) && videoLeandwd.contains("x")) {
                int width = HelpUtils.parseInt(videoLeandwd.split("x")[0]);
                int height = HelpUtils.parseInt(videoLeandwd.split("x")[1]);
                if (width > height) {
                    videos = NetConfig.getInstance().getVedioCoverUrl() + item.qiniuImage1 + "?imageView2/1/w/" + width + "/h/" + height;
                } else {
                    videos = NetConfig.getInstance().getVedioCoverUrl() + item.qiniuImage1 + "?imageView2/1/w/" + height + "/h/" + width;
                }
            } else {
                videos = NetConfig.getInstance().getVedioCoverUrl() + item.qiniuImage1;
            }
        } else if (!StringUtils.isNullOrEmpty(item.videoCoverUrl) && item.videoCoverUrl.startsWith("http")) {
            videos = item.videoCoverUrl;
        } else {
            videos = NetConfig.getInstance().getBaseImageUrl() + item.videoCoverUrl;
        }

        ImageUtil.loadProductImage(holder.imgVideo.getContext(), holder.imgVideo, videos, R.drawable.bg_err_sale);
        String imgPersonUrl = HelpUtils.getImgUrl(item.userCoverImg);
        ImageUtil.loadPersonImage(holder.imgTalent.getContext(), holder.imgTalent, imgPersonUrl, R.drawable.bg_err_sale);
        holder.tvTalentName.setText(item.nickName);
        // Any sex value other than the exact string 男, including null, falls through to the female
        // icon.
        if ("男".equals(item.sex)) {
            ImageUtil.loadImgByPicasso(holder.ivTalentTalentSex.getContext(), R.mipmap.male, holder.ivTalentTalentSex);
        } else {
            ImageUtil.loadImgByPicasso(holder.ivTalentTalentSex.getContext(), R.mipmap.female, holder.ivTalentTalentSex);
        }
        holder.tvSummary.setText(item.videoTitle);

        // 视频标题项点击事件
        holder.layoutSearchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sticky posting keeps this item as the latest VideosInfo event until it is
                // replaced, so a later subscriber still receives the last tapped video.
                EventBus.getDefault().postSticky(item);
            }
        });
    }
    /**
     * Views are looked up once here so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutSearchVideo;
        public ImageView imgVideo;
        public CircleImageView imgTalent;
        public TextView tvTalentName;
        public ImageView ivTalentTalentSex;
        public TextView tvSummary;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutSearchVideo = (LinearLayout)itemView.findViewById(R.id.layout_search_video);
            imgVideo = (ImageView)itemView.findViewById(R.id.img_video);
            imgTalent = (CircleImageView)itemView.findViewById(R.id.img_talent);
            tvTalentName = (TextView)itemView.findViewById(R.id.tv_talent_name);
            ivTalentTalentSex = (ImageView) itemView.findViewById(R.id.iv_talent_talent_sex);
            tvSummary = (TextView)itemView.findViewById(R.id.tv_summary);
        }
    }
}
