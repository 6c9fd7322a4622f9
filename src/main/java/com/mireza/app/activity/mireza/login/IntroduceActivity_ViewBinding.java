/*
 * Binds IntroduceActivity's views: layout_back and tv_ok become fields and also route clicks to
 * onClick through debouncing listeners, while et_introduce and tv_count are only assigned with
 * type checks. The clickable views are also kept here, so unbind can clear both listeners and all
 * four activity fields. unbind throws if it is called a second time.
 */
package com.mireza.app.activity.mireza.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;
import com.mireza.app.view.MediumBoldTextView;

public class IntroduceActivity_ViewBinding implements Unbinder {
  private IntroduceActivity target;

  private View layoutBackView;
  private View tvOkView;

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field and method if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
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
    // Plain field bindings with no listener, so unbind only sets them to null.
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target is set to null.
    IntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.tvOk = null;
    target.etIntroduce = null;
    target.tvCount = null;

    // Removing the listeners stops these views from calling back into the released activity.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
