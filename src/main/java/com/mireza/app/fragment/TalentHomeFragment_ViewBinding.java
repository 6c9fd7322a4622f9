/*
 * Binds TalentHomeFragment's @BindView fields and @OnClick handlers to the views of its layout, in
 * the form ButterKnife generates. unbind clears the fields and detaches the listeners; a second
 * call throws.
 */
package com.mireza.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mireza.app.R;
import com.mireza.app.view.UITalentBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TalentHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as already cleared.
   */
  private TalentHomeFragment target;

  /**
   * Click views are kept in fields so that unbind can remove their listeners. Views bound only as
   * fields need no such entry.
   */
  private View tvWwdtView;

  private View rlSearchView;

  private View ivSendTieView;

  private View llGgView;

  private View btRefreshView;

  private View rlHotwordsView;

  private View tvHomeGgtjView;

  @UiThread
  public TalentHomeFragment_ViewBinding(final TalentHomeFragment target, View source) {
    this.target = target;

    // One local variable reused for each view that gets a click listener before its reference is
    // stored.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UITalentBannerView.class);
    target.rcRecommendTalent = Utils.findRequiredViewAsType(source, R.id.rc_recommend_talent, "field 'rcRecommendTalent'", RecyclerView.class);
    target.ll_red_bag = Utils.findRequiredViewAsType(source, R.id.ll_red_bag, "field 'll_red_bag'", LinearLayout.class);
    // tv_wwdt is both a field and a click source, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_wwdt, "field 'tvWwdt' and method 'onViewClicked'");
    target.tvWwdt = Utils.castView(view, R.id.tv_wwdt, "field 'tvWwdt'", TextView.class);
    tvWwdtView = view;
    // Each of the seven click views sends its tap to the one target.onViewClicked and passes the
    // view that was tapped. That method has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_home = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rl_home'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // rl_search has no field in the fragment: it is only a click source, so rlSearchView is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_send_tie, ll_gg, bt_refresh, rl_hotwords and tv_home_ggtj are bound the same way as
    // rl_search, as click sources without fragment fields.
    view = Utils.findRequiredView(source, R.id.iv_send_tie, "method 'onViewClicked'");
    ivSendTieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gg, "method 'onViewClicked'");
    llGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onViewClicked'");
    btRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hotwords, "method 'onViewClicked'");
    rlHotwordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_ggtj, "method 'onViewClicked'");
    tvHomeGgtjView = view;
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
    TalentHomeFragment target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eight view fields of the fragment, tvWwdt among them.
    target.banner = null;
    target.rcRecommendTalent = null;
    target.ll_red_bag = null;
    target.tvWwdt = null;
    target.rl_home = null;
    target.tabs = null;
    target.viewPager = null;
    target.mSmartRefreshLayout = null;

    // Listeners are removed before the references are dropped, so a later tap cannot reach
    // target.onViewClicked.
    tvWwdtView.setOnClickListener(null);
    tvWwdtView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivSendTieView.setOnClickListener(null);
    ivSendTieView = null;
    llGgView.setOnClickListener(null);
    llGgView = null;
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
    rlHotwordsView.setOnClickListener(null);
    rlHotwordsView = null;
    tvHomeGgtjView.setOnClickListener(null);
    tvHomeGgtjView = null;
  }
}
