/*
 * Connects SysMsgListActiviy's annotated view fields and back-button handler to its layout, and
 * undoes that on unbind. The constructor finds each required view by id, casts it and assigns it
 * to the activity, then routes back-button clicks to onViewClicked. unbind clears those references
 * and the listener, and may run only once.
 */
package com.mireza.app.activity.message;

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

public class SysMsgListActiviy_ViewBinding implements Unbinder {
    private SysMsgListActiviy target;

    private View layoutBackView;

    @UiThread
    public SysMsgListActiviy_ViewBinding(SysMsgListActiviy target) {
        // Searches from the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SysMsgListActiviy_ViewBinding(final SysMsgListActiviy target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, with the quoted
        // field name in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.layoutEmty = Utils.findRequiredViewAsType(source, R.id.layout_emty, "field 'layoutEmty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
        layoutBackView = view;
        // Rapid repeated taps are debounced, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SysMsgListActiviy target = this.target;
        // Clearing target before the fields makes a second unbind fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefresh = null;
        target.tv_title = null;
        target.layoutEmty = null;

        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
    }
}
