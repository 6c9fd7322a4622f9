/*
 * Renders a SearchTitle as a plain text header row in a multitype list: onCreateViewHolder
 * inflates item_search_title_layout, the ViewHolder resolves tv_title once, and onBindViewHolder
 * only copies item.title into it, with no click handling.
 */
package com.mireza.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.SearchTitle;

import me.drakeet.multitype.ItemViewBinder;

public class SearchResultTitleViewBinder extends ItemViewBinder<SearchTitle, SearchResultTitleViewBinder.ViewHolder> {
    @Override
    protected SearchResultTitleViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_title_layout, parent, false);
        return new SearchResultTitleViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchResultTitleViewBinder.ViewHolder holder, @NonNull SearchTitle item) {
        holder.tvTitle.setText(item.title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        /**
         * Looks up tv_title once when the row is created, so each rebind of a recycled row only
         * has to set the text.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
