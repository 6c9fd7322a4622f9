/*
 * Connects the back view and the bind button to the activity's fields and forwards clicks on both
 * to onViewClicked. The constructor looks up each view under source, checks its type, assigns it
 * and attaches a debouncing listener. It also keeps each view so that unbind can later detach its
 * listener and clear the fields. unbind may run only once; a second call throws.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class BindWithdrawOpenIdActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private BindWithdrawOpenIdActivity target;

  /**
   * Held only so that unbind can remove the listener that the constructor attached.
   */
  private View layoutBackView;

  private View mTvBindView;

  @UiThread
  public BindWithdrawOpenIdActivity_ViewBinding(BindWithdrawOpenIdActivity target) {
    // Searches for the IDs under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWithdrawOpenIdActivity_ViewBinding(final BindWithdrawOpenIdActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, if the layout has no view
    // with this ID.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    layoutBackView = view;
    // Rapid repeat clicks are dropped here before the activity's own isFastClick check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onViewClicked'");
    target.mTvBind = Utils.castView(view, R.id.tv_bind, "field 'mTvBind'", TextView.class);
    mTvBindView = view;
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
    BindWithdrawOpenIdActivity target = this.target;
    // Blocks a second release, because the fields and listeners were already cleared by the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.mTvBind = null;

    // Each listener is detached before its view reference is dropped.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    mTvBindView.setOnClickListener(null);
    mTvBindView = null;
  }
}
