/*
 * Renders a HightTitleModel as a section header row, without reading anything from the model.
 * Every bind sets a white background and loads two fixed drawables, through the Picasso helper,
 * into the leading image and the title image. It also hides the "more" layout, so the header never
 * offers a link.
 */
package com.mireza.app.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.Home.HightTitleModel;
import com.mireza.app.utils.ImageUtil;

import me.drakeet.multitype.ItemViewBinder;

public class HightVideoTitleBinder extends ItemViewBinder<HightTitleModel, HightVideoTitleBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_home_talent_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HightTitleModel item) {
        // Values are applied on every bind rather than at creation, so a recycled holder always
        // ends up in the same state.
        holder.layoutTitle.setBackgroundColor(holder.layoutTitle.getResources().getColor(R.color.white));
        ImageUtil.loadImgByPicasso(holder.preColor.getContext(), R.drawable.pre_title_higth, holder.preColor);
        ImageUtil.loadImgByPicasso(holder.imgTitle.getContext(), R.mipmap.title_high_talent2, holder.imgTitle);
        // GONE also removes the "more" layout from measurement, so it takes up no space in the
        // header.
        holder.layoutMore.setVisibility(View.GONE);
    }

    /**
     * Looks up five views from view_home_talent_title once per inflated header.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView preColor;
        ImageView imgTitle;
        ImageView imgTitle2;
        RelativeLayout layoutMore;
        RelativeLayout layoutTitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            preColor = itemView.findViewById(R.id.pre_color);
            imgTitle = itemView.findViewById(R.id.img_title);
            imgTitle2 = itemView.findViewById(R.id.img_title_2);
            layoutMore = itemView.findViewById(R.id.layout_more);
            layoutTitle = itemView.findViewById(R.id.layout_title);
        }
    }
}
