/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (not served): a RecyclerView holder
 * of a row view.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
