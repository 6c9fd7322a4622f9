/*
 * Ties LoginActivity's fields to views in its layout and sends clicks from five of them to
 * onViewClicked(View). The constructor resolves each id under the source view and assigns the
 * typed view to the activity's field. For clickable views it also keeps the view privately and
 * attaches a debouncing listener. unbind clears the activity's fields and detaches those
 * listeners, and it may run only once.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These five fields hold the captcha button, WeChat row, QQ row, back container and more icon,
   * so unbind can remove their listeners.
   */
  private View view7f120220;

  private View view7f120223;

  private View view7f120225;

  private View view7f120149;

  private View view7f12018b;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source, the decor view of the activity's window is searched, which covers
    // the full content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // img_back is bound only as a field; in this activity, back clicks come from layout_back
    // instead.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", EditText.class);
    // A view that is both a field and a click source is looked up once untyped, then castView
    // checks its class, and a mismatch fails with the description naming the field.
    view = Utils.findRequiredView(source, R.id.bt_sms_captcha, "field 'btSmsCaptcha' and method 'onViewClicked'");
    target.btSmsCaptcha = Utils.castView(view, R.id.bt_sms_captcha, "field 'btSmsCaptcha'", TextView.class);
    view7f120220 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick, which
    // forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountLogin = Utils.findRequiredViewAsType(source, R.id.tv_account_login, "field 'tvAccountLogin'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin' and method 'onViewClicked'");
    target.layoutWeixin = Utils.castView(view, R.id.layout_weixin, "field 'layoutWeixin'", RelativeLayout.class);
    view7f120223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "field 'layoutQq' and method 'onViewClicked'");
    target.layoutQq = Utils.castView(view, R.id.layout_qq, "field 'layoutQq'", RelativeLayout.class);
    view7f120225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    view7f120149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    view7f12018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two icons are plain fields with no listener.
    target.icWeixin = Utils.findRequiredViewAsType(source, R.id.ic_weixin, "field 'icWeixin'", ImageView.class);
    target.icTengxun = Utils.findRequiredViewAsType(source, R.id.ic_tengxun, "field 'icTengxun'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any use after unbind
    // meets null.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvPhonenum = null;
    target.btSmsCaptcha = null;
    target.tvAccountLogin = null;
    target.tvRegister = null;
    target.layoutWeixin = null;
    target.layoutQq = null;
    target.layoutBack = null;
    target.imgMore = null;
    target.icWeixin = null;
    target.icTengxun = null;

    // Each listener captures target, so it is removed from its stored view to stop the view from
    // holding on to the activity.
    view7f120220.setOnClickListener(null);
    view7f120220 = null;
    view7f120223.setOnClickListener(null);
    view7f120223 = null;
    view7f120225.setOnClickListener(null);
    view7f120225 = null;
    view7f120149.setOnClickListener(null);
    view7f120149 = null;
    view7f12018b.setOnClickListener(null);
    view7f12018b = null;
  }
}
