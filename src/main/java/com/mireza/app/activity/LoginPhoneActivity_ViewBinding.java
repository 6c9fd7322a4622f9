/*
 * Connects LoginPhoneActivity's fields to views found under a source view and routes eight views'
 * clicks to its onViewClicked. The constructor looks each view up by id, failing if a required one
 * is absent or of the wrong type, and keeps every clicked view so unbind can detach its listener
 * later. unbind must run only once: it nulls the activity's view fields and clears the listeners,
 * and a second call throws.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private LoginPhoneActivity target;

  /**
   * Each of these fields keeps a view that got a click listener, including iv_login_weixin and
   * layout_back, which have no field in the activity.
   */
  private View view2131887427;

  private View view2131886639;

  private View view2131886638;

  private View view2131887425;

  private View view2131887989;

  private View view2131886621;

  private View view2131886622;

  private View view2131886409;

  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not an EditText; the string
    // names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'etVercode'", EditText.class);
    // For clickable views the lookup and the cast are split, so the same View is both cast into
    // the activity field and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.vercode_bt, "field 'vercodeBt' and method 'onViewClicked'");
    target.vercodeBt = Utils.castView(view, R.id.vercode_bt, "field 'vercodeBt'", TextView.class);
    view2131887427 = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onViewClicked'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", ImageView.class);
    view2131886639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_agreement, "field 'labelAgreement' and method 'onViewClicked'");
    target.labelAgreement = Utils.castView(view, R.id.label_agreement, "field 'labelAgreement'", TextView.class);
    view2131886638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131887425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // label_and is bound to a field but gets no listener.
    target.labelAnd = Utils.findRequiredViewAsType(source, R.id.label_and, "field 'labelAnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view2131887989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", TextView.class);
    view2131886621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only view: found and wired but never stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_login_weixin, "method 'onViewClicked'");
    view2131886622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    view2131886409 = view;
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
    LoginPhoneActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its view references; removing the listeners afterwards
    // stops the views from holding the activity through the anonymous classes.
    target.etPhone = null;
    target.etVercode = null;
    target.vercodeBt = null;
    target.cbAgreement = null;
    target.labelAgreement = null;
    target.tvAgreement = null;
    target.labelAnd = null;
    target.tvPrivacy = null;
    target.btLogin = null;

    view2131887427.setOnClickListener(null);
    view2131887427 = null;
    view2131886639.setOnClickListener(null);
    view2131886639 = null;
    view2131886638.setOnClickListener(null);
    view2131886638 = null;
    view2131887425.setOnClickListener(null);
    view2131887425 = null;
    view2131887989.setOnClickListener(null);
    view2131887989 = null;
    view2131886621.setOnClickListener(null);
    view2131886621 = null;
    view2131886622.setOnClickListener(null);
    view2131886622 = null;
    view2131886409.setOnClickListener(null);
    view2131886409 = null;
  }
}
