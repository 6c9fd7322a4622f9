/*
 * Binds ChooseThumbActivity's @BindView fields and @OnClick handlers to the views of its layout,
 * in the form ButterKnife generates. unbind clears the fields and detaches the listeners; a second
 * call throws.
 */
package com.mireza.app.activity;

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
import com.mireza.app.view.ChoiceCover;

/**
 * Each constructor looks up the activity's views by id under one root view and stores them in the
 * activity's fields. It gives the three tappable views a debounced click listener that forwards
 * every tap to the one onViewClicked handler, so that handler must tell the views apart by the
 * View it receives. The one-argument form searches the window's decor view, so the layout must
 * already be set. Tappable views are also kept in this object's own fields, so unbind can still
 * reach their listeners after it has nulled the activity's fields.
 */
public class ChooseThumbActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private ChooseThumbActivity target;

  /**
   * Held apart from target.tv_sel because unbind nulls the activity's field before it detaches
   * this view's listener.
   */
  private View tv_selView;

  private View layoutBackView;

  private View rlOkView;

  @UiThread
  public ChooseThumbActivity_ViewBinding(ChooseThumbActivity target) {
    // The decor view spans the whole window, so every id below is searched across the full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseThumbActivity_ViewBinding(final ChooseThumbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.iv_0 = Utils.findRequiredViewAsType(source, R.id.iv_0, "field 'iv_0'", ImageView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", ImageView.class);
    target.iv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv_6'", ImageView.class);
    target.iv_7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'iv_7'", ImageView.class);
    target.choice_cover = Utils.findRequiredViewAsType(source, R.id.choice_cover, "field 'choice_cover'", ChoiceCover.class);
    // Looked up untyped first so one View both fills the field and takes the listener; the text
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_sel, "field 'tv_sel' and method 'onViewClicked'");
    target.tv_sel = Utils.castView(view, R.id.tv_sel, "field 'tv_sel'", TextView.class);
    tv_selView = view;
    // ButterKnife's debouncing listeners share one enabled flag that is reset on the next
    // main-loop pass, so a quick double tap here reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ok, "field 'rlOk' and method 'onViewClicked'");
    target.rlOk = Utils.castView(view, R.id.rl_ok, "field 'rlOk'", RelativeLayout.class);
    rlOkView = view;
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
    ChooseThumbActivity target = this.target;
    // The field is read into a local so it can be nulled before the views are cleared, which makes
    // a repeated call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_0 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.iv_6 = null;
    target.iv_7 = null;
    target.choice_cover = null;
    target.tv_sel = null;
    target.layoutBack = null;
    target.rlOk = null;

    // Listeners are removed so the views no longer hold the activity through these anonymous
    // classes.
    tv_selView.setOnClickListener(null);
    tv_selView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    rlOkView.setOnClickListener(null);
    rlOkView = null;
  }
}
