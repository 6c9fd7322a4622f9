/*
 * Fills the helper summary row from a VideoRewardModle. The title counts every entry in
 * rewardData.list, but at most the first three entries, in list order, get an avatar slot with
 * image, name and amount text. Slots two and three are hidden first and then shown again one by
 * one through nested size checks, so a recycled holder never keeps more slots than the current
 * list fills. Tapping an avatar opens that person's home page when its rewardAnchorId is not
 * empty. Tapping the "more" view goes to the VideoDetailView contract, when one is set.
 */
package com.mireza.app.adapter.videodetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.contract.VideoDetailContract;
import com.mireza.app.model.SmallVideoRewardRspEntity;
import com.mireza.app.model.videodetail.VideoRewardModle;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class VideoRewardViewBinder extends ItemViewBinder<VideoRewardModle, VideoRewardViewBinder.ViewHolder> {
    private VideoDetailContract.VideoDetailView mVideoDetailView;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.inflate(R.layout.activity_small_video_help, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoRewardModle vrModle) {
        // No null checks: rewardData and its list must both be non-null, or binding throws.
        List<SmallVideoRewardRspEntity.Reward> list = vrModle.rewardData.list;
        int size = list.size();
        // Uses the full list size, so a list of five shows five here while only three avatars
        // appear.
        holder.tv_title.setText("共有" + size + "人助力");

        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoDetailView != null) {
                    mVideoDetailView.onclickAllHelp();
                }

            }
        });

        // All three avatar slots are hidden first, so an empty list leaves none of them showing.
        holder.ll_avatar1.setVisibility(View.GONE);
        holder.ll_avatar2.setVisibility(View.GONE);
        holder.ll_avatar3.setVisibility(View.GONE);
        if (size > 0) {
            holder.ll_avatar1.setVisibility(View.VISIBLE);
            SmallVideoRewardRspEntity.Reward info = list.get(0);
            String headImg = info.rewardCoverImg;
            ImageUtil.loadPersonImage(holder.iv_avatar1.getContext(), holder.iv_avatar1, headImg, R.drawable.bg_err_sale);
            holder.tv_name1.setText(info.rewardName);
            holder.tv_power1.setText("助力  " + info.rewardGoldIngotStr);

            // Hides the later slots before the checks below show them again. With size 2, slot 2
            // becomes visible and slot 3 stays hidden; with size 1, both stay hidden.
            holder.ll_avatar2.setVisibility(View.GONE);
            holder.ll_avatar3.setVisibility(View.GONE);

            // The listener captures this bind's entry, so each avatar opens the person it shows;
            // an empty or null anchor id makes the tap do nothing.
            holder.iv_avatar1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(info.rewardAnchorId)) {
                        HelpUtils.gotoPersonHome(holder.iv_avatar1.getContext(), info.rewardAnchorId);
                    }
                }
            });

            // Nested under the first check, so slot 2 is only filled when slot 1 is, and slot 3
            // only when slot 2 is.
            if (size > 1) {
                SmallVideoRewardRspEntity.Reward info2 = list.get(1);
                headImg = info2.rewardCoverImg;
                ImageUtil.loadPersonImage(holder.iv_avatar2.getContext(), holder.iv_avatar2, headImg, R.drawable.bg_err_sale);
                holder.tv_name2.setText(info2.rewardName);
                holder.tv_power2.setText("助力  " + info2.rewardGoldIngotStr);

                holder.ll_avatar2.setVisibility(View.VISIBLE);
                holder.ll_avatar3.setVisibility(View.GONE);

                holder.iv_avatar2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(info2.rewardAnchorId)) {
                            HelpUtils.gotoPersonHome(holder.iv_avatar2.getContext(), info2.rewardAnchorId);
                        }
                    }
                });

                if (size > 2) {
                    // Entries past the third are never read.
                    SmallVideoRewardRspEntity.Reward info3 = list.get(2);
                    headImg = info3.rewardCoverImg;
                    ImageUtil.loadPersonImage(holder.iv_avatar3.getContext(), holder.iv_avatar3, headImg, R.drawable.bg_err_sale);
                    holder.tv_name3.setText(info3.rewardName);
                    holder.tv_power3.setText("助力  " + info3.rewardGoldIngotStr);

                    holder.ll_avatar3.setVisibility(View.VISIBLE);

                    holder.iv_avatar3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(info3.rewardAnchorId)) {
                                HelpUtils.gotoPersonHome(holder.iv_avatar3.getContext(), info3.rewardAnchorId);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Holds the title, the "more" view and three parallel slot groups, each with a container, an
     * avatar, a name and an amount view, all found once at inflation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_more;

        LinearLayout ll_avatar1;
        CircleImageView iv_avatar1;
        TextView tv_name1;
        TextView tv_power1;

        LinearLayout ll_avatar2;
        CircleImageView iv_avatar2;
        TextView tv_name2;
        TextView tv_power2;

        LinearLayout ll_avatar3;
        CircleImageView iv_avatar3;
        TextView tv_name3;
        TextView tv_power3;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);

            ll_avatar1 = itemView.findViewById(R.id.ll_avatar1);
            iv_avatar1 = itemView.findViewById(R.id.iv_avatar1);
            tv_name1 = itemView.findViewById(R.id.tv_name1);
            tv_power1 = itemView.findViewById(R.id.tv_power1);

            ll_avatar2 = itemView.findViewById(R.id.ll_avatar2);
            iv_avatar2 = itemView.findViewById(R.id.iv_avatar2);
            tv_name2 = itemView.findViewById(R.id.tv_name2);
            tv_power2 = itemView.findViewById(R.id.tv_power2);

            ll_avatar3 = itemView.findViewById(R.id.ll_avatar3);
            iv_avatar3 = itemView.findViewById(R.id.iv_avatar3);
            tv_name3 = itemView.findViewById(R.id.tv_name3);
            tv_power3 = itemView.findViewById(R.id.tv_power3);
        }
    }

    public void setVideoDetailViewContract(VideoDetailContract.VideoDetailView videoDetailView) {
        // Only the "more" click reads this; the avatar clicks go straight to HelpUtils.
        mVideoDetailView = videoDetailView;
    }
}
