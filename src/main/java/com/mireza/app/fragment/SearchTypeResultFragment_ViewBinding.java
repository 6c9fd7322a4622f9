/*
 * Binds SearchTypeResultFragment's annotated fields to views found in the given layout and sends
 * clicks on the retry button to its onViewClicked; unbind undoes every binding.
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

public class SearchTypeResultFragment_ViewBinding implements Unbinder {
  private SearchTypeResultFragment target;

  private View view3945;

  @UiThread
  public SearchTypeResultFragment_ViewBinding(final SearchTypeResultFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // One lookup supplies both the field and the click target; view3945 keeps it so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.bt_mall_refresh, "field 'btRefresh' and method 'onViewClicked'");
    target.btRefresh = Utils.castView(view, R.id.bt_mall_refresh, "field 'btRefresh'", TextView.class);
    view3945 = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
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
    SearchTypeResultFragment target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are released.
    target.recyclerView = null;
    target.refresh = null;
    target.btRefresh = null;
    target.layoutEmty = null;

    view3945.setOnClickListener(null);
    view3945 = null;
  }
}
