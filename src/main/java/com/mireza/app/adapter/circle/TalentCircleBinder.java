/*
 * Shared frame of a post on a talent's own page (view_moment_item): author header, send time,
 * city, comment count and reply preview, with the body left to subclasses. Unlike CircleBinder it
 * posts no EventBus events: the comment button and the reply list go to the page's
 * CicleOPClickListener, the author header does nothing since the page already shows that author,
 * and the reward button is hidden because the page has no gift picker.
 */
package com.mireza.app.adapter.circle;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.adapter.PostReplyAdapter;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.model.circle.EvalsInfo;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.TimeUtils;
import com.mireza.app.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import me.drakeet.multitype.ItemViewBinder;

/**
 * SubViewHolder ties the body holder to the type passed to onBindContentViewHolder, but the link
 * is only an unchecked cast. A subclass must therefore return an instance of its own SubViewHolder
 * from onCreateContentViewHolder, or binding fails with a ClassCastException.
 */
public abstract class TalentCircleBinder<SubViewHolder extends TalentContentHolder> extends ItemViewBinder<CirclesInfo, TalentCircleBinder.CircleHolder> {

    /**
     * Stays null until setCicleOPClickListener is called; while it is null, taps on the comment
     * button and the reply list do nothing.
     */
    protected CicleOPClickListener mCicleOPClickListener;
    private boolean showTime = true;//是否显示时间
    private boolean isShow = true;//是否显示评论

    public TalentCircleBinder() {
    }

    /**
     * Passing false hides the send time on every row this binder binds.
     */
    public TalentCircleBinder(boolean showTime) {
        this.showTime = showTime;
    }

