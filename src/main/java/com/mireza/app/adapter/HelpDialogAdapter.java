/*
 * Shows gifts with a single selection starting at index 0, like the gift list, but the last gift
 * is gated by the hasMoney520 flag. When the flag is false the last row gets a grey label, grey
 * price text and a white overlay on its image, and tapping it opens an UnMoney520View for
 * mTalentId instead of selecting it. Price text is the preformatted goldIngotPriceStr. The
 * selection lives in mSelPosition and mCurHelpInfo, and callers read it through getCurHelpInfo.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.mireza.app.view.UnMoney520View;

import java.util.List;

public class HelpDialogAdapter extends RecyclerView.Adapter<HelpDialogAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    private HelpOnclickListener mHelpOnclickListener;
    private List<HelpGiftRspEntity.HelpGiftInfo> list;
    private int mSelPosition = 0;
    private HelpGiftRspEntity.HelpGiftInfo mCurHelpInfo;
    /**
     * Set only in the constructor, so changing it requires a new adapter.
     */
    private boolean mHasMoney520 = false;
    /**
     * Used only to open UnMoney520View when the gated last gift is tapped.
     */
    private String mTalentId;

    public HelpDialogAdapter(Context context, List<HelpGiftRspEntity.HelpGiftInfo> list, boolean hasMoney520, String talentId) {
        mContext = context;
        this.list = list;
        mHasMoney520 = hasMoney520;
        mTalentId = talentId;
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
        holder.tv_sb.setText(info.goldIngotPriceStr);

        // the last gift is only selectable when the 520 balance is available
        if (position == list.size() - 1) {
            if (mHasMoney520) {
                ImageUtil.load(mContext, R.mipmap.sb, holder.labelSb);
                // Uses the same price colour as the ungated rows.
                holder.tv_sb.setTextColor(Color.parseColor("#FFD013"));
            } else {
                ImageUtil.load(mContext, R.mipmap.sb_gray, holder.labelSb);
                holder.tv_sb.setTextColor(mContext.getResources().getColor(R.color.font_grey));
                // The overlay tints the gift image, so the gated gift looks disabled.
                holder.img_gift.setColorFilter(mContext.getResources().getColor(R.color.alpha_75_white));
            }
        } else {
            // Rows other than the last reset the filter, label and price colour on every bind, so
            // a recycled holder that last showed the greyed gift loses that look.
            holder.img_gift.setColorFilter(mContext.getResources().getColor(R.color.transparent));
            ImageUtil.load(mContext, R.mipmap.sb, holder.labelSb);
            holder.tv_sb.setTextColor(Color.parseColor("#FFD013"));
        }

        // Highlighting ignores the gate: with a one-gift list and the flag false, index 0 is both
        // the default selection and the gated last row, so it is still highlighted and becomes
        // mCurHelpInfo when bound.
        if (mSelPosition == position) {
            mCurHelpInfo = info;
            holder.layout_gift.setBackground(mContext.getResources().getDrawable(R.drawable.bt_help_sel_stroke));
        } else {
            holder.layout_gift.setBackground(mContext.getResources().getDrawable(R.drawable.bt_help_unsel_stroke));
        }
        holder.layout_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    // Uses the same last-row test as the bind step; e.g. with four gifts, only
                    // position 3 goes through the flag check.
                    if (position == list.size() - 1) {
                        if (mHasMoney520) {
                            mSelPosition = position;
                            mCurHelpInfo = info;
                            notifyDataSetChanged();
                        } else {
                            // A new dialog is built on each such tap, and the current selection
                            // stays as it was.
                            UnMoney520View unMoney520View = new UnMoney520View(mContext, mTalentId);
                            unMoney520View.showDialog();
                        }
                    } else {
                        mSelPosition = position;
                        mCurHelpInfo = info;
                        // A full refresh so the old selected row is rebound and loses its selected
                        // background.
                        notifyDataSetChanged();
                    }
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
        private ImageView labelSb;

        public MyViewHolder(View itemView) {
            super(itemView);

            img_gift = itemView.findViewById(R.id.img_gift);
            tv_gift_name = itemView.findViewById(R.id.tv_gift_name);
            tv_sb = itemView.findViewById(R.id.tv_sb);
            labelSb = itemView.findViewById(R.id.label_sb);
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
     * Returns the gift last selected or bound as selected; null if no row has bound yet.
     */
    public HelpGiftRspEntity.HelpGiftInfo getCurHelpInfo() {
        return mCurHelpInfo;
    }
}
