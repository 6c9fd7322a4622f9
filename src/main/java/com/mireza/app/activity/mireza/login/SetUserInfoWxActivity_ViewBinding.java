/*
 * Connects SetUserInfoWxActivity's three view fields to views found under a root view and wires
 * the two buttons to the activity's onClick. Each click passes through a DebouncingOnClickListener
 * before onClick picks the action by view id. unbind undoes the wiring and may run only once.
 */
package com.mireza.app.activity.mireza.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class SetUserInfoWxActivity_ViewBinding implements Unbinder {
  private SetUserInfoWxActivity target;

  private View tvNextStepView;
  private View tvJumpView;

  @UiThread
  public SetUserInfoWxActivity_ViewBinding(SetUserInfoWxActivity target) {
    // This constructor uses the window's decor view as the root, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserInfoWxActivity_ViewBinding(final SetUserInfoWxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    // The view is kept so that unbind can remove its click listener later.
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onClick'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etWx is bound without a listener, since onClick handles only the two buttons.
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUserInfoWxActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding the views once the bindings are cleared.
    target.tvNextStep = null;
    target.tvJump = null;
    target.etWx = null;

    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
