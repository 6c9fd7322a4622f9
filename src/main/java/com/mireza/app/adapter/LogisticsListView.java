/*
 * A self-contained shipment panel: it inflates its own layout and wires a vertical RecyclerView to
 * LogisticsListAdapter over a list it owns. setData fills the courier name, waybill number and
 * traces, then switches between the list and an empty view.
 */
package com.mireza.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.LogisticsEntity;
import com.mireza.app.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LogisticsListView extends LinearLayout {
    private BaseActivity mContext;
    private View mView;
    private RecyclerView mLogisticsRecycler;
    private LogisticsListAdapter mLogisticsListAdapter;
    /**
     * Handed to the adapter by reference and only refilled in place, never replaced, so the
     * adapter always reads the current traces.
     */
    private List<LogisticsEntity.TracesInfo> mLogisticsList = new ArrayList<>(); //物流列表
    private LinearLayout mLayoutEmty;
    private TextView mTvCompany;//物流公司
    private TextView mTvWaynum;// 运单号

    public LogisticsListView(BaseActivity context) {
        super(context);
        this.mContext = context;
        // Passing this as the root attaches the layout to this view and returns it, so mView is
        // this LinearLayout itself.
        mView = LayoutInflater.from(mContext).inflate(R.layout.logistics_layout, this);
        mLogisticsRecycler = (RecyclerView) mView.findViewById(R.id.recycler_logistics);
        mTvCompany = (TextView) mView.findViewById(R.id.tv_company);
        mTvWaynum = (TextView) mView.findViewById(R.id.tv_waynum);
        mLayoutEmty = (LinearLayout) mView.findViewById(R.id.layout_emty);
        mLogisticsListAdapter = new LogisticsListAdapter(mContext, mLogisticsList);
        //创建并设置Adapter
        mLogisticsRecycler.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Default item params fill the RecyclerView's width so trace rows span the panel.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });

        mLogisticsRecycler.setAdapter(mLogisticsListAdapter);
    }

    public void setData(LogisticsEntity.LogisticsInfo data) {
        mTvCompany.setText(data.expressName);
        mTvWaynum.setText(data.shipNumber);
        mLogisticsList.clear();
        // A null traces list makes addAll throw NullPointerException; an empty one shows the empty
        // view instead of the list.
        mLogisticsList.addAll(data.traces);
        mLogisticsListAdapter.notifyDataSetChanged();
        if (mLogisticsList.size() > 0) {
            mLayoutEmty.setVisibility(View.GONE);
            mLogisticsRecycler.setVisibility(View.VISIBLE);
        } else {
            mLayoutEmty.setVisibility(View.VISIBLE);
            mLogisticsRecycler.setVisibility(View.GONE);
        }
    }
}
