/*
 * Plain image view used for covers inside RecyclerView rows; callers size it and load into it
 * like any ImageView.
 */
package com.mireza.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RecyclerImageView extends AppCompatImageView {

    public RecyclerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
