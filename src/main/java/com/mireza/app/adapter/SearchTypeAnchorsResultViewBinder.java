/*
 * Binds one talent from a talent search result to a row with avatar, level badge, nickname, sex
 * icon and two counters, and opens that talent's home screen on tap. The level badge comes from
 * one of two HelpUtils lookups chosen by the signed flag. A tap passes through
 * HelpUtils.isFastClick before an Intent carrying anchorId starts TalentHomeActivity.
 */
package com.mireza.app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.model.SearchTalentResultEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class SearchTypeAnchorsResultViewBinder extends ItemViewBinder<SearchTalentResultEntity.TanlentTypeInfo, SearchTypeAnchorsResultViewBinder.ViewHolder> {
    @Override
    protected SearchTypeAnchorsResultViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_anchors_layout, parent, false);
        return new SearchTypeAnchorsResultViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchTypeAnchorsResultViewBinder.ViewHolder holder, @NonNull SearchTalentResultEntity.TanlentTypeInfo item) {
        // userCoverImg is turned into a loadable address by HelpUtils.getImgUrl before
        // ImageUtil.loadPersonImage draws it into the circular avatar view.
        String url= HelpUtils.getImgUrl(item.userCoverImg);
        /* 头像 */
        ImageUtil.loadPersonImage(holder.ivTalentAvatar.getContext(),holder.ivTalentAvatar,url, R.drawable.bg_err_sale);
        //加载等级
        String isSignancor=item.isSignancor;//是否签约
        // Only the exact string "1" counts as signed and uses getTalentLevel; every other value,
        // null included, takes the getUserLevel path.
        if ("1".equals(isSignancor)){
            String level=item.userLevel;
            int img= HelpUtils.getTalentLevel(level);
            ImageUtil.loadImgByPicasso(holder.ivTalentLevel.getContext(),img, holder.ivTalentLevel);
        }else {
            // The getUserLevel lookup runs only when userGrade is non-empty, and it is keyed by
            // userLevel.
            if (!TextUtils.isEmpty(item.userGrade)){
                String level=item.userLevel;
                int img= HelpUtils.getUserLevel(level);
                ImageUtil.loadImgByPicasso(holder.ivTalentLevel.getContext(),img, holder.ivTalentLevel);
            }else {
                holder.ivTalentLevel.setImageDrawable(null);
            }
        }
        /* 达人名 */
        holder.tvTalentTalentName.setText(item.nickName);

        /* 达人性别 */
        if ("男".equals(item.sex)){
            // Only an exact match with the male literal selects R.mipmap.male; any other value,
            // including null or empty, shows R.mipmap.female.
            ImageUtil.loadImgByPicasso(holder.ivTalentTalentSex.getContext(),R.mipmap.male, holder.ivTalentTalentSex);
        }else {
            ImageUtil.loadImgByPicasso(holder.ivTalentTalentSex.getContext(),R.mipmap.female, holder.ivTalentTalentSex);
        }

        /* 感知 */
        holder.tvSentiment.setText(item.followerSum);
        /* 粉丝 */
        holder.tvFans.setText(item.fanss);


        //点击联动
        holder.layout_anchors_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built only when HelpUtils.isFastClick() returns true, and
                // TalentHomeActivity learns which talent to show from the "talentId" extra set to
                // anchorId.
                if (HelpUtils.isFastClick()){
                    // holder and item are the ones captured at this bind; setOnClickListener
                    // replaces the older listener, so a reused row always opens the talent bound
                    // to it last.
                    Intent intent = new Intent(holder.layout_anchors_search.getContext(), TalentHomeActivity.class);
                    intent.putExtra("talentId",item.anchorId);
                    holder.layout_anchors_search.getContext().startActivity(intent);
                }
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_anchors_search;
        public CircleImageView ivTalentAvatar;
        public ImageView ivTalentLevel;
        public TextView tvTalentTalentName;
        public ImageView ivTalentTalentSex;
        public TextView tvSentiment;
        public TextView tvFans;
        /**
         * Resolves each child once; the sex icon view is looked up by R.id.tv_talent_talent_sex.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout_anchors_search=itemView.findViewById(R.id.layout_anchors_search);
            ivTalentAvatar=itemView.findViewById(R.id.iv_talent_avatar);
            ivTalentLevel=itemView.findViewById(R.id.iv_talent_level);
            tvTalentTalentName=itemView.findViewById(R.id.tv_talent_talent_name);
            ivTalentTalentSex=itemView.findViewById(R.id.tv_talent_talent_sex);
            tvSentiment=itemView.findViewById(R.id.tv_sentiment);
            tvFans=itemView.findViewById(R.id.tv_fans);
        }
    }
}
