/*
 * Shows a list of saved delivery addresses and hands the tapped one to the rest of the app through
 * EventBus. The adapter reads straight from the list the caller passed in, so the caller must call
 * a notify method after changing it. Each bind fills one row and attaches a tap handler that posts
 * that row's AddressInfo as a sticky event.
 */
package com.mireza.app.adapter.malldetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.QueryAddressEntity;
import com.mireza.app.utils.HelpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAddressListAdapter extends RecyclerView.Adapter<OrderAddressListAdapter.MyViewHolder> implements View.OnClickListener{

    private Context mContext;
    /**
     * This is the same list instance the caller passed in, not a copy. getItemCount and
     * onBindViewHolder both index into it, so it must not be null.
     */
    private List<QueryAddressEntity.AddressInfo> mOrderAddressList;

    public OrderAddressListAdapter(Context context, List<QueryAddressEntity.AddressInfo> orderAddressList) {
        this.mContext = context;
        this.mOrderAddressList = orderAddressList;
    }

    @Override
    public void onClick(View v) {

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_order_address_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        final QueryAddressEntity.AddressInfo entity = mOrderAddressList.get(i);
        myViewHolder.tv_consignee.setText(entity.custerName);
        myViewHolder.tv_phone.setText(entity.custerPhone);

        // The parts are joined with no separator, so province "P", city "C", region "R" and detail
        // "D" give "PCRD". A null part appears as the text "null".
        String address = entity.provinceName+entity.cityName+entity.regionName+entity.addrDetail;
        myViewHolder.tv_address.setText(address);

        myViewHolder.layout_adress_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted only when HelpUtils.isFastClick() returns true. Sticky
                // posting keeps this AddressInfo as the latest event of its type, so a subscriber
                // that registers later still receives it.
                if (HelpUtils.isFastClick()) {
                    EventBus.getDefault().postSticky(entity);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mOrderAddressList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_consignee,tv_phone,tv_address;
        private LinearLayout layout_adress_item;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layout_adress_item = itemView.findViewById(R.id.layout_adress_item);
            tv_consignee = itemView.findViewById(R.id.tv_consignee);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
    }
}
