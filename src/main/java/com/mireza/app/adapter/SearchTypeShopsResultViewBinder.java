/*
 * Binds one shop from the shop-only search result (SearchShopResultEntity.ShopTypeInfo) into
 * item_search_shop_layout, the same row layout the combined search list uses for shops.
 * onBindViewHolder converts shopImg with HelpUtils.getImgUrl, loads it into img_shop through
 * ImageUtil, and copies the shop name and summary into their text views.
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
import com.mireza.app.model.SearchShopResultEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import me.drakeet.multitype.ItemViewBinder;

public class SearchTypeShopsResultViewBinder extends ItemViewBinder<SearchShopResultEntity.ShopTypeInfo, SearchTypeShopsResultViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_shop_layout, parent, false);
        return new SearchTypeShopsResultViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchTypeShopsResultViewBinder.ViewHolder holder, @NonNull SearchShopResultEntity.ShopTypeInfo item) {
        // R.drawable.bg_err_sale is passed to ImageUtil together with the converted address; each
        // bind reloads the image so a recycled row shows the current shop.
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
         * Looks up the four child views once: tv_name and tv_summary get text on every bind, and
         * layout_shop gets the click listener.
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
