/*
 * Attaches the follow list screen's views to the activity's fields and forwards back-area clicks
 * to onViewClicked. The one-argument constructor looks views up in the decor view, so the
 * activity's layout must already be inflated and must contain every bound id. unbind works only
 * once: it nulls the fields, detaches the back listener, and throws on a repeat call.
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

public class MyFollowListActivity_ViewBinding implements Unbinder {
    private MyFollowListActivity target;

    /**
     * Held only so unbind can detach the back listener, since the activity keeps no field for this
     * view.
     */
    private View viewSource;

    @UiThread
    public MyFollowListActivity_ViewBinding(MyFollowListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFollowListActivity_ViewBinding(final MyFollowListActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
        viewSource = view;
        // The debounced listener keeps rapid repeated taps on back from each being delivered.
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
        MyFollowListActivity target = this.target;
        // target is nulled just below, so this check is what rejects a second unbind.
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
