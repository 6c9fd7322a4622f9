/*
 * Shows a list of photo-wall rows, each built from one ShowPhotoWallItem whose type picks the row
 * layout and whose list supplies the pictures. getItemViewType returns the item's type, and
 * onCreateViewHolder turns that type into one of four item layouts, falling back to the first for
 * any other value. onBindViewHolder loads three pictures, or four for type 3, and makes each
 * picture open SjPhotoDetailActivity with that picture's id. The adapter keeps the caller's list
 * itself, so changes to it need the usual notify calls before they show.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.SjPhotoDetailActivity;
import com.mireza.app.bean.ShowPhotoWallItem;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

public class SjPhotoListAdapter extends RecyclerView.Adapter<SjPhotoListAdapter.BaseViewHolder> {

    /**
     * Used to inflate rows, load images and start the detail activity.
     */
    private Context mContext;
    private List<ShowPhotoWallItem> mList;

    public SjPhotoListAdapter(Context context, List<ShowPhotoWallItem> list){
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;

        // viewType comes from getItemViewType, so it is the item's type. For example, type 3
        // inflates sj_photo_item_3, while type 0 or 7 falls back to sj_photo_item_1.
        switch (viewType){
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.sj_photo_item_1, viewGroup, false);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.sj_photo_item_2, viewGroup, false);
                break;
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.sj_photo_item_3, viewGroup, false);
                break;
            case 4:
                view = LayoutInflater.from(mContext).inflate(R.layout.sj_photo_item_4, viewGroup, false);
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.sj_photo_item_1, viewGroup, false);
                break;
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        // Every item needs at least three pictures, and type 3 items need four. With fewer, get
        // throws IndexOutOfBoundsException during the bind.
        ShowPhotoWallItem item = mList.get(i);
        ImageUtil.loadHeadImg(mContext, baseViewHolder.iv1, item.list.get(0).imageUrl);
        ImageUtil.loadHeadImg(mContext, baseViewHolder.iv2, item.list.get(1).imageUrl);
        ImageUtil.loadHeadImg(mContext, baseViewHolder.iv3, item.list.get(2).imageUrl);
        // iv4 is only loaded and wired for type 3. Holders are created per view type, so a type-3
        // holder is only ever rebound with type-3 items.
        if(item.type == 3){
            ImageUtil.loadHeadImg(mContext, baseViewHolder.iv4, item.list.get(3).imageUrl);
            baseViewHolder.iv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opens only when HelpUtils.isEffectiveClick accepts the
                    // tap. Otherwise the click does nothing.
                    if (HelpUtils.isEffectiveClick()){
                        Intent intent = new Intent(mContext, SjPhotoDetailActivity.class);
                        // The extra "ID" carries the id of the tapped picture, not the row.
                        intent.putExtra("ID", item.list.get(3).id);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        // The listeners are set again on every bind, so each one captures the current item rather
        // than the item the recycled holder showed before.
        baseViewHolder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isEffectiveClick()){
                    Intent intent = new Intent(mContext, SjPhotoDetailActivity.class);
                    intent.putExtra("ID", item.list.get(0).id);
                    mContext.startActivity(intent);
                }
            }
        });
        baseViewHolder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isEffectiveClick()){
                    Intent intent = new Intent(mContext, SjPhotoDetailActivity.class);
                    intent.putExtra("ID", item.list.get(1).id);
                    mContext.startActivity(intent);
                }
            }
        });
        baseViewHolder.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isEffectiveClick()){
                    Intent intent = new Intent(mContext, SjPhotoDetailActivity.class);
                    intent.putExtra("ID", item.list.get(2).id);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, which keys both the layout choice and holder
        // reuse.
        return mList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The four image views are looked up once per holder. iv4 is only used for type 3 rows.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv1, iv2, iv3, iv4;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);

            iv1 = itemView.findViewById(R.id.iv_1);
            iv2 = itemView.findViewById(R.id.iv_2);
            iv3 = itemView.findViewById(R.id.iv_3);
            iv4 = itemView.findViewById(R.id.iv_4);
        }
    }
}
