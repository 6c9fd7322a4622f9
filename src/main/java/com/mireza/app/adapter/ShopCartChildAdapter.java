/*
 * Binds one store's cart items inside a row of ShopCartAdapter. Each row shows the image, name,
 * sku, prices, an optional red-packet amount, a quantity field with minus and plus buttons, and a
 * selection checkbox. Edits write straight into the shared CartItem objects, then ask the parent
 * adapter's getAllPrice for fresh totals over all stores and post them on EventBus. Checking an
 * item recomputes the owning store's group flag and redraws the parent list. Typed quantities are
 * capped at stock and passed through a Handler, so the totals post runs in a later message on the
 * creating thread's looper.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.event.UpdateShopCartEvent;
import com.mireza.app.model.shopping.QueryShopCartEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.AllRoundCornerImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 子Adapter
 */
public class ShopCartChildAdapter extends RecyclerView.Adapter<ShopCartChildAdapter.MyShoppViewHolder> {

    private View headerView;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The same list object as the owning store's cartItems, so flag changes and removals here show
     * up in the parent's totals.
     */
    private List<QueryShopCartEntity.CartItem> mDatas;
    private OnEditClickListener mOnEditClickListener;
    private OnRecyclerViewItemClickListener onItemClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;

    /**
     * The owning store, whose isSelect is recomputed whenever an item checkbox changes.
     */
    QueryShopCartEntity.StoreInfo bean;

    /**
     * The parent adapter, used to redraw store rows and to compute totals over all stores.
     */
    ShopCartAdapter mShopCartAdapter;

    public ShopCartChildAdapter(Context mContext, List<QueryShopCartEntity.CartItem> mDatas, QueryShopCartEntity.StoreInfo bean, ShopCartAdapter mShopCartAdapter) {

        this.mContext = mContext;
        this.mDatas = mDatas;
        this.bean = bean;
        this.mShopCartAdapter = mShopCartAdapter;
        inflater = LayoutInflater.from(this.mContext);
    }


