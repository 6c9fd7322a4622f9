/*
 * Binds the replies under a video comment into rows with avatar, nickname, time, author badge and
 * HTML-formatted text, and turns taps into navigation or EventBus posts. onBindViewHolder reads
 * one EvalReply per position from the list given to the constructor, which is stored as is, so
 * changes to it show only after a notify call such as refreshData. A tap on the text posts a
 * ReplyMsgEvent. A long press opens a popup to copy the text and then either delete your own reply
 * through a sticky RabbitDetailEvent or report someone else's through ReportActivity. The
 * show_more flag and the OnShowMore listener decide whether the last row offers a look-more link
 * and who handles it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bobomee.android.mentions.text.MentionTextView;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.ReportActivity;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.activity.circle.ReplyMsgEvent;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.SmallVideoEvalsRspEntity;
import com.mireza.app.model.event.RabbitDetailEvent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.Parser;
import com.mireza.app.utils.TimeUtils;
import com.mireza.app.view.smartpopupwindow.SmartPopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoCommentsRplyAdapter extends RecyclerView.Adapter<VideoCommentsRplyAdapter.VideoReplyHolder> implements View.OnClickListener {

    /**
     * Backing list, kept by reference; getItemCount and every bind read it directly.
     */
    private List<SmallVideoEvalsRspEntity.EvalReply> evalReplyList;
    private Context mContext;

    /**
     * When true, the last row shows the look-more link; refreshData can only switch it off.
     */
    private boolean show_more = true;

    /**
     * Optional handler for the look-more link; taps do nothing while it is null.
     */
    private OnShowMore onShowMore;

    public void setOnShowMore(OnShowMore onShowMore) {
        this.onShowMore = onShowMore;
    }

    public VideoCommentsRplyAdapter(Context context, List<SmallVideoEvalsRspEntity.EvalReply> evalReplyList, boolean show_more) {
        this.mContext = context;
        this.evalReplyList = evalReplyList;
        this.show_more = show_more;
    }

    @NonNull
    @Override
    public VideoReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_moment_item_reply,parent,false);
        VideoReplyHolder videoEvalHolder = new VideoReplyHolder(view);
        return videoEvalHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoReplyHolder holder, int position) {

        // Visibility is set on every branch because holders are recycled. With show_more true and
        // 5 replies, only position 4 shows the link.
        if(!show_more){
            holder.ll_look_more.setVisibility(View.GONE);
        }else {
            if((evalReplyList.size()-1)==position){
                holder.ll_look_more.setVisibility(View.VISIBLE);
            }else {
                holder.ll_look_more.setVisibility(View.GONE);
            }
        }

        holder.ll_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onShowMore!=null){

                    // Passes the list size at tap time, for example 3 when three replies are
                    // loaded, not the tapped position.
                    onShowMore.showMore(evalReplyList.size());

                }

            }
        });

        final SmallVideoEvalsRspEntity.EvalReply info = evalReplyList.get(position);

        //设置评论人头像
        String avatar = HelpUtils.getImgUrl(info.userCoverImg);
        ImageUtil.loadPersonImage(mContext, holder.imgEvalAvater,avatar, R.drawable.bg_err_sale);
        // Without an anchorId the listener is cleared, so a recycled holder does not keep the
        // previous reply's link to a talent page.
        if (!TextUtils.isEmpty(info.anchorId)){
            holder.imgEvalAvater.setOnClickListener(v -> {
                // The talent page opens only when HelpUtils.isFastClick returns true.
                if (HelpUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, TalentHomeActivity.class);
                    intent.putExtra("talentId", info.anchorId);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.imgEvalAvater.setOnClickListener(null);
        }
        holder.tvPostUsername.setText(info.nickName);

        //评论内容
        holder.tvEvalContent.setMovementMethod(new LinkMovementMethod());
        // LinkMovementMethod makes links in the rendered text respond to taps; the parser is
        // attached before the HTML string is set.
        holder.tvEvalContent.setParserConverter(new Parser());
        String commentContent = "";

        // Plain reply: only the content, with each newline turned into <br /> because HTML ignores
        // raw line breaks.
        if(TextUtils.isEmpty(info.receiveNickName)){

            commentContent = "<html><body>" + info.content.replaceAll("\n","<br />") + "</body></html>";

            holder.tvEvalContent.setText(commentContent);

        }else {

            // Reply to someone: the reply prefix, then the receiver's nickname in grey followed by
            // a colon, then the content. Only the nickname is HTML-escaped, so "A&B" becomes
            // "A&amp;B".
            String reply = "回复 ";
            //被回复的用户名+冒号
            String userName = "<font color=\"#999999\">"+TextUtils.htmlEncode(info.receiveNickName)+"  </font><font color=\"#333333\">:</font>";

            commentContent = "<html><body>"+
                    "<font color=\"#333333\">" + reply + "</font>"+userName+
                    info.content.replaceAll("\n","<br />")+
                    "</body></html>";

            holder.tvEvalContent.setText(commentContent);

        }

        String date = TimeUtils.getTimeStr(info.createDateStr);
        holder.tvCreateTime.setText(date);
        // Tapping the text posts a ReplyMsgEvent with the view's screen coordinates, the parent
        // comment id (evalId), this reply's id, the video id and a prompt made from the replier's
        // nickname.
        holder.tvEvalContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    int[] location = new int[2];
                    holder.tvEvalContent.getLocationOnScreen(location);
                    ReplyMsgEvent event = new ReplyMsgEvent();
                    event.location = location;
                    event.reply_id = info.evalId;
                    event.store_id = info.id;
                    event.topicvideo = info.videoId;
                    event.tips_msg = "回复 " +info.nickName+":";
                    EventBus.getDefault().post(event);
                }
            }
        });

        // The author badge shows only when isAuthor is exactly 1.
        if(info.isAuthor==1){
            holder.tvAuthor.setVisibility(View.VISIBLE);
        }else {
            holder.tvAuthor.setVisibility(View.GONE);
        }

        holder.tvEvalContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按文字出现弹窗
                View view1 = LayoutInflater.from(holder.tvEvalContent.getContext()).inflate(R.layout.reply_handle_btns_view, null);

                // Each long press builds a new popup from a freshly inflated button layout.
                final SmartPopupWindow popupWindow = SmartPopupWindow.Builder
                        .build(mContext, view1)
                        .createPopupWindow();

                popupWindow.showAtAnchorView(holder.tvEvalContent, 1, 0);

                TextView tv_copy = view1.findViewById(R.id.tv_copy);
                tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the displayed text, which is the text after HTML rendering, not
                        // the markup string.
                        String text = holder.tvEvalContent.getText().toString();
                        if (Build.VERSION.SDK_INT > 11) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Simple text", text);
                            cmb.setPrimaryClip(clipData);
                        } else {
                            android.text.ClipboardManager cmb = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (cmb.hasText()) {
                                CharSequence charSequence = cmb.getText();
                            }
                        }
                        // The toast and the dismiss run on both branches.
                        RxToast.showToast("已复制");
                        popupWindow.dismiss();

                    }
                });

                TextView tv_del = view1.findViewById(R.id.tv_del);
                // The second button deletes when the logged-in user's id equals the reply's
                // userId; otherwise it reports.
                if(AppLoginInfo.getInstance().userId.equals(info.userId)){  //appLoginInfo.userId 当前登录用户id
                    tv_del.setText("删除");
                    tv_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            RabbitDetailEvent event = new RabbitDetailEvent(1);
                            event.storeId = info.evalId;
                            event.replyId = info.id;
                            // Posted sticky, so a subscriber that registers after this post still
                            // receives it. storeId carries the parent comment id and replyId
                            // carries this reply's id.
                            EventBus.getDefault().postSticky(event);
                            popupWindow.dismiss();

                        }
                    });
                }else {
                    tv_del.setText("举报");
                    tv_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String id = info.id;

                            Intent intent = new Intent(mContext, ReportActivity.class);
                            // The report targets this reply's id with type BAR_STOREY.
                            intent.putExtra("targetNo", id);
                            intent.putExtra("targetType", "BAR_STOREY");
                            mContext.startActivity(intent);
                            popupWindow.dismiss();
                        }
                    });
                }
                // Returning true consumes the long press, so the click listener above does not
                // also fire.
                return true;
            }
        });

    }

    /**
     * Passing false hides the look-more link on every row from now on, and passing true leaves the
     * flag as it is. Either way, all rows are rebound.
     */
    public void refreshData(boolean show_more){
        if(!show_more){
            this.show_more = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return evalReplyList.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Handler for the look-more link; size is the reply count at tap time.
     */
    public interface OnShowMore{
        void showMore(int size);
    }


    /**
     * Looks up the row's views once per inflated item. tvAuthor and tv_author both point at the
     * view with id tv_author.
     */
    class VideoReplyHolder extends RecyclerView.ViewHolder {
        public CircleImageView imgEvalAvater;
        public TextView tvPostUsername;
        public MentionTextView tvEvalContent;
        public TextView tvCreateTime;
        public LinearLayout ll_look_more;
        public TextView tvAuthor, tv_author;

        public VideoReplyHolder(View itemView) {
            super(itemView);

            imgEvalAvater = (CircleImageView) itemView.findViewById(R.id.img_eval_avater);
            tvPostUsername = (TextView) itemView.findViewById(R.id.tv_post_username);
            tvEvalContent = itemView.findViewById(R.id.tv_eval_content);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            ll_look_more = itemView.findViewById(R.id.ll_look_more);
            tv_author = itemView.findViewById(R.id.tv_author);
        }
    }


}
