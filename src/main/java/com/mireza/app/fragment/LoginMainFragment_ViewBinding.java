/*
 * Connects a `LoginMainFragment` to its inflated layout. The constructor finds each required view
 * by id, assigns it to the fragment's fields, and routes clicks on the two buttons to
 * `onViewClicked` through debouncing listeners. `unbind` reverses this: it clears the fields and
 * listeners and drops the fragment reference, and it may be called only once.
 */
package com.mireza.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class LoginMainFragment_ViewBinding implements Unbinder {
  private LoginMainFragment target;

  /**
   * The clickable views are kept here so that `unbind` can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View butterknife$id$bt0wx0_login;

  private View butterknife$id$tv0phone0_login;

  @UiThread
  public LoginMainFragment_ViewBinding(final LoginMainFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is not in the layout.
    view = Utils.findRequiredView(source,  R.id.bt_wx_login, "field 'btWxLogin' and method 'onViewClicked'");

    target.btWxLogin = Utils.castView(view,  R.id.bt_wx_login,  "field 'btWxLogin'", RelativeLayout.class);
    butterknife$id$bt0wx0_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    View view1;
    view1 = Utils.findRequiredView(source,  R.id.tv_phone_login, "field 'tvPhoneLogin' and method 'onViewClicked'");

    target.tvPhoneLogin = Utils.castView(view1,  R.id.tv_phone_login,  "field 'tvPhoneLogin'", TextView.class);
    butterknife$id$tv0phone0_login = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    target.cbAgreement = Utils.findRequiredViewAsType(source,  R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvUserAgree = Utils.findRequiredViewAsType(source,  R.id.tv_user_agree, "field 'tvUserAgree'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source,  R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMainFragment target = this.target;
    // A second `unbind` throws, because the first one set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.btWxLogin = null;
    target.tvPhoneLogin = null;
    target.cbAgreement = null;
    target.tvUserAgree = null;
    target.tvPrivacy = null;

    // Removing the listeners ends the views' references to the fragment through the click
    // callbacks.
    butterknife$id$bt0wx0_login.setOnClickListener(null);
    butterknife$id$bt0wx0_login = null;

    butterknife$id$tv0phone0_login.setOnClickListener(null);
    butterknife$id$tv0phone0_login = null;
  }
}
