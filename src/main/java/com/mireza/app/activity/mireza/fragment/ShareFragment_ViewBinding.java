/*
 * Wires ShareFragment's annotated fields and its click handler to views in the inflated layout.
 * The constructor looks up each required view by id and fails, naming the field or method, if one
 * is missing or has the wrong type. It then routes btn_share and ll_main clicks through debouncing
 * listeners to target.onClick. unbind reverses all of this exactly once.
 */
package com.mireza.app.activity.mireza.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  /**
   * These view references are kept only so that unbind can detach their listeners.
   */
  private View btnShareView;

  private View llMainView;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvMoneyBoy = Utils.findRequiredViewAsType(source, R.id.tv_money_boy, "field 'tvMoneyBoy'", TextView.class);
    target.tvMoneyGirl = Utils.findRequiredViewAsType(source, R.id.tv_money_girl, "field 'tvMoneyGirl'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    btnShareView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onClick'");
    llMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding onto a destroyed view hierarchy.
    target.ivHead = null;
    target.tvMoneyBoy = null;
    target.tvMoneyGirl = null;
    target.tvPeopleCount = null;
    target.tvMoneyCount = null;

    // Removing the listeners cuts the link from each view back to this binding and the fragment.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    llMainView.setOnClickListener(null);
    llMainView = null;
  }
}
