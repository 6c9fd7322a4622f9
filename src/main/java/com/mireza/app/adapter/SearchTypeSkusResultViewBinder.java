/*
 * Binds one SkuTypeInfo search result into a product card row of a MultiType list.
 * onCreateViewHolder inflates item_search_mall_layout and the ViewHolder caches its child views.
 * onBindViewHolder then fills those views from the item each time the row is shown. Rows are
 * reused, so every optional block (red packet, old price, level badge) has its visibility set on
 * both branches, and a previous item's state does not carry over.
 */
package com.mireza.app.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.SearchSkuResultEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.AllRoundCornerImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 商城
 */

public class SearchTypeSkusResultViewBinder extends ItemViewBinder<SearchSkuResultEntity.SkuTypeInfo, SearchTypeSkusResultViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false so the parent's layout params apply while RecyclerView
        // decides when the row is attached.
        return new ViewHolder(inflater.inflate(R.layout.item_search_mall_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchSkuResultEntity.SkuTypeInfo item) {
        // A redPacketMaxMoney of exactly zero hides the whole red-packet strip; any other value
        // shows it, with the amount formatted by HelpUtils.formatFen.
        if (item.redPacketMaxMoney == 0) {
            holder.ll_red_bag.setVisibility(View.GONE);
        } else {
            holder.ll_red_bag.setVisibility(View.VISIBLE);
            holder.tv_red_bag.setText(HelpUtils.formatFen(item.redPacketMaxMoney));
        }
        //中划线
        holder.tv_old_sb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_old_sb_unit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // If sjGoldIngotPriceStr is empty or equal to goldIngotPriceStr, there is no second price,
        // so only goldIngotPriceStr is shown. Otherwise sjGoldIngotPriceStr becomes the current
        // price and goldIngotPriceStr moves to the struck-through block. For example, "80" and
        // "100" show 80 and 100 crossed out.
        if (TextUtils.isEmpty(item.sjGoldIngotPriceStr) || item.sjGoldIngotPriceStr.equals(item.goldIngotPriceStr)) {
            holder. layout_old_gold.setVisibility(View.GONE);
            holder.tv_sb.setText(item.goldIngotPriceStr);
        } else {
            holder. tv_sb.setText(item.sjGoldIngotPriceStr);
            holder.tv_old_sb.setText(item.goldIngotPriceStr);
            holder.layout_old_gold.setVisibility(View.VISIBLE);
        }
        // The badge is hidden only when both tagTypeName and sortName are empty; if either has
        // text it shows their concatenation, with a missing name treated as empty.
        if (TextUtils.isEmpty(item.tagTypeName) && TextUtils.isEmpty(item.sortName)) {
            holder. tv_level.setVisibility(View.GONE);
        } else {
            holder. tv_level.setVisibility(View.VISIBLE);
            // Failures while setting the text or fetching a badge drawable are printed and
            // swallowed, so the rest of the row still binds.
            try {
                holder. tv_level.setText((item.tagTypeName == null ? "" : item.tagTypeName) + (item.sortName == null ? "" : item.sortName));
                String tagType = item.tagType;
                // tagType selects one of three badge drawables; any other value restores the
                // background the view had when inflated.
                if ("ZXJ".equals(tagType)) {
                    holder. tv_level.setBackground(holder.tv_level.getContext().getResources().getDrawable(R.drawable.icon_new_zxj));
                } else if ("ZXC".equals(tagType)) {
                    holder. tv_level.setBackground(holder.tv_level.getContext().getResources().getDrawable(R.drawable.icon_new_zxc));
                }else if ("ZQS".equals(tagType)) {
                holder. tv_level.setBackground(holder.tv_level.getContext().getResources().getDrawable(R.drawable.icon_new_zqs));
            } else {
                holder.tv_level.setBackground(holder.levelBackground);
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.tv_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HelpUtils.isFastClick()) {
                    return;
                }
            }
        });

        // productName and skuName are joined with no separator.
        holder.tv_name.setText(item.productName + item.skuName);
        holder.tv_desc.setText(item.productSummary);//副标题

        // The four image fields are handed to HelpUtils.getImagePath in this order, and the single
        // URL it returns is what gets loaded.
        String imgProductUrl = HelpUtils.getImagePath(item.infoImages,item.skuInfoImages,item.productInfoImages,item.productCoverImg);
        ImageUtil.loadProductImage(holder.img_product.getContext(), holder.img_product, imgProductUrl, R.drawable.bg_err_sale);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(5, 5, 5, 5);

        holder.item_mall_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Child views are looked up once by id here so each bind only sets values on them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout item_mall_product;
        public AllRoundCornerImageView img_product;
        public TextView tv_name;
        public TextView tv_desc;
        public TextView tv_level;
        public Drawable levelBackground;
        public TextView tv_sb;
        public TextView tv_tb;
        public TextView tv_location;
        public RelativeLayout layout_old_gold;
        public TextView tv_old_sb;
        public TextView tv_old_sb_unit;

        public LinearLayout ll_red_bag;
        public TextView tv_red_bag;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_mall_product = (LinearLayout)itemView.findViewById(R.id.item_mall_product);
            img_product = (AllRoundCornerImageView)itemView.findViewById(R.id.img_product);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_desc = (TextView)itemView.findViewById(R.id.tv_desc);
            tv_level = (TextView)itemView.findViewById(R.id.tv_level);
            levelBackground = tv_level.getBackground();
            tv_sb = (TextView)itemView.findViewById(R.id.tv_sb);
            tv_tb = (TextView)itemView.findViewById(R.id.tv_tb);
            tv_location = (TextView)itemView.findViewById(R.id.tv_location);

            layout_old_gold = itemView.findViewById(R.id.layout_old_gold);
            tv_old_sb = itemView.findViewById(R.id.tv_old_sb);
            tv_old_sb_unit = itemView.findViewById(R.id.tv_old_sb_unit);
            ll_red_bag = itemView.findViewById(R.id.ll_red_bag);
            tv_red_bag = itemView.findViewById(R.id.tv_red_bag);
        }
    }
}
