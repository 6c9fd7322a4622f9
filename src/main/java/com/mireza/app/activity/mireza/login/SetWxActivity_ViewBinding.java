/*
 * Connects SetWxActivity's layoutBack, tvOk and etWxName fields to views found under a root view
 * and wires the back and OK views to the activity's onClick. Clicks pass through a
 * DebouncingOnClickListener before onClick picks the action by id. unbind clears the fields and
 * listeners and may run only once.
 */
package com.mireza.app.activity.mireza.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;
import com.mireza.app.view.MediumBoldTextView;

public class SetWxActivity_ViewBinding implements Unbinder {
  private SetWxActivity target;

  private View layoutBackView;
  private View tvOkView;

  @UiThread
  public SetWxActivity_ViewBinding(SetWxActivity target) {
    // The window's decor view is the root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetWxActivity_ViewBinding(final SetWxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    // The view is kept so that unbind can remove its listener.
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", MediumBoldTextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etWxName is only looked up and cast, with no listener attached.
    target.etWxName = Utils.findRequiredViewAsType(source, R.id.et_wx_name, "field 'etWxName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWxActivity target = this.target;
    // A second unbind call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.tvOk = null;
    target.etWxName = null;

    // Removing the listeners means a tap after unbind no longer reaches the activity.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