    @Override
    public MyShoppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shopcart_child_item, viewGroup, false);
        MyShoppViewHolder myShoppViewHolder = new MyShoppViewHolder(view);
        return myShoppViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyShoppViewHolder holder, final int position) {
        final QueryShopCartEntity.CartItem info = mDatas.get(position);

        // The red-packet line is hidden when the amount is zero; otherwise it shows the amount
        // formatted by HelpUtils.formatFen1Point.
        if(info.skuRedPacketMoney==0){
            holder.ll_red_bag.setVisibility(View.GONE);
        }else{
            holder.ll_red_bag.setVisibility(View.VISIBLE);
            holder.tv_red_bag.setText(HelpUtils.formatFen1Point(info.skuRedPacketMoney));
        }

        final String productName = info.productName;
        final String skuName = info.skuName;  //sku 名
        final int count = info.quantity;   // 数量
        if (!TextUtils.isEmpty(productName)) {
            holder.tvProductName.setText(productName);
        }

        String furl = info.skuImage;
        // The stored image url is passed through HelpUtils.getImgUrlWithPoint before loading.
        String bailiuUrl = HelpUtils.getImgUrlWithPoint(furl);

        ImageUtil.loadProductImage(mContext,holder.imgProduct,bailiuUrl,R.drawable.bg_err_sale);

        if (!TextUtils.isEmpty(skuName)) {
            holder.tvProDesc.setText(skuName);
        }

        if (!TextUtils.isEmpty(skuName)) {
            holder.tvProDesc.setText(skuName);
        }
        if (!TextUtils.isEmpty(skuName)) {
            holder.tvProDesc.setText(skuName);
        }

        String sbStr;
        String tbStr;
        // Prices are picked by the same rule as getAllPrice, so the prices shown match the totals.
        if(TextUtils.isEmpty(info.sjGoldIngotPriceStr)&& TextUtils.isEmpty(info.sjGoldPriceStr)){
            sbStr = info.goldIngotPriceStr;
            tbStr = info.goldPriceStr;
        }else{
            sbStr = info.goldIngotPriceStr;
            tbStr = info.goldPriceStr;
            sbStr = info.sjGoldIngotPriceStr;
            tbStr = info.sjGoldPriceStr;
        }

        // tvSb gets text built by HelpUtils.getRMB from both prices, while tvTb shows tbStr with a
        // ¥ prefix.
        holder.tvSb.setText(HelpUtils.getRMB(sbStr, tbStr));

        holder.tvTb.setText("¥" + tbStr);

        if (holder.quantityWatcher != null) {
            holder.etQuantity.removeTextChangedListener(holder.quantityWatcher);
        }
        // count + "" is never empty, so the quantity field is always set.
        if (!TextUtils.isEmpty(count + "")) {
            holder.etQuantity.setText(count + "");
        }

        holder.quantityWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is reset to "1" and an amount above stock is replaced by
                // stockCount. Either reset runs this watcher again with the new text, which is
                // then stored. Example: with stock 5, typing 8 shows "5", sets quantity to 5 and
                // posts totals.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (HelpUtils.parseInt(s.toString()) > info.stockCount) {
                        holder.etQuantity.setText(info.stockCount + "");
                    } else {
                        info.quantity = HelpUtils.parseInt(s.toString());
                        // A message is sent instead of posting directly; the handler posts the
                        // totals when the message is handled.
                        handler.sendEmptyMessage(1);
                    }

                } else {
                    holder.etQuantity.setText("1");
                }

            }
        };
        holder.etQuantity.addTextChangedListener(holder.quantityWatcher);


        holder.ivShopCartClothMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only works while quantity is above 1, so the minus button never takes it below
                // 1. The edit listener hears the new amount before the item is updated, the totals
                // are posted, and then this list redraws.
                if (info.quantity > 1) {
                    int amount = info.quantity - 1;
                    if (null != mOnEditClickListener) {
                        mOnEditClickListener.onEditClick(position, info.skuId, amount);
                    }
                    info.quantity = amount;
                    EventBus.getDefault().post(mShopCartAdapter.getAllPrice());
                    notifyDataSetChanged();
                }
            }
        });

        holder.ivShopCartClothAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only works while stock is positive and quantity is below it. Example: with stock
                // 3 and quantity 3, a press does nothing.
                if (info.stockCount > 0 && info.stockCount > info.quantity) {
                    int amount = info.quantity + 1;
                    if (null != mOnEditClickListener) {
                        mOnEditClickListener.onEditClick(position, info.skuId, amount);
                    }
                    info.quantity = amount;
                    EventBus.getDefault().post(mShopCartAdapter.getAllPrice());
                    notifyDataSetChanged();
                }
            }
        });
        // The listener is cleared before setChecked so that restoring a recycled row's state does
        // not run the callback of the item it showed before.
        holder.cbProductSel.setOnCheckedChangeListener(null);
        holder.cbProductSel.setChecked(info.isSelect);
        holder.cbProductSel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                info.isSelect = isChecked;
                boolean groupSelect = true;  //默认 子选中  组选中
                // The store counts as selected only while every one of its items is selected; one
                // unchecked item clears it.
                for (QueryShopCartEntity.CartItem childBean : mDatas) {  //for循环 找出不需要变的变量
                    if (!childBean.isSelect) {  //有一个未选中 则组未选中
                        groupSelect = false;
                        break;
                    }
                }
                bean.isSelect = groupSelect;  //组 全选中
                // Redrawing the parent rebinds the store rows, and that rebinding builds new child
                // adapters for them.
                mShopCartAdapter.notifyDataSetChanged();  //刷新数据
                // 改变并刷新总的购物车数
                EventBus.getDefault().post(mShopCartAdapter.getAllPrice());

                UpdateShopCartEvent updateShopCartEvent=new UpdateShopCartEvent(1);
                EventBus.getDefault().post(updateShopCartEvent);
            }
        });
        holder.itemView.setTag(info);
    }

    /**
     * Tells the delete listener the position and skuId, then removes the item from the shared list
     * and redraws. No totals are posted here.
     */
    private void showDialog(View v, final int position) {
        if (null != mOnDeleteClickListener) {
            mOnDeleteClickListener.onDeleteClick(v, position, mDatas.get(position).skuId);
        }
        mDatas.remove(position);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyShoppViewHolder extends RecyclerView.ViewHolder {

        private TextView tvProductName, tvProDesc, tvSb, tvTb,tv_red_bag;
        private LinearLayout ll_red_bag;
        private TextView etQuantity;
        private CheckBox cbProductSel;
        private TextView ivShopCartClothMinus;
        private TextView ivShopCartClothAdd;
        private AllRoundCornerImageView imgProduct;
        private TextWatcher quantityWatcher;


        public MyShoppViewHolder(View itemView) {
            super(itemView);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            tvProDesc = (TextView) itemView.findViewById(R.id.tv_pro_desc);
            tvSb = (TextView) itemView.findViewById(R.id.tv_sb);
            tvTb = (TextView) itemView.findViewById(R.id.tv_tb);
            etQuantity = (TextView) itemView.findViewById(R.id.et_quantity);
            cbProductSel = (CheckBox) itemView.findViewById(R.id.cb_product_sel);
            ivShopCartClothMinus = (TextView) itemView.findViewById(R.id.tv_reduce);
            ivShopCartClothAdd = (TextView) itemView.findViewById(R.id.tv_increase);
            imgProduct = (AllRoundCornerImageView) itemView.findViewById(R.id.img_product);

            ll_red_bag=itemView.findViewById(R.id.ll_red_bag);
            tv_red_bag=itemView.findViewById(R.id.tv_red_bag);

        }
    }

    /**
     * 点击商品触发事件
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, QueryShopCartEntity.CartItem data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public interface OnEditClickListener {
        void onEditClick(int position, String productId, int amount);
    }


    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position, String productId);
    }

    /**
     * 更新
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EventBus.getDefault().post(mShopCartAdapter.getAllPrice());
        }
    };

    /**
     * Sets only the item flags. It does not redraw, update the store flag or post totals, so the
     * caller must refresh.
     */
    public void setAllselect(final boolean isCheck) {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).isSelect = isCheck;
        }

    }

}
