/*
 * Binds the shipping row of a product page: delivery type, ship-from place and sales count. When
 * the city is one special value, the province is shown instead, and the place line is hidden when
 * no city is known.
 */
package com.mireza.app.adapter.malldetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.malldetail.MallProInfoMember;

import me.drakeet.multitype.ItemViewBinder;

public class MallProInfoView  extends ItemViewBinder<MallProInfoMember, MallProInfoView.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_mall_detail_productinfo, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MallProInfoMember item) {
        holder.tvExpress.setText(item.mPostType);
        holder.tvAddress.setVisibility(View.VISIBLE);
        // For this specific city value the province name is shown; any other non-empty city is
        // shown as is.
        if("市辖区".equals(item.getCityName())) {
            holder.tvAddress.setText("发货地：" + item.getProvinceName());
        } else if(!TextUtils.isEmpty(item.getCityName())) {
            holder.tvAddress.setText("发货地：" + item.getCityName());
        } else {
            holder.tvAddress.setVisibility(View.GONE);
        }
        // An empty sales count shows as zero; otherwise the raw count string gets the same suffix.
        String productSalesCount = TextUtils.isEmpty(item.productSalesCount) ? "0笔" : item.productSalesCount + "笔";
        holder.tvSaleCount.setText(productSalesCount);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvExpress;
        TextView tvAddress;
        TextView tvSaleCount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvExpress = itemView.findViewById(R.id.tv_express);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvSaleCount = itemView.findViewById(R.id.tv_sale_count);
        }
    }
}
