/*
 * Connects TrainingCampActivity's back button, list and refresh layout to its fields by id, and
 * routes back-button taps through a DebouncingOnClickListener to onViewClicked. unbind releases
 * those fields and the listener, and works only once per binding.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mireza.app.R;

public class TrainingCampActivity_ViewBinding implements Unbinder {
  private TrainingCampActivity target;

  private View layoutBackView;

  @UiThread
  public TrainingCampActivity_ViewBinding(TrainingCampActivity target) {
    // The window's decor view is the root, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingCampActivity_ViewBinding(TrainingCampActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.layout_back, "field 'mBack'", RelativeLayout.class);
    // Kept so unbind can detach the click listener.
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingCampActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.recyclerView = null;
    target.refresh = null;

    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
