/*
 * Shows InterestItem rows with a name, an image and a check icon, and lets the user toggle a
 * selection by tapping the image or the icon. The selection is stored in each item's is_sel field,
 * so it is kept when a row is bound again. After each toggle the optional listener receives the
 * row position.
 */
package com.mireza.app.activity.mireza.login.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.adapter.videolist.BaseAdapter;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.model.InterestItem;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

public class InterestAdapter extends BaseAdapter<InterestItem> {


    /**
     * The same list reference goes to the superclass and to this class's datas field, so changes
     * to the caller's list are seen through both.
     */
    public InterestAdapter(Context context, List<InterestItem> datas) {
        super(context, datas);
        this.datas = datas;
    }

    List<InterestItem> datas;
    /**
     * This stays null until setOnItemClickListener is called, and toggling still works without it.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, InterestItem itemHoder, int position) {
        ImageView ivImg = viewHolder.getView(R.id.iv_img);
        TextView tvName = viewHolder.getView(R.id.tv_name);
        ImageView ivCheck = viewHolder.getView(R.id.iv_check);
        tvName.setText(itemHoder.preferenceName);
        // R.drawable.bg_err_sale is passed to ImageUtil.loadImg together with the item's
        // preferenceImg.
        ImageUtil.loadImg(ivImg, itemHoder.preferenceImg, R.drawable.bg_err_sale);
        // The check icon is set from is_sel on every bind, so a reused row view shows the current
        // item's state instead of the previous one's.
        if(itemHoder.is_sel)
            ivCheck.setBackground(mContext.getResources().getDrawable(R.drawable.icon_yuehui_checked));
        else {
            ivCheck.setBackground(mContext.getResources().getDrawable(R.drawable.icon_check_un_sel));
        }
        // The listeners are replaced on every bind and capture this row's item, position and icon,
        // so a tap acts on the row now shown. Tapping the name does nothing.
        ivImg.setOnClickListener(v->selIntertst(itemHoder, position, ivCheck));
        ivCheck.setOnClickListener(v->selIntertst(itemHoder, position, ivCheck));
    }

    private void selIntertst(InterestItem itemHoder, int position, ImageView ivCheck) {
        // The flag is flipped and the icon updated directly, without rebinding the row. A false
        // value becomes true and shows icon_yuehui_checked.
        itemHoder.is_sel =!itemHoder.is_sel;
        if(itemHoder.is_sel)
            ivCheck.setBackground(mContext.getResources().getDrawable(R.drawable.icon_yuehui_checked));
        else {
            ivCheck.setBackground(mContext.getResources().getDrawable(R.drawable.icon_check_un_sel));
        }
        // The listener is called after the flip, so it sees the new is_sel value.
        if(itemClickListener != null)
            itemClickListener.itemClick(position);

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.interest_item;
    }

}
