/*
 * Turns a hot topic's child products into rows for an AdapterView, each with the product image,
 * name and a price. getView reuses rows through a HolderView kept in the view tag and reads every
 * field from mList by index.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.model.Home.IndexMainEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

/**
 * "热门专题"商品适配器
 */
public class HotSubjectGoodsHorizontalListViewAdapter extends BaseAdapter {
    private List<IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem.TopicsShowItemChildrenBean> mList;
    private Context mContext;

    public HotSubjectGoodsHorizontalListViewAdapter(Context context, List<IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem.TopicsShowItemChildrenBean> list) {
        mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the item id, so ids stay stable only while the list is
        // unchanged.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final HolderView holder;
        // Views are inflated and looked up only when no recycled row is offered; otherwise the
        // HolderView stored in the tag gives back the same views.
        if (view == null) {
            holder = new HolderView();
            view = LayoutInflater.from(mContext).inflate(R.layout.view_hot_subject_goods_item, viewGroup,
                    false);
            //列表布局设置
            holder.iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);//现价
            holder.ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
            view.setTag(holder);
        } else {
            holder = (HolderView) view.getTag();
        }
        String url = HelpUtils.getImgUrlWithPoint(mList.get(i).skuImage);
        ImageUtil.loadImg(mContext, holder.iv_goods, url, R.drawable.bg_err_sale);
        holder.tv_title.setText(mList.get(i).productName);
        int skuGoldIngotPrice = mList.get(i).skuGoldIngotPrice;
        // The shown price prefers sjGoldIngotPrice and falls back to skuGoldIngotPrice only when
        // it is 0. With sj 0 and sku 1500 it shows getRMB(1500); with sj 1200 and sku 1500 it
        // shows getRMB(1200).
        int currentPrice = (mList.get(i).sjGoldIngotPrice != 0) ? mList.get(i).sjGoldIngotPrice : skuGoldIngotPrice;
        holder.tv_price.setText(HelpUtils.getRMB(currentPrice));

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpUtils.isFastClick();
            }
        });
        return view;
    }

    class HolderView {
        ImageView iv_goods;//商品图
        TextView tv_title;//商品标题
        TextView tv_price;//现价
        LinearLayout ll_main;

    }
}
