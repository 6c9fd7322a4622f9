/*
 * Renders the replies under one video comment as single lines of styled text. The sender's name
 * opens that user's home screen, and a tap on the line posts an event asking to reply to that
 * reply. Each reply's spannaleString is built before this adapter sees it. onBindViewHolder finds
 * the sender, the optional receiver and the content inside that string by offset and marks each
 * part with a ClickableSpan. Those spans only react to touches because LinkMovementMethod is
 * installed on the TextView.
 */
package com.mireza.app.adapter.videodetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.model.SmallVideoEvalsRspEntity;
import com.mireza.app.model.event.VideoDetailEvent;
import com.mireza.app.utils.HelpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentsRplyAdapter extends RecyclerView.Adapter<CommentsRplyAdapter.VideoReplyHolder> implements View.OnClickListener{

    private Context mContext;
    /**
     * Every entry must already have spannaleString set, because binding searches inside that
     * string.
     */
    private List<SmallVideoEvalsRspEntity.EvalReply> evalReplyList;

    public CommentsRplyAdapter(Context context, List<SmallVideoEvalsRspEntity.EvalReply> childList){
        this.mContext = context;
        this.evalReplyList = childList;
    }

    @NonNull
    @Override
    public VideoReplyHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.videodetail_comment_children_item, viewGroup, false);
        VideoReplyHolder holder = new VideoReplyHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoReplyHolder holder, int position) {
        final SmallVideoEvalsRspEntity.EvalReply evalReply = evalReplyList.get(position);
        // The offsets below assume spannaleString reads sender, HelpUtils.TXT_REPLY, receiver,
        // HelpUtils.TXT_COLON, content in that order, with no receiver part when there is none.
        // nickName must occur in the string, since a start of -1 would give setSpan an invalid
        // range.
        final int start = evalReply.spannaleString.indexOf(evalReply.nickName);
        SpannableStringBuilder tv_reply = new SpannableStringBuilder(evalReply.spannaleString);
        int startReplyName = 0;
        int endReplyName = 0;
        // Example: sender "Amy" at start 0, receiver "Bo" and a TXT_REPLY of length r give a
        // receiver span from 3 + r to 5 + r, and the content starts at 5 + r. Without a receiver,
        // the content starts right after the sender, at 3.
        if(!TextUtils.isEmpty(evalReply.receiveNickName)){
            startReplyName = start + evalReply.nickName.length() + HelpUtils.TXT_REPLY.length();
            endReplyName = startReplyName + evalReply.receiveNickName.length();
        }else{
            endReplyName = start + evalReply.nickName.length();
            // Zero marks "no receiver" for the check further down, so the receiver span is added
            // only when a receiver name exists.
            startReplyName = 0;
        }

        // 发送者
        tv_reply.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(!TextUtils.isEmpty(evalReply.anchorId)){
                    Intent intent = new Intent(mContext, TalentHomeActivity.class);
                    intent.putExtra("talentId",evalReply.anchorId);
                    mContext.startActivity(intent);
                }
            }

            /**
             * 重写该方法来改变ClickableSpan的属性，setUnderlineText方法里的ds.isUnderlineText = true，
             * 此属性默认为true,会给文字加上下划线，故需要将setUnderlineText属性设置为false
             * updateDrawState里面是控制器样式的方法，默认是英文的控件蓝色，下划线
             * @param ds
             */
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK); // 文字颜色
                ds.setUnderlineText(false); // 不显示下划线
            }
        }, start, start + evalReply.nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With a non-empty nickName, the receiver branch always leaves startReplyName above zero,
        // because it adds the sender's length and the TXT_REPLY length to start.
        if(startReplyName != 0){
            // 接收者
            tv_reply.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }

                /**
                 * 重写该方法来改变ClickableSpan的属性，setUnderlineText方法里的ds.isUnderlineText = true，
                 * 此属性默认为true,会给文字加上下划线，故需要将setUnderlineText属性设置为false
                 * updateDrawState里面是控制器样式的方法，默认是英文的控件蓝色，下划线
                 * @param ds
                 */
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLACK); // 文字颜色
                    ds.setUnderlineText(false); // 不显示下划线
                }
            }, startReplyName, startReplyName + evalReply.receiveNickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 冒号及后面的内容
        int content = endReplyName;
        // This span covers the colon and the text after it, so its length is TXT_COLON plus
        // content. Its onClick is empty, so this part only gets the black, non-underlined styling.
        tv_reply.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            /**
             * 重写该方法来改变ClickableSpan的属性，setUnderlineText方法里的ds.isUnderlineText = true，
             * 此属性默认为true,会给文字加上下划线，故需要将setUnderlineText属性设置为false
             * updateDrawState里面是控制器样式的方法，默认是英文的控件蓝色，下划线
             * @param ds
             */
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK); // 文字颜色
                ds.setUnderlineText(false); // 不显示下划线
            }
        }, content, content + (HelpUtils.TXT_COLON + evalReply.content).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvReply.setText(tv_reply);

        // A tap posts a sticky VideoDetailEvent of type "reply_reply". It carries the comment id,
        // this reply's id, the reply sender's userId and a prompt label.
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 子评论点击监听
                String label = "回复  " + evalReply.nickName+"  的评论回复:"+evalReply.content;
                VideoDetailEvent event = new VideoDetailEvent("reply_reply");
                event.evalId = evalReply.evalId;
                event.replyId = evalReply.id;
                event.replyLabel = label;
                event.senderId = evalReply.userId;
                EventBus.getDefault().postSticky(event);
            }
        });

        // 用于textview点击实现分段点击事件
        holder.tvReply.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        return evalReplyList.size();
    }

    @Override
    public void onClick(View v) {

    }

    class VideoReplyHolder extends RecyclerView.ViewHolder{

        TextView tvReply;

        VideoReplyHolder(@NonNull View itemView) {
            super(itemView);
            tvReply = itemView.findViewById(R.id.tv_reply);
        }
    }
}
