/*
 * Looks up the fragment's list, refresh layout, refresh button and empty layout in the inflated
 * view and assigns them to its fields. unbind later sets the same fields to null.
 * findRequiredViewAsType fails when an id is missing or the view has the wrong type.
 */
package com.mireza.app.activity.mireza.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mireza.app.R;

public class SquareChildFragment_ViewBinding implements Unbinder {
  private SquareChildFragment target;

  @UiThread
  public SquareChildFragment_ViewBinding(SquareChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.btRefresh = Utils.findRequiredViewAsType(source, R.id.bt_refresh, "field 'btRefresh'", TextView.class);
    target.layoutEmty = Utils.findRequiredViewAsType(source, R.id.layout_emty, "field 'layoutEmty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareChildFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.btRefresh = null;
    target.layoutEmty = null;
  }
}
