/*
 * Binds an AppHotVideosModel into a row that holds a nested two-column staggered RecyclerView of
 * its videos, backed by an XlyVideoListAdapter. Tapping a video opens NewVideoDetailActivity with
 * the tapped position and id, a copy of the whole list, and the current sort settings. The binder
 * keeps the most recently created holder in a field. The public helpers, getRecyclerViewHeight and
 * both notifyDataSetChanged methods, act on that holder, and setSort changes the sort values sent
 * with later taps.
 */
package com.mireza.app.adapter.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mireza.app.R;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.adapter.XlyVideoListAdapter;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.Home.AppHotVideosModel;
import com.mireza.app.model.TrainingCampEvent;
import com.mireza.app.model.VideoListRspEntity;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class XlyVideoBinder extends ItemViewBinder<AppHotVideosModel, XlyVideoBinder.VideoListItemHolder> {
    /**
     * This holds only the last holder built by onCreateViewHolder. The helper methods below reach
     * the nested list through it.
     */
    VideoListItemHolder holder;
    /**
     * These default sort values are sent to the detail screen until setSort replaces them.
     */
    String trainType = "1";
    String orderType = "cDate";
    String ascOrDesc = "DESC";
    @NonNull
    @Override
    protected VideoListItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        holder = new VideoListItemHolder(inflater.inflate(R.layout.view_xly_videos, parent, false));
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull VideoListItemHolder holder, @NonNull AppHotVideosModel item) {
        // Each bind builds a new adapter and layout manager, replacing whatever the nested list
        // had before.
        XlyVideoListAdapter adapter = new XlyVideoListAdapter(holder.mRecyclerView.getContext(), item.videos, false);

        // The holder used inside the lambda is the bound parameter, which shadows the field.
        // trainType, orderType and ascOrDesc are read from the fields when the tap happens, so a
        // setSort call made after binding still affects the next tap.
        adapter.setOnItemClickListener((viewHolder,info,position)->{
            // temps is a copy of the list as shown at the tap (a new order or page refills
            // item.videos without a new bind), so the position names the tapped video. It is
            // declared as an ArrayList so it can go into the Bundle through putSerializable.
            ArrayList<VideoListRspEntity.VideoInfo> temps = new ArrayList<>();
            temps.addAll(item.videos);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            bundle.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE,"TUIJIAN");
            bundle.putString(Constants.EXP_CONSTATN.EXT_TRAINTYPE,trainType);
            bundle.putString(Constants.EXP_CONSTATN.EXT_ORDERTYPE,orderType);
            bundle.putString(Constants.EXP_CONSTATN.EXT_ASCORDESC,ascOrDesc);
            bundle.putString("ID", info.id);
            bundle.putSerializable(Constants.EXP_CONSTATN.EXT_VIDEO_LIST,temps);
            Intent intent = new Intent();
            intent.setClass(holder.mRecyclerView.getContext(), NewVideoDetailActivity.class);
            intent.putExtras(bundle);
            holder.mRecyclerView.getContext().startActivity(intent);
        });
        // Two spans in vertical orientation lay the videos out in two columns that scroll
        // vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        holder.mRecyclerView.setLayoutManager(layoutManager);
        holder.mRecyclerView.setAdapter(adapter);
        if (holder.scrollListener != null) {
            holder.mRecyclerView.removeOnScrollListener(holder.scrollListener);
        }
        holder.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // re-lay out the staggered columns so no gaps remain after scrolling
                layoutManager.invalidateSpanAssignments();
            }
        };
        holder.mRecyclerView.addOnScrollListener(holder.scrollListener);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns 0 when no holder has been created yet; otherwise it returns the nested layout
     * manager's height.
     */
    public int getRecyclerViewHeight(){
        int height = 0;
        if(holder!=null){
            height = holder.mRecyclerView.getLayoutManager().getHeight();
        }
        return height;
    }
    /**
     * Refreshes one position of the nested list. A holder must already have been created, because
     * the field is dereferenced without a check.
     */
    public void notifyDataSetChanged(int index, boolean isChecked) {
        holder.mRecyclerView.getAdapter().notifyItemChanged(index);

    }

    /**
     * A row must already be created and bound, because the holder and its adapter are used without
     * a null check. When the adapter reports 0 items, the list is hidden with GONE and the empty
     * layout is shown. Otherwise the list is shown again and the empty layout is hidden.
     */
    public void notifyDataSetChanged() {
        holder.mRecyclerView.getAdapter().notifyDataSetChanged();

        if (holder.mRecyclerView.getAdapter().getItemCount() == 0) {
            holder.layout_emty.setVisibility(View.VISIBLE);
            holder.mRecyclerView.setVisibility(View.GONE);
            // The refresh button posts a non-sticky TrainingCampEvent(1), so only subscribers
            // registered at the moment of the tap receive it.
            holder.bt_mall_refresh.setOnClickListener(view -> {
                EventBus.getDefault().post(new TrainingCampEvent(1));
            });

        } else {
            holder.layout_emty.setVisibility(View.GONE);
            holder.mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * This only stores the values and reloads nothing. They are read on the next tap in the nested
     * list.
     */
    public void setSort(String trainType, String orderType, String ascOrDesc){
        this.trainType = trainType;
        this.orderType = orderType;
        this.ascOrDesc = ascOrDesc;
    }

    class VideoListItemHolder extends RecyclerView.ViewHolder {

        RecyclerView mRecyclerView;
        LinearLayout layout_emty;
        TextView bt_mall_refresh;
        RecyclerView.OnScrollListener scrollListener;

        public VideoListItemHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            layout_emty = (LinearLayout) itemView.findViewById(R.id.layout_emty);
            bt_mall_refresh = (TextView) itemView.findViewById(R.id.bt_mall_refresh);

        }
    }

}
