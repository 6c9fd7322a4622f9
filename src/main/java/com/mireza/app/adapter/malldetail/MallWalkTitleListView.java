/*
 * Inflates a fixed title row for any String item; the layout is static, so binding does nothing
 * and the item's text is never shown.
 */
package com.mireza.app.adapter.malldetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;

import me.drakeet.multitype.ItemViewBinder;

public class MallWalkTitleListView extends ItemViewBinder<String, MallWalkTitleListView.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_walk_product_title, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Nothing is bound here: the row's content comes entirely from view_walk_product_title.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
