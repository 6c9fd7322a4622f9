/*
 * Builds a dialog body that inflates the address list layout into itself and shows the addresses
 * in a vertical RecyclerView. The constructor wires the views, adapter and layout manager once.
 * setData then replaces the contents of the one list instance the adapter was given, so the
 * adapter always reads from the same list object.
 */
package com.mireza.app.adapter.malldetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.QueryAddressEntity;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.utils.HelpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单地址列表
 */
public class DialogAddressListView extends LinearLayout {
    private BaseActivity mContext;
    private View mView;
    private RecyclerView mRVAddress;
    private TextView mTvAddAddress;
    private OrderAddressListAdapter mOrderAddressListAdapter;
    /**
     * Created once and handed to the adapter. It is only ever cleared and refilled, never
     * reassigned, so the adapter keeps seeing the updates.
     */
    private List<QueryAddressEntity.AddressInfo> mOrderAddressList = new ArrayList<>();


    public DialogAddressListView(BaseActivity context) {
        super(context);
        mContext = context;

        mView = LayoutInflater.from(mContext).inflate(R.layout.address_list_dialog, this);
        mRVAddress = mView.findViewById(R.id.rv_address);
        mTvAddAddress = mView.findViewById(R.id.tv_add_address);
        mOrderAddressListAdapter = new OrderAddressListAdapter(mContext, mOrderAddressList);

        // Rows that arrive without their own layout params get the full list width and a height
        // sized to their content.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        mRVAddress.setLayoutManager(linearLayoutManager);
        mRVAddress.setAdapter(mOrderAddressListAdapter);

        mTvAddAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(HelpUtils.isFastClick())return;
            }
        });

    }

    public void setData(List<QueryAddressEntity.AddressInfo> addressInfoList) {
        // Clearing before copying makes a repeat call replace the rows rather than append to them.
        // An empty input leaves the list empty. A null input would throw in addAll after the clear
        // has already run.
        mOrderAddressList.clear();
        mOrderAddressList.addAll(addressInfoList);
        mOrderAddressListAdapter.notifyDataSetChanged();

    }
}
