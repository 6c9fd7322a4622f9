/*
 * Two-column video grid of a category page: each card shows the cover sized from the video's
 * "width:height" ratio, the uploader's avatar, the title and the like count, and a tap reports the
 * card's position to the item click listener. With useCorner the cover's corners are rounded by
 * 4dp.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mireza.app.R;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.view.RecyclerImageView;
import com.mireza.app.view.RoundedCornersTransform;

import java.util.List;

/**
 * Reads the caller's list through mVideoList without copying it in this class, so the caller must
 * send a notify call for its changes to appear.
 */
public class TalentHomeVideoListAdapter extends RecyclerView.Adapter<TalentHomeVideoListAdapter.Holder> {
    private final Context mContext;
    private final List<VideoListRspEntity.VideoInfo> mVideoList;
    private final boolean mUseCorner;
    /**
     * Can be set at any time after construction; while it is null, taps on cards do nothing.
     */
    private OnItemClickListener mItemClickListener;

    public TalentHomeVideoListAdapter(Context context, List<VideoListRspEntity.VideoInfo> videoList, boolean useCorner) {
        mContext = context;
        mVideoList = videoList;
        mUseCorner = useCorner;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.view_videolist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VideoListRspEntity.VideoInfo info = mVideoList.get(position);
        holder.tvDescription.setText(info.videoTitle);
        holder.tvLikeCount.setText(String.valueOf(info.likeCount));
        ImageUtil.loadImg(mContext, holder.imgUserCover, HelpUtils.getImgUrl(info.userCoverImg));

        // 高/宽，videoRatio 形如 "9:16"
        float ratio = 1;
        // Only a value containing ":" is split, and the first two parts are used. The ratio
        // changes only when both parse to positive numbers; a 0 such as "0:16", or an empty value,
        // keeps 1, which gives a square cover.
        if (!TextUtils.isEmpty(info.videoRatio) && info.videoRatio.contains(":")) {
            String[] wh = info.videoRatio.split(":");
            float w = HelpUtils.parseInt(wh[0]);
            float h = HelpUtils.parseInt(wh[1]);
            if (w > 0 && h > 0) {
                // For example, "9:16" gives 16 / 9 ≈ 1.78, so the cover is taller than it is wide.
                ratio = h / w;
            }
        }
        // Half the screen minus half of 9dp, with integer division. On a 1080px screen where dp2px
        // gives 27, the width is 540 - 13 = 527px.
        int width = ScreenUtils.getScreenWidth(mContext) / 2 - ScreenUtils.dp2px(mContext, 9) / 2;
        ViewGroup.LayoutParams lp = holder.imgVideoCover.getLayoutParams();
        lp.width = width;
        // The cast truncates: 527 × 1.777… = 936.9 becomes 936px.
        lp.height = (int) (width * ratio);
        holder.imgVideoCover.setLayoutParams(lp);

        String url;
        // The cover source is picked in order: qiniuImage2, then qiniuImage1, both under the video
        // cover base URL, and otherwise videoCoverUrl under the general image base URL.
        if (!TextUtils.isEmpty(info.qiniuImage2)) {
            url = NetConfig.getInstance().getVedioCoverUrl() + info.qiniuImage2;
        } else if (!TextUtils.isEmpty(info.qiniuImage1)) {
            url = NetConfig.getInstance().getVedioCoverUrl() + info.qiniuImage1;
        } else {
            url = NetConfig.getInstance().getBaseImageUrl() + info.videoCoverUrl;
        }
        RequestOptions options = new RequestOptions().error(R.drawable.bg_err_sale);
        if (mUseCorner) {
            // A new transform is built on each bind, rounding all four corners by 4dp.
            RoundedCornersTransform transform = new RoundedCornersTransform(mContext, ScreenUtils.dp2px(mContext, 4));
            transform.setNeedCorner(true, true, true, true);
            options = options.transform(transform);
        }
        // Loading into the same view with Glide replaces that view's earlier request, so a
        // recycled card does not show a late-finishing old cover.
        Glide.with(holder.imgVideoCover).load(url).apply(options).into(holder.imgVideoCover);

        // The listener is set again on every bind and reads getAdapterPosition when the tap
        // happens. A card that has moved since binding reports its current index, and the value
        // can be -1 (NO_POSITION) while the card is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null && HelpUtils.isFastClick()) {
                mItemClickListener.itemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    /**
     * Child views are found once per holder and reused for every later bind of that holder.
     */
    static class Holder extends RecyclerView.ViewHolder {
        RecyclerImageView imgVideoCover;
        ImageView imgUserCover;
        TextView tvDescription;
        TextView tvLikeCount;

        Holder(View itemView) {
            super(itemView);
            imgVideoCover = itemView.findViewById(R.id.img_video_cover);
            imgUserCover = itemView.findViewById(R.id.img_user_cover);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvLikeCount = itemView.findViewById(R.id.tv_like_count);
        }
    }
}
