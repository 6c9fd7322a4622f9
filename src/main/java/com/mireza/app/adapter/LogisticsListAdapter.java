/*
 * Lists shipment trace entries with their time and station, showing the source list back to front.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.LogisticsEntity;
import com.mireza.app.utils.HelpUtils;

import java.util.List;

public class LogisticsListAdapter extends RecyclerView.Adapter<LogisticsListAdapter.MyViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * The caller's list object, read at bind time, so changes to it show up after
     * notifyDataSetChanged.
     */
    private List<LogisticsEntity.TracesInfo> mLogistivsList;


    public LogisticsListAdapter(Context context, List<LogisticsEntity.TracesInfo> logisticsList) {
        this.mContext = context;
        this.mLogistivsList = logisticsList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.logistics_item, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        // The adapter itself is every row's click listener, set once when the row is created
        // rather than on each bind.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Rows are bound in reverse: with 5 traces, position 0 shows index 4 and position 4 shows
        // index 0. The list is the one LogisticsListView refills, so its size must not change
        // without a notify.
        LogisticsEntity.TracesInfo logistics = mLogistivsList.get(mLogistivsList.size() - position-1);
        holder.tv_logistics_time.setText(logistics.acceptTime);
        holder.tv_logistics_address.setText(logistics.acceptStation);

    }

    @Override
    public int getItemCount() {
        return mLogistivsList.size();
    }


    @Override
    public void onClick(View v) {
        HelpUtils.isFastClick();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_logistics_time;
        private TextView tv_logistics_address;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_logistics_time = (TextView) itemView.findViewById(R.id.tv_logistics_time);
            tv_logistics_address = (TextView) itemView.findViewById(R.id.tv_logistics_address);
        }
    }
}
