/*
 * Binds the black list screen's views by id onto the activity's fields and sends clicks on the
 * back area to onViewClicked. The lookups need the activity's layout to be in place and to contain
 * every bound id. unbind clears those fields and the back listener, and it throws if called a
 * second time.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mireza.app.R;

public class MyBlackListActivity_ViewBinding implements Unbinder {
    private MyBlackListActivity target;

    /**
     * The back area is kept only so unbind can remove its click listener; the activity has no
     * field for it.
     */
    private View viewSource;

    @UiThread
    public MyBlackListActivity_ViewBinding(MyBlackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBlackListActivity_ViewBinding(final MyBlackListActivity target, View source) {
        this.target = target;

        View view;
        // Every view here is required, so the layout must contain recyclerView, refresh, tv_title
        // and layout_empty.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBlackListActivity target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefresh = null;
        target.tv_title = null;
        target.layoutEmpty = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
