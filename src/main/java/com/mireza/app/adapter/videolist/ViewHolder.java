/*
 * Row holder for BaseAdapter lists: finds a row's child views by id once and keeps them.
 */
package com.mireza.app.adapter.videolist;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views cached by their view id.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first lookup for an id calls findViewById and caches the result. If nothing is
        // found, null is cached, so the next call searches again.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked: asking for the wrong view type throws a ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public ViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
