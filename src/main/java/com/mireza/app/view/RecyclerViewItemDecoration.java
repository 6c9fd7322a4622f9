/*
 * Item decoration that puts the same mSpace pixel inset on all four sides of every item, so
 * neighbouring items are 2*mSpace apart while edge items are mSpace from the list bounds; for
 * example, mSpace 10 gives 20 px between items.
 */
package com.mireza.app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left=mSpace;
        outRect.right=mSpace;
        outRect.bottom=mSpace;
        outRect.top=mSpace;
    }

    public RecyclerViewItemDecoration(int mSpace){
        this.mSpace = mSpace;
    }
}
