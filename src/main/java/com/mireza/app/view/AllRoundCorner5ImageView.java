/*
 * Image view with all four corners rounded by 5dp.
 */
package com.mireza.app.view;

import android.content.Context;
import android.util.AttributeSet;

public class AllRoundCorner5ImageView extends RoundCornerImageView {

    public AllRoundCorner5ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadii(5, 5, 5, 5);
    }
}
