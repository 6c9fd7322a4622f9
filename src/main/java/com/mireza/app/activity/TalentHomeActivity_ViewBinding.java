/*
 * Binds TalentHomeActivity's @BindView fields and @OnClick handlers to the views of its layout, in
 * the form ButterKnife generates. unbind clears the fields and detaches the listeners; a second
 * call throws.
 */
package com.mireza.app.activity;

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

import com.gcssloop.widget.RCRelativeLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.mireza.app.R;
import com.mireza.app.view.ScrollViewNestedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder for one TalentHomeActivity. It keeps the activity and the six
 * clickable views so that unbind can later clear the activity's fields and remove the click
 * listeners it set.
 */
public class TalentHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Setting it to null is what marks the
   * bindings as cleared, so a second unbind call fails instead of running twice.
   */
  private TalentHomeActivity target;

  /**
   * The clickable views are also kept in this class's own fields. unbind nulls target.iv_close
   * before it removes listeners, so it needs this separate reference to reach the view.
   */
  private View iv_closeView;

  private View iv_shareView;

  private View tv_top_collageView;

  private View tv_collageView;

  private View tv_imView;

  private View tv_im_2View;

  @UiThread
  public TalentHomeActivity_ViewBinding(TalentHomeActivity target) {
    // Searches the window's whole decor view for every id. The activity's content view must
    // already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalentHomeActivity_ViewBinding(final TalentHomeActivity target, View source) {
    // The activity is stored first; every lookup after this writes straight into its fields.
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws an IllegalStateException when the id is missing from
    // source. The description string only feeds that error message, naming both the field and the
    // click method bound to this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws, naming the field, if the layout
    // declares an incompatible class.
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // Kept for unbind, which detaches this view's listener.
    iv_closeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap runs
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same onViewClicked. The clicked view is passed so the
        // handler can tell which one fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    iv_shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the required lookup and
    // the type cast in one call. No extra reference is kept for these, since unbind only nulls the
    // activity's field.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.llUserBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_base_info, "field 'llUserBaseInfo'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The cast is to the app's own ScrollViewNestedRecyclerView. The layout must declare that
    // class or a subclass, or binding throws here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollViewNestedRecyclerView.class);
    target.tv_to_play = Utils.findRequiredViewAsType(source, R.id.tv_to_play, "field 'tv_to_play'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ll_footmarkScore = Utils.findRequiredViewAsType(source, R.id.ll_footmarkScore, "field 'll_footmarkScore'", LinearLayout.class);
    target.ll_constellation = Utils.findRequiredViewAsType(source, R.id.ll_constellation, "field 'll_constellation'", LinearLayout.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_footmarkScore = Utils.findRequiredViewAsType(source, R.id.tv_footmarkScore, "field 'tv_footmarkScore'", TextView.class);
    target.iv_top_head = Utils.findRequiredViewAsType(source, R.id.iv_top_head, "field 'iv_top_head'", ImageView.class);
    // Typed as plain View, so any widget with this id passes the cast.
    target.view_top_line = Utils.findRequiredViewAsType(source, R.id.view_top_line, "field 'view_top_line'", View.class);
    // RCRelativeLayout comes from the gcssloop widget library. rl_join_tgt and rl_copy below use
    // the same type.
    target.rl_show_wechat_qr = Utils.findRequiredViewAsType(source, R.id.rl_show_wechat_qr, "field 'rl_show_wechat_qr'", RCRelativeLayout.class);
    target.iv_constellation = Utils.findRequiredViewAsType(source, R.id.iv_constellation, "field 'iv_constellation'", ImageView.class);
    target.ll_eval_view = Utils.findRequiredViewAsType(source, R.id.ll_eval_view, "field 'll_eval_view'", LinearLayout.class);
    target.iv_talent_auth_icon = Utils.findRequiredViewAsType(source, R.id.iv_talent_auth_icon, "field 'iv_talent_auth_icon'", ImageView.class);
    target.tv_top_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_top_nick_name, "field 'tv_top_nick_name'", TextView.class);
    // The second pair of clickable views follows the same four steps as iv_close: find, cast, keep
    // and attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_top_collage, "field 'tv_top_collage' and method 'onViewClicked'");
    target.tv_top_collage = Utils.castView(view, R.id.tv_top_collage, "field 'tv_top_collage'", TextView.class);
    tv_top_collageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_collage also routes to onViewClicked, alongside tv_top_collage.
    view = Utils.findRequiredView(source, R.id.tv_collage, "field 'tv_collage' and method 'onViewClicked'");
    target.tv_collage = Utils.castView(view, R.id.tv_collage, "field 'tv_collage'", TextView.class);
    tv_collageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id (empty_view). Any error message would show the field name
    // main_empty_view.
    target.main_empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'main_empty_view'", View.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.gameStyleFlexLabel = Utils.findRequiredViewAsType(source, R.id.game_style_flex_label, "field 'gameStyleFlexLabel'", FlexboxLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tv_followerSum = Utils.findRequiredViewAsType(source, R.id.tv_followerSum, "field 'tv_followerSum'", TextView.class);
    target.tv_followsSum = Utils.findRequiredViewAsType(source, R.id.tv_followsSum, "field 'tv_followsSum'", TextView.class);
    target.ll_style_label = Utils.findRequiredViewAsType(source, R.id.ll_style_label, "field 'll_style_label'", LinearLayout.class);
    target.ll_style = Utils.findRequiredViewAsType(source, R.id.ll_style, "field 'll_style'", LinearLayout.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.ll_week_and_sign = Utils.findRequiredViewAsType(source, R.id.ll_week_and_sign, "field 'll_week_and_sign'", LinearLayout.class);
    target.rl_join_tgt = Utils.findRequiredViewAsType(source, R.id.rl_join_tgt, "field 'rl_join_tgt'", RCRelativeLayout.class);
    target.tvUserPs = Utils.findRequiredViewAsType(source, R.id.tv_user_ps, "field 'tvUserPs'", TextView.class);
    target.llGames = Utils.findRequiredViewAsType(source, R.id.ll_games, "field 'llGames'", LinearLayout.class);
    target.llAuthGames = Utils.findRequiredViewAsType(source, R.id.ll_auth_games, "field 'llAuthGames'", LinearLayout.class);
    target.ll_wechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    target.ll_bottom_btns = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btns, "field 'll_bottom_btns'", LinearLayout.class);
    // tv_im and tv_im_2 form the last clickable pair; both are again kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_im, "field 'tv_im' and method 'onViewClicked'");
    target.tv_im = Utils.castView(view, R.id.tv_im, "field 'tv_im'", TextView.class);
    tv_imView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_im_2, "field 'tv_im_2' and method 'onViewClicked'");
    target.tv_im_2 = Utils.castView(view, R.id.tv_im_2, "field 'tv_im_2'", TextView.class);
    tv_im_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEvals = Utils.findRequiredViewAsType(source, R.id.ll_evals, "field 'llEvals'", LinearLayout.class);
    target.iv_week = Utils.findRequiredViewAsType(source, R.id.iv_week, "field 'iv_week'", ImageView.class);
    target.tv_total_score = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tv_total_score'", TextView.class);
    target.tv_gold_total = Utils.findRequiredViewAsType(source, R.id.tv_gold_total, "field 'tv_gold_total'", TextView.class);
    target.tv_sign_gold = Utils.findRequiredViewAsType(source, R.id.tv_sign_gold, "field 'tv_sign_gold'", TextView.class);
    target.tv_main_good_eval = Utils.findRequiredViewAsType(source, R.id.tv_main_good_eval, "field 'tv_main_good_eval'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_week_bank = Utils.findRequiredViewAsType(source, R.id.tv_week_bank, "field 'tv_week_bank'", TextView.class);
    target.rlWeek = Utils.findRequiredViewAsType(source, R.id.rl_week, "field 'rlWeek'", RelativeLayout.class);
    target.tv_tgt_count = Utils.findRequiredViewAsType(source, R.id.tv_tgt_count, "field 'tv_tgt_count'", TextView.class);
    target.ll_tgt = Utils.findRequiredViewAsType(source, R.id.ll_tgt, "field 'll_tgt'", LinearLayout.class);
    target.tv_anchorAid = Utils.findRequiredViewAsType(source, R.id.tv_anchorAid, "field 'tv_anchorAid'", TextView.class);
    target.iv_show_more = Utils.findRequiredViewAsType(source, R.id.iv_show_more, "field 'iv_show_more'", ImageView.class);
    target.rl_sign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rl_sign'", RelativeLayout.class);
    target.tv_show_more = Utils.findRequiredViewAsType(source, R.id.tv_show_more, "field 'tv_show_more'", TextView.class);
    target.rl_copy = Utils.findRequiredViewAsType(source, R.id.rl_copy, "field 'rl_copy'", RCRelativeLayout.class);
    target.ll_show_more = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'll_show_more'", LinearLayout.class);
    target.iv_red_person = Utils.findRequiredViewAsType(source, R.id.iv_red_person, "field 'iv_red_person'", ImageView.class);
    target.tv_all_eval = Utils.findRequiredViewAsType(source, R.id.tv_all_eval, "field 'tv_all_eval'", TextView.class);
    target.llVideoCompilations = Utils.findRequiredViewAsType(source, R.id.ll_video_compilations, "field 'llVideoCompilations'", LinearLayout.class);
    target.iv_store = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'iv_store'", ImageView.class);
    // The id tablayout_real is bound to the field realTabLayout.
    target.realTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_real, "field 'realTabLayout'", TabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", View.class);
    // This is the last lookup. If any earlier lookup throws, the constructor aborts, but fields
    // and listeners already assigned to target stay in place.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local so the field can be cleared before the activity's fields are
    // touched.
    TalentHomeActivity target = this.target;
    // The guard makes unbind one-shot: a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is reset to null, so the activity no longer holds the
    // view tree after unbinding.
    target.iv_close = null;
    target.iv_share = null;
    target.rcList = null;
    target.llUserBaseInfo = null;
    target.refresh = null;
    target.scrollView = null;
    target.tv_to_play = null;
    target.ivHead = null;
    target.ll_footmarkScore = null;
    target.ll_constellation = null;
    target.tv_constellation = null;
    target.tv_footmarkScore = null;
    target.iv_top_head = null;
    target.view_top_line = null;
    target.rl_show_wechat_qr = null;
    target.iv_constellation = null;
    target.ll_eval_view = null;
    target.iv_talent_auth_icon = null;
    target.tv_top_nick_name = null;
    target.tv_top_collage = null;
    target.tv_collage = null;
    target.main_empty_view = null;
    target.ivTopBg = null;
    target.gameStyleFlexLabel = null;
    target.tvNickName = null;
    target.tv_followerSum = null;
    target.tv_followsSum = null;
    target.ll_style_label = null;
    target.ll_style = null;
    target.tv_sign = null;
    target.ll_week_and_sign = null;
    target.rl_join_tgt = null;
    target.tvUserPs = null;
    target.llGames = null;
    target.llAuthGames = null;
    target.ll_wechat = null;
    target.ll_bottom_btns = null;
    target.tv_im = null;
    target.tv_im_2 = null;
    target.llEvals = null;
    target.iv_week = null;
    target.tv_total_score = null;
    target.tv_gold_total = null;
    target.tv_sign_gold = null;
    target.tv_main_good_eval = null;
    target.iv_sex = null;
    target.tv_week_bank = null;
    target.rlWeek = null;
    target.tv_tgt_count = null;
    target.ll_tgt = null;
    target.tv_anchorAid = null;
    target.iv_show_more = null;
    target.rl_sign = null;
    target.tv_show_more = null;
    target.rl_copy = null;
    target.ll_show_more = null;
    target.iv_red_person = null;
    target.tv_all_eval = null;
    target.llVideoCompilations = null;
    target.iv_store = null;
    target.realTabLayout = null;
    target.title = null;
    target.rlTitle = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable, and stops clicks after unbind from reaching an activity whose fields are
    // now null.
    iv_closeView.setOnClickListener(null);
    iv_closeView = null;
    iv_shareView.setOnClickListener(null);
    iv_shareView = null;
    tv_top_collageView.setOnClickListener(null);
    tv_top_collageView = null;
    tv_collageView.setOnClickListener(null);
    tv_collageView = null;
    tv_imView.setOnClickListener(null);
    tv_imView = null;
    tv_im_2View.setOnClickListener(null);
    // After this last reset the binding holds no views and no target.
    tv_im_2View = null;
  }
}
