/*
 * Shows a list of charge options from GoldListResp items and reports a tap on a row by its
 * position. The adapter keeps the caller's list object itself, not a copy. A tap is forwarded only
 * when a listener has been set through setOnItemBtnClickListener.
 */
package com.mireza.app.activity.mireza.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.GoldListResp;
import com.mireza.app.utils.HelpUtils;

import java.util.List;

// 充值列表
public class ChargeListAdapter extends RecyclerView.Adapter<ChargeListAdapter.ThisViewHolder> {

    private Context mContext;
    private List<GoldListResp.GoldListItem> mData;
    public ChargeListAdapter.OnItemClickListener itemClickListener;


    public void setOnItemBtnClickListener(ChargeListAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public ChargeListAdapter(Context context, List<GoldListResp.GoldListItem> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ThisViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.charge_list_item, parent, false);
        return new ThisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ThisViewHolder holder, final int position) {
        GoldListResp.GoldListItem item = mData.get(position);
        holder.tv_price.setText(item.chargeName);
        // The price text is the HelpUtils.formatFen result for goldIngotPrice with a ¥ prefix.
        holder.tv_charge_money.setText("¥" + HelpUtils.formatFen(item.goldIngotPrice));
        // Uses the position this row was bound with. A repeat tap rejected by
        // HelpUtils.isEffectiveClick does nothing, and so does a tap while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!HelpUtils.isEffectiveClick()) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ThisViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price;
        TextView tv_charge_money;
        View ll_base;

        public ThisViewHolder(View rootView) {
            super(rootView);
            this.tv_price = rootView.findViewById(R.id.tv_price);
            this.tv_charge_money = rootView.findViewById(R.id.tv_charge_money);
            this.ll_base = rootView.findViewById(R.id.ll_base);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void itemClick(int pos);
    }
}
