/*
 * Binds MyPhotoListActivity's @BindView fields and @OnClick handlers to the views of its layout,
 * in the form ButterKnife generates. unbind clears the fields and detaches the listeners; a second
 * call throws.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the activity and the four clickable views so that unbind can detach their listeners.
 * target also serves as the bound flag, which is null once unbind has run.
 */
public class MyPhotoListActivity_ViewBinding implements Unbinder {
  private MyPhotoListActivity target;

  /**
   * Kept apart from target.tv_right because unbind nulls the activity's field first and still
   * needs this reference to remove the listener.
   */
  private View tv_rightView;

  private View layoutBackView;

  private View llSelImgView;

  private View llDelImgView;

  /**
   * This form searches the whole window's decor view, so the activity's content view must already
   * be set when it is called.
   */
  @UiThread
  public MyPhotoListActivity_ViewBinding(MyPhotoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhotoListActivity_ViewBinding(final MyPhotoListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class; the quoted text names the field in that message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is both a field and a click source, so the untyped view is found once, cast for the
    // field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tv_rightView = view;
    // The debouncing base ignores clicks on any bound view until the main thread runs the
    // re-enable it posts after a click, so a quick double tap calls onViewClicked once. All four
    // views share that handler, which tells them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // layout_back has no field in the activity, only the handler, so its view is kept here just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sel_img, "method 'onViewClicked'");
    llSelImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_del_img, "method 'onViewClicked'");
    llDelImgView = view;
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
    MyPhotoListActivity target = this.target;
    // target is read and cleared before anything else, so a second unbind finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.layoutEmpty = null;
    target.rlBottom = null;

    // Each listener is removed so the view no longer holds the anonymous listener and, through it,
    // the activity; this must happen before the reference is nulled.
    tv_rightView.setOnClickListener(null);
    tv_rightView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    llSelImgView.setOnClickListener(null);
    llSelImgView = null;
    llDelImgView.setOnClickListener(null);
    llDelImgView = null;
  }
}
