/*
 * Binds TalentActivity's @BindView fields and @OnClick handlers to the views of its layout, in the
 * form ButterKnife generates. unbind clears the fields and detaches the listeners; a second call
 * throws.
 */
package com.mireza.app.activity.mireza;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.mireza.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Must be created once the layout holding these ids is in place, or the first lookup throws. The
 * target field doubles as the bound flag that unbind checks and then clears.
 */
public class TalentActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are still live.
   */
  private TalentActivity target;

  /**
   * Kept apart from target.ivBack so that unbind can still detach the listener after the
   * activity's own field has been cleared.
   */
  private View ivBackView;

  private View llCallImView;

  private View viewFocusView;

  /**
   * rl_more has a click handler but no field in the activity, so this reference is the only way
   * unbind can reach it. The same holds for llTiesView and ivBackTopView.
   */
  private View rlMoreView;

  private View llTiesView;

  private View ivBackTopView;

  @UiThread
  public TalentActivity_ViewBinding(TalentActivity target) {
    // Searches the whole window from its decor view, so the bound ids may sit anywhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalentActivity_ViewBinding(final TalentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has a different type. A layout change therefore fails here at bind time rather
    // than later as a null.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.fbStyle = Utils.findRequiredViewAsType(source, R.id.fb_style, "field 'fbStyle'", FlexboxLayout.class);
    target.llNames = Utils.findRequiredViewAsType(source, R.id.ll_names, "field 'llNames'", LinearLayout.class);
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    // A view with both a field and a handler is found once. It is cast for the field, and the raw
    // view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops any click that follows another before the main thread's next
    // pass. The flag is shared by every such listener, so a fast double tap, even across two
    // views, starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views route to the single onClick, which has to tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'tvUserCode'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTimeOnline = Utils.findRequiredViewAsType(source, R.id.tv_time_online, "field 'tvTimeOnline'", TextView.class);
    target.ivBoyAuthStatus = Utils.findRequiredViewAsType(source, R.id.iv_boy_auth_status, "field 'ivBoyAuthStatus'", ImageView.class);
    target.ivGirlAuthStatus = Utils.findRequiredViewAsType(source, R.id.iv_girl_auth_status, "field 'ivGirlAuthStatus'", ImageView.class);
    target.llLastLocation = Utils.findRequiredViewAsType(source, R.id.ll_last_location, "field 'llLastLocation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_call_im, "field 'llCallIm' and method 'onClick'");
    target.llCallIm = Utils.castView(view, R.id.ll_call_im, "field 'llCallIm'", LinearLayout.class);
    llCallImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    target.ivOnlineTime = Utils.findRequiredViewAsType(source, R.id.iv_online_time, "field 'ivOnlineTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_focus, "field 'viewFocus' and method 'onClick'");
    target.viewFocus = Utils.castView(view, R.id.view_focus, "field 'viewFocus'", RCRelativeLayout.class);
    viewFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvYueWhat = Utils.findRequiredViewAsType(source, R.id.tv_yue_what, "field 'tvYueWhat'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivTieImg = Utils.findRequiredViewAsType(source, R.id.iv_tie_img, "field 'ivTieImg'", RCImageView.class);
    target.ivAuthImg = Utils.findRequiredViewAsType(source, R.id.iv_auth_img, "field 'ivAuthImg'", ImageView.class);
    target.tvAuthTxt = Utils.findRequiredViewAsType(source, R.id.tv_auth_txt, "field 'tvAuthTxt'", TextView.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.llLabels = Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'llLabels'", LinearLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.llUserWx = Utils.findRequiredViewAsType(source, R.id.ll_user_wx, "field 'llUserWx'", LinearLayout.class);
    // The description names only the method, because no field is bound to rl_more.
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'onClick'");
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ties, "method 'onClick'");
    llTiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_top, "method 'onClick'");
    ivBackTopView = view;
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
    TalentActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding reads as unbound even if a later step throws.
    this.target = null;

    // Drops the activity's references to its views so they do not outlive the layout; any code
    // touching these fields after unbind sees null.
    target.rvPhoto = null;
    target.fbStyle = null;
    target.llNames = null;
    target.ivHeadBg = null;
    target.ivBack = null;
    target.ivHead = null;
    target.ivSex = null;
    target.tvNickName = null;
    target.tvUserCode = null;
    target.tvCity = null;
    target.tvTimeOnline = null;
    target.ivBoyAuthStatus = null;
    target.ivGirlAuthStatus = null;
    target.llLastLocation = null;
    target.llCallIm = null;
    target.llPhotos = null;
    target.ivOnlineTime = null;
    target.viewFocus = null;
    target.tvFocus = null;
    target.tvYueWhat = null;
    target.tvUserInfo = null;
    target.rlEmpty = null;
    target.ivTieImg = null;
    target.ivAuthImg = null;
    target.tvAuthTxt = null;
    target.llVip = null;
    target.llLabels = null;
    target.llMore = null;
    target.llUserWx = null;

    // Removing the listener also releases the anonymous class, which holds the activity as its
    // captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCallImView.setOnClickListener(null);
    llCallImView = null;
    viewFocusView.setOnClickListener(null);
    viewFocusView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    llTiesView.setOnClickListener(null);
    llTiesView = null;
    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
  }
}
