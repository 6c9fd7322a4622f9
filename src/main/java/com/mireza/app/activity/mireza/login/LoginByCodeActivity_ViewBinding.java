/*
 * Binds LoginByCodeActivity's @BindView fields and @OnClick handlers to the views of its layout,
 * in the form ButterKnife generates. unbind clears the fields and detaches the listeners; a second
 * call throws.
 */
package com.mireza.app.activity.mireza.login;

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

public class LoginByCodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields and click handlers are wired here; unbind sets this to null first,
   * so a second unbind finds null and throws instead of touching the views again.
   */
  private LoginByCodeActivity target;

  /**
   * Each of these View fields keeps one view that got a click listener, so unbind can detach that
   * exact listener; views bound only as fields, such as etPhone, get no entry.
   */
  private View tvLoginView;

  private View cbAgreementView;

  private View tvPassLoginView;

  private View tvAgreementView;

  private View tvPrivacyView;

  private View labelAgreementView;

  private View rlAgreementView;

  private View rlGetCodeView;

  /**
   * Binds against the activity's whole window decor view, so every id below must be found
   * somewhere in the activity's inflated window.
   */
  @UiThread
  public LoginByCodeActivity_ViewBinding(LoginByCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByCodeActivity_ViewBinding(final LoginByCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView lookups throw IllegalStateException naming the quoted field when the id is
    // absent, and castView throws when the view has another type, so a layout change fails here at
    // bind time instead of later as a null field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // The debouncing listener drops clicks that arrive right after one it has already handled, so
    // a double tap on login reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same target.onClick with the clicked view,
        // so that single method receives all eight clickable views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onClick'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", ImageView.class);
    cbAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass_login, "field 'tvPassLogin' and method 'onClick'");
    target.tvPassLogin = Utils.castView(view, R.id.tv_pass_login, "field 'tvPassLogin'", TextView.class);
    tvPassLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_agreement, "field 'labelAgreement' and method 'onClick'");
    target.labelAgreement = Utils.castView(view, R.id.label_agreement, "field 'labelAgreement'", TextView.class);
    labelAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // labelAnd is only a field; it gets no listener and no saved view.
    target.labelAnd = Utils.findRequiredViewAsType(source, R.id.label_and, "field 'labelAnd'", TextView.class);
    // rl_agreement and rl_get_code only take clicks and have no field on the activity, so the
    // saved views here are the binding's only reference to them.
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'onClick'");
    rlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_code, "method 'onClick'");
    rlGetCodeView = view;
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
    LoginByCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so the guard above catches a repeated call even if a
    // later step throws.
    this.target = null;

    // Nulls the ten view fields the constructor set, so the activity holds no bound views after
    // unbinding.
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.cbAgreement = null;
    target.tvPassLogin = null;
    target.tvAgreement = null;
    target.tvPrivacy = null;
    target.labelAgreement = null;
    target.labelAnd = null;

    // Detaches the listeners from the eight saved views, dropping the anonymous listeners that
    // hold the activity, then forgets each view.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    cbAgreementView.setOnClickListener(null);
    cbAgreementView = null;
    tvPassLoginView.setOnClickListener(null);
    tvPassLoginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    labelAgreementView.setOnClickListener(null);
    labelAgreementView = null;
    rlAgreementView.setOnClickListener(null);
    rlAgreementView = null;
    rlGetCodeView.setOnClickListener(null);
    rlGetCodeView = null;
  }
}
