/*
 * Lists group activities as banner cards, each with a status tag. The item's activityStatus
 * decides both which banner field is used and the tag: 1 shows perBanner with the "活动即将开始" label
 * on a yellow background, and any other value shows actBanner with the "活动进行中" label on a red
 * background. Banner fields hold relative paths that are appended to the base image URL from
 * NetConfig.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.GroupActivityListResp;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

public class GroupActivityListAdapter extends RecyclerView.Adapter<GroupActivityListAdapter.GroupActivityViewHolder>{
    /**
     * The caller's list is stored as given; getItemCount reads its current size.
     */
    private List<GroupActivityListResp.OrderRecordUser> data = null;
    private Context context;

    public GroupActivityListAdapter(Context context, List<GroupActivityListResp.OrderRecordUser> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public GroupActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_activity_item, null);
        GroupActivityViewHolder vh = new GroupActivityViewHolder(v);
        return vh;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(GroupActivityViewHolder holder, final int position) {
        // The divider view is visible only on the first card; every later position hides it, which
        // also resets a recycled holder.
        if(position == 0){
            holder.view_line.setVisibility(View.VISIBLE);
        }else{
            holder.view_line.setVisibility(View.GONE);
        }
        GroupActivityListResp.OrderRecordUser orderRecordUser = data.get(position);
        // Only the value 1 takes this branch; e.g. activityStatus 0 or 2 falls to the else branch
        // and is shown with the in-progress look.
        if (orderRecordUser.activityStatus ==1){
                String photo = NetConfig.getInstance().getBaseImageUrl()+orderRecordUser.perBanner;
                ImageUtil.loadImgAllRound(holder.iv_banner.getContext(),holder.iv_banner,photo,R.drawable.bg_err_sale,3);
                holder.tv_status.setText("活动即将开始");
                holder.tv_status.setBackground(holder.iv_banner.getContext().getResources().getDrawable(R.drawable.bg_group_activity_msg_yellow));
        }else {
            String photo = NetConfig.getInstance().getBaseImageUrl()+orderRecordUser.actBanner;
            ImageUtil.loadImgAllRound(holder.iv_banner.getContext(),holder.iv_banner,photo,R.drawable.bg_err_sale,3);
                holder.tv_status.setText("活动进行中");
                holder.tv_status.setBackground(holder.iv_banner.getContext().getResources().getDrawable(R.drawable.bg_group_activity_msg_red));
        }
        holder.iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //图片点击事件
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class GroupActivityViewHolder extends RecyclerView.ViewHolder {
        public View view_line;
        public ImageView iv_banner;
        public TextView tv_status;

        public GroupActivityViewHolder(View view) {
            super(view);
            view_line = view.findViewById(R.id.view);
            iv_banner = view.findViewById(R.id.iv_banner);
            tv_status = view.findViewById(R.id.tv_status);
        }
    }

    /**
     * Returns the position itself, so an id names a slot in the list rather than a particular
     * activity.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
