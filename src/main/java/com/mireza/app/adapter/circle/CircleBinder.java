/*
 * Draws the shared frame of a circle post (author header, send time, location, comment count,
 * reply preview, reward and comment buttons) and leaves the body to subclasses. onCreateViewHolder
 * inflates the frame, asks the subclass for a ContentHolder and lets CircleHolder place that
 * holder's view inside moment_content. onBindViewHolder fills the frame and then calls
 * onBindContentViewHolder with the same CirclesInfo. User actions are not handled here; they are
 * posted on the default EventBus as ShowRewardEvent, OpenTalentActivityEvent or GotoRabbitEvent
 * for whichever code subscribes.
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
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.bean.GotoRabbitEvent;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.model.circle.EvalsInfo;
import com.mireza.app.model.event.OpenTalentActivityEvent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.TimeUtils;
import com.mireza.app.view.SpaceItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * SubViewHolder is the concrete ContentHolder type a subclass works with.
 * onCreateContentViewHolder must return that type, because the bind step casts to it without a
 * check.
 */
public abstract class CircleBinder<SubViewHolder extends ContentHolder> extends ItemViewBinder<CirclesInfo, CircleBinder.CircleHolder> {

    /**
     * Stored for subclasses; nothing in this class calls it.
     */
    protected CicleOPClickListener mCicleOPClickListener;
    /**
     * Fixed at construction and defaults to true; read only in onBindViewHolder.
     */
    private boolean showTime = true;//是否显示时间
    /**
     * Starts true and decides whether the reply preview list is shown at all.
     */
    private boolean isShow = true;//是否显示评论

    public CircleBinder() {
    }

    public CircleBinder(boolean showTime) {
        this.showTime = showTime;
    }

