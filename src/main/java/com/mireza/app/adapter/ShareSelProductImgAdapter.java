/*
 * Shows product images the user can pick for sharing, numbering each pick in the order it was
 * made, up to can_sel_count. Selection state lives on the data items themselves as isSel and
 * sel_num. convert renders those fields, and the click listener updates them and calls
 * notifyItemChanged, so every affected row rebinds with its new number.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.adapter.videolist.BaseAdapter;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.model.ShareShopProductImgInfo;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

/**
 * 选择分享商品图适配器
 */
public class ShareSelProductImgAdapter extends BaseAdapter<ShareShopProductImgInfo> {
    private Context mContext;
    private List<ShareShopProductImgInfo> datas;
    /**
     * Maximum number of simultaneous selections; once reached, taps on unselected images are
     * ignored.
     */
    private int can_sel_count;

    public ShareSelProductImgAdapter(Context context, List<ShareShopProductImgInfo> datas, boolean isLoadMore, int can_sel_count) {
        super(context, datas, isLoadMore);
        mContext = context;
        this.datas = datas;
        this.can_sel_count = can_sel_count;
    }

    @Override
    protected void convert(ViewHolder holder, ShareShopProductImgInfo item, int position) {
        String imgUrl = HelpUtils.getImgUrl(datas.get(position).productImg);
        ImageView iv_priduct = holder.getView(R.id.iv_priduct);
        ImageUtil.loadImgAllRound(mContext, iv_priduct, imgUrl, R.drawable.bg_err_sale, 2, 200, 200);
        TextView tv_sel_num = holder.getView(R.id.tv_sel_num);

        // Unselected items show the empty marker with no text; selected ones show their pick
        // number.
        if (!datas.get(position).isSel) {
            tv_sel_num.setBackground(mContext.getResources().getDrawable(R.drawable.icon_no_sel));
            tv_sel_num.setText("");
        } else {
            tv_sel_num.setBackground(mContext.getResources().getDrawable(R.drawable.icon_sel_ed));
            tv_sel_num.setText("" + datas.get(position).sel_num);
        }

        iv_priduct.setOnClickListener(v -> {
            // Picking takes the next number. With two already selected and can_sel_count 3, this
            // item becomes 3; a fourth tap is dropped.
            if (!datas.get(position).isSel) {
                int sel_count = getSelCount();
                if (sel_count < can_sel_count) {
                    datas.get(position).isSel = true;
                    datas.get(position).sel_num = sel_count + 1;

                    notifyItemChanged(position);
                } else {
                    return;
                }
            } else {
                // Renumber the items selected after this one, then deselect it
                int sel_num = datas.get(position).sel_num;
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).sel_num > sel_num) {
                        datas.get(i).sel_num = datas.get(i).sel_num - 1;
                        notifyItemChanged(i);
                    }
                }
                datas.get(position).isSel = !datas.get(position).isSel;
                datas.get(position).sel_num = 0;
                notifyItemChanged(position);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.share_sel_product_img_item;
    }

    /**
     * Counts items flagged isSel by scanning the whole list, so the next pick number always
     * follows the current total.
     */
    private int getSelCount() {
        int count = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSel) {
                count = count + 1;
            }
        }
        return count;
    }
}
