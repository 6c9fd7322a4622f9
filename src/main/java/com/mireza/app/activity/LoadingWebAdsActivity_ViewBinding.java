/*
 * Ties LoadingWebAdsActivity to its layout. The constructor finds the title, the back container
 * and the web view by id and stores them in the activity's fields, then routes clicks on the back
 * image to onViewClicked. unbind reverses all of this and may run only once.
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

public class LoadingWebAdsActivity_ViewBinding implements Unbinder {
  private LoadingWebAdsActivity target;

  /**
   * Kept only so unbind can detach the listener, because the back image has no field in the
   * activity.
   */
  private View view7f12014a;

  @UiThread
  public LoadingWebAdsActivity_ViewBinding(LoadingWebAdsActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingWebAdsActivity_ViewBinding(final LoadingWebAdsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type.
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webviewAds = Utils.findRequiredViewAsType(source, R.id.webview_ads, "field 'webviewAds'", DWebView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f12014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingWebAdsActivity target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.tvTitle = null;
    target.webviewAds = null;

    view7f12014a.setOnClickListener(null);
    view7f12014a = null;
  }
}
