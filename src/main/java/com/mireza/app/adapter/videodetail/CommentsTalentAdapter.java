/*
 * Binds top-level video comments, each with an avatar, name, sex icon, date, like state and a
 * nested list of its replies. Taps do not change data here: liking and replying post sticky
 * VideoDetailEvents of type "favorite" and "reply", and tapping the avatar opens the commenter's
 * home screen. For each comment, binding builds spannaleString on every reply and keeps only
 * replies whose disabled flag is "0". It then hands them to a new CommentsRplyAdapter in the
 * nested RecyclerView.
 */
package com.mireza.app.adapter.videodetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.model.SmallVideoEvalsRspEntity;
import com.mireza.app.model.event.VideoDetailEvent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.SpaceItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentsTalentAdapter extends RecyclerView.Adapter<CommentsTalentAdapter.VideoCommentsHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * The initial empty list is replaced by the constructor argument. The adapter therefore reads
     * the caller's list instance, and the caller must notify after changing it.
     */
    private List<SmallVideoEvalsRspEntity.Eval> evalList = new ArrayList<>();

    public CommentsTalentAdapter(Context context, List<SmallVideoEvalsRspEntity.Eval> commentTalentList) {
        this.mContext = context;
        this.evalList = commentTalentList;
    }

    @Override
    public void onClick(View v) {

    }

    @NonNull
    @Override
    public VideoCommentsHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.videodetail_comment_item, viewGroup, false);
        VideoCommentsHolder holder = new VideoCommentsHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoCommentsHolder holder, int position) {
        final SmallVideoEvalsRspEntity.Eval eval = evalList.get(position);
        String url = HelpUtils.getImgUrl(eval.userCoverImg);
        ImageUtil.loadPersonImage(holder.ivUserAvatar.getContext(),holder.ivUserAvatar, url,R.drawable.bg_err_sale);
        holder.ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home screen only when the commenter has an anchorId, which is passed
                // under "talentId".
                if(!TextUtils.isEmpty(eval.anchorId)){
                    Intent intent = new Intent(mContext, TalentHomeActivity.class);
                    intent.putExtra("talentId",eval.anchorId);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.tvTalentName.setText(eval.nickName);
        holder.tvCommentContent.setText(eval.content);
        String date = eval.createDateStr;
        // Keeps only the text before the first space, so "D T" becomes "D" and a date followed by
        // a time shows the date alone. A null or empty value is set unchanged.
        if(!TextUtils.isEmpty(date)){
            if(date.contains(" ")){
                date = date.split(" ")[0];
            }
        }
        holder.tvReplyTime.setText(date);

        // Any sex value other than exactly "男", including null, gets the female icon.
        if("男".equals(eval.sex)){
            ImageUtil.loadImgByPicasso(mContext,R.mipmap.male,holder.imgSex);
        }else{
            ImageUtil.loadImgByPicasso(mContext,R.mipmap.female,holder.imgSex);
        }
        holder.tvFavoritNum.setText(eval.praiseNum);
        // An isPraise of "1" selects the filled like icon. Any other value, null included, shows
        // the plain one.
        if("1".equals(eval.isPraise)){
            ImageUtil.loadImgByPicasso(mContext,R.mipmap.like_s,holder.ivFavorite);
        }else{
            ImageUtil.loadImgByPicasso(mContext,R.mipmap.like,holder.ivFavorite);
        }

        // The event carries praiseNum and isPraise as they were bound, and nothing here updates
        // the shown count or icon.
        holder.layoutFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 评论条目点赞
                VideoDetailEvent event = new VideoDetailEvent("favorite");
                event.evalId = eval.id;
                event.praiseNum = eval.praiseNum;
                event.isPraise = eval.isPraise;
                EventBus.getDefault().postSticky(event);
            }
        });

        // Posts a "reply" event with the comment id, the commenter's userId and a label quoting
        // the name and content. Unlike the reply-to-reply event, it carries no replyId.
        holder.tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 评论回复点击
                String label = "回复"+eval.nickName+"的评论:"+eval.content;
                VideoDetailEvent event = new VideoDetailEvent("reply");
                event.evalId = eval.id;
                event.replyLabel = label;
                event.senderId = eval.userId;
                EventBus.getDefault().postSticky(event);

            }
        });

        // 评论的回复
        holder.tvFeedback.setText(holder.feedbackText);
        holder.recyclerReply.setVisibility(View.GONE);
        if(eval.replyData != null) {
            List<SmallVideoEvalsRspEntity.EvalReply> list = eval.replyData.list;

            if (list != null && list.size() > 0) {
                // The count shown is list.size() before filtering, so disabled replies are counted
                // even though they are not displayed.
                holder.tvFeedback.setText(list.size() + "");
            }

            // 最终的数据集合
            List<SmallVideoEvalsRspEntity.EvalReply> replyList = new ArrayList<>();

            if (list != null && list.size() > 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                holder.recyclerReply.setLayoutManager(layoutManager);
                layoutManager.setOrientation(RecyclerView.VERTICAL);

                // 从list中筛选数据，符合条件的作为最终要显示的数据源
                // 1、接收者和发送者都需要在text显示
                // 2、不符合disabled条件的不显示
                List<SmallVideoEvalsRspEntity.EvalReply> listTmp = new ArrayList<>();
                for (int k = 0; k < list.size(); k++) {
                    SmallVideoEvalsRspEntity.EvalReply evalRlp = list.get(k);
                    // spannaleString is written into the model for every reply, disabled or not.
                    // CommentsRplyAdapter later finds name offsets inside this string.
                    evalRlp.spannaleString = HelpUtils.getReplyTxt(evalRlp.nickName,evalRlp.receiveNickName,evalRlp.content);
                    // 不符合disabled条件的不显示
                    if("0".equals(evalRlp.disabled)){
                        listTmp.add(evalRlp);
                    }
                }
                replyList = listTmp;

                // A fresh child adapter is created on every bind. The nested list therefore shows
                // this comment's replies even when the holder last showed another comment.
                CommentsRplyAdapter childAdapter = new CommentsRplyAdapter(mContext,replyList);
                holder.recyclerReply.setLayoutManager(layoutManager);
                holder.recyclerReply.setAdapter(childAdapter);
                if (holder.recyclerReply.getItemDecorationCount() == 0) {
                    holder.recyclerReply.addItemDecoration(new SpaceItemDecoration(15));
                }
                childAdapter.notifyDataSetChanged();
                holder.recyclerReply.setVisibility(View.VISIBLE);
            }
        }else{
            holder.recyclerReply.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return evalList.size();
    }

    class VideoCommentsHolder extends RecyclerView.ViewHolder{

        CircleImageView ivUserAvatar;
        TextView tvTalentName;
        ImageView imgSex;
        TextView tvCommentContent;
        RecyclerView recyclerReply;
        TextView tvReplyTime;
        TextView tvFeedback;
        CharSequence feedbackText;
        ImageView ivFavorite;
        TextView tvFavoritNum;
        LinearLayout layoutFavorite;

        VideoCommentsHolder(@NonNull View itemView) {
            super(itemView);
            ivUserAvatar = itemView.findViewById(R.id.iv_user_avatar);
            tvTalentName = itemView.findViewById(R.id.tv_talent_name);
            imgSex = itemView.findViewById(R.id.img_sex);
            recyclerReply = itemView.findViewById(R.id.recycler_reply);
            tvReplyTime = itemView.findViewById(R.id.tv_reply_time);
            tvFeedback = itemView.findViewById(R.id.tv_feedback);
            feedbackText = tvFeedback.getText();
            ivFavorite = itemView.findViewById(R.id.iv_favorite);
            tvFavoritNum = itemView.findViewById(R.id.tv_favorit_num);
            layoutFavorite = itemView.findViewById(R.id.layout_favorite);
            tvCommentContent = itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
