/*
 * Binds a SearchMore item to a single clickable text row in a multitype RecyclerView list.
 * onCreateViewHolder inflates the row once per holder, and onBindViewHolder fills the text from
 * moreText and attaches a click handler that hands the item itself to EventBus, so whichever
 * screen subscribes to SearchMore reacts to the tap instead of this binder.
 */
package com.mireza.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.SearchMore;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class SearchMoreViewBinder extends ItemViewBinder<SearchMore, SearchMoreViewBinder.ViewHolder> {
    @Override
    protected SearchMoreViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_more_layout, parent, false);
        return new SearchMoreViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchMoreViewBinder.ViewHolder holder, @NonNull final SearchMore item) {
        holder.tvMore.setText(item.moreText);
        // postSticky keeps the last posted SearchMore inside EventBus, so a subscriber that
        // registers after the tap still receives it; the listener is replaced on every bind, so a
        // recycled row always posts the item it currently shows.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击更多  发送通知
                EventBus.getDefault().postSticky(item);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMore;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMore = itemView.findViewById(R.id.tv_more);
        }
    }
}
