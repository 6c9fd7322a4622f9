/*
 * Single-choice list of VIP charge plans in which each item's is_check field is the selection
 * state. Binding reads that flag to pick the selected or unselected background and the large
 * highlight. It also fills in the formatted price, name, remark and an optional logo. Tapping an
 * unselected row clears every flag, sets the tapped one and redraws the whole list. The chosen
 * plan is therefore always the item whose is_check is true.
 */
package com.mireza.app.activity.mireza.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.VipListResp;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

public class VipListAdapter extends RecyclerView.Adapter<VipListAdapter.ThisViewHolder> {
    private Context mContext;
    /**
     * The list is shared by reference and the click handler writes is_check into it directly, so
     * selection changes are visible to whoever owns the list.
     */
    private List<VipListResp.VipItem> mData;

    public OnItemClickListener itemClickListener;
    public void setOnItemBtnClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public VipListAdapter(Context mContext, List<VipListResp.VipItem> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    @NonNull
    public ThisViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_list_item, viewGroup, false);
        ThisViewHolder viewHolder = new ThisViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ThisViewHolder vh, int position) {
        VipListResp.VipItem item = mData.get(position);
        // The spacer appears only before the first row; the else branch clears it on recycled
        // holders.
        if (position == 0){
            vh.view_left.setVisibility(View.VISIBLE);
        }else {
            vh.view_left.setVisibility(View.GONE);
        }

        // The selected row shows iv_item_big_bg and the selected drawable, and every other row is
        // reset to the unselected drawable.
        if (item.is_check){
            vh.iv_item_big_bg.setVisibility(View.VISIBLE);
            vh.iv_item_bg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_vip_item_sel));    //图片选中状态

        }else {
            vh.iv_item_big_bg.setVisibility(View.GONE);
            vh.iv_item_bg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_vip_item_un_sel));   //图片非选中状态
        }
        if (TextUtils.isEmpty(item.chargeLabel)){
            vh.tv_label.setVisibility(View.INVISIBLE);
        }else {
            vh.tv_label.setVisibility(View.VISIBLE);
            vh.tv_label.setText(item.chargeLabel);
        }

        // The logo uses INVISIBLE rather than GONE, so it keeps its layout space and rows with and
        // without a logo stay aligned.
        if (TextUtils.isEmpty(item.chargeImg)){
            vh.iv_vip_logo.setVisibility(View.INVISIBLE);
        }else {
            vh.iv_vip_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadHeadImg(mContext, vh.iv_vip_logo, item.chargeImg);
        }

        // goldIngotPrice is passed through HelpUtils.formatFen before display rather than shown
        // raw.
        vh.tv_price.setText(HelpUtils.formatFen(item.goldIngotPrice));
        vh.tv_charge_name.setText(item.chargeName);
        vh.tv_remark.setText(item.remark);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already-selected row does nothing, so once a plan is chosen one
                // always stays selected. For example, with three plans and the second checked, a
                // tap on the third clears all three flags, sets index 2 and redraws. The full
                // redraw is needed so the old row also loses its highlight.
                if (!item.is_check){
                    for (int i = 0; i < mData.size(); i++){
                        mData.get(i).is_check = false;
                    }
                    mData.get(position).is_check = true;
                    notifyDataSetChanged();

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the eight child views of vip_list_item once per inflated row.
     */
    class ThisViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_big_bg;
        ImageView iv_item_bg;
        ImageView iv_vip_logo;
        TextView tv_label;
        TextView tv_charge_name;
        TextView tv_price;
        TextView tv_remark;
        View view_left;

        public ThisViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_item_big_bg = itemView.findViewById(R.id.iv_item_big_bg);
            iv_item_bg = itemView.findViewById(R.id.iv_item_bg);
            iv_vip_logo = itemView.findViewById(R.id.iv_vip_logo);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_charge_name = itemView.findViewById(R.id.tv_charge_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            view_left = itemView.findViewById(R.id.view_left);
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }
}
