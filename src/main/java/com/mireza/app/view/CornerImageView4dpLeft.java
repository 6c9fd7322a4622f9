/*
 * Image view whose two left corners are rounded by 4dp, for a picture on the left edge of a card.
 */
package com.mireza.app.view;

import android.content.Context;
import android.util.AttributeSet;

public class CornerImageView4dpLeft extends RoundCornerImageView {

    public CornerImageView4dpLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadii(4, 0, 0, 4);
    }
}
