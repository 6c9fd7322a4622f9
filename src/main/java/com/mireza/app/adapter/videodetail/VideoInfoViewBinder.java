/*
 * Fills the header row of a video detail list from a VideoInfoModel: the title, the date part of
 * the creation time, the play count, the like and collect counters and icons, and a shop section.
 * The shop section's visibility comes from mShopId, not from the model, and both mShopId and the
 * VideoDetailView contract are held by the binder and read again on every bind. Taps on the like,
 * help and favorite areas go to the contract only when it has been set and HelpUtils.isFastClick()
 * returns true. Both setters should therefore run before rows bind.
 */
package com.mireza.app.adapter.videodetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.contract.VideoDetailContract;
import com.mireza.app.model.videodetail.VideoInfoModel;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import me.drakeet.multitype.ItemViewBinder;

public class VideoInfoViewBinder extends ItemViewBinder<VideoInfoModel, VideoInfoViewBinder.ViewHolder> {
    /**
     * Stays null until setVideoDetailViewContract is called, and every click listener checks it,
     * so taps made before then do nothing.
     */
    private VideoDetailContract.VideoDetailView mVideoDetailView;
    /**
     * Read only while binding, so a later setShopId call changes rows only when they bind again; a
     * null or empty value hides rl_shop.
     */
    private String mShopId = "";

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.inflate(R.layout.activity_small_video_title, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoInfoModel videoTitle) {
        holder.tv_title.setText(videoTitle.videoTitle);

        String timeStr = videoTitle.createDateStr;
        // Keeps only the text before the first space, so a value of the form "D T" shows as "D";
        // an empty value, or one with no space, is shown unchanged.
        if (!TextUtils.isEmpty(timeStr) && timeStr.contains(" ")) {
            timeStr = timeStr.split(" ")[0];
        }
        holder.tv_time.setText(timeStr);

        holder.tv_play_num.setText(videoTitle.viewCount + " 次播放");

        // Only the exact string "0" is replaced by the fixed label; any other value, such as "00"
        // or "12", is shown as it is.
        String likeStr = "0".equals(videoTitle.likeCount) ? "点赞" : videoTitle.likeCount;

        if (!"0".equals(videoTitle.collectCount)) {
            String collectStr = videoTitle.collectCount;
        }

        if (!"0".equals(videoTitle.videoFavor)) {
            String helpStr = videoTitle.videoFavor;
        }

        // "0" picks the plain like icon; any other value, null included, picks the selected icon.
        if ("0".equals(videoTitle.ifLike)) {
            ImageUtil.loadImgByPicasso(holder.img_like.getContext(), R.mipmap.like, holder.img_like);
        } else {
            ImageUtil.loadImgByPicasso(holder.img_like.getContext(), R.mipmap.like_s, holder.img_like);
        }

        // Same rule as for likes: "0" gives the plain star and its label, and any other value
        // gives the selected star and the other label.
        if ("0".equals(videoTitle.ifCollect)) {
            ImageUtil.loadImgByPicasso(holder.img_favorite.getContext(), R.mipmap.star2, holder.img_favorite);
            holder.tv_favorite.setText("收藏");
        } else {
            ImageUtil.loadImgByPicasso(holder.img_favorite.getContext(), R.mipmap.star_s, holder.img_favorite);
            holder.tv_favorite.setText("已收藏");
        }

        holder.tv_like.setText(likeStr);

        if (TextUtils.isEmpty(mShopId)) {
            holder.rl_shop.setVisibility(View.GONE);
        } else {
            holder.rl_shop.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind because holders are recycled; each captures this
        // bind's videoTitle, so a reused row reports its current item's id.
        holder.layout_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoDetailView != null && HelpUtils.isFastClick()) {
                    // Sends ifLike as it was at bind time; the value stays the same after a tap
                    // until the row is bound again with a new model.
                    mVideoDetailView.onclickLike(videoTitle.id, videoTitle.ifLike);
                }
            }
        });

        holder.layout_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoDetailView != null && HelpUtils.isFastClick()) {
                    mVideoDetailView.onclickHelp();
                }
            }
        });

        holder.layout_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoDetailView != null && HelpUtils.isFastClick()) {
                    mVideoDetailView.onclickFavorite(videoTitle.id, videoTitle.ifCollect);
                }
            }
        });
    }

    /**
     * Looks up every child view once, when the row is inflated, so a bind does no findViewById
     * searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_play_num;
        RelativeLayout rl_shop;

        LinearLayout layout_like;
        ImageView img_like;
        TextView tv_like;

        LinearLayout layout_help;
        ImageView img_help;
        TextView tv_help;

        LinearLayout layout_favorite;
        ImageView img_favorite;
        TextView tv_favorite;

        TextView bt_shopping;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_play_num = itemView.findViewById(R.id.tv_play_num);
            rl_shop = itemView.findViewById(R.id.rl_shop);

            layout_like = itemView.findViewById(R.id.layout_like);
            img_like = itemView.findViewById(R.id.img_like);
            tv_like = itemView.findViewById(R.id.tv_like);

            layout_help = itemView.findViewById(R.id.layout_help);
            img_help = itemView.findViewById(R.id.img_help);
            tv_help = itemView.findViewById(R.id.tv_help);

            layout_favorite = itemView.findViewById(R.id.layout_favorite);
            img_favorite = itemView.findViewById(R.id.img_favorite);
            tv_favorite = itemView.findViewById(R.id.tv_favorite);

            bt_shopping = itemView.findViewById(R.id.bt_shopping);
        }
    }

    public void setShopId(String shopId) {
        // Takes effect at the next bind of the row.
        mShopId = shopId;
    }

    public void setVideoDetailViewContract(VideoDetailContract.VideoDetailView videoDetailView) {
        mVideoDetailView = videoDetailView;
    }
}
