/*
 * Inflates the product-grid layout for a MallProListMember row and wraps it in MallDetailWebView's
 * holder. Binding sets nothing, so the row shows the layout's static content.
 */
package com.mireza.app.adapter.malldetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.malldetail.MallProListMember;

import me.drakeet.multitype.ItemViewBinder;

public class MallProListView extends ItemViewBinder<MallProListMember, MallDetailWebView.ViewHolder> {
    @NonNull
    @Override
    protected MallDetailWebView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The grid layout is inflated with attachToRoot false, which the RecyclerView needs so it
        // can attach the view itself.
        return new MallDetailWebView.ViewHolder(inflater.inflate(R.layout.view_mall_detail_pro_grid, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull MallDetailWebView.ViewHolder holder, @NonNull MallProListMember item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
