/*
 * Binds the SKU-type selection row. It shows the chosen SKU name and passes a tap to a listener
 * along with the item's SKU id. The owner supplies the listener through setmOnSelTypeListener, and
 * it is the only path by which this row reports a selection. The listener is re-attached on every
 * bind, so a recycled row always reports the SKU id of the item it currently shows.
 */
package com.mireza.app.adapter.malldetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.malldetail.MallTypeSelMember;
import com.mireza.app.utils.HelpUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 商城详情页-选择类型
 */
public class MallTypeSelView extends ItemViewBinder<MallTypeSelMember,MallTypeSelView.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_mall_detail_type_adress, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final MallTypeSelMember item) {
        holder.tvTypeName.setText(item.getSkuName());
        holder.layoutType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fires only when HelpUtils.isFastClick() returns true. It must
                // already be set, or the click throws a NullPointerException.
                if (HelpUtils.isFastClick()) {
                    mOnSelTypeListener.OnClickSelType(item.getSkuId());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutType;
        TextView tvTypeName;
        RelativeLayout layoutAddress;
        TextView tvAddress;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTypeName = (TextView) itemView.findViewById(R.id.tv_type_name);
            layoutType = (LinearLayout) itemView.findViewById(R.id.layout_type);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            layoutAddress = (RelativeLayout) itemView.findViewById(R.id.layout_address);
        }
    }

    /**
     * One listener is shared by all rows; calling the setter again replaces it for every row,
     * including rows already bound.
     */
    private OnSelTypeListener mOnSelTypeListener;

    public void setmOnSelTypeListener(OnSelTypeListener mOnSelTypeListener) {
        this.mOnSelTypeListener = mOnSelTypeListener;
    }

    /**
     * Receives the SKU id of the tapped row as given by the bound item, which may be null if the
     * item has none.
     */
    public interface OnSelTypeListener {
        void OnClickSelType(String skuId);
    }
}
