/*
 * Binds SearchAllResultEntity.AnchorsInfo search results inside a MultiType list, using
 * item_search_anchors_layout rows. Each bind loads the avatar and level badge, then sets the
 * nickname, a sex icon and two counts. Images use the target view's own context because the binder
 * holds none. Tapping a row posts the item as a sticky EventBus event; EventBus keeps only the
 * latest sticky event of each type, so a subscriber that registers later still receives the last
 * tapped item.
 */
package com.mireza.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.SearchAllResultEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class SearchAnchorsResultViewBinder  extends ItemViewBinder<SearchAllResultEntity.AnchorsInfo, SearchAnchorsResultViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_anchors_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchAllResultEntity.AnchorsInfo item) {
        // 头像

        String userImg = HelpUtils.getImgUrl(item.userCoverImg);
        // The cover URL comes from HelpUtils.getImgUrl, and bg_err_sale is handed to ImageUtil
        // together with it.
        ImageUtil.loadPersonImage(holder.ivTalentAvatar.getContext(), holder.ivTalentAvatar, userImg,R.drawable.bg_err_sale);
        //等级标识
        if ("1".equals(item.isSignancor)){
            // Signed anchors ("1") use HelpUtils.getTalentLevel and all others use
            // HelpUtils.getUserLevel, both keyed by userLevel.
            ImageUtil.loadImgByPicasso(holder.ivTalentLevel.getContext(), HelpUtils.getTalentLevel(item.userLevel),holder.ivTalentLevel);
        }else{
            ImageUtil.loadImgByPicasso(holder.ivTalentLevel.getContext(),  HelpUtils.getUserLevel(item.userLevel),holder.ivTalentLevel);
        }
        // 明星名
        holder.tvTalentTalentName.setText(item.nickName);
        // 性别
        if ("男".equals(item.sex)){
            // Only the exact string "男" picks the male icon; any other value, null included, gets
            // the female icon.
            ImageUtil.loadImgByPicasso(holder.ivTalentTalentSex.getContext(), R.mipmap.male,holder.ivTalentTalentSex);
        }else{
            ImageUtil.loadImgByPicasso(holder.ivTalentTalentSex.getContext(), R.mipmap.female,holder.ivTalentTalentSex);
        }
        // followerSum is shown in tvSentiment and fanss in tvFans.
        holder.tvSentiment.setText(item.followerSum);
        // 粉丝数
        holder.tvFans.setText(item.fanss);

        holder.layout_anchors_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted only when HelpUtils.isFastClick returns true.
                if (HelpUtils.isFastClick()) {
                    // A sticky post replaces any earlier sticky AnchorsInfo, so subscribers always
                    // get the most recent tap.
                    EventBus.getDefault().postSticky(item);//发个事件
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

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            layout_anchors_search = itemView.findViewById(R.id.layout_anchors_search);
            ivTalentAvatar = itemView.findViewById(R.id.iv_talent_avatar);
            ivTalentLevel = itemView.findViewById(R.id.iv_talent_level);
            tvTalentTalentName = itemView.findViewById(R.id.tv_talent_talent_name);
            ivTalentTalentSex = itemView.findViewById(R.id.tv_talent_talent_sex);
            tvSentiment = itemView.findViewById(R.id.tv_sentiment);
            tvFans = itemView.findViewById(R.id.tv_fans);

        }
    }



}
