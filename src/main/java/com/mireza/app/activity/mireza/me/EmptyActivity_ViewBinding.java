/*
 * Connects an EmptyActivity to its layout. The constructor finds the required back view under a
 * source view and forwards its debounced clicks to onViewClicked. unbind removes that listener and
 * drops both references.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class EmptyActivity_ViewBinding implements Unbinder {
  private EmptyActivity target;

  private View layoutBackView;

  @UiThread
  public EmptyActivity_ViewBinding(EmptyActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmptyActivity_ViewBinding(final EmptyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    layoutBackView = view;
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
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
