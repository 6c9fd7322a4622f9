/*
 * Lists recommended anchors as rows of item_recommend_talent, one
 * TalentHomeIndexMainData.AnchorListBean per row. Each bind sets the avatar, nickname, an optional
 * game-and-price row, a label and a sex icon. A tap on the row opens TalentHomeActivity with the
 * anchor id. mContext is used both to inflate rows and to start that activity, so it must be a
 * context able to start an activity without extra intent flags, such as an Activity.
 */
package com.mireza.app.adapter;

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
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.bean.TalentHomeIndexMainData;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

public class RecommendTalentAdapter extends RecyclerView.Adapter<RecommendTalentAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * Held by reference; getItemCount and every bind read it directly, so it must not be null.
     */
    private List<TalentHomeIndexMainData.AnchorListBean> mList;

    public RecommendTalentAdapter(Context mContext, List<TalentHomeIndexMainData.AnchorListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_talent, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
        TalentHomeIndexMainData.AnchorListBean item = mList.get(position);
        ImageUtil.loadHeadImg(mContext, baseViewHolder.ivHead, item.userImg);
        baseViewHolder.tv_nick_name.setText(item.nickName);
        // The game row needs both goldIngot and gameName; if either is null or empty the whole row
        // is hidden.
        if (TextUtils.isEmpty(item.goldIngot) || TextUtils.isEmpty(item.gameName)) {
            baseViewHolder.ll_game.setVisibility(View.GONE);
        } else {
            baseViewHolder.ll_game.setVisibility(View.VISIBLE);
            baseViewHolder.tv_game.setText(item.gameName);
            // Built from HelpUtils.formatFen(goldIngot), a fixed unit text, a slash and
            // chargingType; e.g. if formatFen returns "5" and chargingType is "h", the row reads
            // "5狮宝/h".
            String price = HelpUtils.formatFen(item.goldIngot) + "狮宝" + "/" + item.chargingType;
            baseViewHolder.tv_price.setText(price);
        }
        // The label takes the first comma-separated entry of style, e.g. "a,b" gives "a", and an
        // empty style clears it; a non-empty text checked next overrides either result, so text
        // wins.
        String style = item.style;
        if (!TextUtils.isEmpty(style)) {
            String[] chargingTypes = style.split(",");
            baseViewHolder.tv_lable.setText(chargingTypes[0]);
        } else {
            baseViewHolder.tv_lable.setText("");
        }
        if (!TextUtils.isEmpty(item.text)) {
            baseViewHolder.tv_lable.setText(item.text);
        }
        // Sex "1" and "2" pick an icon; any other value, null included, uses INVISIBLE rather than
        // GONE, so the icon keeps its space and the row layout does not shift.
        if ("1".equals(item.sex)) {
            baseViewHolder.iv_sex.setVisibility(View.VISIBLE);
            ImageUtil.loadImgByPicasso(mContext, R.drawable.icon_sex_1, baseViewHolder.iv_sex);
        } else if ("2".equals(item.sex)) {
            baseViewHolder.iv_sex.setVisibility(View.VISIBLE);
            ImageUtil.loadImgByPicasso(mContext, R.drawable.icon_sex_2, baseViewHolder.iv_sex);
        } else {
            baseViewHolder.iv_sex.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on every bind, so a recycled holder always opens the anchor it
        // currently shows.
        baseViewHolder.ll_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started only when HelpUtils.isEffectiveClick returns true;
                // otherwise the tap does nothing.
                if (HelpUtils.isEffectiveClick()) {
                    Intent intent = new Intent(mContext, TalentHomeActivity.class);
                    // The target activity reads the anchor id under the extra key "talentId".
                    intent.putExtra("talentId", item.anchorId);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's child views once per inflated view so that binds only assign values.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_player;
        private LinearLayout ll_game;
        private ImageView ivHead;
        private TextView tv_game;
        private TextView tv_price;
        private TextView tv_nick_name;
        private ImageView iv_sex;
        private TextView tv_lable;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ll_player = (LinearLayout) itemView.findViewById(R.id.ll_player);
            ll_game = (LinearLayout) itemView.findViewById(R.id.ll_game);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_game = (TextView) itemView.findViewById(R.id.tv_game);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_nick_name = (TextView) itemView.findViewById(R.id.tv_nick_name);
            iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
            tv_lable = (TextView) itemView.findViewById(R.id.tv_lable);
        }
    }
}
