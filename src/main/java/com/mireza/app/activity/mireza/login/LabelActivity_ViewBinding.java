/*
 * Connects LabelActivity's annotated fields and its click method to views in the layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. It also routes layout_back and tv_ok to target.onClick through a debouncing listener.
 * unbind reverses this by nulling the fields and detaching those two listeners.
 */
package com.mireza.app.activity.mireza.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.mireza.app.R;
import com.mireza.app.view.MediumBoldTextView;

public class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  private View layoutBackView;
  private View tvOkView;

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelActivity_ViewBinding(final LabelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    // The raw view is kept so unbind can clear its listener later.
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MediumBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", MediumBoldTextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLabels = Utils.findRequiredViewAsType(source, R.id.tv_labels, "field 'tvLabels'", TextView.class);
    target.flLabels = Utils.findRequiredViewAsType(source, R.id.fl_labels, "field 'flLabels'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.tvLabels = null;
    target.flLabels = null;

    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
