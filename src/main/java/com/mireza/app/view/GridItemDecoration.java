/*
 * Spacing for a two-column staggered video grid: the given pixel gap between the columns and
 * below every item, with the outer edges kept flush.
 */
package com.mireza.app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public GridItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int column = 0;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // 左列右边留一半，右列左边留一半，合起来就是一个间距
        outRect.left = column == 0 ? 0 : mSpace / 2;
        outRect.right = column == 0 ? mSpace / 2 : 0;
        outRect.bottom = mSpace;
    }
}
