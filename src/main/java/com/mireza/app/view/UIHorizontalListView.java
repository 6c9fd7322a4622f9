/*
 * Horizontally scrolling row that shows every view of a ListAdapter side by side; setting an
 * adapter rebuilds the row, and the adapter's notifyDataSetChanged rebuilds it again.
 */
package com.mireza.app.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class UIHorizontalListView extends HorizontalScrollView {
    private final LinearLayout mContainer;
    private ListAdapter mAdapter;
    /**
     * Only onChanged is handled; onInvalidated leaves the current views in place.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }
    };

    public UIHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter keeps its later notifyDataSetChanged calls from rebuilding
        // this row.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // A null adapter is allowed: fillViews then just empties the row.
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        fillViews();
        // Scrolls back to the start, since the old offset would not match the new content.
        scrollTo(0, 0);
    }

    private void fillViews() {
        // Each rebuild drops all children and asks getView for every position with a null
        // convertView, so each item view is created anew and all of them exist at once.
        mContainer.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mContainer.addView(mAdapter.getView(i, null, mContainer));
        }
    }
}
