/*
 * Fills the shop-info row of a multitype RecyclerView list from a MallShopInfoMember. It shows the
 * shop name, summary, Picasso-loaded avatar, three numeric ratings and a row of level icons. The
 * shop level picks an icon image by its band of five and repeats it once for each step above that
 * band's floor. Both the go-to-store button and the whole info block post the same sticky
 * MallDetailEvent of type "1" carrying the item's SKU entity. Because the event is sticky, an
 * EventBus subscriber that registers after the tap still receives it.
 */
package com.mireza.app.adapter.malldetail;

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
import com.mireza.app.model.event.MallDetailEvent;
import com.mireza.app.model.malldetail.MallShopInfoMember;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.AllRoundCornerImageView;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城详情页-店铺信息
 */
public class MallShopInfoView extends ItemViewBinder<MallShopInfoMember,MallShopInfoView.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; attaching here
        // would add the row twice.
        return new ViewHolder(inflater.inflate(R.layout.view_mall_detail_storeinfo, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final MallShopInfoMember item) {
        holder.tvStoreName.setText(item.getShopName());//商铺名字
        holder.tvShopSummary.setText(item.getShopSummary());//商铺介绍
        String bitmapPath = HelpUtils.getImgUrl(item.getShopImg());
        ImageUtil.loadImgByPicasso(holder.imgShopAvatar.getContext(), bitmapPath, R.drawable.bg_err_sale, holder.imgShopAvatar);//商铺头像
        // Each rating string is parsed to float and printed back, so "4.50" shows as "4.5" and "5"
        // as "5.0". A null or non-numeric rating throws during binding.
        holder.tvNumPro.setText(String.valueOf(Float.parseFloat(item.getProductRating())));//商品星级
        holder.tvNumCollection.setText(String.valueOf(Float.parseFloat(item.getServerRating())));//服务星级
        holder.tvNumLogistics.setText(String.valueOf(Float.parseFloat(item.getPostRating())));//物流星级
        holder.imgShopLevel.removeAllViews();
        if (!TextUtils.isEmpty(item.getShopLevel())) {
            float level = Float.parseFloat(item.getShopLevel());
            float number = 0;
            // g4 is the default and is kept only for levels above 15, the two branches below that
            // do not set resId.
            int resId = R.mipmap.shop_level_g4;
            // Example: level 7 misses this band, lands in the next one, uses g2 and gets number 2,
            // so two icons are drawn.
            if (level > 0 && level <= 5) {
                resId = R.mipmap.shop_level_g1;
                number = level - 0;
            } else if (level > 5 && level <= 10) {
                resId = R.mipmap.shop_level_g2;
                number = level - 5;
            } else if (level > 10 && level <= 15) {
                resId = R.mipmap.shop_level_g3;
                number = level - 10;
            } else if (level > 15 && level <= 20) {
                number = level - 15;
            } else if (level > 20) {
                number = level - 20;
            } else {
                // A zero or negative level picks g1 but leaves number at 0, so no icons are drawn.
                resId = R.mipmap.shop_level_g1;
            }

            // Holders are recycled, so the previous shop's icons are cleared before new ones are
            // added; without this they would pile up.
            holder.imgShopLevel.removeAllViews();
            // The int index is compared with a float, so a fractional remainder rounds up. For
            // example, level 12.5 gives number 2.5, and i runs 0, 1, 2, drawing three icons.
            for (int i = 0; i < number; i++) {
                ImageView imageView = new ImageView(holder.imgShopLevel.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so the gap is 8px on each side whatever the screen
                // density.
                params.setMargins(8, 0, 8, 0);
                imageView.setLayoutParams(params);
                ImageUtil.loadImgByPicasso(holder.imgShopLevel.getContext(), resId, imageView);
                holder.imgShopLevel.addView(imageView);
            }
        }
        holder.bt_goto_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted only when HelpUtils.isFastClick() returns true.
                if (HelpUtils.isFastClick()) {
                    MallDetailEvent mallDetailEvent = new MallDetailEvent("1");//(type)1:店铺
                    // The listener is replaced on every bind, so the captured item is always the
                    // one currently shown in this row.
                    mallDetailEvent.skuRspEntity = item.mSkuRspEntity;
                    EventBus.getDefault().postSticky(mallDetailEvent);
                }
            }
        });
        // This posts the same event as the button, so tapping anywhere in the block acts like the
        // button.
        holder.layoutStoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    MallDetailEvent mallDetailEvent = new MallDetailEvent("1");//(type)1:店铺
                    mallDetailEvent.skuRspEntity = item.mSkuRspEntity;
                    EventBus.getDefault().postSticky(mallDetailEvent);
                }
            }
        });
    }

    /**
     * Looks up the child views once per inflated row, so later binds reuse them instead of calling
     * findViewById again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutStoreInfo;
        AllRoundCornerImageView imgShopAvatar;
        TextView tvStoreName;
        TextView tvShopSummary;
        TextView tvNumPro;
        TextView tvNumCollection;
        TextView tvNumLogistics;
        LinearLayout imgShopLevel;
        TextView bt_goto_store;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgShopAvatar = (AllRoundCornerImageView) itemView.findViewById(R.id.img_shop_avatar);
            tvStoreName = (TextView) itemView.findViewById(R.id.tv_store_name);
            tvShopSummary = (TextView) itemView.findViewById(R.id.tv_shop_summary);
            layoutStoreInfo = (LinearLayout) itemView.findViewById(R.id.layout_store_info);
            tvNumPro = (TextView) itemView.findViewById(R.id.tv_num_pro);
            tvNumCollection = (TextView) itemView.findViewById(R.id.tv_num_collection);
            tvNumLogistics = (TextView) itemView.findViewById(R.id.tv_num_logistics);
            imgShopLevel = (LinearLayout) itemView.findViewById(R.id.img_shop_level);
            bt_goto_store = (TextView) itemView.findViewById(R.id.bt_goto_store);
        }
    }
}
