/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader: the header view that a pull down reveals.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
