/*
 * Shows the floor replies (StoresInfo) under a post. Each row has an avatar, nickname, HTML reply
 * text, time, and an author tag when the replier matches author_id. Interaction goes out through
 * EventBus: avatar taps request the talent page, and text taps send a ReplyMsgEvent that includes
 * the view's screen position. A long press opens a popup to copy the text and then either delete
 * the reply, if it is the user's own, or report it, if it is someone else's. The adapter reads the
 * caller's list directly.
 */
package com.mireza.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bobomee.android.mentions.text.MentionTextView;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.ReportActivity;
import com.mireza.app.activity.circle.ReplyMsgEvent;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.circle.EvalsInfo;
import com.mireza.app.model.event.OpenTalentActivityEvent;
import com.mireza.app.model.event.RabbitDetailEvent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.Parser;
import com.mireza.app.utils.TimeUtils;
import com.mireza.app.view.smartpopupwindow.SmartPopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RabbitReplyAdapter extends RecyclerView.Adapter<RabbitReplyAdapter.ReplyHolder> {
    private Context mContext;
    private List<EvalsInfo.StoresInfo> data;
    /**
     * User id compared against each reply's userId to decide whether the author tag shows; an
     * empty or null value never shows it.
     */
    private String author_id;

    public RabbitReplyAdapter(Context mContext, List<EvalsInfo.StoresInfo> data, String author_id) {
        this.mContext = mContext;
        this.data = data;
        this.author_id = author_id;
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the view_moment_item_reply layout and additionally binds its tv_author view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_moment_item_reply, parent, false);
        ReplyHolder mHolder = new ReplyHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ReplyHolder holder, int position) {
        final EvalsInfo.StoresInfo info = data.get(position);

        String imgUrl = HelpUtils.getImgUrl(info.userCoverImg);
        ImageUtil.loadPersonImage(mContext, holder.imgEvalAvater, imgUrl, R.drawable.bg_err_sale);
        // The talent page is requested by posting OpenTalentActivityEvent with the replier's
        // userId, rather than by starting an activity here.
        holder.imgEvalAvater.setOnClickListener(view -> {
            if (HelpUtils.isFastClick()) {
                EventBus.getDefault().post(new OpenTalentActivityEvent(info.userId));
            }
        });

        holder.tvPostUsername.setText(info.nickName);
        holder.tvEvalContent.setMovementMethod(new LinkMovementMethod());
        holder.tvEvalContent.setParserConverter(new Parser());
        // Without a replyName, the content is wrapped as plain HTML. With one, a coloured "回复"
        // prefix naming the replied-to user comes first. In both cases newlines become <br /> and
        // replyContent must be non-null.
        if(TextUtils.isEmpty(info.replyName)) {
            holder.tvEvalContent.setText("<html><body>" + info.replyContent.replaceAll("\n", "<br />") + "</body></html>");
        } else {
            String reply = "<html><body><font color=\"#333333\">回复 </font><font color=\"#999999\">" + info.replyName + "  </font><font color=\"#333333\">：</font>"
                    + info.replyContent.replaceAll("\n", "<br />") + "</body></html>";
            holder.tvEvalContent.setText(reply);
        }

        String time = TimeUtils.getTimeStr(info.updateDateStr);
        holder.tvCreateTime.setText(time);

        holder.tvEvalContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HelpUtils.isFastClick()) {
                    //获取坐标
                    int[] xy = new int[2];
                    // The text view's on-screen x and y are written into a two-element array and
                    // sent as event.location.
                    holder.tvEvalContent.getLocationOnScreen(xy);
                    final ReplyMsgEvent event = new ReplyMsgEvent();
                    event.location = xy;
                    // Here reply_id comes from replyId and store_id from the floor's own id. The
                    // event is not sticky, so only subscribers registered at that moment receive
                    // it.
                    event.reply_id = info.replyId;
                    event.store_id = info.id;
                    event.topicvideo = info.topicVideo;
                    event.tips_msg = "回复 " + info.nickName + ":";
                    EventBus.getDefault().post(event);
                }
            }
        });

        // The author tag is set in both branches so a recycled row does not keep the previous
        // row's tag.
        if(!TextUtils.isEmpty(author_id) && author_id.equals(info.userId)) {
            holder.tvAuthor.setVisibility(View.VISIBLE);
        } else {
            holder.tvAuthor.setVisibility(View.GONE);
        }

        holder.tvEvalContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A new popup view and window are built on every long press and anchored to the
                // text view.
                View reply = LayoutInflater.from(holder.tvEvalContent.getContext())
                        .inflate(R.layout.reply_handle_btns_view, null);
                SmartPopupWindow builder = SmartPopupWindow.Builder
                        .build(mContext, reply)
                        .createPopupWindow();
                builder.showAtAnchorView(holder.tvEvalContent, 1, 0);

                TextView tv_copy = reply.findViewById(R.id.tv_copy);
                tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String content = holder.tvEvalContent.getText().toString();
                        // On API levels above Honeycomb, the view's current text goes to the
                        // clipboard as plain-text ClipData. The toast and dismissal run in either
                        // branch.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) { // api11
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Simple text", content);
                            clipboard.setPrimaryClip(clip);
                        } else {
                            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (clipboard.hasText()) {
                                clipboard.getText();
                            }
                        }
                        RxToast.showToast("已复制");
                        builder.dismiss();
                    }
                });
                TextView tv_del = reply.findViewById(R.id.tv_del);
                // Delete is offered only when the signed-in user's id equals the reply's userId;
                // anyone else gets a report action.
                if(AppUserInfo.getInstance().userInfo.userId.equals(info.userId)) {
                    tv_del.setText("删除");
                    tv_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletion is requested with a sticky RabbitDetailEvent built with 1,
                            // carrying the floor id and video flag. Sticky delivery keeps the
                            // event for subscribers that register later.
                            RabbitDetailEvent event = new RabbitDetailEvent(1);
                            event.storeId = info.id;
                            event.topicVideo = info.topicVideo;
                            EventBus.getDefault().postSticky(event);
                            builder.dismiss();
                        }
                    });
                } else {
                    tv_del.setText("举报");
                    tv_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reports target the floor by its id, with targetType "BAR_STOREY".
                            String targetNo = info.id;
                            Intent intent = new Intent(mContext, ReportActivity.class);
                            intent.putExtra("targetNo", targetNo);
                            intent.putExtra("targetType", "BAR_STOREY");
                            mContext.startActivity(intent);
                            builder.dismiss();
                        }
                    });
                }

                // Returning true consumes the long press, so the click listener does not also fire
                // when the finger is released.
                return true;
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
        public TextView tvAuthor;

        public ReplyHolder(View itemView) {
            super(itemView);
            imgEvalAvater = itemView.findViewById(R.id.img_eval_avater);
            tvPostUsername = itemView.findViewById(R.id.tv_post_username);
            tvEvalContent = itemView.findViewById(R.id.tv_eval_content);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            tvAuthor = itemView.findViewById(R.id.tv_author);
        }
    }
}
