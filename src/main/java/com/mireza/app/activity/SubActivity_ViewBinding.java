/*
 * Connects SubActivity's web view, back button, title and more button to its fields. The back and
 * more buttons get debounced click listeners that both call onClick, which switches on the view
 * id. unbind clears the fields and listeners, and throws if it is called a second time.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

import wendu.dsbridge.DWebView;

public class SubActivity_ViewBinding implements Unbinder {
  private SubActivity target;

  /**
   * This field and the next keep the two clickable views so unbind can remove their listeners.
   */
  private View view2131886409;

  private View view2131886474;

  @UiThread
  public SubActivity_ViewBinding(SubActivity target) {
    // Searches every id within the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubActivity_ViewBinding(final SubActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing or the view is not a DWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", DWebView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onClick'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", RelativeLayout.class);
    view2131886409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'mLayoutMore' and method 'onClick'");
    target.mLayoutMore = Utils.castView(view, R.id.layout_more, "field 'mLayoutMore'", RelativeLayout.class);
    view2131886474 = view;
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
    SubActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mLayoutMore = null;

    // The listeners capture the activity, so removing them releases that reference.
    view2131886409.setOnClickListener(null);
    view2131886409 = null;
    view2131886474.setOnClickListener(null);
    view2131886474 = null;
  }
}
