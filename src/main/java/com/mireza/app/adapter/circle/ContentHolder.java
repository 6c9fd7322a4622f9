/*
 * Holder for the body of a circle post, nested by CircleBinder inside the shared post frame;
 * circleHolder points back at that frame.
 */
package com.mireza.app.adapter.circle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentHolder extends RecyclerView.ViewHolder {
    CircleBinder.CircleHolder circleHolder;

    public ContentHolder(@NonNull View itemView) {
        super(itemView);
    }
}