    @NonNull
    @Override
    protected CircleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_moment_item, parent, false);
        // Each frame gets its own newly created body holder, so frame and body are created,
        // recycled and bound together as one pair.
        return new CircleHolder(view, onCreateContentViewHolder(inflater, parent));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindViewHolder(@NonNull CircleHolder holder, @NonNull CirclesInfo momentsInfo) {
        // Hidden again on every bind, because a holder recycled from elsewhere may arrive with the
        // button visible.
        holder.ll_reward.setVisibility(View.GONE);
        ImageUtil.loadPersonImage(holder.userAvatar.getContext(), holder.userAvatar, HelpUtils.getImgUrl(momentsInfo.userCoverImg), R.mipmap.apply_scout);
        holder.tvNickName.setText(momentsInfo.nickName);
        // Both branches set visibility, because a recycled holder keeps whatever state its
        // previous post left.
        if (showTime) {
            holder.tvSendtime.setText(TimeUtils.getTimeStr(momentsInfo.createDateStr));
            holder.tvSendtime.setVisibility(View.VISIBLE);
        } else {
            holder.tvSendtime.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(momentsInfo.cityName)) {
            holder.tvLocation.setText("");
            // INVISIBLE rather than GONE keeps the icon's space in the layout when no city is
            // given.
            holder.ivLocation.setVisibility(View.INVISIBLE);
        } else {
            // When the city name is "市辖区", the province name is shown instead.
            holder.tvLocation.setText("市辖区".equals(momentsInfo.cityName) ? momentsInfo.provinceName : momentsInfo.cityName);
            holder.ivLocation.setVisibility(View.VISIBLE);
        }
        //设置评论数量
        int evalCount = HelpUtils.parseInt(momentsInfo.evalCount);
        // Integer division rounds down: 2500 shows "2k+" and 999 shows "999". A count of 0 or less
        // shows the "评论" label instead.
        if (evalCount >= 1000) {
            holder.tvCommentCount.setText((evalCount / 1000) + "k+");
        } else if (evalCount > 0) {
            holder.tvCommentCount.setText(String.valueOf(evalCount));
        } else {
            holder.tvCommentCount.setText("评论");
        }

        // The list is the same instance the PostReplyAdapter holds, so it is cleared and refilled
        // in place rather than replaced.
        holder.evalsInfoList.clear();
        // With isShow false, the preview is hidden even when the post has replies.
        if (isShow && momentsInfo.evals != null && momentsInfo.evals.size() > 0) {
            for (EvalsInfo evalsInfo : momentsInfo.evals) {
                evalsInfo.spannableStr = HelpUtils.getReplyTxt(evalsInfo.nickName, "", evalsInfo.replyContent);
            }
            holder.evalsInfoList.addAll(momentsInfo.evals);
            // The adapter, layout manager and spacing decoration are created only on the first
            // bind that shows a preview. Later binds just notify the adapter, so decorations never
            // stack.
            if (holder.adapter == null) {
                holder.adapter = new PostReplyAdapter(holder.tvNickName.getContext(), holder.evalsInfoList, momentsInfo.id, true);
                holder.replyList.setLayoutManager(new LinearLayoutManager(holder.tvNickName.getContext()));
                holder.replyList.addItemDecoration(new SpaceItemDecoration(15));
                holder.replyList.setAdapter(holder.adapter);
            } else {
                holder.adapter.notifyDataSetChanged();
            }
            holder.replyList.setVisibility(View.VISIBLE);
        } else {
            holder.replyList.setVisibility(View.GONE);
        }

        // The position is read when the tap happens, not at bind time. The tap is ignored unless a
        // listener is set and HelpUtils.isFastClick returns true.
        View.OnClickListener toComment = v -> {
            if (mCicleOPClickListener != null && HelpUtils.isFastClick()) {
                mCicleOPClickListener.onclickComment(momentsInfo, holder.getAdapterPosition());
            }
        };
        holder.ll_comment.setOnClickListener(toComment);
        // The reply list shares the comment button's listener, so tapping the preview also opens
        // commenting.
        holder.replyList.setOnClickListener(toComment);

        // The body is bound last, after the frame has been filled in.
        onBindContentViewHolder((SubViewHolder) holder.subViewHolder, momentsInfo);
    }

    public void setCicleOPClickListener(CicleOPClickListener cicleOPClickListener) {
        this.mCicleOPClickListener = cicleOPClickListener;
    }

    /**
     * 是否显示评论预览
     */
    public void setShowEvalsInfo(boolean isShow) {
        this.isShow = isShow;
    }

    protected abstract TalentContentHolder onCreateContentViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindContentViewHolder(@NonNull SubViewHolder holder, @NonNull CirclesInfo momentsInfo);

    /**
     * Holds the frame's views plus the nested body holder and the reply preview state.
     */
    static class CircleHolder extends RecyclerView.ViewHolder {
        private final CircleImageView userAvatar;
        private final TextView tvNickName;
        private final TextView tvSendtime;
        private final TextView tvLocation;
        private final ImageView ivLocation;
        private final TextView tvCommentCount;
        private final RecyclerView replyList;
        private final LinearLayout ll_reward, ll_comment;
        private final TalentContentHolder subViewHolder;
        /**
         * Owned by this holder and handed to its PostReplyAdapter.
         */
        private final List<EvalsInfo> evalsInfoList = new ArrayList<>();
        /**
         * Null until the first bind that shows a reply preview.
         */
        private PostReplyAdapter adapter;

        CircleHolder(@NonNull View itemView, @NonNull TalentContentHolder subViewHolder) {
            super(itemView);
            userAvatar = itemView.findViewById(R.id.user_avatar);
            tvNickName = itemView.findViewById(R.id.tv_nick_name);
            tvSendtime = itemView.findViewById(R.id.tv_sendtime);
            tvLocation = itemView.findViewById(R.id.tv_location);
            ivLocation = itemView.findViewById(R.id.iv_location);
            ll_reward = itemView.findViewById(R.id.ll_reward);
            tvCommentCount = itemView.findViewById(R.id.tv_comment_count);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            replyList = itemView.findViewById(R.id.recycler_reply);
            FrameLayout momentContent = itemView.findViewById(R.id.moment_content);
            // The body's view becomes a child of the frame's moment_content container.
            momentContent.addView(subViewHolder.itemView);
            this.subViewHolder = subViewHolder;
            // Back-link from the body to its frame.
            subViewHolder.circleHolder = this;
        }
    }

    /**
     * 点赞、收藏、评论、播放视频的回调
     */
    public interface CicleOPClickListener {
        /**
         * Of these callbacks, this frame calls only onclickComment.
         */
        void OnclickLike(CirclesInfo momentsInfo, int pisition, boolean isLike, ImageView imgZan);

        void onclickCollect(CirclesInfo momentsInfo, int pisition, boolean isSave);

        void onclickComment(CirclesInfo momentsInfo, int pisition);

        void onclickVideo(String m3u8Url);
    }
}
