/*
 * Binds SetUserInfoSelfActivity's @BindView fields and @OnClick handlers to the views of its
 * layout, in the form ButterKnife generates. unbind clears the fields and detaches the listeners;
 * a second call throws.
 */
package com.mireza.app.activity.mireza.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class SetUserInfoSelfActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets this to null as its first change, so a second call throws.
   */
  private SetUserInfoSelfActivity target;

  /**
   * tvProfessionView through tvWxView keep the ten text views that are both fields and click
   * targets, so unbind can detach their listeners.
   */
  private View tvProfessionView;

  private View tvIncomeView;

  private View tvCityView;

  private View tvAffectiveView;

  private View tvIntroduceView;

  private View tvMyLabelView;

  private View tvExpectView;

  private View tvJumpView;

  private View tvNextStepView;

  private View tvWxView;

  /**
   * llWxView and llIncomeView keep the two rows that are bound as fields as well as clicked.
   */
  private View llWxView;

  private View llIncomeView;

  /**
   * llIntroduceView through llAffectiveView keep the five rows that only take clicks and have no
   * field on the activity; these fields are the binding's only reference to them.
   */
  private View llIntroduceView;

  private View llMyLabelView;

  private View llCityView;

  private View llProfessionView;

  private View llAffectiveView;

  /**
   * Binds against the activity's decor view, so every id below has to be found somewhere in the
   * activity's window.
   */
  @UiThread
  public SetUserInfoSelfActivity_ViewBinding(SetUserInfoSelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserInfoSelfActivity_ViewBinding(final SetUserInfoSelfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted text when the id is missing,
    // and castView throws when the view is not a TextView, so a layout mismatch fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.tv_profession, "field 'tvProfession' and method 'onClick'");
    target.tvProfession = Utils.castView(view, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    tvProfessionView = view;
    // Each listener is a debouncing one that drops a click arriving right after one it handled, so
    // a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seventeen listeners call the same target.onClick with the clicked view, so that one
        // method sees every clickable view on this screen.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onClick'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    tvIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_affective, "field 'tvAffective' and method 'onClick'");
    target.tvAffective = Utils.castView(view, R.id.tv_affective, "field 'tvAffective'", TextView.class);
    tvAffectiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce' and method 'onClick'");
    target.tvIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    tvIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_label, "field 'tvMyLabel' and method 'onClick'");
    target.tvMyLabel = Utils.castView(view, R.id.tv_my_label, "field 'tvMyLabel'", TextView.class);
    tvMyLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expect, "field 'tvExpect' and method 'onClick'");
    target.tvExpect = Utils.castView(view, R.id.tv_expect, "field 'tvExpect'", TextView.class);
    tvExpectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_jump and tv_next_step go through the same onClick as the detail fields; nothing in this
    // binding tells them apart except the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onClick'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onClick'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_wx and ll_income are cast to LinearLayout, so those ids must be LinearLayouts or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onClick'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'llIncome' and method 'onClick'");
    target.llIncome = Utils.castView(view, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    llIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the rows only get listeners with no activity field, and a missing id throws
    // with the text "method 'onClick'".
    view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'onClick'");
    llIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_label, "method 'onClick'");
    llMyLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profession, "method 'onClick'");
    llProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_affective, "method 'onClick'");
    llAffectiveView = view;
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
    // Reads the target into a local before clearing the field, so the nulling below can still
    // reach the activity.
    SetUserInfoSelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated unbind hits the guard even if a step below
    // throws.
    this.target = null;

    // Nulls the twelve fields the constructor set; the five listener-only rows have no field to
    // clear.
    target.tvProfession = null;
    target.tvIncome = null;
    target.tvCity = null;
    target.tvAffective = null;
    target.tvIntroduce = null;
    target.tvMyLabel = null;
    target.tvExpect = null;
    target.tvJump = null;
    target.tvNextStep = null;
    target.tvWx = null;
    target.llWx = null;
    target.llIncome = null;

    // Each saved view loses its listener and is then forgotten; the constructor sets all
    // seventeen, so none is null on a first unbind.
    tvProfessionView.setOnClickListener(null);
    tvProfessionView = null;
    tvIncomeView.setOnClickListener(null);
    tvIncomeView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvAffectiveView.setOnClickListener(null);
    tvAffectiveView = null;
    tvIntroduceView.setOnClickListener(null);
    tvIntroduceView = null;
    tvMyLabelView.setOnClickListener(null);
    tvMyLabelView = null;
    tvExpectView.setOnClickListener(null);
    tvExpectView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    llIntroduceView.setOnClickListener(null);
    llIntroduceView = null;
    llMyLabelView.setOnClickListener(null);
    llMyLabelView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llProfessionView.setOnClickListener(null);
    llProfessionView = null;
    // Last of the seventeen; after this the binding keeps no views and the activity keeps no bound
    // fields.
    llAffectiveView.setOnClickListener(null);
    llAffectiveView = null;
  }
}
