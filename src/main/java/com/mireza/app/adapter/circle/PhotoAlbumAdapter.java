/*
 * Lists photo album groups, one row per PhotoAlbumListItem, each with a month label, an optional
 * year header and a nested three-column grid of that group's photos. Each outer holder builds its
 * child PhotoAlbumChildAdapter, grid layout manager and decoration once, in its constructor.
 * onBindViewHolder only sets the labels, refills the holder's photo list in place and tells the
 * child adapter to redraw. The year header depends on the previous group's time, which each item
 * carries in last_item_time.
 */
package com.mireza.app.adapter.circle;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.adapter.PhotoAlbumChildAdapter;
import com.mireza.app.model.PhotoAlbumListItem;
import com.mireza.app.utils.DateUtils;
import com.mireza.app.view.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.PostEvalHolder> {
    private Context mContext;
    private List<PhotoAlbumListItem> mList;

    public PhotoAlbumAdapter(Context mContext, List<PhotoAlbumListItem> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public PostEvalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.photo_album_item, parent, false);
        PostEvalHolder holder = new PostEvalHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PostEvalHolder holder, int position) {
        PhotoAlbumListItem listItem = mList.get(position);
        // A year header appears only where the year changes. A last_item_time of 0 hides it. It is
        // also hidden when both times fall in the same year. For example, a 2023 group following a
        // 2024 group shows "2023" above its month.
        if (listItem.last_item_time == 0 || DateUtils.isSameYear(listItem.time, listItem.last_item_time)) {
            holder.tv_year.setVisibility(View.GONE);
            // The label reads "本月" only when the item's time exactly equals the value
            // DateUtils.getMonthTime returns for the current moment. Any other time gets the plain
            // month text.
            if (DateUtils.getMonthTime(System.currentTimeMillis()) == listItem.time) {
                holder.tv_month.setText("本月");
            } else {
                holder.tv_month.setText(DateUtils.getMonth(listItem.time));
            }
        } else {
            holder.tv_year.setVisibility(View.VISIBLE);
            holder.tv_year.setText(DateUtils.getYear(listItem.time));
            holder.tv_month.setText(DateUtils.getMonth(listItem.time));
        }
        // The holder's list instance is cleared and refilled rather than replaced. That list is
        // the one handed to the child adapter when the holder was built.
        if (listItem.list.size() > 0) {
            holder.list.clear();
            holder.list.addAll(listItem.list);
            Log.e("~~~~AAA","count "+holder.rv_photo.getItemDecorationCount());
            holder.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class PostEvalHolder extends RecyclerView.ViewHolder {
        public TextView tv_year;
        public TextView tv_month;
        public RecyclerView rv_photo;
        /**
         * Created once per holder and passed to PhotoAlbumChildAdapter in the constructor. Binding
         * mutates this instance, so it must not be reassigned.
         */
        List<PhotoAlbumListItem.PhotoAlbumItem> list = new ArrayList<>();
        PhotoAlbumChildAdapter adapter;

        public PostEvalHolder(View itemView) {
            super(itemView);
            tv_year = itemView.findViewById(R.id.tv_year);
            tv_month = itemView.findViewById(R.id.tv_month);
            rv_photo = itemView.findViewById(R.id.rv_photo);
            adapter = new PhotoAlbumChildAdapter(mContext,list);
            GridLayoutManager manager = new GridLayoutManager(mContext,3);
            rv_photo.setLayoutManager(manager);
            // The constructor runs once per inflated view. The count check keeps the grid from
            // ever carrying a second decoration.
            if(rv_photo.getItemDecorationCount()==0) {
                rv_photo.addItemDecoration(new RecyclerViewItemDecoration(0));
            }
            rv_photo.setAdapter(adapter);
        }
    }
}
