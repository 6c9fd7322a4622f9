/*
 * Connects MyConversationActivity's tvTitle field and its back-button click to views found under a
 * root view. unbind undoes both, and calling it a second time throws.
 */
package com.mireza.app.im;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class MyConversationActivity_ViewBinding implements Unbinder {
  private MyConversationActivity target;

  private View view2131886409;

  @UiThread
  public MyConversationActivity_ViewBinding(MyConversationActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConversationActivity_ViewBinding(final MyConversationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view2131886409 = view;
    // DebouncingOnClickListener forwards the click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConversationActivity target = this.target;
    // target is cleared on the first call, so this detects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131886409.setOnClickListener(null);
    view2131886409 = null;
  }
}
