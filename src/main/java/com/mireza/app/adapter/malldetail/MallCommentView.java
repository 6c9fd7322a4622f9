/*
 * Binds one product review row: reviewer name and avatar, review text, date, product name, an
 * optional photo grid and an optional merchant reply. Each optional part is set on both branches
 * of its condition, because holders are recycled and would otherwise keep the previous review's
 * state.
 */
package com.mireza.app.adapter.malldetail;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.malldetail.CommontImageAdapter;
import com.mireza.app.model.malldetail.MallCommentMember;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MallCommentView extends ItemViewBinder<MallCommentMember, MallCommentView.ViewHolder> {

    /**
     * Column count for the review photo grid.
     */
    private final int NUM_COLUMNS = 3;


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_mall_detail_pj_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MallCommentMember member) {
        // The real nickname is shown only when isAnonymity is exactly "FALSE", compared
        // case-sensitively. Any other value, null included, shows the anonymous label.
        String nickName = "FALSE".equals(member.isAnonymity)?member.reviewNickName:"匿名用户";
        String icon = HelpUtils.getImgUrl(member.reviewUserCoverImg);

        // An empty converted URL falls back to the bundled small logo. Otherwise the avatar is
        // loaded from the URL.
        if (TextUtils.isEmpty(icon)) {
            ImageUtil.loadImgByPicasso(holder.imgUserAvatar.getContext(), R.mipmap.small_logo, holder.imgUserAvatar);
        } else {
            ImageUtil.loadPersonImage(holder.imgUserAvatar.getContext(), holder.imgUserAvatar, icon, R.drawable.bg_err_sale);
        }
        holder.tvUserName.setText(nickName);
        holder.tvReviewcontent.setText(member.reviewContent);
        holder.tvSendTime.setText(member.createDateStr);
        holder.tv_pro_name.setText(member.skuName);
        getPosition(holder);

        // The divider is hidden under the item flagged as last, so the list ends without a
        // trailing line.
        if (member.isLast()){
            holder.tvDivider.setVisibility(View.GONE);
        }else {
            holder.tvDivider.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(member.reviewImage)){
            // A new adapter and a three-column grid are created on every bind. CommontImageAdapter
            // receives the reviewImage string exactly as given.
            CommontImageAdapter adapter2 = new CommontImageAdapter(
                    holder.recyclerReviewImg.getContext(), member.reviewImage);
            holder.recyclerReviewImg.setLayoutManager(new GridLayoutManager(
                    holder.recyclerReviewImg.getContext(),NUM_COLUMNS));
            holder.recyclerReviewImg.setAdapter(adapter2);
        } else {
            // recycled holder must not keep the previous review's images
            holder.recyclerReviewImg.setAdapter(null);
        }

        // An empty reply hides the reply block. Otherwise Html.fromHtml renders the prefix in bold
        // #333333 and the reply text in the default colour.
        if (TextUtils.isEmpty(member.replyContent)){
            holder.ll_reply.setVisibility(View.GONE);
        }else {
            holder.ll_reply.setVisibility(View.VISIBLE);
            String replyHtml ="<strong><font color='#333333' >商家回复：</font></strong><font  >" + member.replyContent + "</font>";
            holder.tv_reply_info.setText(Html.fromHtml(replyHtml));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgUserAvatar;
        TextView tvUserName;
        TextView tvReviewcontent;
        TextView tv_pro_name;
        View tvDivider;
        TextView tv_reply_info;
        RecyclerView recyclerReviewImg;
        LinearLayout layoutMallPjContainer;
        LinearLayout ll_reply;
        TextView tvSendTime;


        ViewHolder(@NonNull View itemView) {
            super(itemView);

            imgUserAvatar = itemView.findViewById(R.id.img_user_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvReviewcontent = itemView.findViewById(R.id.tv_reviewcontent);
            recyclerReviewImg = itemView.findViewById(R.id.recycler_review_img);
            layoutMallPjContainer = itemView.findViewById(R.id.layout_mall_pj_container);
            ll_reply = itemView.findViewById(R.id.ll_reply);
            tv_pro_name = itemView.findViewById(R.id.tv_pro_name);
            tvSendTime = itemView.findViewById(R.id.v_send_time);
            tvDivider = itemView.findViewById(R.id.divider_line);
            tv_reply_info = itemView.findViewById(R.id.tv_reply_info);
        }

    }
}
