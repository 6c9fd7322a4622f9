/*
 * Binds one product SKU from combined search results to a card showing image, name, summary, tag
 * badge, price and an optional red-packet amount. onBindViewHolder works top to bottom over the
 * recycled holder: first the red-packet block, then the price pair with a struck-through old
 * price, then the tag badge, then text and image. Because RecyclerView reuses holders, each
 * optional block is set to VISIBLE or GONE on every bind so nothing from a previous item carries
 * into the row.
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
import com.mireza.app.model.SearchAllResultEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.AllRoundCornerImageView;

import me.drakeet.multitype.ItemViewBinder;

public class SearchSkusResultViewBinder extends ItemViewBinder<SearchAllResultEntity.SkusInfo, SearchSkusResultViewBinder.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_mall_layout, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Every conditional view must be set in both branches, because the holder may still carry the
     * visibility and text of the item it showed before.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchAllResultEntity.SkusInfo item) {
        //显示优惠金额
        if (item.redPacketMaxMoney == 0) {
            // A zero maximum hides the whole red-packet block; any other value, negative included,
            // is shown through HelpUtils.formatFen.
            holder.ll_red_bag.setVisibility(View.GONE);
        } else {
            holder.ll_red_bag.setVisibility(View.VISIBLE);
            holder.tv_red_bag.setText(HelpUtils.formatFen(item.redPacketMaxMoney));
        }

        // setFlags replaces all paint flags, so only strike-through and anti-aliasing remain; both
        // the old price and its unit get the line, and it is reapplied on each bind.
        holder.tv_old_sb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置删除线
        holder.tv_old_sb_unit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置删除线

        // The sj price becomes the main price only when it is present and differs: sj "80" with
        // gold "100" shows 80 with 100 struck through, while sj "100" with gold "100", or an empty
        // sj, shows only 100 and hides layout_old_gold.
        if (TextUtils.isEmpty(item.sjGoldIngotPriceStr) || item.sjGoldIngotPriceStr.equals(item.goldIngotPriceStr)) {
            holder.layout_old_gold.setVisibility(View.GONE);
            holder.tv_sb.setText(item.goldIngotPriceStr);

        } else {
            holder.tv_sb.setText(item.sjGoldIngotPriceStr);
            holder.tv_old_sb.setText(item.goldIngotPriceStr);
            holder.layout_old_gold.setVisibility(View.VISIBLE);
        }


        //显示和设置标签
        if (TextUtils.isEmpty(item.tagTypeName) && TextUtils.isEmpty(item.sortName)) {
            // The badge is hidden only when both tagTypeName and sortName are empty; one non-empty
            // part is enough to show it.
            holder.tv_level.setVisibility(View.GONE);
        } else {
            holder.tv_level.setVisibility(View.VISIBLE);
            try {
                // The badge text is a plain concatenation with no separator, so tagTypeName "A"
                // and sortName "B" give "AB".
                holder.tv_level.setText((item.tagTypeName == null ? "" : item.tagTypeName) + (item.sortName == null ? "" : item.sortName));
                // tagType picks the badge background: each of the three codes below maps to its
                // own drawable, and any other code clears the background.
                String type = item.tagType;
                if ("ZXJ".equals(type)) {
                    Drawable part_edit_drawable = holder.tv_level.getContext().getResources().getDrawable(R.drawable.icon_new_zxj);
                    holder.tv_level.setBackground(part_edit_drawable);
                } else if ("ZXC".equals(type)) {
                    Drawable part_edit_drawable = holder.tv_level.getContext().getResources().getDrawable(R.drawable.icon_new_zxc);
                    holder.tv_level.setBackground(part_edit_drawable);
                } else if ("ZQS".equals(type)) {
                    Drawable part_edit_drawable = holder.tv_level.getContext().getResources().getDrawable(R.drawable.icon_new_zqs);
                    holder.tv_level.setBackground(part_edit_drawable);
                } else {
                    holder.tv_level.setBackground(null);
                }
            } catch (Exception e) {
                // A failure while setting the text or loading a drawable is only logged; the badge
                // stays visible with whatever was set before the failure.
                e.printStackTrace();
            }
        }

        //点击
        holder.tv_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpUtils.isFastClick();
            }
        });
        // The product name and SKU name are joined directly with no space between them.
        holder.tv_name.setText(item.productName + item.skuName);
        holder.tv_desc.setText(item.productSummary);
        // HelpUtils.getImagePath derives one image address from the SKU, info, product and cover
        // image fields, and that single result is what loadProductImage draws.
        String avatarUrl = HelpUtils.getImagePath(item.infoImages, item.skuInfoImages, item.productInfoImages, item.productCoverImg);
        ImageUtil.loadProductImage(holder.img_product.getContext(), holder.img_product, avatarUrl, R.drawable.bg_err_sale);
        // 第一个参数是view的宽，第二个参数是view的高，这个值可以用数值，也可以是LinearLayout.LayoutParams.MATCH_PARENT等
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);

        holder.item_mall_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout item_mall_product;
        public AllRoundCornerImageView img_product;
        public TextView tv_name;
        public TextView tv_desc;
        public TextView tv_level;
        public TextView tv_sb;
        public TextView tv_tb;
        public TextView tv_location;

        public RelativeLayout layout_old_gold;
        public TextView tv_old_sb;
        public TextView tv_old_sb_unit;

        public LinearLayout ll_red_bag;
        public TextView tv_red_bag;

        /**
         * Resolves every child once at creation; layout_old_gold, tv_old_sb and tv_old_sb_unit
         * together form the discounted-price block that onBindViewHolder shows or hides.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_mall_product = itemView.findViewById(R.id.item_mall_product);
            img_product = itemView.findViewById(R.id.img_product);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_sb = itemView.findViewById(R.id.tv_sb);
            tv_tb = itemView.findViewById(R.id.tv_tb);
            tv_location = itemView.findViewById(R.id.tv_location);
            //打折相关
            layout_old_gold = itemView.findViewById(R.id.layout_old_gold);
            tv_old_sb = itemView.findViewById(R.id.tv_old_sb);
            tv_old_sb_unit = itemView.findViewById(R.id.tv_old_sb_unit);
            ll_red_bag = itemView.findViewById(R.id.ll_red_bag);
            tv_red_bag = itemView.findViewById(R.id.tv_red_bag);

        }
    }
}
