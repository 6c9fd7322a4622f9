/*
 * Grid divider: each item gets a line of the given width and colour on the sides that
 * getItemSidesIsHaveOffsets(position) turns on, in the order left, top, right, bottom.
 */
package com.mireza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Offsets and drawing both ask getItemSidesIsHaveOffsets, so lines are painted exactly in the gaps
 * the offsets open; the returned array needs at least four entries.
 */
public abstract class GridDecoration extends RecyclerView.ItemDecoration {
    private final int mLineWidth;
    private final Paint mPaint = new Paint();

    /**
     * @param lineWidth 线宽（px）
     * @param color     线的颜色
     */
    public GridDecoration(Context context, int lineWidth, int color) {
        mLineWidth = lineWidth;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @return 左、上、右、下四边是否留线
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int position);

    /**
     * Each enabled side reserves mLineWidth pixels; e.g. {true, false, false, true} with width 2
     * gives left 2 and bottom 2.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.set(sides[0] ? mLineWidth : 0, sides[1] ? mLineWidth : 0,
                sides[2] ? mLineWidth : 0, sides[3] ? mLineWidth : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A zero or negative width draws nothing, though the offsets are still applied.
        if (mLineWidth <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips children that have no adapter position, such as ones being removed.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean[] sides = getItemSidesIsHaveOffsets(position);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            // Side lines span only the child's height and fill the gap just outside its edge.
            if (sides[0]) c.drawRect(l - mLineWidth, t, l, b, mPaint);
            // Top and bottom lines reach mLineWidth past both sides, so they meet the side lines
            // at the corners.
            if (sides[1]) c.drawRect(l - mLineWidth, t - mLineWidth, r + mLineWidth, t, mPaint);
            if (sides[2]) c.drawRect(r, t, r + mLineWidth, b, mPaint);
            if (sides[3]) c.drawRect(l - mLineWidth, b, r + mLineWidth, b + mLineWidth, mPaint);
        }
    }
}
