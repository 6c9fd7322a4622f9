/*
 * Holder for the body of a post on a talent's page, nested by TalentCircleBinder inside the
 * shared post frame; circleHolder points back at that frame.
 */
package com.mireza.app.adapter.circle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TalentContentHolder extends RecyclerView.ViewHolder {
    TalentCircleBinder.CircleHolder circleHolder;

    public TalentContentHolder(@NonNull View itemView) {
        super(itemView);
    }
}
