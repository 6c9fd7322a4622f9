/*
 * Binds BuyVipActivity to its layout. It looks up rv_vips into the activity's field and attaches
 * debouncing click listeners on layout_back and tv_submit, both forwarding to onViewClicked.
 * unbind undoes this once.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class BuyVipActivity_ViewBinding implements Unbinder {
  private BuyVipActivity target;

  /**
   * Holds the layout_back view so unbind can remove its listener.
   */
  private View view2131296632;

  /**
   * Holds the tv_submit view for the same reason.
   */
  private View view2131298016;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // The window's decor view is used as the search root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    target.rvVips = Utils.findRequiredViewAsType(source, R.id.rv_vips, "field 'rvVips'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131298016 = view;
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
    BuyVipActivity target = this.target;
    // A second unbind call throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVips = null;

    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131298016.setOnClickListener(null);
    view2131298016 = null;
  }
}
