/*
 * Image view with all four corners rounded by 4dp.
 */
package com.mireza.app.view;

import android.content.Context;
import android.util.AttributeSet;

public class AllRoundCornerImageView extends RoundCornerImageView {

    public AllRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadii(4, 4, 4, 4);
    }
}
