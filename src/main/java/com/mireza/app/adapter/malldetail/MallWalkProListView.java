/*
 * Binds a SelectedProductInfo to a product card showing a picture, a title and two price texts.
 * Each bind loads the picture from the fixed testUrl2 constant, not from the item, and writes the
 * item's name, sb and tb fields into the text views.
 */
package com.mireza.app.adapter.malldetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.Home.SelectedProductRspEntity;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.RoundCornerImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MallWalkProListView extends ItemViewBinder<SelectedProductRspEntity.SelectedProductInfo, MallWalkProListView.ViewHolder> {
    /**
     * Fixed image URLs; inside this class only testUrl2 is read, by onBindViewHolder.
     */
    public static final String testUrl = "http://cdn.media.example/demo-talent1.png?imageView2/1/w/320/h/180";
    public static final String testUrl1 = "http://cdn.media.example/demo-special1.png?imageView2/1/w/88/h/88";
    public static final String testUrl2 = "http://cdn.media.example/demo-selected1.png?imageView2/1/w/320/h/320";
    public static final String testUrl4 = "http://cdn.media.example/demo-special1.png?imageView2/1/w/88/h/88";

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_mall_detail_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SelectedProductRspEntity.SelectedProductInfo item) {
        final RoundCornerImageView img_walk_product_mall = holder.img_walk_product_mall;
        final TextView tv_intro = holder.tv_intro;
        final TextView tv_sb_price = holder.tv_sb_price;
        final TextView tv_tb_price = holder.tv_tb_price;

        // Every card gets the same picture whatever the item is, with bg_err_sale shown if loading
        // fails.
        ImageUtil.loadImgByPicasso(tv_intro.getContext(),testUrl2,R.drawable.bg_err_sale,img_walk_product_mall);

        /*商品标题*/
        tv_intro.setText(item.name);
        
        // sb and tb go into the views exactly as received, with no formatting applied here.
        tv_sb_price.setText(item.sb);
        tv_tb_price.setText(item.tb);

    }

    /**
     * Looks up the four views once per inflated row so each bind only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundCornerImageView img_walk_product_mall;
        TextView tv_intro;
        TextView tv_sb_price;
        TextView tv_tb_price;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_walk_product_mall = itemView.findViewById(R.id.img_walk_product_mall);
            tv_intro = itemView.findViewById(R.id.tv_intro);
            tv_sb_price = itemView.findViewById(R.id.tv_sb_price);
            tv_tb_price = itemView.findViewById(R.id.tv_tb_price);
        }
    }
}
