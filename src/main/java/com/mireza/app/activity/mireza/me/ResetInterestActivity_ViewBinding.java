/*
 * Fills ResetInterestActivity's list and next-button fields from the layout and routes taps on the
 * next button and the back area to its onClick. unbind clears the fields and listeners, and it may
 * run only once.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class ResetInterestActivity_ViewBinding implements Unbinder {
  private ResetInterestActivity target;

  private View view7f08015e;

  private View view7f080717;

  @UiThread
  public ResetInterestActivity_ViewBinding(ResetInterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetInterestActivity_ViewBinding(final ResetInterestActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // tv_next_step is both a field and a click target. It is found once, cast to TextView for the
    // field, and kept in view7f080717 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view7f080717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_back gets only a click listener, no activity field.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view7f08015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetInterestActivity target = this.target;
    // Clearing target before the fields makes any later unbind call fail at this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvNextStep = null;

    view7f080717.setOnClickListener(null);
    view7f080717 = null;
    view7f08015e.setOnClickListener(null);
    view7f08015e = null;
  }
}
