/*
 * Lays out mall products in a two-column grid whose square cover images are sized from a width
 * passed to the constructor. Each bind uses one MallInfo to set the spacer, red-packet badge,
 * cover, name, description, price, tag label and a row of overlapping endorser avatars. It also
 * chooses which of these optional parts are shown. dip2px converts dp values to pixels for every
 * size and margin. onViewRecycled clears any Glide request on the cover before a holder is reused.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mireza.app.R;
import com.mireza.app.model.MallProductsRspEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.RecyclerImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    private List<MallProductsRspEntity.MallInfo> data = null;
    private Context context;
    /**
     * Pixel width the grid spans; each cover takes half of what remains after subtracting 24dp.
     */
    private int width;
    private boolean margin_top;

    /**
     * Delegates to the default, which returns false, so a holder that still has transient state is
     * not recycled.
     */
    @Override
    public boolean onFailedToRecycleView(@NonNull ProductViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    public ProductListAdapter(Context context, List<MallProductsRspEntity.MallInfo> data, int width) {
        this.context = context;
        this.data = data;
        this.width = width;

    }

    public ProductListAdapter(Context context, List<MallProductsRspEntity.MallInfo> data, int width, boolean margin_top) {
        this.context = context;
        this.data = data;
        this.width = width;
        this.margin_top = margin_top;

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_product_item, null);

        ProductViewHolder holder = new ProductViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The default type is 0 for every position, so all rows share one holder pool.
        int type = super.getItemViewType(position);
        return type;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        // only the first row (positions 0 and 1) shows the top spacer
        if (position == 1 || position == 0) {
            holder.top_view.setVisibility(View.VISIBLE);
        } else {
            holder.top_view.setVisibility(View.GONE);
        }
        final MallProductsRspEntity.MallInfo info = data.get(position);

        // A zero redPacketMaxMoney hides the badge; any other value is shown through
        // formatFen1Point.
        if (info.redPacketMaxMoney == 0) {
            holder.ll_red_bag.setVisibility(View.GONE);
        } else {
            holder.ll_red_bag.setVisibility(View.VISIBLE);
            holder.tv_red_bag.setText(HelpUtils.formatFen1Point(info.redPacketMaxMoney));
        }

        String imgUrl = HelpUtils.getImgUrlWithPoint(info.productCoverImg);

        ViewGroup.LayoutParams linearParams = holder.img_product.getLayoutParams();
        // For example, width 1080 px at density 3 gives dip2px(24) = 72, so each cover is (1080 -
        // 72) / 2 = 504 px wide. The next line makes it 504 px tall as well.
        linearParams.width = (width - dip2px(context, 24)) / 2;
        linearParams.height = linearParams.width;

        holder.img_product.setLayoutParams(linearParams);

        // A fixed query suffix is appended to the URL from getImgUrlWithPoint. The load then gets
        // the square size as target width and height and a 3dp top corner radius.
        imgUrl = imgUrl + "?imageView2/1/w/350";
        ImageUtil.loadImgTopRound(context, holder.img_product, imgUrl, R.drawable.bg_err_sale, dip2px(context,3), linearParams.width, linearParams.width);

        // productName and skuName must both be non-null, because trim is called on each.
        holder.tv_name.setText(info.productName.trim() + "  " + info.skuName.trim());
        holder.tv_desc.setText(info.productSummary);

        // Price precedence works by last write wins. The sj string pair is used when either of its
        // strings is non-empty, and the regular pair otherwise. A non-zero numeric
        // sjGoldIngotPrice then overrides both.
        if (TextUtils.isEmpty(info.sjGoldIngotPriceStr) && TextUtils.isEmpty(info.sjGoldPriceStr)) {

            holder.tv_sb.setText(HelpUtils.getRMB(info.goldIngotPriceStr, info.goldPriceStr));

        } else {

            holder.tv_sb.setText(HelpUtils.getRMB(info.sjGoldIngotPriceStr, info.sjGoldPriceStr));

        }

        if (info.sjGoldIngotPrice != 0) {

            holder.tv_sb.setText(HelpUtils.getRMB(info.sjGoldIngotPrice));

        }

        // The label shows when either tagTypeName or sortName is non-empty, and it displays the
        // two joined together.
        if (TextUtils.isEmpty(info.tagTypeName) && TextUtils.isEmpty(info.sortName)) {
            holder.tv_level.setVisibility(View.GONE);
        } else {
            holder.tv_level.setVisibility(View.VISIBLE);
            try {
                holder.tv_level.setText((info.tagTypeName == null ? "" : info.tagTypeName) + (info.sortName == null ? "" : info.sortName));

                final String tagTypeName = info.tagType;
                // The background is picked by the tagType code, not by the displayed name. Codes
                // other than the three listed get the layout's original background.
                if ("ZXJ".equals(tagTypeName)) {
                    holder.tv_level.setBackground(holder.tv_level.getContext().getResources().getDrawable(R.drawable.icon_new_zxj));
                } else if ("ZXC".equals(tagTypeName)) {
                    holder.tv_level.setBackground(holder.tv_level.getContext().getResources().getDrawable(R.drawable.icon_new_zxc));
                } else if ("ZQS".equals(tagTypeName)) {
                    holder.tv_level.setBackground(holder.tv_level.getContext().getResources().getDrawable(R.drawable.icon_new_zqs));
                } else {
                    holder.tv_level.setBackground(holder.level_bg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        holder.tv_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpUtils.isFastClick();
            }
        });

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpUtils.isFastClick();
            }
        });

        holder.ll_daiyan.removeAllViews();
        if (null != info.anchorList && info.anchorList.size() > 0) {
            holder.ll_daiyan.setVisibility(View.VISIBLE);
            // Avatars are built from the last index down to 0. Each gets its index as its view id
            // so that the next one can be placed LEFT_OF it.
            for (int i = info.anchorList.size() - 1; i >= 0; i--) {
                CircleImageView daiyan = new CircleImageView(context);
                // The last avatar is pinned to the parent's right edge. For example, with three
                // anchors, id 2 sits at the right, id 1 to the left of 2, and id 0 to the left of
                // 1.
                if (i == (info.anchorList.size() - 1)) {
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(dip2px(context, 30), dip2px(context, 30));
                    rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rl.addRule(RelativeLayout.CENTER_VERTICAL);
                    daiyan.setId(i);
                    daiyan.setLayoutParams(rl);
                } else {
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(dip2px(context, 30), dip2px(context, 30));
                    // The negative right margin pulls each avatar over the one to its right, which
                    // produces the overlap. At density 3 it becomes -29 px after rounding.
                    rl.rightMargin = dip2px(context, -10);
                    rl.addRule(RelativeLayout.LEFT_OF, i + 1);
                    rl.addRule(RelativeLayout.CENTER_VERTICAL);
                    daiyan.setLayoutParams(rl);
                    daiyan.setId(i);
                }

                // A 1dp white border separates the overlapping circles.
                daiyan.setBorderColor(context.getResources().getColor(R.color.white));
                daiyan.setBorderWidth(dip2px(context, 1f));

                String daiyan_url = HelpUtils.getImgUrl(info.anchorList.get(i).userCoverImg);

                ImageUtil.loadImgByPicasso(context, daiyan_url, R.drawable.bg_err_sale, daiyan);

                holder.ll_daiyan.addView(daiyan);
            }
        } else {
            holder.ll_daiyan.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Converts dp to pixels by multiplying by display density, adding 0.5 and truncating. For
     * example, 30dp at density 2.75 is 82.5 + 0.5 = 83.0, which gives 83. Negative values truncate
     * toward zero, so -10dp at density 3 gives -29.5, which becomes -29.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public RecyclerImageView img_product;
        public TextView tv_name;
        public TextView tv_desc;
        public TextView tv_level;
        public TextView tv_sb;
        public RelativeLayout ll_daiyan;
        public LinearLayout ll_red_bag;
        public TextView tv_red_bag;
        public LinearLayout ll_main;
        public View top_view;
        private Drawable level_bg;

        public ProductViewHolder(View itemView) {
            super(itemView);
            img_product = itemView.findViewById(R.id.img_video_cover);
            ll_daiyan = itemView.findViewById(R.id.ll_daiyan);
            ll_main = itemView.findViewById(R.id.ll_main);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_sb = itemView.findViewById(R.id.tv_sb);
            ll_red_bag = itemView.findViewById(R.id.ll_red_bag);
            tv_red_bag = itemView.findViewById(R.id.tv_red_bag);
            top_view = itemView.findViewById(R.id.top_view);
            level_bg = tv_level.getBackground();
        }
    }

    @Override
    public void onViewRecycled(@NonNull ProductViewHolder holder) {
        super.onViewRecycled(holder);

        // Looked up by the same id the holder uses for img_product.
        final ImageView ivCover = holder.itemView.findViewById(R.id.img_video_cover);

        // Clearing the Glide request stops an in-flight load for the old product from finishing
        // into this cover after the holder is bound to another row.
        Glide.with(ivCover.getContext()).clear(ivCover);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items are inserted or removed
        // before it.
        return position;
    }

}
