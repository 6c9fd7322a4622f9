/*
 * Section adapter that gives count rows of one layout under one view type, with the vlayout
 * LayoutHelper its section uses. The served vlayout 1.2.36 builds its DelegateAdapter.Adapter on
 * the old support-library RecyclerView, so this one is a plain androidx RecyclerView adapter that
 * keeps the same members.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseDelegateAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final int mLayoutId;
    private final int mViewTypeItem;
    private int mCount;

    protected BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int count, int layoutId, int viewTypeItem) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mCount = count;
        mLayoutId = layoutId;
        mViewTypeItem = viewTypeItem;
    }

    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeItem;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * 设置相同布局的个数
     */
    public void setItemCoutn(int count) {
        mCount = count;
        notifyDataSetChanged();
    }
}
