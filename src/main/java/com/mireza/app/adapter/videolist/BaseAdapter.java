/*
 * RecyclerView adapter over a caller-owned list: subclasses name the row layout and fill a row in
 * convert. A row tap goes to the OnItemClickListeners. When the adapter is built with load more
 * open and a loading layout has been set, that layout is shown as one extra row after the items.
 */
package com.mireza.app.adapter.videolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected Context mContext;
    protected List<T> mDatas;
    private final boolean mOpenLoadMore;
    private int mLoadingLayoutId;
    private OnItemClickListeners<T> mItemClickListener;

    public BaseAdapter(Context context, List<T> datas) {
        this(context, datas, false);
    }

    public BaseAdapter(Context context, List<T> datas, boolean isOpenLoadMore) {
        mContext = context;
        mDatas = datas;
        mOpenLoadMore = isOpenLoadMore;
    }

    protected abstract int getItemLayoutId();

    protected abstract void convert(ViewHolder holder, T data, int position);

    /**
     * 加载更多时底部显示的布局
     */
    public void setLoadingView(int layoutId) {
        mLoadingLayoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListeners<T> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    private boolean hasFooter() {
        return mOpenLoadMore && mLoadingLayoutId != 0 && !mDatas.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mDatas.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_FOOTER ? mLoadingLayoutId : getItemLayoutId();
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        final T data = mDatas.get(position);
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(viewHolder, data, position));
        }
        convert(viewHolder, data, position);
    }
}
