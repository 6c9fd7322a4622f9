/*
 * Binds YYMainActivity's @BindView fields and @OnClick handlers to the views of its layout, in the
 * form ButterKnife generates. unbind clears the fields and detaches the listeners; a second call
 * throws.
 */
package com.mireza.app.activity.mireza;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

/**
 * Must be created after YYMainActivity has its layout, since every lookup below is required. The
 * target field doubles as the bound flag used by unbind.
 */
public class YYMainActivity_ViewBinding implements Unbinder {
  private YYMainActivity target;

  /**
   * Listener views are kept here so unbind can detach them. rl_square, rl_msg and rl_me have no
   * field in the activity, so these references are their only handles.
   */
  private View rlHomeView;

  private View rlShareView;

  private View rlSquareView;

  private View rlMsgView;

  private View rlMeView;

  @UiThread
  public YYMainActivity_ViewBinding(YYMainActivity target) {
    // Uses the window's decor view as the search root, so the tab bar ids may sit anywhere in the
    // activity's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YYMainActivity_ViewBinding(final YYMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing from the layout or the
    // view is not an ImageView.
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivSquare = Utils.findRequiredViewAsType(source, R.id.iv_square, "field 'ivSquare'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    // Found once: the view is cast for the rlHome field, and the raw view is kept for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onViewClicked'");
    target.rlHome = Utils.castView(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    rlHomeView = view;
    // The debouncing listener ignores a second click arriving before the main thread's next pass.
    // The flag is shared with every other such listener, so two tabs tapped at once switch only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five tab containers call the same onViewClicked, which must pick the tab from the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    // Only the method is named, since the activity has no field for rl_square.
    view = Utils.findRequiredView(source, R.id.rl_square, "method 'onViewClicked'");
    rlSquareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onViewClicked'");
    rlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me, "method 'onViewClicked'");
    rlMeView = view;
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
    YYMainActivity target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's tab fields are null, so code using them must run only while
    // bound.
    target.ivHome = null;
    target.ivSquare = null;
    target.ivShare = null;
    target.ivMe = null;
    target.tvHome = null;
    target.tvSquare = null;
    target.tvShare = null;
    target.tvMe = null;
    target.rlHome = null;
    target.rlShare = null;
    target.ivMsg = null;
    target.tvMsg = null;
    target.tvMsgCount = null;

    // Clearing each listener also frees the anonymous class that captured the activity.
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlSquareView.setOnClickListener(null);
    rlSquareView = null;
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
    rlMeView.setOnClickListener(null);
    rlMeView = null;
  }
}
