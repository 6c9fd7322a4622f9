/*
 * Routes clicks on tv_jump and tv_next_step to FaceCollectActivity.onClick through debouncing
 * listeners, and keeps both views so unbind can detach them. unbind can run once; a second call
 * throws.
 */
package com.mireza.app.activity.mireza.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class FaceCollectActivity_ViewBinding implements Unbinder {
  private FaceCollectActivity target;

  private View tvJumpView;
  private View tvNextStepView;

  @UiThread
  public FaceCollectActivity_ViewBinding(FaceCollectActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceCollectActivity_ViewBinding(final FaceCollectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onClick'");
    tvNextStepView = view;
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
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
