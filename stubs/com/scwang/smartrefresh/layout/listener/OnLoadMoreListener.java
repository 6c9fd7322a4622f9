/*
 * Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener: called when the content is pulled up
 * (or scrolled) past its end.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
