/*
 * Presents WWOrderRejectItem entries as a single-choice list in which each row shows a name and a
 * checked or unchecked icon. The constructor copies the entries into the adapter's own list, so
 * later changes to the caller's list are not seen. The copy is shallow, though, so isSel changes
 * made on tap land on the caller's item objects as well.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.bean.WWOrderRejectItem;
import com.mireza.app.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class RejectWwOrderFragmentAdapter extends RecyclerView.Adapter<RejectWwOrderFragmentAdapter.Holder>{

    private Context mContext;
    /**
     * Owned by the adapter; only the constructor fills it, from the caller's list.
     */
    private List<WWOrderRejectItem> mVideoList = new ArrayList<>();

    public RejectWwOrderFragmentAdapter(Context mContext, List<WWOrderRejectItem> mVideoList) {
        this.mContext = mContext;
        this.mVideoList.clear();
        // A null argument is treated as empty by replacing the parameter, so the field ends up as
        // an empty list.
        if (mVideoList == null){
            mVideoList = new ArrayList<>();
        }
        this.mVideoList.addAll(mVideoList);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_ww_order_reject_item,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        final WWOrderRejectItem info = mVideoList.get(position);
        holder.tvName.setText(info.name);
        // The icon is chosen from isSel on every bind, so the selection state lives only in the
        // items.
        if (info.isSel){ //显示勾
            ImageUtil.loadImg(mContext,holder.ivCheck,R.drawable.icon_charge_sel);
        }else{ //显示圈
            ImageUtil.loadImg(mContext,holder.ivCheck,R.drawable.icon_charge_nor);
        }


        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Tapping the selected row clears it and redraws just that row; tapping another
                 // row clears all items, selects this one and refreshes the whole list, since the
                 // previous selection may be on any row.
                 if (info.isSel){ //显示勾
                    mVideoList.get(position).isSel = false;
                    notifyItemChanged(position);
                }else {
                     for (int i = 0; i < mVideoList.size(); i++) {
                         mVideoList.get(i).isSel = false;
                     }
                    mVideoList.get(position).isSel = true;
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivCheck;
        RelativeLayout rl_main;

        public Holder(View itemView) {
            super(itemView);

            rl_main = (RelativeLayout)itemView.findViewById(R.id.rl_main);
            tvName = (TextView)itemView.findViewById(R.id.tv_name);
            ivCheck = (ImageView)itemView.findViewById(R.id.iv_check);

        }
    }
}
