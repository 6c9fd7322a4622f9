/*
 * Connects MeSetMainActivity to its layout. The constructor looks up each view by id, stores the
 * ten annotated fields on the activity and gives fourteen views a debouncing listener that
 * forwards the click to onViewClicked. The clicked views are also kept in private fields, so
 * unbind can later detach their listeners and null the activity's fields. unbind can run only
 * once; a second call throws.
 */
package com.mireza.app.activity.me_set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the owner can release the views through unbind().
 */
public class MeSetMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MeSetMainActivity target;

  /**
   * Each of these *View fields holds a clickable view only so unbind can remove its listener. The
   * first seven match annotated fields; the other seven views have a click handler but no field on
   * the activity.
   */
  private View rlMeScoutTeamView;

  private View rlMeTalentScoutView;

  private View rlMeTalentApplyView;

  private View rlMeHighTalentApplyView;

  private View rlMeHighTalentApplyXyView;

  private View rlMeScoutApplyView;

  private View rlMeAnswersView;

  private View layoutBackView;

  private View rlMeProfileView;

  private View rlMeAddressesView;

  private View rlMePhoneView;

  private View rlMeBankcardView;

  private View rlMeCertificationView;

  private View rlLogoutView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set;
   * otherwise findRequiredView finds nothing and throws.
   */
  @UiThread
  public MeSetMainActivity_ViewBinding(MeSetMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Plain fields are filled first. Each clickable row then takes three steps: one lookup, a cast
   * into the activity field, and saving the view and setting its listener.
   */
  @UiThread
  public MeSetMainActivity_ViewBinding(final MeSetMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given type. The
    // quoted text names the field in that error.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.tvMePhone = Utils.findRequiredViewAsType(source, R.id.tv_me_phone, "field 'tvMePhone'", TextView.class);
    target.tvMeCertification = Utils.findRequiredViewAsType(source, R.id.tv_me_certification, "field 'tvMeCertification'", TextView.class);
    // One findRequiredView result serves both the field cast and the listener, so the row is
    // looked up only once.
    view = Utils.findRequiredView(source, R.id.rl_me_scout_team, "field 'rlMeScoutTeam' and method 'onViewClicked'");
    target.rlMeScoutTeam = Utils.castView(view, R.id.rl_me_scout_team, "field 'rlMeScoutTeam'", RelativeLayout.class);
    rlMeScoutTeamView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked switches on its id to choose the
        // action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_talent_scout, "field 'rlMeTalentScout' and method 'onViewClicked'");
    target.rlMeTalentScout = Utils.castView(view, R.id.rl_me_talent_scout, "field 'rlMeTalentScout'", RelativeLayout.class);
    rlMeTalentScoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_talent_apply, "field 'rlMeTalentApply' and method 'onViewClicked'");
    target.rlMeTalentApply = Utils.castView(view, R.id.rl_me_talent_apply, "field 'rlMeTalentApply'", RelativeLayout.class);
    rlMeTalentApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_high_talent_apply, "field 'rlMeHighTalentApply' and method 'onViewClicked'");
    target.rlMeHighTalentApply = Utils.castView(view, R.id.rl_me_high_talent_apply, "field 'rlMeHighTalentApply'", RelativeLayout.class);
    rlMeHighTalentApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_high_talent_apply_xy, "field 'rlMeHighTalentApplyXy' and method 'onViewClicked'");
    target.rlMeHighTalentApplyXy = Utils.castView(view, R.id.rl_me_high_talent_apply_xy, "field 'rlMeHighTalentApplyXy'", RelativeLayout.class);
    rlMeHighTalentApplyXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_scout_apply, "field 'rlMeScoutApply' and method 'onViewClicked'");
    target.rlMeScoutApply = Utils.castView(view, R.id.rl_me_scout_apply, "field 'rlMeScoutApply'", RelativeLayout.class);
    rlMeScoutApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_answers, "field 'rlMeAnswers' and method 'onViewClicked'");
    target.rlMeAnswers = Utils.castView(view, R.id.rl_me_answers, "field 'rlMeAnswers'", RelativeLayout.class);
    rlMeAnswersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the ids only have click handlers, with no field on the activity, so the error
    // text names just the method.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_profile, "method 'onViewClicked'");
    rlMeProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_addresses, "method 'onViewClicked'");
    rlMeAddressesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_phone, "method 'onViewClicked'");
    rlMePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_bankcard, "method 'onViewClicked'");
    rlMeBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_certification, "method 'onViewClicked'");
    rlMeCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout row is wired the same way; its confirmation dialog lives in onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onViewClicked'");
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a repeated call fails fast with IllegalStateException
   * instead of nulling twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeSetMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that touches these fields, such as a later initData,
    // would throw NullPointerException.
    target.ivUserHead = null;
    target.tvMePhone = null;
    target.tvMeCertification = null;
    target.rlMeScoutTeam = null;
    target.rlMeTalentScout = null;
    target.rlMeTalentApply = null;
    target.rlMeHighTalentApply = null;
    target.rlMeHighTalentApplyXy = null;
    target.rlMeScoutApply = null;
    target.rlMeAnswers = null;

    // Removing each listener drops the anonymous listener's hold on the activity captured as
    // target. The saved view reference is then nulled too.
    rlMeScoutTeamView.setOnClickListener(null);
    rlMeScoutTeamView = null;
    rlMeTalentScoutView.setOnClickListener(null);
    rlMeTalentScoutView = null;
    rlMeTalentApplyView.setOnClickListener(null);
    rlMeTalentApplyView = null;
    rlMeHighTalentApplyView.setOnClickListener(null);
    rlMeHighTalentApplyView = null;
    rlMeHighTalentApplyXyView.setOnClickListener(null);
    rlMeHighTalentApplyXyView = null;
    rlMeScoutApplyView.setOnClickListener(null);
    rlMeScoutApplyView = null;
    rlMeAnswersView.setOnClickListener(null);
    rlMeAnswersView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    rlMeProfileView.setOnClickListener(null);
    rlMeProfileView = null;
    rlMeAddressesView.setOnClickListener(null);
    rlMeAddressesView = null;
    rlMePhoneView.setOnClickListener(null);
    rlMePhoneView = null;
    rlMeBankcardView.setOnClickListener(null);
    rlMeBankcardView = null;
    rlMeCertificationView.setOnClickListener(null);
    rlMeCertificationView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
  }
}
