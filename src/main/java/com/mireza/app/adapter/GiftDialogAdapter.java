/*
 * Shows a list of gifts, each with its image, its name and a price made of goldIngotPrice followed
 * by "币", and keeps a single selection. mSelPosition starts at 0, so the first gift is highlighted
 * and becomes mCurHelpInfo when it is bound. Tapping another gift moves the selection and redraws
 * every row. Callers read the chosen gift through getCurHelpInfo once the rows have bound.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.HelpGiftRspEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

public class GiftDialogAdapter extends RecyclerView.Adapter<GiftDialogAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    private HelpOnclickListener mHelpOnclickListener;
    private List<HelpGiftRspEntity.HelpGiftInfo> list;
    /**
     * Index of the highlighted gift; 0 selects the first gift before any tap.
     */
    private int mSelPosition = 0;
    /**
     * Set when the selected row binds and when a row is tapped; stays null until one of these
     * happens, e.g. with an empty list.
     */
    private HelpGiftRspEntity.HelpGiftInfo mCurHelpInfo;

    public GiftDialogAdapter(Context context, List<HelpGiftRspEntity.HelpGiftInfo> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.helper_dialog_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HelpGiftRspEntity.HelpGiftInfo info = list.get(position);
        String path = HelpUtils.getImgUrl(info.giftImg);
        ImageUtil.loadImgByPicasso(mContext, path, holder.img_gift, R.drawable.bg_err_sale);
        holder.tv_gift_name.setText(info.giftName);
        holder.tv_sb.setText(info.goldIngotPrice+"币");
        // A transparent filter is set on every bind, so the gift image is shown without a visible
        // tint.
        holder.img_gift.setColorFilter(mContext.getResources().getColor(R.color.transparent));
        // Exactly one row, the one at mSelPosition, gets the selected stroke; every other row gets
        // the unselected stroke, which also clears it from a recycled holder.
        if (mSelPosition == position) {
            mCurHelpInfo = info;
            holder.layout_gift.setBackground(mContext.getResources().getDrawable(R.drawable.bt_help_sel_stroke));
        } else {
            holder.layout_gift.setBackground(mContext.getResources().getDrawable(R.drawable.bt_help_unsel_stroke));
        }
        holder.layout_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes only when isFastClick returns true.
                if (HelpUtils.isFastClick()) {
                    mSelPosition = position;
                    mCurHelpInfo = info;
                    // A full refresh is needed because the previously selected row must also be
                    // rebound to lose its selected background.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (!HelpUtils.isFastClick())
            return;


    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_gift;
        private TextView tv_gift_name;
        private TextView tv_sb;
        private LinearLayout layout_gift;

        public MyViewHolder(View itemView) {
            super(itemView);

            img_gift = itemView.findViewById(R.id.img_gift);
            tv_gift_name = itemView.findViewById(R.id.tv_gift_name);
            tv_sb = itemView.findViewById(R.id.tv_sb);
            layout_gift = itemView.findViewById(R.id.layout_gift);
        }
    }

    public void setHelpOnclickListener(HelpOnclickListener helpOnclickListener) {
        this.mHelpOnclickListener = helpOnclickListener;
    }

    public interface HelpOnclickListener {
        void onClickHelp(String talentId);
    }

    /**
     * Returns the gift last selected or bound as selected; null if neither has happened yet.
     */
    public HelpGiftRspEntity.HelpGiftInfo getCurHelpInfo() {
        return mCurHelpInfo;
    }
}
