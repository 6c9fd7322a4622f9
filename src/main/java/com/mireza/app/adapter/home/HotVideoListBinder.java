/*
 * Binds the hot-videos row: a nested RecyclerView laid out as a two-column vertical staggered grid
 * over the model's videos. Each bind builds a new HomeVideoListAdapter and layout manager. The
 * binder also keeps the last holder it created so that notifyDataSetChanged(index, full) can
 * refresh one video later.
 */
package com.mireza.app.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mireza.app.R;
import com.mireza.app.adapter.HomeVideoListAdapter;
import com.mireza.app.model.Home.AppHotVideosModel;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HotVideoListBinder extends ItemViewBinder<AppHotVideosModel, HotVideoListBinder.HotVideoListHolder> {
    /**
     * Set in onCreateViewHolder and overwritten on each call; null until the first holder is
     * created.
     */
    HotVideoListHolder holder;
    @Override
    @NonNull
    protected HotVideoListHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_home_hot_videos, parent, false);
         holder = new HotVideoListHolder(view);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull HotVideoListHolder holder, @NonNull AppHotVideosModel appHotVideosModel) {
        HomeVideoListAdapter adapter = new HomeVideoListAdapter(holder.mRecyclerView.getContext(), appHotVideosModel.videos);
        List items  = new ArrayList();
        items.addAll(appHotVideosModel.videos);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        holder.mRecyclerView.setLayoutManager(layoutManager);
        // Keeps up to 30 off-screen item views that can be reattached without binding again.
        holder.mRecyclerView.setItemViewCacheSize(30);
        holder.mRecyclerView.setAdapter(adapter);
        if (holder.mScrollListener != null) {
            holder.mRecyclerView.removeOnScrollListener(holder.mScrollListener);
        }
        holder.mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes which column each item sits in, so the staggered columns rebalance
                // whenever the scroll state changes.
                layoutManager.invalidateSpanAssignments();
            }
        };
        holder.mRecyclerView.addOnScrollListener(holder.mScrollListener);

        adapter.notifyDataSetChanged();
    }

    /**
     * Calls notifyItemChanged(index) on the adapter of the stored holder; full is not read. Throws
     * NullPointerException if no holder has been created yet.
     */
    public void notifyDataSetChanged(int index, boolean full) {
        holder.mRecyclerView.getAdapter().notifyItemChanged(index);
    }

    class HotVideoListHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;
        RecyclerView.OnScrollListener mScrollListener;

        public HotVideoListHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
