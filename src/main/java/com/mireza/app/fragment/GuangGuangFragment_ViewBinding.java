/*
 * Binds GuangGuangFragment's tabs and viewPager from the inflated root by id.
 * Utils.findRequiredViewAsType fails when a view is missing or of the wrong type. unbind clears
 * both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.mireza.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mireza.app.R;
import com.mireza.app.view.ViewPagerMap;

public class GuangGuangFragment_ViewBinding implements Unbinder {
  private GuangGuangFragment target;

  @UiThread
  public GuangGuangFragment_ViewBinding(GuangGuangFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerMap.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuangGuangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
