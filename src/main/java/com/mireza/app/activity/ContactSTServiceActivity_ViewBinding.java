/*
 * Binds ContactSTServiceActivity's @BindView fields and @OnClick handlers to the views of its
 * layout, in the form ButterKnife generates. unbind clears the fields and detaches the listeners;
 * a second call throws.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

/**
 * The three type images and the submit text are looked up by id, assigned to activity fields and
 * given a debounced listener that forwards to the activity's single onViewClicked. layout_back and
 * the three tv_type texts get the same listener but no field, so onViewClicked must tell all eight
 * tappable views apart by id. The other five views are plain field bindings. Every tappable view
 * is also kept in a private field here, because for the click-only ones that is the only reference
 * unbind has when it detaches their listeners.
 */
public class ContactSTServiceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind depends on it.
   */
  private ContactSTServiceActivity target;

  /**
   * One private copy per tappable view, kept so unbind can clear listeners even on views the
   * activity has no field for.
   */
  private View ivType1View;

  private View ivType2View;

  private View ivType3View;

  private View tvSubmitView;

  private View layoutBackView;

  private View tvType1View;

  private View tvType2View;

  private View tvType3View;

  @UiThread
  public ContactSTServiceActivity_ViewBinding(ContactSTServiceActivity target) {
    // The decor view only contains the layout once setContentView has run, so this form must be
    // called after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSTServiceActivity_ViewBinding(final ContactSTServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.tvZhaoshang = Utils.findRequiredViewAsType(source, R.id.tv_zhaoshang, "field 'tvZhaoshang'", TextView.class);
    // The same untyped view is cast for the field and given the listener; castView throws, naming
    // 'field ivType1', if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_type_1, "field 'ivType1' and method 'onViewClicked'");
    target.ivType1 = Utils.castView(view, R.id.iv_type_1, "field 'ivType1'", ImageView.class);
    ivType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type_2, "field 'ivType2' and method 'onViewClicked'");
    target.ivType2 = Utils.castView(view, R.id.iv_type_2, "field 'ivType2'", ImageView.class);
    ivType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type_3, "field 'ivType3' and method 'onViewClicked'");
    target.ivType3 = Utils.castView(view, R.id.iv_type_3, "field 'ivType3'", ImageView.class);
    ivType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain bindings: these views get no listener, so unbind only nulls their fields.
    target.llCheckBox = Utils.findRequiredViewAsType(source, R.id.ll_check_box, "field 'llCheckBox'", LinearLayout.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.tvTxtCount = Utils.findRequiredViewAsType(source, R.id.tv_txt_count, "field 'tvTxtCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is assigned here; the description mentions only the method, and the view survives
    // solely in layoutBackView.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like layout_back, the three tv_type views are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.tv_type_1, "method 'onViewClicked'");
    tvType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_2, "method 'onViewClicked'");
    tvType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_3, "method 'onViewClicked'");
    tvType3View = view;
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
    ContactSTServiceActivity target = this.target;
    // The first call sets this.target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; the private view copies below are still needed to
    // reach the listeners.
    target.tvKefu = null;
    target.tvZhaoshang = null;
    target.ivType1 = null;
    target.ivType2 = null;
    target.ivType3 = null;
    target.llCheckBox = null;
    target.etMsg = null;
    target.tvTxtCount = null;
    target.tvSubmit = null;

    // Clearing each listener before nulling its view drops the anonymous classes' hold on the
    // activity.
    ivType1View.setOnClickListener(null);
    ivType1View = null;
    ivType2View.setOnClickListener(null);
    ivType2View = null;
    ivType3View.setOnClickListener(null);
    ivType3View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvType1View.setOnClickListener(null);
    tvType1View = null;
    tvType2View.setOnClickListener(null);
    tvType2View = null;
    tvType3View.setOnClickListener(null);
    tvType3View = null;
  }
}
