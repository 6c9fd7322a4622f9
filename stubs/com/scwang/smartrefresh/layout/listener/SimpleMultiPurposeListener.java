/*
 * Stand-in for SmartRefreshLayout 1.x's SimpleMultiPurposeListener: told each time the header moves.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {
    /**
     * @param percent      offset / headerHeight
     * @param offset       how far the content is pulled down, in pixels
     * @param extendHeight how far the pull may go beyond headerHeight
     */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
    }
}
