/*
 * Ties LoginMainActivity's fields to its layout and sends clicks from seven views to
 * onViewClicked(View). Each lookup runs under the source view and fails with an error naming the
 * field or method when the id is missing or the type differs. Clickable views are also kept in
 * private fields. unbind may run only once; it clears the six view fields and removes the seven
 * listeners.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class LoginMainActivity_ViewBinding implements Unbinder {
  private LoginMainActivity target;

  /**
   * Holds one view for each click source, in binding order, so unbind can detach every listener.
   */
  private View view7f120771;

  private View view7f12022e;

  private View view7f12022f;

  private View view7f12021d;

  private View view7f12021e;

  private View view7f120774;

  private View view7f120149;

  @UiThread
  public LoginMainActivity_ViewBinding(LoginMainActivity target) {
    // When only the activity is given, its decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_wx_login, "field 'btWxLogin' and method 'onViewClicked'");
    target.btWxLogin = Utils.castView(view, R.id.bt_wx_login, "field 'btWxLogin'", RelativeLayout.class);
    view7f120771 = view;
    // Each anonymous listener captures target and forwards the clicked view, so onViewClicked can
    // tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onViewClicked'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", ImageView.class);
    view7f12022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_agreement, "field 'labelAgreement' and method 'onViewClicked'");
    target.labelAgreement = Utils.castView(view, R.id.label_agreement, "field 'labelAgreement'", TextView.class);
    view7f12022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view7f12021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // label_and is bound only as a field and takes no clicks.
    target.labelAnd = Utils.findRequiredViewAsType(source, R.id.label_and, "field 'labelAnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view7f12021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_phone_login and layout_back are click sources only: the activity has no fields for them,
    // so the stored view is the only reference to each.
    view = Utils.findRequiredView(source, R.id.iv_phone_login, "method 'onViewClicked'");
    view7f120774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    view7f120149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMainActivity target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six bound fields are nulled, since the click-only views were never assigned to the
    // activity.
    target.btWxLogin = null;
    target.cbAgreement = null;
    target.labelAgreement = null;
    target.tvAgreement = null;
    target.labelAnd = null;
    target.tvPrivacy = null;

    // Detaching each listener matters because every listener still references the activity through
    // target.
    view7f120771.setOnClickListener(null);
    view7f120771 = null;
    view7f12022e.setOnClickListener(null);
    view7f12022e = null;
    view7f12022f.setOnClickListener(null);
    view7f12022f = null;
    view7f12021d.setOnClickListener(null);
    view7f12021d = null;
    view7f12021e.setOnClickListener(null);
    view7f12021e = null;
    view7f120774.setOnClickListener(null);
    view7f120774 = null;
    view7f120149.setOnClickListener(null);
    view7f120149 = null;
  }
}
