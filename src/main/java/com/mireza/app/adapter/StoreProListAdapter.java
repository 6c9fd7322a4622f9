/*
 * Fills store product rows from StoreProInfo entries. Each row shows a red-packet badge, the name
 * with its SKU, a summary, and the gold ingot and gold prices. When a separate sj price exists,
 * the regular price is also shown struck through. The row also holds a horizontal list of anchors
 * through a nested TalentAvarAdapter, a tag label whose background depends on tagType, and a cover
 * image. Every visibility flag is set in both branches, because recycled holders would otherwise
 * keep the previous product's state.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.adapter.malldetail.TalentAvarAdapter;
import com.mireza.app.model.StoreProRspEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.AllRoundCornerImageView;

import java.util.List;

/**
 * The adapter itself is registered as the click listener on every row's root view in
 * onCreateViewHolder.
 */
public class StoreProListAdapter extends RecyclerView.Adapter<StoreProListAdapter.StoreProListHolder> implements View.OnClickListener{

    Context mContext;
    List<StoreProRspEntity.StoreProInfo> mList;

    public StoreProListAdapter(Context context, List<StoreProRspEntity.StoreProInfo> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public StoreProListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.store_pro_item, parent, false);
        StoreProListHolder holder = new StoreProListHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreProListHolder holder, int position) {
        StoreProRspEntity.StoreProInfo productInfo = mList.get(position);
        // A redPacketMaxMoney of exactly 0 hides the badge. Any other value is shown through
        // HelpUtils.formatFen1Point.
        if (productInfo.redPacketMaxMoney == 0) {
            holder.ll_red_bag.setVisibility(View.GONE);
        } else {
            holder.ll_red_bag.setVisibility(View.VISIBLE);
            holder.tv_red_bag.setText(HelpUtils.formatFen1Point(productInfo.redPacketMaxMoney));
        }
        // Name and SKU are joined with one space. A null field shows as the text "null", following
        // Java string concatenation.
        holder.tv_name.setText(productInfo.productName+" "+productInfo.skuName);
        holder.tv_desc.setText(productInfo.productSummary);

        String goldIngotPriceStr;
        String goldPriceStr;
        // The sj prices count as present only when sjGoldIngotPriceStr is non-empty and not "0".
        // In that case they become the current price and the regular price moves to the
        // struck-through old-price row.
        if (!TextUtils.isEmpty(productInfo.sjGoldIngotPriceStr) && !"0".equals(productInfo.sjGoldIngotPriceStr)){
            goldIngotPriceStr = productInfo.sjGoldIngotPriceStr;
            goldPriceStr = productInfo.sjGoldPriceStr;

            String normalGoldIngotPriceStr;
            String normalGoldPriceStr;

            normalGoldIngotPriceStr = productInfo.goldIngotPriceStr;
            normalGoldPriceStr = productInfo.goldPriceStr;

            holder.tv_old_sb.setText(HelpUtils.formatFen(normalGoldIngotPriceStr, normalGoldPriceStr));
            // setFlags replaces the whole flag set with strike-through plus anti-alias. The else
            // branch does not clear these flags, but it hides layout_old_gold, so the strike never
            // shows there.
            holder.tv_old_sb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tv_old_sb_unit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            holder.tv_sb.setText(HelpUtils.formatFen(goldIngotPriceStr, goldPriceStr));

            holder.layout_old_gold.setVisibility(View.VISIBLE);

        }else {
            goldIngotPriceStr = productInfo.goldIngotPriceStr;
            goldPriceStr = productInfo.goldPriceStr;

            holder.tv_sb.setText(HelpUtils.formatFen(goldIngotPriceStr, goldPriceStr));

            holder.layout_old_gold.setVisibility(View.GONE);
        }
        // 主播
        TalentAvarAdapter talentAvarAdapter = new TalentAvarAdapter(mContext, productInfo.anchorList);
        //设置线性布局
        LinearLayoutManager linearLayoutMananger = new LinearLayoutManager(mContext);
        linearLayoutMananger.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler_advocacy.setLayoutManager(linearLayoutMananger);
        holder.recycler_advocacy.setAdapter(talentAvarAdapter);

        // The tag is hidden only when both tagTypeName and sortName are empty. Otherwise the two
        // are shown concatenated.
        if(TextUtils.isEmpty(productInfo.tagTypeName) && TextUtils.isEmpty(productInfo.sortName)){
            holder.tv_level.setVisibility(View.GONE);
        }else {
            holder.tv_level.setVisibility(View.VISIBLE);
            // Any exception while setting the tag is printed and swallowed, so the rest of the row
            // still binds. A tagType other than ZXJ, ZXC or ZQS restores the layout's original
            // background.
            try {
                holder.tv_level.setText((productInfo.tagTypeName == null ? "" : productInfo.tagTypeName) + (productInfo.sortName == null ? "" : productInfo.sortName));
                String type = productInfo.tagType;
                if ("ZXJ".equals(type)) {
                    holder.tv_level.setBackground(holder.tv_level.getContext().getResources().getDrawable(
                            R.drawable.icon_new_zxj));
                } else if ("ZXC".equals(type)) {
                    holder.tv_level.setBackground(holder.tv_level.getContext().getResources().getDrawable(
                            R.drawable.icon_new_zxc));
                } else if ("ZQS".equals(type)) {
                    holder.tv_level.setBackground(holder.tv_level.getContext().getResources().getDrawable(
                            R.drawable.icon_new_zqs));
                } else {
                    holder.tv_level.setBackground(holder.tv_level_default_bg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The only thing a tap on the tag does is call HelpUtils.isFastClick, and its result is
        // not used.
        holder.tv_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止多次点击
                HelpUtils.isFastClick();
            }
        });
        // The cover URL is built by HelpUtils.getImgUrlWithPoint and loaded with bg_err_sale
        // passed as the fallback drawable.
        String imgUrl = HelpUtils.getImgUrlWithPoint(productInfo.productCoverImg);
        ImageUtil.loadProductImage(mContext,holder.img_product,imgUrl,R.drawable.bg_err_sale);
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        margin.setMargins(5, 5, 5, 5);
        holder.item_mall_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * All row views are looked up once per holder and reused across binds.
     */
    class StoreProListHolder extends RecyclerView.ViewHolder{

        LinearLayout item_mall_product;
        AllRoundCornerImageView img_product;
        TextView tv_name, tv_desc, tv_level, tv_sb;
        LinearLayout layout_old_gold;
        TextView tv_old_sb, tv_old_sb_unit;
        RecyclerView recycler_advocacy;
        public LinearLayout ll_red_bag;
        public TextView tv_red_bag;
        Drawable tv_level_default_bg;

        public StoreProListHolder(@NonNull View itemView) {
            super(itemView);

            item_mall_product = itemView.findViewById(R.id.item_mall_product);
            img_product = itemView.findViewById(R.id.img_product);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);

            tv_level = itemView.findViewById(R.id.tv_level);
            tv_level_default_bg = tv_level.getBackground();
            tv_sb = itemView.findViewById(R.id.tv_sb);
            layout_old_gold = itemView.findViewById(R.id.layout_old_gold);
            tv_old_sb = itemView.findViewById(R.id.tv_old_sb);
            tv_old_sb_unit = itemView.findViewById(R.id.tv_old_sb_unit);
            recycler_advocacy = itemView.findViewById(R.id.recycler_advocacy);
            ll_red_bag=itemView.findViewById(R.id.ll_red_bag);
            tv_red_bag=itemView.findViewById(R.id.tv_red_bag);
        }
    }
}
