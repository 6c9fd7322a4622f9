/*
 * Binds a shopping cart grouped by store. Each row shows a store's image, name and group checkbox,
 * and holds a nested, non-scrolling list of that store's items driven by ShopCartChildAdapter.
 * Selection lives in the isSelect flags of the shared StoreInfo and CartItem objects, and both
 * adapters write those flags directly. After a selection change, getAllPrice walks every selected
 * item to build totals and comma-joined id strings, and the result is posted on the default
 * EventBus. The other getters read the same flags to produce selected product names or sku ids.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.event.UpdateShopCartEvent;
import com.mireza.app.model.shopping.QueryShopCartEntity;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.AllRoundCornerImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 父适配去
 */
public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Reassigned on every bind, so it holds only the child adapter of the store row bound most
     * recently, not one adapter per store.
     */
    public ShopCartChildAdapter mShopCartChildAdapter;
    private OnRecyclerViewItemClickListener onItemClickListener;
    private Context context;
    /**
     * The caller's own store list: getData returns this same reference, and all selection flags
     * are written into its elements.
     */
    private List<QueryShopCartEntity.StoreInfo> data;
    private List<String> mList;
    private OndeleteidClickListener ondeleteidClickListener;


    public ShopCartAdapter(Context context, List<QueryShopCartEntity.StoreInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The whole row is clickable, and onClick reads the StoreInfo that onBindViewHolder stored
        // in the row's tag.
        View view = LayoutInflater.from(context).inflate(R.layout.shopcart_parent_item, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        final QueryShopCartEntity.StoreInfo cartBean = data.get(i);
        ImageUtil.loadProductImage(context,myViewHolder.photoStore,cartBean.shopImg,R.drawable.bg_err_sale);
        String shopName = cartBean.shopName;
        if (!TextUtils.isEmpty(shopName)) {
            myViewHolder.tvStoreName.setText(shopName);
        }
        myViewHolder.cbAllSel.setOnCheckedChangeListener(null); //注意 此处没有先让之前的监听设置为null 会导致刷新崩溃
        myViewHolder.cbAllSel.setChecked(cartBean.isSelect);
        // Checking a store copies the same value to every item in it, then redraws all rows so the
        // nested lists show the new flags.
        myViewHolder.cbAllSel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cartBean.isSelect = isChecked;
                for (QueryShopCartEntity.CartItem childBean : cartBean.cartItems) {
                    childBean.isSelect = isChecked;
                }
                notifyDataSetChanged(); //刷新
                // Totals are recomputed over every store, not just this one, and posted before a
                // separate event built with 1.
                EventBus.getDefault().post(getAllPrice());
                UpdateShopCartEvent updateShopCartEvent=new UpdateShopCartEvent(1);
                EventBus.getDefault().post(updateShopCartEvent);
            }
        });
        myViewHolder.itemView.setTag(cartBean);
        // Vertical scrolling is switched off so the nested item list lays out at full height
        // inside the outer list instead of scrolling on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context
                , LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // A new child adapter is built on each bind over this store's live item list. This adapter
        // is passed in so the child can redraw store rows and request totals.
        mShopCartChildAdapter = new ShopCartChildAdapter(context, cartBean.cartItems, cartBean, this);
        myViewHolder.recyclerChild.setLayoutManager(linearLayoutManager);
        myViewHolder.recyclerChild.setAdapter(mShopCartChildAdapter);
        myViewHolder.recyclerChild.setFocusableInTouchMode(false);
        myViewHolder.recyclerChild.requestFocus();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is registered.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(v, (QueryShopCartEntity.StoreInfo) v.getTag());
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever its position changes.
        return position;
    }

    /**
     * Caches the view lookups for one store row so that binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStoreName;
        private CheckBox cbAllSel;
        private RelativeLayout layoutStore;
        private RecyclerView recyclerChild;
        private AllRoundCornerImageView photoStore;

        public MyViewHolder(View itemView) {
            super(itemView);
            layoutStore = (RelativeLayout) itemView.findViewById(R.id.layout_store);
            cbAllSel = (CheckBox) itemView.findViewById(R.id.cb_all_sel);
            tvStoreName = (TextView) itemView.findViewById(R.id.tv_store_name);
            recyclerChild = (RecyclerView) itemView.findViewById(R.id.recycler_child);
            photoStore = (AllRoundCornerImageView) itemView.findViewById(R.id.photo_store);
        }
    }

    /**
     * 设置全选
     */
    public void setAllselect(final boolean isCheck) {
        // Sets every store and every item to the same flag, then redraws and posts totals. Unlike
        // the per-store checkbox, it does not post the event built with 1. It expects data to be
        // non-null.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isSelect = isCheck;  //组 全选
            for (QueryShopCartEntity.CartItem childBean : data.get(i).cartItems) {  //组内元素全选
                childBean.isSelect = isCheck;
            }
        }
        notifyDataSetChanged();
        EventBus.getDefault().post(getAllPrice());
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, QueryShopCartEntity.StoreInfo data);
    }

    /**
     * Joins the productName of selected items across all stores. Selected names are separated by
     * commas, with none before the first or after the last. Example: one store with x and y both selected gives
     * "x,y".
     */
    public String getSelectTitle() {
        StringBuffer sb = new StringBuffer();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                List<QueryShopCartEntity.CartItem> list = data.get(i).cartItems;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isSelect) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(list.get(j).productName);
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * 获取刷新的的数据
     */
    public List<QueryShopCartEntity.StoreInfo> getData() {
        return data;
    }

    /**
     * @return 计算总的钱和id
     */
    public UpdateShopCartEvent getAllPrice() {
        // For each selected item, unit prices are multiplied by quantity and summed into two
        // totals. Example: sbStr "2.5", tbStr "10" and quantity 3 add 7.5 and 30.
        // Double.parseDouble throws on null or non-numeric text, so the chosen price strings must
        // hold numbers.
        UpdateShopCartEvent sc = new UpdateShopCartEvent(2);;
        double sbAllmoney = 0;
        double tbAllmoney = 0;  //用于计算 最后的购物币
        StringBuffer sbproname = new StringBuffer();
        StringBuffer ctIdBuffer = new StringBuffer();
        StringBuffer quantityBuffer = new StringBuffer();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                List<QueryShopCartEntity.CartItem> list = data.get(i).cartItems;
                for (int j = 0; j < list.size(); j++) {
                    QueryShopCartEntity.CartItem cb = list.get(j);
                    if (cb.isSelect) {
                        String sbStr;
                        String tbStr;
                        // The regular price pair is used only when both sj price strings are
                        // empty; otherwise the sj pair is used.
                        if(TextUtils.isEmpty(cb.sjGoldIngotPriceStr)&& TextUtils.isEmpty(cb.sjGoldPriceStr)){
                            sbStr = cb.goldIngotPriceStr;
                            tbStr = cb.goldPriceStr;
                        }else{
                            sbStr = cb.sjGoldIngotPriceStr;
                            tbStr = cb.sjGoldPriceStr;
                        }

                        int quantity = cb.quantity;
                        double sbPrice = Double.parseDouble(sbStr);
                        double tbPrice = Double.parseDouble(tbStr);
                        sbAllmoney += sbPrice * quantity;
                        tbAllmoney += tbPrice * quantity;
                        // The skuId, ctId and quantity strings are appended in the same order, so
                        // their entries line up by index.
                        sbproname.append(cb.skuId);
                        ctIdBuffer.append(cb.ctId);
                        quantityBuffer.append(cb.quantity);
                        if (j < list.size()) {
                            sbproname.append(",");
                            ctIdBuffer.append(",");
                            quantityBuffer.append(",");
                        }
                    }
                }
            }
        }
        // The doubles are turned into text by concatenation without rounding, so 7.5 becomes "7.5"
        // and 30 becomes "30.0".
        sc.sbCount = "" + sbAllmoney;
        sc.tbCount = "" + tbAllmoney;
        sc.skuIds = sbproname.toString();
        sc.ctId = ctIdBuffer.toString();
        sc.quantitys = quantityBuffer.toString();
        return sc;
    }

    /**
     * @return 删除的ID
     */
    public String getDeleteProductID() {
        // Same traversal and separator rule as getSelectTitle, but collects skuId instead of the
        // product name.
        StringBuffer sbproname = new StringBuffer();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                List<QueryShopCartEntity.CartItem> list = data.get(i).cartItems;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isSelect) {
                        if (sbproname.length() > 0) {
                            sbproname.append(",");
                        }
                        sbproname.append(list.get(j).skuId);
                    }
                }
            }
        }
        return sbproname.toString();
    }



    /**
     * @return 删除的时候传递id
     */
    public String getDeleteID(QueryShopCartEntity.StoreInfo pos) {
        // Looks only at the given store. Selected sku ids are also recorded in mList, which is
        // replaced with a new list on every call. A null store gives "".
        StringBuffer sb = new StringBuffer();
        mList = new ArrayList<>();
        if (pos != null) {
            int size = pos.cartItems.size();
            mList.clear();
            for (int j = 0; j < size; j++) {
                if (pos.cartItems.get(j).isSelect) {
                    if (sb.length() > 0) {  // 不是第一个才加逗号
                        sb.append(",");
                    }
                    sb.append(pos.cartItems.get(j).skuId);
                    mList.add(pos.cartItems.get(j).skuId);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Only one listener is kept; setting a new one replaces the old one.
     */
    public void setOnItemClickListener(ShopCartAdapter.OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Stores the single delete-id listener, replacing any earlier one.
     */
    public void setOndeleteidClickListener(OndeleteidClickListener OndeleteidClickListener) {
        this.ondeleteidClickListener = OndeleteidClickListener;
    }

    public interface OndeleteidClickListener {
        public void onIdClick(View view, String data);
    }

}
