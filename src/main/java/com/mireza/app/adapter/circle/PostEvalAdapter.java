/*
 * Binds the comments of a post detail page. Each row shows an author badge, avatar, HTML-rendered
 * text, time, like count and icon, plus a nested list of replies shown by RabbitReplyAdapter. Most
 * user actions are not handled here; they are posted on EventBus for the hosting screen. Avatar
 * taps post OpenTalentActivityEvent, and taps on the text or row areas post a ReplyMsgEvent.
 * Delete and unlike post sticky RabbitDetailEvent codes 0 and 2. Liking is the exception: it calls
 * the network API directly, updates the EvalsInfo in mList and then rebinds the row. A long press
 * opens a popup for copying, plus either deleting the user's own comment or reporting someone
 * else's.
 */
package com.mireza.app.adapter.circle;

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
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bobomee.android.mentions.text.MentionTextView;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.ReportActivity;
import com.mireza.app.activity.circle.ReplyMsgEvent;
import com.mireza.app.adapter.RabbitReplyAdapter;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.circle.EvalsInfo;
import com.mireza.app.model.event.OpenTalentActivityEvent;
import com.mireza.app.model.event.RabbitDetailEvent;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.Parser;
import com.mireza.app.utils.TimeUtils;
import com.mireza.app.view.FullyLinearLayoutManager;
import com.mireza.app.view.SpaceItemDecoration;
import com.mireza.app.view.smartpopupwindow.SmartPopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostEvalAdapter extends RecyclerView.Adapter<PostEvalAdapter.PostEvalHolder> implements View.OnClickListener {
    private Context mContext;
    private List<EvalsInfo> mList;
    /**
     * Id of the post's author. Rows whose commenter id matches it show the author badge, and it is
     * passed on to the nested reply adapter.
     */
    private String author_id;

    public PostEvalAdapter(Context mContext, List<EvalsInfo> list, String id) {
        this.mContext = mContext;
        this.mList = list;
        this.author_id=id;
    }

    @NonNull
    @Override
    public PostEvalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rabbit_detail_eval_item, parent, false);
        PostEvalHolder holder = new PostEvalHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PostEvalHolder holder, int position) {
        EvalsInfo eval = mList.get(position);
        // The badge needs a non-empty author_id that equals the commenter's id. Otherwise it is
        // hidden with GONE so it takes no space.
        if(TextUtils.isEmpty(author_id)||!author_id.equals(eval.userId)){
            holder.tvAuthor.setVisibility(View.GONE);
        }else {
            holder.tvAuthor.setVisibility(View.VISIBLE);
        }
        // The divider under the last row is made INVISIBLE rather than GONE, so that row keeps the
        // same height as the others. With 5 comments, only position 4 hides it.
        if ((position + 1) == mList.size())
            holder.line.setVisibility(View.INVISIBLE);
        else holder.line.setVisibility(View.VISIBLE);
        // 头像 昵称
        String qian_ming = HelpUtils.getImgUrl(eval.userCoverImg);
        ImageUtil.loadPersonImage(mContext, holder.imgEvalAvater, qian_ming,
                R.drawable.bg_err_sale);

        // Like every tap handler here, this acts only when HelpUtils.isFastClick() returns true.
        // The event carries the commenter's id.
        holder.imgEvalAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(HelpUtils.isFastClick()){
                    EventBus.getDefault().post(new OpenTalentActivityEvent(eval.userId));
                }
            }
        });

        holder.tvPostUsername.setText(eval.nickName);
        // LinkMovementMethod makes spans in the text clickable. The Parser converter turns the
        // HTML-wrapped string into styled text. Newlines are replaced with <br /> first, because
        // markup parsing would otherwise collapse them. replyContent must not be null, or
        // replaceAll throws.
        holder.tvEvalContent.setMovementMethod(new LinkMovementMethod());
        holder.tvEvalContent.setParserConverter(new Parser());
        holder.tvEvalContent.setText( "<html><body>" + eval.replyContent.replaceAll("\n", "<br />") + "</body></html>");
        String time = TimeUtils.getTimeStr(eval.updateDateStr);
        holder.tvCreateTime.setText(time);
        // praiseNum is a String and is shown as is. The like handler parses it with
        // Integer.parseInt, so it must hold a decimal integer.
        holder.tv_eval_like_num.setText(eval.praiseNum);

        // The text, ll_main and rl_reply_1 all post the same ReplyMsgEvent. Its location is always
        // the text view's screen position, whichever of the three was tapped. reply_id is this
        // comment's id, store_id is empty, and tips_msg is the "回复 nickname:" prompt.
        holder.tvEvalContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(HelpUtils.isFastClick()) {
                    int[] location = new int[2];
                    holder.tvEvalContent.getLocationOnScreen(location);
                    ReplyMsgEvent replyMsgEvent = new ReplyMsgEvent();
                    replyMsgEvent.location = location;
                    replyMsgEvent.reply_id = eval.id;
                    replyMsgEvent.store_id = "";
                    replyMsgEvent.topicvideo = eval.topicVideo;
                    replyMsgEvent.tips_msg = "回复 " + eval.nickName + ":";
                    EventBus.getDefault().post(replyMsgEvent);
                }
            }
        });
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(HelpUtils.isFastClick()) {
                    int[] location = new int[2];
                    holder.tvEvalContent.getLocationOnScreen(location);
                    ReplyMsgEvent replyMsgEvent = new ReplyMsgEvent();
                    replyMsgEvent.location = location;
                    replyMsgEvent.reply_id = eval.id;
                    replyMsgEvent.store_id = "";
                    replyMsgEvent.topicvideo = eval.topicVideo;
                    replyMsgEvent.tips_msg = "回复 " + eval.nickName + ":";
                    EventBus.getDefault().post(replyMsgEvent);
                }
            }
        });
        holder.rl_reply_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(HelpUtils.isFastClick()) {
                    int[] location = new int[2];
                    holder.tvEvalContent.getLocationOnScreen(location);
                    ReplyMsgEvent replyMsgEvent = new ReplyMsgEvent();
                    replyMsgEvent.location = location;
                    replyMsgEvent.reply_id = eval.id;
                    replyMsgEvent.store_id = "";
                    replyMsgEvent.topicvideo = eval.topicVideo;
                    replyMsgEvent.tips_msg = "回复 " + eval.nickName + ":";
                    EventBus.getDefault().post(replyMsgEvent);
                }
            }
        });
        // The popup is inflated and built again on every long press. Returning true consumes the
        // long press, so the text's tap listener does not also fire a reply.
        holder.tvEvalContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                View btnsView = LayoutInflater.from(holder.tvEvalContent.getContext()).inflate(R.layout.reply_handle_btns_view, null);
                SmartPopupWindow builder = SmartPopupWindow.Builder.build(mContext, btnsView)
                        .createPopupWindow();
                builder.showAtAnchorView(holder.tvEvalContent, 1, 0);
                TextView tv_copy = btnsView.findViewById(R.id.tv_copy);
                tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String content = holder.tvEvalContent.getText().toString();
                        // Above Honeycomb, the rendered text, not the raw HTML, is placed on the
                        // primary clip as plain text.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("Simple text", content));
                        } else {
                            android.text.ClipboardManager cmb = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (cmb.hasText()) {
                                cmb.getText();
                            }
                        }
                        RxToast.showToast("已复制");
                        builder.dismiss();
                    }
                });
                TextView tv_del = btnsView.findViewById(R.id.tv_del);
                // Compares the logged-in user's id with the commenter's id. The second button
                // becomes delete for one's own comment and report for anyone else's.
                if (AppUserInfo.getInstance().userInfo.userId.equals(eval.userId)) {
                    tv_del.setText("删除");
                    tv_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RabbitDetailEvent event = new RabbitDetailEvent(0);
                            event.replyId = eval.id;
                            event.topicVideo=eval.topicVideo;
                            // Sticky posting keeps the event on EventBus, so a subscriber that
                            // registers after this call still receives it. Code 0 identifies it as
                            // a delete request.
                            EventBus.getDefault().postSticky(event);
                            builder.dismiss();
                        }
                    });
                } else {
                    tv_del.setText("举报");
                    tv_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String replyNo = eval.id;
                            //跳转到举报页面
                            Intent intent = new Intent(mContext, ReportActivity.class);
                            intent.putExtra("targetNo", replyNo);
                            intent.putExtra("targetType", "BAR_REPLY");
                            mContext.startActivity(intent);
                            builder.dismiss();
                        }
                    });

                }


                return true;
            }
        });

        String userId = AppLoginInfo.getInstance().userId;

        // Each nested reply's display text is rebuilt from its nickName, replyName and
        // replyContent on every bind. It is stored back on the model in spannableStr.
        for (int i = 0; i < eval.stores.size(); i++) {
            EvalsInfo.StoresInfo storeReply = eval.stores.get(i);
            storeReply.spannableStr = HelpUtils.getReplyTxt(storeReply.nickName, storeReply.replyName, storeReply.replyContent);
        }
        // Each nested reply is stamped with the parent comment's topicVideo. Only the first bind
        // that has replies creates the adapter, layout manager and spacing decoration. Later binds
        // of a recycled holder just refill evalsInfoList and notify, so decorations never stack.
        // When there are no replies the nested list is hidden.
        if (eval.stores.size() > 0) {
            for (int i = 0; i<eval.stores.size();i++){
                eval.stores.get(i).topicVideo=eval.topicVideo;
            }
            holder.layoutContentReply.setVisibility(View.VISIBLE);
            holder.evalsInfoList.clear();
            holder.evalsInfoList.addAll(eval.stores);
            if (holder.adapter == null) {
                holder.adapter = new RabbitReplyAdapter(mContext, holder.evalsInfoList,author_id);
                FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                holder.layoutContentReply.setLayoutManager(layoutManager);
                holder.layoutContentReply.addItemDecoration(new SpaceItemDecoration(10));
                holder.layoutContentReply.setAdapter(holder.adapter);
            } else {
                holder.adapter.notifyDataSetChanged();
            }
        } else {
            holder.layoutContentReply.setVisibility(View.GONE);
        }

        // Only the exact string "0" counts as not liked. Any other value, including null, shows
        // the liked icon.
        if ("0".equals(eval.isPraise)) {
            ImageUtil.loadImgByPicasso(mContext, R.drawable.icon_un_zan_new,
                    R.drawable.icon_un_zan_new, holder.img_like);
        } else {
            ImageUtil.loadImgByPicasso(mContext, R.drawable.icon_zan_new,
                    R.drawable.icon_zan_new, holder.img_like);
        }
        holder.img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(HelpUtils.isFastClick()){
                    // A comment that is not yet liked is liked through the API, using the login
                    // token, the comment id and its topicVideo. The request runs on the IO
                    // scheduler and the result is handled on the main thread. An already liked
                    // comment is not handled here.
                    if ("0".equals(eval.isPraise)) {
                        NetTool.getApi().makeBarEvalPraise(AppLoginInfo.getInstance().token, eval.id, eval.topicVideo)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseResponse>() {
                                    @Override
                                    public void onData(BaseResponse baseResponse) {
                                        // Only status 200 changes anything. The model is marked
                                        // liked and its count goes up by one, so "12" becomes
                                        // "13". The icon then pulses to 1.3x around its centre for
                                        // 500 ms without keeping the scale. A rebind after 600 ms
                                        // redraws the row from the updated model once the
                                        // animation has ended. Any other status leaves the row
                                        // unchanged.
                                        if (baseResponse.getStatus() == 200) {
                                            eval.isPraise = "1";
                                            int praise = Integer.parseInt(eval.praiseNum)+1;
                                            eval.praiseNum = ""+praise;
                                            ImageUtil.loadImgByPicasso(mContext, R.drawable.icon_zan_new, holder.img_like);
                                            ScaleAnimation scaleAnimation=new ScaleAnimation(1f,1.3f,1f,1.3f, ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
                                            scaleAnimation.setDuration(500);
                                            scaleAnimation.setFillAfter(false);
                                            scaleAnimation.setRepeatCount(0);
                                            holder.img_like.startAnimation(scaleAnimation);
                                            RxToast.showToast(baseResponse.message);
                                            holder.img_like.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    int index = mList.indexOf(eval);
                                                    if (index >= 0) {
                                                        notifyItemChanged(index);
                                                    }
                                                }
                                            },600);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                    } else {
                        // Unliking is left to the subscriber of sticky RabbitDetailEvent code 2.
                        // The event carries the current isPraise, the comment id and topicVideo.
                        RabbitDetailEvent event = new RabbitDetailEvent(2);
                        event.isPraise=eval.isPraise;
                        event.replyId = eval.id;
                        event.topicVideo=eval.topicVideo;
                        EventBus.getDefault().postSticky(event);

                    }
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Receives taps on each row's root view, which onCreateViewHolder registers; the body does
     * nothing.
     */
    @Override
    public void onClick(View v) {
    }

    class PostEvalHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_reply_1;
        public CircleImageView imgEvalAvater;
        public TextView tvPostUsername;
        public MentionTextView tvEvalContent;
        public TextView tvCreateTime;
        public ImageView img_like;
        public TextView tv_eval_like_num;
        public RecyclerView layoutContentReply;
        public View line;
        public TextView tvAuthor;
        /**
         * Created on the first bind that has nested replies and reused for the holder's lifetime.
         * evalsInfoList is the list handed to it and is refilled in place on each bind.
         */
        private RabbitReplyAdapter adapter;
        private List<EvalsInfo.StoresInfo> evalsInfoList = new ArrayList<>();
        public LinearLayout ll_main;

        public PostEvalHolder(@NonNull View itemView) {
            super(itemView);
            rl_reply_1 = itemView.findViewById(R.id.rl_reply_1);
            imgEvalAvater = itemView.findViewById(R.id.img_eval_avater);
            tvPostUsername = itemView.findViewById(R.id.tv_post_username);
            tvEvalContent = itemView.findViewById(R.id.tv_eval_content);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            img_like = itemView.findViewById(R.id.img_like);
            tv_eval_like_num = itemView.findViewById(R.id.tv_eval_like_num);
            layoutContentReply = itemView.findViewById(R.id.layout_content_reply);
            line = itemView.findViewById(R.id.line);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            ll_main=itemView.findViewById(R.id.ll_main);
        }
    }

}
