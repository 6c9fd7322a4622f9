/*
 * Image view with all four corners rounded by 10dp.
 */
package com.mireza.app.view;

import android.content.Context;
import android.util.AttributeSet;

public class AllRoundCorner10ImageView extends RoundCornerImageView {

    public AllRoundCorner10ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadii(10, 10, 10, 10);
    }
}
