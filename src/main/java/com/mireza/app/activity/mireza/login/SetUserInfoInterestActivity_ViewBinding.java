/*
 * Wires the interest activity to its layout. It looks up the grid and the next button under the
 * given root and sends next-button clicks to onClick. unbind clears both fields and removes that
 * listener.
 */
package com.mireza.app.activity.mireza.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class SetUserInfoInterestActivity_ViewBinding implements Unbinder {
  private SetUserInfoInterestActivity target;

  /**
   * Kept so that unbind can remove the one click listener this binding installs.
   */
  private View view7f09035c;

  @UiThread
  public SetUserInfoInterestActivity_ViewBinding(SetUserInfoInterestActivity target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserInfoInterestActivity_ViewBinding(final SetUserInfoInterestActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view7f09035c = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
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
    SetUserInfoInterestActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvNextStep = null;

    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
  }
}
