/*
 * Wires the views of a HomeFragment layout to the fragment's fields through Butter Knife, and
 * routes clicks on thirteen of them to the fragment's single onClick method. The constructor looks
 * up every view by resource id in the given root, assigns it to the fragment, and attaches
 * debouncing click listeners to the clickable ones. It keeps its own references to those clickable
 * views so that unbind can later detach their listeners. The constructor must run once on an
 * inflated layout, and unbind may run at most once afterwards.
 */
package com.mireza.app.activity.mireza.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mireza.app.R;

/**
 * Acts as the Unbinder the fragment holds, so its lifetime runs from when the layout is bound
 * until the fragment releases its views.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null only while the bindings are live; unbind uses a null value here to detect that
   * it has already run.
   */
  private HomeFragment target;

  /**
   * These fields keep only the views that received click listeners, because unbind must clear
   * those listeners; views bound without a listener are not kept here.
   */
  private View tvOnlineView;
  private View tvSameCityView;
  private View tvNewerView;
  private View ivRefreshView;
  private View ivShowChooseView;
  private View llVipView;
  private View llAllView;
  private View tvCityView;
  private View llCityView;
  private View viewResetView;
  private View viewOkView;
  private View viewFiltrateEmptyView;
  private View llFiltrateView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the exception message if the id is missing or
    // the cast fails. It names both the field and the onClick method so the error points at the
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'tvOnline' and method 'onClick'");
    target.tvOnline = Utils.castView(view, R.id.tv_online, "field 'tvOnline'", TextView.class);
    tvOnlineView = view;
    // Every listener forwards to the same target.onClick, so onClick must tell the views apart,
    // for example by v.getId(). The debouncing base class drops clicks that arrive before it
    // re-enables itself, which keeps a fast double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_same_city, "field 'tvSameCity' and method 'onClick'");
    target.tvSameCity = Utils.castView(view, R.id.tv_same_city, "field 'tvSameCity'", TextView.class);
    tvSameCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newer, "field 'tvNewer' and method 'onClick'");
    target.tvNewer = Utils.castView(view, R.id.tv_newer, "field 'tvNewer'", TextView.class);
    tvNewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_choose, "field 'ivShowChoose' and method 'onClick'");
    target.ivShowChoose = Utils.castView(view, R.id.iv_show_choose, "field 'ivShowChoose'", ImageView.class);
    ivShowChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These refresh layouts and lists are only looked up and typed, with no listener. That is why
    // unbind nulls their fields but has no stored view to clear.
    target.rvListLeft = Utils.findRequiredViewAsType(source, R.id.rv_list_left, "field 'rvListLeft'", RecyclerView.class);
    target.refreshLeft = Utils.findRequiredViewAsType(source, R.id.refresh_left, "field 'refreshLeft'", SmartRefreshLayout.class);
    target.rvListMiddle = Utils.findRequiredViewAsType(source, R.id.rv_list_middle, "field 'rvListMiddle'", RecyclerView.class);
    target.refreshMiddle = Utils.findRequiredViewAsType(source, R.id.refresh_middle, "field 'refreshMiddle'", SmartRefreshLayout.class);
    target.rvListRight = Utils.findRequiredViewAsType(source, R.id.rv_list_right, "field 'rvListRight'", RecyclerView.class);
    target.refreshRight = Utils.findRequiredViewAsType(source, R.id.refresh_right, "field 'refreshRight'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onClick'");
    target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onClick'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_reset, "field 'viewReset' and method 'onClick'");
    target.viewReset = Utils.castView(view, R.id.view_reset, "field 'viewReset'", LinearLayout.class);
    viewResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_ok, "field 'viewOk' and method 'onClick'");
    target.viewOk = Utils.castView(view, R.id.view_ok, "field 'viewOk'", RCRelativeLayout.class);
    viewOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_filtrate_empty, "field 'viewFiltrateEmpty' and method 'onClick'");
    // This view is assigned without castView, so the fragment field accepts any View class. It is
    // still clickable, so a tap on the empty filter area also reaches onClick.
    target.viewFiltrateEmpty = view;
    viewFiltrateEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filtrate, "field 'llFiltrate' and method 'onClick'");
    target.llFiltrate = Utils.castView(view, R.id.ll_filtrate, "field 'llFiltrate'", LinearLayout.class);
    llFiltrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    // The action bar is bound as a plain View with no type check and no click handler.
    target.title_action_bar = Utils.findRequiredView(source, R.id.title_action_bar, "field 'title_action_bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the fields below can still be
    // nulled after this.target is set to null.
    HomeFragment target = this.target;
    // A second call to unbind throws here instead of failing later with a NullPointerException on
    // the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be garbage collected when the
    // fragment instance outlives its views. Any fragment code that touches these fields after
    // unbind will get null.
    target.tvOnline = null;
    target.tvSameCity = null;
    target.tvNewer = null;
    target.ivRefresh = null;
    target.ivShowChoose = null;
    target.rvListLeft = null;
    target.refreshLeft = null;
    target.rvListMiddle = null;
    target.refreshMiddle = null;
    target.rvListRight = null;
    target.refreshRight = null;
    target.llVip = null;
    target.llAll = null;
    target.tvCity = null;
    target.tvIdentity = null;
    target.tvAuthStatus = null;
    target.llCity = null;
    target.viewReset = null;
    target.viewOk = null;
    target.viewFiltrateEmpty = null;
    target.llFiltrate = null;
    target.ivVip = null;
    target.ivAll = null;
    target.title_action_bar = null;

    // Each anonymous listener captures target, so a view that still held its listener would keep
    // the fragment reachable. Clearing the listeners breaks that reference, and it also stops late
    // clicks from reaching a fragment whose fields are already null.
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
    tvSameCityView.setOnClickListener(null);
    tvSameCityView = null;
    tvNewerView.setOnClickListener(null);
    tvNewerView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivShowChooseView.setOnClickListener(null);
    ivShowChooseView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    viewResetView.setOnClickListener(null);
    viewResetView = null;
    viewOkView.setOnClickListener(null);
    viewOkView = null;
    viewFiltrateEmptyView.setOnClickListener(null);
    viewFiltrateEmptyView = null;
    llFiltrateView.setOnClickListener(null);
    llFiltrateView = null;
  }
}
