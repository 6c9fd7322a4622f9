/*
 * Binds one VideoTypeInfo search result into a video row: cover image, author avatar, nickname,
 * sex icon and title. onBindViewHolder first settles on one cover URL from the item's several
 * image fields. It loads the images through ImageUtil and sets a row click that opens
 * NewVideoDetailActivity for the item's id. The ViewHolder caches the views once, so binding only
 * assigns values.
 */
package com.mireza.app.adapter;

import android.content.Intent;
import android.os.Bundle;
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
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.base.NetConfig;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.SearchVideoResultEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class SearchTypeVideoResultViewBinder extends ItemViewBinder<SearchVideoResultEntity.VideoTypeInfo, SearchTypeVideoResultViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_video_layout, parent, false));
    }
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchVideoResultEntity.VideoTypeInfo item) {
        // Cover priority is qiniuImage2 if non-empty, else qiniuImage1, each appended to
        // NetConfig's video cover host; videoCoverUrl is used only when both are empty.
        String videos = "";
        String videoLeandwd = item.videoLeandwd;
        if (!StringUtils.isNullOrEmpty(item.qiniuImage2)) {
            // videoLeandwd is read as "<width>x<height>". When present, an imageView2 query is
            // added whose w is always the larger number and h the smaller. For "720x1280", 720 is
            // not greater than 1280, so the query is /w/1280/h/720. Without a dimension string the
            // bare key is used.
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
        // The avatar path is resolved through HelpUtils.getImgUrl before loading into the circular
        // view.
        String imgPersonUrl = HelpUtils.getImgUrl(item.userCoverImg);
        ImageUtil.loadPersonImage(holder.imgTalent.getContext(), holder.imgTalent, imgPersonUrl, R.drawable.bg_err_sale);

        holder.tvTalentName.setText(item.nickName);
        // Only the exact string 男 selects the male icon; any other value, null or empty included,
        // shows the female icon.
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
                // The detail screen gets the video id, the list type CIRCLE under the shared
                // constant key, and POSITION 0, all packed in one Bundle and started from the
                // row's own context.
                Intent intent = new Intent(holder.layoutSearchVideo.getContext(), NewVideoDetailActivity.class);

                Bundle b = new Bundle();
                b.putString("ID", item.id);
                b.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "CIRCLE");
                b.putInt("POSITION", 0);
                intent.putExtras(b);
                holder.layoutSearchVideo.getContext().startActivity(intent);
            }
        });

    }

    /**
     * Holds the row's child views, found once when the holder is created.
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
