/*
 * Square cover image: its height follows its measured width, and all four corners are rounded
 * by 4dp.
 */
package com.mireza.app.view;

import android.content.Context;
import android.util.AttributeSet;

public class SquareCornerImageView extends RoundCornerImageView {

    public SquareCornerImageView(Context context) {
        this(context, null);
    }

    public SquareCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadii(4, 4, 4, 4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
