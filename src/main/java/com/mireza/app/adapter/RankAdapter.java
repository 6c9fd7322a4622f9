/*
 * Shows mall products as rows of view_talent_mall_layout in a RecyclerView, one
 * MallProductsRspEntity.MallInfo per row. onBindViewHolder reads each entry and fills the cached
 * views in MyViewHolder: the red-packet amount, a horizontal nested list of anchor avatars through
 * TalentAvarAdapter, the name and summary, the price with an optional struck-through old price, a
 * tag label and the cover image. Every branch sets visibility both ways, because holders are
 * recycled and would otherwise keep the previous row's state.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.adapter.malldetail.TalentAvarAdapter;
import com.mireza.app.model.MallProductsRspEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show after a notify
     * call; getItemCount reads its size, so it must not be null.
     */
    private List<MallProductsRspEntity.MallInfo> prodcutList;
    private RewardAdapter.OnclickFocusListener mOnclickFocusListener;

    public RankAdapter(Context mContext, List<MallProductsRspEntity.MallInfo> prodcutList) {
        this.mContext = mContext;
        this.prodcutList = prodcutList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params are applied while RecyclerView
        // itself adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_talent_mall_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position is supplied by RecyclerView and lies within 0 to getItemCount() - 1.
        MallProductsRspEntity.MallInfo p = prodcutList.get(position);


        // 红包信息
        if (p.redPacketMaxMoney == 0) {
            // Only an exact 0 hides the red-bag row; any other value, negative included, is shown
            // as formatted by HelpUtils.formatFen1Point.
            holder.rl_red_bag.setVisibility(View.GONE);
        } else {
            holder.rl_red_bag.setVisibility(View.VISIBLE);
            holder.tv_red_bag.setText(HelpUtils.formatFen1Point(p.redPacketMaxMoney));
        }

        // 数据列表 主播头像列表赋值
        TalentAvarAdapter adapter = new TalentAvarAdapter(holder.recycler_advocacy.getContext(), p.anchorList);
        // A fresh adapter and layout manager are made on every bind, so a recycled holder's nested
        // list is fully replaced by this entry's anchorList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.recycler_advocacy.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler_advocacy.setLayoutManager(layoutManager);
        holder.recycler_advocacy.setAdapter(adapter);

        // 商品名
        holder.tv_name.setText(p.productName.trim() + "  " + p.skuName.trim());
        holder.tv_desc.setText(p.productSummary);

        // A zero sjGoldIngotPrice shows goldIngotPriceStr alone; otherwise sjGoldIngotPriceStr
        // becomes the main price and goldIngotPriceStr moves to the old-price row, e.g.
        // sjGoldIngotPrice 80 gives tv_sb = sjGoldIngotPriceStr and tv_old_sb = goldIngotPriceStr
        // with a line through it.
        if (p.sjGoldIngotPrice == 0){
            holder.tv_sb.setText(p.goldIngotPriceStr);
            holder.ll_old_price.setVisibility(View.GONE);
        }else{
            holder.ll_old_price.setVisibility(View.VISIBLE);
            holder.tv_sb.setText(p.sjGoldIngotPriceStr);
            holder.tv_old_sb.setText(p.goldIngotPriceStr);
            // setFlags replaces every paint flag, so anti-aliasing is set again alongside
            // strike-through; the zero branch hides this row instead of resetting the flags.
            holder.tv_old_sb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);   //获取画笔，添加删除线   中划线
            holder.tv_old_sb_unit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);   //获取画笔，添加删除线   中划线
        }
        // 等级标签处理

        if (TextUtils.isEmpty(p.tagTypeName) && TextUtils.isEmpty(p.sortName)) {
            holder.tv_level.setVisibility(View.GONE);
        } else {
            holder.tv_level.setVisibility(View.VISIBLE);
            try {
                holder.tv_level.setText((p.tagTypeName == null ? "" : p.tagTypeName) + (p.sortName == null ? "" : p.sortName));
                // Only the three listed tagType codes pick a tag background; any other value
                // restores the background the label had when its row was inflated.
                String type = p.tagType;
                if ("ZXJ".equals(type)) {
                    holder.tv_level.setBackground(holder.tv_level.getContext().getResources().getDrawable(R.drawable.icon_new_zxj));
                } else if ("ZXC".equals(type)) {
                    holder.tv_level.setBackground(holder.tv_level.getContext().getResources().getDrawable(R.drawable.icon_new_zxc));
                } else if ("ZQS".equals(type)) {
                    holder.tv_level.setBackground(holder.tv_level.getContext().getResources().getDrawable(R.drawable.icon_new_zqs));
                } else {
                    holder.tv_level.setBackground(holder.tv_level_bg);
                }
            }catch (Exception e){
                // A failure while loading a drawable is only logged, leaving the label with its
                // new text and its old background.
                e.printStackTrace();
            }
        }

        // 商品封面
        String url = HelpUtils.getImgUrlWithPoint(p.skuImage);
        // The URL comes from HelpUtils.getImgUrlWithPoint(skuImage), and bg_err_sale is handed to
        // ImageUtil together with it.
        ImageUtil.loadProductImage(mContext, holder.img_product, url, R.drawable.bg_err_sale);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.setMargins(5, 5, 5, 5);

        // 点击监听
        holder.item_mall_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return prodcutList.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up every child view once per inflated row so that binds only assign values; the casts
     * throw ClassCastException if the layout changes a view's type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_mall_product;

        ImageView img_product;
        TextView tv_name;
        TextView tv_desc;
        TextView tv_level;
        Drawable tv_level_bg;
        TextView tv_sb;


        public LinearLayout rl_red_bag;
        public TextView tv_red_bag;


        RecyclerView recycler_advocacy;

        private LinearLayout ll_old_price;
        private TextView tv_old_sb_unit;
        private TextView tv_old_sb;


        public MyViewHolder(View itemView) {
            super(itemView);

            item_mall_product = (LinearLayout) itemView.findViewById(R.id.item_mall_product);

            img_product = (ImageView) itemView.findViewById(R.id.img_product);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_level = (TextView) itemView.findViewById(R.id.tv_level);
            tv_level_bg = tv_level.getBackground();
            tv_sb = (TextView) itemView.findViewById(R.id.tv_sb);
            recycler_advocacy = (RecyclerView) itemView.findViewById(R.id.recycler_advocacy);

            ll_old_price  = (LinearLayout)itemView.findViewById(R.id.ll_old_price);
            tv_old_sb_unit  = (TextView) itemView.findViewById(R.id.tv_old_sb_unit);
            tv_old_sb  = (TextView)itemView.findViewById(R.id.tv_old_sb);


            // 新增红包字段
            rl_red_bag = itemView.findViewById(R.id.ll_red_bag);
            // The field named rl_red_bag is looked up by the id ll_red_bag, and the red-packet
            // branch in onBindViewHolder toggles it.
            tv_red_bag = itemView.findViewById(R.id.tv_red_bag);
        }

    }

}
