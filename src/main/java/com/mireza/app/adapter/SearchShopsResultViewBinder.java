/*
 * Draws one shop from a combined search result (SearchAllResultEntity.ShopInfo) as a row with
 * cover image, name and summary. The shopImg value goes through HelpUtils.getImgUrl before
 * ImageUtil loads it into img_shop, and the text fields are copied straight from the item. The row
 * is inflated from the same item_search_shop_layout that the shop-only result list uses.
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

import me.drakeet.multitype.ItemViewBinder;

public class SearchShopsResultViewBinder extends ItemViewBinder<SearchAllResultEntity.ShopInfo, SearchShopsResultViewBinder.ViewHolder> {
    @Override
    protected SearchShopsResultViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_shop_layout, parent, false);
        return new SearchShopsResultViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchShopsResultViewBinder.ViewHolder holder, @NonNull SearchAllResultEntity.ShopInfo item) {

        // getImgUrl turns the stored shopImg into the address handed to ImageUtil, and
        // R.drawable.bg_err_sale is passed along with it for that load; the image is reloaded on
        // every bind so a recycled row shows the current shop.
        String opusUrl= HelpUtils.getImgUrl(item.shopImg);

        /* 封页图 */
        ImageUtil.loadImgByPicasso(holder.img_shop.getContext(),opusUrl,holder.img_shop, R.drawable.bg_err_sale);

        /* 店名 */
        holder.tv_name.setText(item.shopName);
        holder.tv_summary.setText(item.shopSummary);
        //点击联动
        holder.layout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpUtils.isFastClick();
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_shop;//封页图
        public TextView tv_name;//店名
        public TextView tv_summary;//简介摘要
        public LinearLayout layout_shop;

        /**
         * Each child view is resolved once when the holder is built; onBindViewHolder reuses these
         * references for every item later bound to this row.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_shop=itemView.findViewById(R.id.img_shop);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_summary=itemView.findViewById(R.id.tv_summary);
            layout_shop=itemView.findViewById(R.id.layout_shop);

        }
    }
}
