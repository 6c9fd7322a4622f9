/*
 * Binds MeFragment's @BindView fields and @OnClick handlers to the views of its layout, in the
 * form ButterKnife generates. unbind clears the fields and detaches the listeners; a second call
 * throws.
 */
package com.mireza.app.activity.mireza.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.mireza.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only the two-argument constructor exists: a fragment has no window to search, so the caller
 * passes the root of the fragment's inflated layout. The target field is the bound flag checked by
 * unbind.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MeFragment target;

  /**
   * Fourteen views get click listeners, and each is stored so unbind can detach it even when the
   * fragment has no field for it.
   */
  private View ivHeadView;

  private View rlVipVgView;

  private View tvGotoAuthView;

  private View viewUpdateView;

  private View llMoneyBagView;

  private View rlBindWxView;

  private View llSettingView;

  private View llInterestView;

  private View llPhotosView;

  private View llShareFriendView;

  private View llLookMeView;

  private View llCallCustomerView;

  private View llMyDongtaiView;

  /**
   * ll_base is the one clickable view without a field in MeFragment; this reference is the only
   * way to reach it again.
   */
  private View llBaseView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    // Set before any lookup, so the listeners created below capture the same fragment.
    this.target = target;

    View view;
    // Found once by id: the view is cast for the field, and the raw view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    // castView throws IllegalStateException if the view at iv_head is not a CircleImageView.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener ignores any click that follows another before the main thread's
    // next pass. The flag is shared across all such listeners, so quick taps on two entries open
    // only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the fourteen listeners calls the same onClick, which must branch on the
        // view it is given.
        target.onClick(p0);
      }
    });
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", CircleImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // The field is rlVipVg while the id is rl_vip_bg; only the id is used to find the view, and
    // the quoted name only shows up in error messages.
    view = Utils.findRequiredView(source, R.id.rl_vip_bg, "field 'rlVipVg' and method 'onClick'");
    target.rlVipVg = Utils.castView(view, R.id.rl_vip_bg, "field 'rlVipVg'", RelativeLayout.class);
    rlVipVgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips_2, "field 'tvTips2'", TextView.class);
    target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips_3, "field 'tvTips3'", TextView.class);
    target.tvTips4 = Utils.findRequiredViewAsType(source, R.id.tv_tips_4, "field 'tvTips4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_auth, "field 'tvGotoAuth' and method 'onClick'");
    target.tvGotoAuth = Utils.castView(view, R.id.tv_goto_auth, "field 'tvGotoAuth'", TextView.class);
    tvGotoAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewAuth = Utils.findRequiredViewAsType(source, R.id.view_auth, "field 'viewAuth'", RCRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_update, "field 'viewUpdate' and method 'onClick'");
    target.viewUpdate = Utils.castView(view, R.id.view_update, "field 'viewUpdate'", RCRelativeLayout.class);
    viewUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_bag, "field 'llMoneyBag' and method 'onClick'");
    target.llMoneyBag = Utils.castView(view, R.id.ll_money_bag, "field 'llMoneyBag'", LinearLayout.class);
    llMoneyBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups like this throw at bind time if the id is absent, so a missing view fails here
    // instead of as a later null.
    target.llNames = Utils.findRequiredViewAsType(source, R.id.ll_names, "field 'llNames'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'tvUserCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_wx, "field 'rlBindWx' and method 'onClick'");
    target.rlBindWx = Utils.castView(view, R.id.rl_bind_wx, "field 'rlBindWx'", RelativeLayout.class);
    rlBindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.fbStyle = Utils.findRequiredViewAsType(source, R.id.fb_style, "field 'fbStyle'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
    // llSetting is cast to RelativeLayout. The layout must hold a RelativeLayout, or a subclass,
    // at ll_setting, or castView throws. llShareFriend, llLookMe, llCallCustomer and llMyDongtai
    // follow the same rule.
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", RelativeLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_interest, "field 'llInterest' and method 'onClick'");
    target.llInterest = Utils.castView(view, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    llInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photos, "field 'llPhotos' and method 'onClick'");
    target.llPhotos = Utils.castView(view, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    llPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_friend, "field 'llShareFriend' and method 'onClick'");
    target.llShareFriend = Utils.castView(view, R.id.ll_share_friend, "field 'llShareFriend'", RelativeLayout.class);
    llShareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields keep snake_case names, and the quoted descriptions match them exactly.
    target.iv_boy_auth_status = Utils.findRequiredViewAsType(source, R.id.iv_boy_auth_status, "field 'iv_boy_auth_status'", ImageView.class);
    target.iv_girl_auth_status = Utils.findRequiredViewAsType(source, R.id.iv_girl_auth_status, "field 'iv_girl_auth_status'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_look_me, "field 'llLookMe' and method 'onClick'");
    target.llLookMe = Utils.castView(view, R.id.ll_look_me, "field 'llLookMe'", RelativeLayout.class);
    llLookMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_customer, "field 'llCallCustomer' and method 'onClick'");
    target.llCallCustomer = Utils.castView(view, R.id.ll_call_customer, "field 'llCallCustomer'", RelativeLayout.class);
    llCallCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_dongtai, "field 'llMyDongtai' and method 'onClick'");
    target.llMyDongtai = Utils.castView(view, R.id.ll_my_dongtai, "field 'llMyDongtai'", RelativeLayout.class);
    llMyDongtaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the method is named, since ll_base has no field.
    view = Utils.findRequiredView(source, R.id.ll_base, "method 'onClick'");
    llBaseView = view;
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
    MeFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the object reads as unbound even if a later step fails.
    this.target = null;

    // From here on the fragment's view fields are null, so any code touching them must run only
    // while the binding is live.
    target.ivHead = null;
    target.ivHeadBg = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivSex = null;
    target.rlVipVg = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.tvTips3 = null;
    target.tvTips4 = null;
    target.tvGotoAuth = null;
    target.viewAuth = null;
    target.viewUpdate = null;
    target.llMoneyBag = null;
    target.llNames = null;
    target.tvNickName = null;
    target.tvUserCode = null;
    target.rlBindWx = null;
    target.tvWx = null;
    target.fbStyle = null;
    target.llSetting = null;
    target.llInterest = null;
    target.llPhotos = null;
    target.llShareFriend = null;
    target.iv_boy_auth_status = null;
    target.iv_girl_auth_status = null;
    target.llLookMe = null;
    target.llCallCustomer = null;
    target.llMyDongtai = null;

    // Removing each listener also releases the anonymous class holding the fragment as its
    // captured target.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    rlVipVgView.setOnClickListener(null);
    rlVipVgView = null;
    tvGotoAuthView.setOnClickListener(null);
    tvGotoAuthView = null;
    viewUpdateView.setOnClickListener(null);
    viewUpdateView = null;
    llMoneyBagView.setOnClickListener(null);
    llMoneyBagView = null;
    rlBindWxView.setOnClickListener(null);
    rlBindWxView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llInterestView.setOnClickListener(null);
    llInterestView = null;
    llPhotosView.setOnClickListener(null);
    llPhotosView = null;
    llShareFriendView.setOnClickListener(null);
    llShareFriendView = null;
    llLookMeView.setOnClickListener(null);
    llLookMeView = null;
    llCallCustomerView.setOnClickListener(null);
    llCallCustomerView = null;
    llMyDongtaiView.setOnClickListener(null);
    llMyDongtaiView = null;
    // ll_base is detached here like the rest, even though the fragment never held it.
    llBaseView.setOnClickListener(null);
    llBaseView = null;
  }
}
