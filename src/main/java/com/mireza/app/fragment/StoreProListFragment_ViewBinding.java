/*
 * Binds the views of a StoreProListFragment's layout to its fields and routes taps on the refresh
 * button to the fragment's onViewClicked, then undoes all of it in unbind. The constructor must
 * run on the UI thread once the layout has been inflated. unbind may be called only once, and
 * afterwards the fragment's view fields are null.
 */
package com.mireza.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class StoreProListFragment_ViewBinding implements Unbinder {
  private StoreProListFragment target;

  /**
   * Kept so unbind can detach the listener from the same view the constructor wired.
   */
  private View btRefreshView;

  @UiThread
  public StoreProListFragment_ViewBinding(final StoreProListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_refresh, "field 'btRefresh' and method 'onViewClicked'");
    target.btRefresh = Utils.castView(view, R.id.bt_refresh, "field 'btRefresh'", TextView.class);
    btRefreshView = view;
    // ButterKnife's debouncing listener filters out rapid repeat taps before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutEmty = Utils.findRequiredViewAsType(source, R.id.layout_emty, "field 'layoutEmty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreProListFragment target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.btRefresh = null;
    target.layoutEmty = null;

    // Removing the listener drops the anonymous class, which captures the fragment, so the view no
    // longer references it.
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
