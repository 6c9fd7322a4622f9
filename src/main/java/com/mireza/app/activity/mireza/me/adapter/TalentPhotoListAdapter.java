/*
 * Shows a row of talent photos, one photo_list_item per entry in the list passed to the
 * constructor. Each cell loads its image with ImageUtil.loadHeadImg and shows the iv_benren badge
 * when authStatus is 2. Only the first cell shows the view_left spacer. Taps are forwarded as the
 * bound position to an optional OnItemClickListener.
 */
package com.mireza.app.activity.mireza.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.bean.TalentInfo;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

public class TalentPhotoListAdapter extends RecyclerView.Adapter<TalentPhotoListAdapter.ThisViewHolder> {
    /**
     * The list is held by reference and never copied, so the caller must call the notify methods
     * after changing it.
     */
    private Context mContext;
    private List<TalentInfo.PhotoItem> mData;

    public TalentPhotoListAdapter.OnItemClickListener itemClickListener;
    public void setOnItemBtnClickListener(TalentPhotoListAdapter.OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public TalentPhotoListAdapter(Context mContext, List<TalentInfo.PhotoItem> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    @NonNull
    public TalentPhotoListAdapter.ThisViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.photo_list_item, viewGroup, false);
        TalentPhotoListAdapter.ThisViewHolder viewHolder = new TalentPhotoListAdapter.ThisViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TalentPhotoListAdapter.ThisViewHolder vh, int position) {
        TalentInfo.PhotoItem item = mData.get(position);
        // Only position 0 gets the leading view_left; the else branch resets recycled holders that
        // previously showed it.
        if (position == 0){
            vh.view_left.setVisibility(View.VISIBLE);
        }else {
            vh.view_left.setVisibility(View.GONE);
        }
        ImageUtil.loadHeadImg(mContext, vh.iv_item, item.photoImg);

        // Badge visibility is set in both branches because a reused holder may carry the previous
        // item's badge.
        if (item.authStatus == 2){
            vh.iv_benren.setVisibility(View.VISIBLE);
        }else {
            vh.iv_benren.setVisibility(View.GONE);
        }
        // Reports the position captured at bind time, and does nothing when no listener has been
        // set.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the three child views once per inflated row so binding does not repeat
     * findViewById.
     */
    class ThisViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item;
        ImageView iv_benren;
        View view_left;

        public ThisViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_item = itemView.findViewById(R.id.iv_item);
            iv_benren = itemView.findViewById(R.id.iv_benren);
            view_left = itemView.findViewById(R.id.view_left);
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }
}
