/*
 * Sizes a vlayout delegate section by the number of entries in entity.data.list. Every row is
 * created from one layout under one view type.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireza.app.model.PublishCatalogRspEntity;

public class CatagorieAdapter extends BaseDelegateAdapter {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private int mCount = -1;
    private int mLayoutId = -1;
    private int mViewTypeItem = -1;
    /**
     * This is the source of the item count. A null at any level from entity down to data.list
     * counts as zero items.
     */
    private PublishCatalogRspEntity entity;

    /**
     * @param context       上下文
     * @param layoutHelper  布局管理
     * @param count         相同布局个数
     * @param layoutId      item布局文件
     * @param viewTypeItem  viewType
     */
    protected CatagorieAdapter(Context context,
                              LayoutHelper layoutHelper, int count,
                              int layoutId, int viewTypeItem, PublishCatalogRspEntity entity) {
        // The layout arguments are kept in this class's own fields too, which its
        // onCreateViewHolder, getItemViewType and onCreateLayoutHelper read.
        super(context, layoutHelper, count, layoutId, viewTypeItem);
        mContext = context;
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
        mViewTypeItem = viewTypeItem;
        this.entity = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // A holder is built only for the matching view type, and any other type gets null.
        // getItemViewType always returns mViewTypeItem, so every position takes the inflating
        // branch.
        if (viewType == mViewTypeItem) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View rootView = inflater.inflate(mLayoutId, parent, false);
            holder = new BaseViewHolder(rootView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeItem;
    }

    @Override
    public int getItemCount() {
        // Each level is null-checked before it is dereferenced. An empty list returns 0, the same
        // as the fallback.
        if (this.entity != null && entity.data != null
                && this.entity.data.list != null && entity.data.list.size() > 0) {
            return this.entity.data.list.size();
        }
        return 0;
    }

    /**
     * Ignores its argument and recomputes mCount from the entity list. A list of 4 sets 4 whatever
     * value is passed in.
     */
    @Override
    public void setItemCoutn(int mCount) {
        if (this.entity != null && entity.data != null
                && this.entity.data.list != null && entity.data.list.size() > 0) {
            this.mCount = entity.data.list.size();
        }else {
            this.mCount = 0;
        }
    }


}
