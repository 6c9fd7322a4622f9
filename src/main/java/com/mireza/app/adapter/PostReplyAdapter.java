/*
 * Binds a list of EvalsInfo replies into rows inflated from view_moment_item_reply, showing the
 * avatar, nickname, HTML-wrapped reply text and a formatted time. The adapter reads the caller's
 * list directly, so getItemCount and onBindViewHolder always reflect its current size and entries.
 * Tapping the reply row or its text posts a GotoRabbitEvent at once. One second later it posts a
 * sticky ReplyMsgEvent carrying the reply's id, video flag and a prompt naming its author. The
 * optional dont_show_time flag hides the separator and time views for every row.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bobomee.android.mentions.text.MentionTextView;
import com.mireza.app.R;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.activity.circle.ReplyMsgEvent;
import com.mireza.app.bean.GotoRabbitEvent;
import com.mireza.app.model.circle.EvalsInfo;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.Parser;
import com.mireza.app.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostReplyAdapter extends RecyclerView.Adapter<PostReplyAdapter.ReplyHolder> {
    private Context mContext;
    private List<EvalsInfo> data;
    private String topic_id;
    /**
     * When true, onBindViewHolder hides the separator and time views; it stays false when the
     * three-argument constructor is used.
     */
    private boolean dont_show_time;

    public PostReplyAdapter(Context mContext, List<EvalsInfo> data, String topic_id) {
        this.mContext = mContext;
        this.data = data;
        this.topic_id = topic_id;
    }

    public PostReplyAdapter(Context mContext, List<EvalsInfo> data, String topic_id, boolean dont_show_time) {
        this.mContext = mContext;
        this.data = data;
        this.topic_id = topic_id;
        this.dont_show_time = dont_show_time;
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_moment_item_reply, parent, false);
        ReplyHolder mHolder = new ReplyHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyHolder holder, int position) {
        // Visibility is set in both branches because a recycled holder keeps whatever state the
        // previous bind left on it.
        if(dont_show_time) {
            holder.tv_dian.setVisibility(View.GONE);
            holder.tv_create_time.setVisibility(View.GONE);
        } else {
            holder.tv_dian.setVisibility(View.VISIBLE);
            holder.tv_create_time.setVisibility(View.VISIBLE);
        }
        final EvalsInfo info = data.get(position);

        String imgUrl = HelpUtils.getImgUrl(info.userCoverImg);
        ImageUtil.loadPersonImage(mContext, holder.imgEvalAvater, imgUrl, R.drawable.bg_err_sale);

        // The avatar listener is attached only when anchorGrade is non-empty, since the if guards
        // just this one statement. The listener opens TalentHomeActivity with anchorId under the
        // "talentId" extra.
        if (!TextUtils.isEmpty(info.anchorGrade))
            holder.imgEvalAvater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation runs only when HelpUtils.isFastClick returns true.
                    if (HelpUtils.isFastClick()) {
                        Intent mIntent = new Intent(mContext, TalentHomeActivity.class);
                        mIntent.putExtra("talentId", info.anchorId);
                        mContext.startActivity(mIntent);
                    }
                }
            });
        else
            holder.imgEvalAvater.setOnClickListener(null);

        holder.tvPostUsername.setText(info.nickName);
        // LinkMovementMethod lets tappable spans in the converted text respond to touches. Parser
        // is set as the converter before setText so the HTML wrapper below passes through it.
        holder.tvEvalContent.setMovementMethod(new LinkMovementMethod());
        holder.tvEvalContent.setParserConverter(new Parser());
        // Newlines become <br /> because HTML rendering collapses raw line breaks. For example,
        // "hi\nthere" becomes "<html><body>hi<br />there</body></html>". replyContent must be
        // non-null here.
        holder.tvEvalContent.setText("<html><body>" + info.replyContent.replaceAll("\n", "<br />") + "</body></html>");
        String time = TimeUtils.getTimeStr(info.updateDateStr);
        holder.tvCreateTime.setText(time);

        holder.ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HelpUtils.isFastClick()) {
                    // GotoRabbitEvent goes out immediately and is not sticky, so only subscribers
                    // registered at this moment receive it.
                    EventBus.getDefault().post(new GotoRabbitEvent(info.topicId));
                    final ReplyMsgEvent event = new ReplyMsgEvent();
                    event.reply_id = info.id;
                    event.store_id = "";
                    event.topicvideo = info.topicVideo;
                    event.tips_msg = "回复 " + info.nickName + ":";
                    // The reply event is posted sticky after 1000 ms, so a subscriber that
                    // registers during that delay still receives it. The delay runs on ll_reply's
                    // handler even when the text view was the one tapped.
                    holder.ll_reply.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().postSticky(event);
                        }
                    }, 1000);
                }
            }
        });

        // Gives the text view the same two-event behaviour as the row: an immediate
        // GotoRabbitEvent followed by a delayed sticky ReplyMsgEvent.
        holder.tvEvalContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HelpUtils.isFastClick()) {
                    EventBus.getDefault().post(new GotoRabbitEvent(info.topicId));
                    final ReplyMsgEvent event = new ReplyMsgEvent();
                    event.reply_id = info.id;
                    event.store_id = "";
                    event.topicvideo = info.topicVideo;
                    event.tips_msg = "回复 " + info.nickName + ":";
                    holder.ll_reply.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().postSticky(event);
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ReplyHolder extends RecyclerView.ViewHolder {
        public CircleImageView imgEvalAvater;
        public TextView tvPostUsername;
        public MentionTextView tvEvalContent;
        public TextView tvCreateTime;
        public LinearLayout ll_reply;
        public TextView tv_dian;
        public TextView tv_create_time;


        public ReplyHolder(View itemView) {
            super(itemView);
            imgEvalAvater = itemView.findViewById(R.id.img_eval_avater);
            tvPostUsername = itemView.findViewById(R.id.tv_post_username);
            tvEvalContent = itemView.findViewById(R.id.tv_eval_content);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            ll_reply = itemView.findViewById(R.id.ll_reply);
            tv_dian = itemView.findViewById(R.id.tv_dian);
            // This looks up the same id as tvCreateTime, so both fields refer to one view. Hiding
            // it therefore hides the time text set through tvCreateTime.
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
        }
    }
}
