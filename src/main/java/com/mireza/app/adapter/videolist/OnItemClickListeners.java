/*
 * Tap on a row of a BaseAdapter list, with the row's holder, item and position.
 */
package com.mireza.app.adapter.videolist;

public interface OnItemClickListeners<T> {

    void onItemClick(ViewHolder viewHolder, T data, int position);
}
