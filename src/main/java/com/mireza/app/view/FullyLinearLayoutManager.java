/*
 * Linear layout manager for lists placed inside a scrolling parent: with wrap_content it lays out
 * every item while measuring, so the list takes its full height.
 */
package com.mireza.app.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
