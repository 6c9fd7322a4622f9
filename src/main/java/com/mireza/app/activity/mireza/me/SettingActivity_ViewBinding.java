/*
 * Fills SettingActivity's ten view fields from its layout and sends taps on the back area and the
 * five setting rows to the activity's single onClick, which switches on the view id. Each
 * clickable view is found once and used both for its field and for its listener. It is also kept
 * in its own View field so unbind can detach it. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These six View fields hold exactly the views that get listeners, in the same order unbind
   * later releases them. Views bound only as fields, such as tvTitle, ivHead, tvProfession and
   * tvVersion, have no entry here.
   */
  private View view7f08015e;

  private View view7f0809c3;

  private View view7f0809c4;

  private View view7f0809c5;

  private View view7f0809c6;

  private View view7f0809c7;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window through its decor view, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // lacking any of these ids stops binding at that line.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    view7f08015e = view;
    // Every listener forwards the clicked view to target.onClick. The DebouncingOnClickListener
    // base filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle, ivHead, tvProfession and tvVersion have no click handling in onClick, so they are
    // only cast and stored.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onClick'");
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    view7f0809c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_preference, "field 'llPreference' and method 'onClick'");
    target.llPreference = Utils.castView(view, R.id.ll_preference, "field 'llPreference'", LinearLayout.class);
    view7f0809c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_intimity, "field 'llIntimity' and method 'onClick'");
    target.llIntimity = Utils.castView(view, R.id.ll_intimity, "field 'llIntimity'", LinearLayout.class);
    view7f0809c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    view7f0809c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onClick'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    view7f0809c7 = view;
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
    SettingActivity target = this.target;
    // The null check makes a second unbind throw instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.llUserInfo = null;
    target.llPreference = null;
    target.tvProfession = null;
    target.llIntimity = null;
    target.tvVersion = null;
    target.llAboutUs = null;
    target.llLogout = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the activity.
    view7f08015e.setOnClickListener(null);
    view7f08015e = null;
    view7f0809c3.setOnClickListener(null);
    view7f0809c3 = null;
    view7f0809c4.setOnClickListener(null);
    view7f0809c4 = null;
    view7f0809c5.setOnClickListener(null);
    view7f0809c5 = null;
    view7f0809c6.setOnClickListener(null);
    view7f0809c6 = null;
    view7f0809c7.setOnClickListener(null);
    view7f0809c7 = null;
  }
}