    @NonNull
    @Override
    protected CircleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The frame is inflated here and the subclass body is inflated separately against the same
        // parent. CircleHolder then nests the body inside the frame.
        final View view = inflater.inflate(R.layout.view_moment_item, parent, false);
        ContentHolder subViewHolder = onCreateContentViewHolder(inflater, parent);
        return new CircleHolder(view, subViewHolder, this);
    }

    @Override
    protected void onBindViewHolder(@NonNull CircleHolder holder, @NonNull CirclesInfo momentsInfo) {
        // The reward button is hidden on the viewer's own posts. momentsInfo.userId must be
        // non-null here, because equals is called on it.
        if (momentsInfo.userId.equals(AppUserInfo.getInstance().userInfo.userId)) {
            holder.ll_reward.setVisibility(View.GONE);
        } else {
            holder.ll_reward.setVisibility(View.VISIBLE);
            holder.ll_reward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HelpUtils.isEffectiveClick()) {
                        // The event carries only the author id, post id and topic type to its
                        // subscribers.
                        EventBus.getDefault().post(new ShowRewardEvent(momentsInfo.userId, momentsInfo.id, momentsInfo.topicType));
                    }
                }
            });
        }

        ImageUtil.loadPersonImage(holder.userAvatar.getContext(), holder.userAvatar, HelpUtils.getImgUrl(momentsInfo.userCoverImg), R.mipmap.apply_scout);
        holder.tvNickName.setText(momentsInfo.nickName);

        // Each branch here sets both text and visibility, so a recycled holder never keeps the
        // previous post's state.
        if (showTime) {
            holder.tvSendtime.setText(TimeUtils.getTimeStr(momentsInfo.createDateStr));
            holder.tvSendtime.setVisibility(View.VISIBLE);
        } else {
            holder.tvSendtime.setVisibility(View.GONE);
        }

        // An empty or null city hides the pin with INVISIBLE rather than GONE, so the pin keeps
        // its space in the header.
        if (TextUtils.isEmpty(momentsInfo.cityName)) {
            holder.tvLocation.setText("");
            holder.ivLocation.setVisibility(View.INVISIBLE);
        } else {
            // When the city is "市辖区", the province name is shown in its place.
            if ("市辖区".equals(momentsInfo.cityName)) {
                holder.tvLocation.setText(momentsInfo.provinceName);
            } else {
                holder.tvLocation.setText(momentsInfo.cityName);
            }
            holder.ivLocation.setVisibility(View.VISIBLE);
        }

        //设置评论数量
        if (!TextUtils.isEmpty(momentsInfo.evalCount) && !momentsInfo.evalCount.equals("0")) {
            // Integer.parseInt throws on non-numeric text, so a non-empty evalCount must be
            // digits. Example: "2345" gives 2345 / 1000 = 2 and shows "2k+", "999" is shown as it
            // is, and "0" or empty shows the 评论 label.
            int evalCount = Integer.parseInt(momentsInfo.evalCount);
            if (evalCount >= 1000) {
                holder.tvCommentCount.setText((evalCount / 1000) + "k+");
            } else {
                holder.tvCommentCount.setText(momentsInfo.evalCount);
            }
        } else {
            holder.tvCommentCount.setText("评论");
        }
        EvalsInfo evalsInfo = null;
        // Each reply gets its spannableStr built from nick name and reply content before it
        // reaches the reply adapter. This changes the shared model objects, and evals must be
        // non-null.
        for (int i = 0; i < momentsInfo.evals.size(); i++) {
            evalsInfo = momentsInfo.evals.get(i);
            evalsInfo.spannableStr = HelpUtils.getReplyTxt(evalsInfo.nickName, "", evalsInfo.replyContent);
        }
        if (isShow) {
            holder.replyList.setVisibility(View.VISIBLE);
            // The holder keeps its own list and refills it, so the PostReplyAdapter created once
            // per holder keeps the same list reference across rebinds.
            holder.evalsInfoList.clear();
            holder.evalsInfoList.addAll(momentsInfo.evals);
            if (momentsInfo.evals.size() > 0) {
                holder.replyList.setVisibility(View.VISIBLE);
                // On the first bind of this holder the adapter, layout manager and
                // SpaceItemDecoration are built. Doing this once keeps addItemDecoration from
                // stacking another decoration on every rebind.
                if (holder.adapter == null) {
                    // The post id is passed only when the adapter is created; later binds reuse
                    // this adapter and only refill its list.
                    holder.adapter = new PostReplyAdapter(holder.tvNickName.getContext(), holder.evalsInfoList, momentsInfo.id, true);

                    //设置动态平滑线性列表
                    LinearLayoutManager layoutManager = new LinearLayoutManager(holder.tvNickName.getContext()) {
                        @Override
                        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                        }
                    };
                    layoutManager.setOrientation(LinearLayout.VERTICAL);
                    holder.replyList.addItemDecoration(new SpaceItemDecoration(15));
                    holder.replyList.setLayoutManager(layoutManager);
                    holder.replyList.setAdapter(holder.adapter);
                } else {
                    // For a reused holder the list was already refilled above, so a full refresh
                    // is enough.
                    holder.adapter.notifyDataSetChanged();
                }
            } else {
                holder.replyList.setVisibility(View.GONE);
            }
        } else {
            holder.replyList.setVisibility(View.GONE);
        }


        //点击跳转达人主页
        holder.view_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(momentsInfo.userId) && HelpUtils.isEffectiveClick()) {
                    EventBus.getDefault().post(new OpenTalentActivityEvent(momentsInfo.userId));
                }
            }
        });
        holder.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(momentsInfo.userId) && HelpUtils.isEffectiveClick()) {
                    EventBus.getDefault().post(new OpenTalentActivityEvent(momentsInfo.userId));
                }
            }
        });
        // The location, the comment button and the reply list all post GotoRabbitEvent with the
        // post id when HelpUtils.isFastClick() passes.
        holder.tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HelpUtils.isFastClick()) {
                    EventBus.getDefault().post(new GotoRabbitEvent(momentsInfo.id));
                }
            }
        });
        holder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HelpUtils.isFastClick()) {
                    EventBus.getDefault().post(new GotoRabbitEvent(momentsInfo.id));
                }
            }
        });
        holder.replyList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HelpUtils.isFastClick()) {
                    EventBus.getDefault().post(new GotoRabbitEvent(momentsInfo.id));
                }
            }
        });

        // This cast is unchecked, so onCreateContentViewHolder must return the SubViewHolder type
        // that the subclass binds.
        onBindContentViewHolder((SubViewHolder) holder.subViewHolder, momentsInfo);
    }

    public void setCicleOPClickListener(CicleOPClickListener cicleOPClickListener) {
        this.mCicleOPClickListener = cicleOPClickListener;
    }

    public void setShowEvalsInfo(boolean isShow) {
    }

    /**
     * Called once per frame holder, before CircleHolder nests the returned holder's itemView.
     */
    protected abstract ContentHolder onCreateContentViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /**
     * Called last in onBindViewHolder, after all frame views are filled.
     */
    protected abstract void onBindContentViewHolder(@NonNull SubViewHolder holder, @NonNull CirclesInfo momentsInfo);

    /**
     * The frame holder; it keeps the per-row reply list and adapter so that rebinds reuse them.
     */
    static class CircleHolder extends RecyclerView.ViewHolder {

        private View view_head;
        private CircleImageView userAvatar;
        private TextView tvNickName;
        private TextView tvSendtime;
        private TextView tvLocation;
        private ImageView ivLocation;
        private TextView tvCommentCount;
        private FrameLayout momentContent;
        private ContentHolder subViewHolder;
        private RecyclerView replyList;
        private LinearLayout ll_reward, ll_comment;
        private PostReplyAdapter adapter;
        private List<EvalsInfo> evalsInfoList;

        CircleHolder(@NonNull View itemView, @NonNull ContentHolder subViewHolder, @NonNull CircleBinder binder) {
            super(itemView);

            evalsInfoList = new ArrayList<>();

            view_head = findViewById(R.id.view_head);
            userAvatar = findViewById(R.id.user_avatar);
            tvNickName = findViewById(R.id.tv_nick_name);
            tvSendtime = findViewById(R.id.tv_sendtime);
            tvLocation = findViewById(R.id.tv_location);
            ivLocation = findViewById(R.id.iv_location);
            ll_reward = findViewById(R.id.ll_reward);
            tvCommentCount = findViewById(R.id.tv_comment_count);
            ll_comment = findViewById(R.id.ll_comment);
            momentContent = findViewById(R.id.moment_content);
            replyList = findViewById(R.id.recycler_reply);
            // The body view is added to moment_content, so it must not already have a parent;
            // addView rejects a child that has one.
            momentContent.addView(subViewHolder.itemView);
            this.subViewHolder = subViewHolder;
            // Links the content holder back to this frame holder through its circleHolder field.
            this.subViewHolder.circleHolder = this;
        }

        @SuppressWarnings("unchecked")
        private <T extends View> T findViewById(int viewId) {
            return (T) itemView.findViewById(viewId);
        }
    }

    /**
     * Callbacks for like, collect, comment and video actions, registered through
     * setCicleOPClickListener.
     */
    public interface CicleOPClickListener {
        /**
         * 点赞/取消点赞按钮被点击
         *
         * @param momentsInfo 数据源
         * @param pisition
         * @param isLike
         * @param imgZan
         */
        void OnclickLike(CirclesInfo momentsInfo, int pisition, boolean isLike, ImageView imgZan);

        /**
         * 收藏帖子
         *
         * @param momentsInfo
         * @param pisition
         * @param isSave
         */
        void onclickCollect(CirclesInfo momentsInfo, int pisition, boolean isSave);

        /**
         * 评论按钮被点击
         *
         * @param momentsInfo 数据源
         * @param pisition
         */
        void onclickComment(CirclesInfo momentsInfo, int pisition);

        /**
         * 播放视频
         *
         * @param m3u8Url
         */
        void onclickVideo(String m3u8Url);
    }
}
