/*
 * Binds UpdateUserInfoActivity's @BindView fields and @OnClick handlers to the views of its
 * layout, in the form ButterKnife generates. unbind clears the fields and detaches the listeners;
 * a second call throws.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds 18 fields of UpdateUserInfoActivity and sends the clicks of 15 views to its single
 * onClick(View). target also serves as the bound flag, which is null after unbind.
 */
public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  private UpdateUserInfoActivity target;

  /**
   * These View fields repeat references the activity also holds, because unbind nulls the
   * activity's fields before it detaches listeners and so needs its own handle on each clickable
   * view.
   */
  private View layoutBackView;

  private View tvSaveView;

  private View ivHeadView;

  private View ivUpdateHeadView;

  private View rlHeadView;

  private View tvAgeView;

  private View tvHeightView;

  private View tvWeightView;

  private View tvCityView;

  private View tvIntroduceView;

  private View tvMyLabelView;

  private View llIncomeView;

  private View tvAffectiveView;

  private View tvIncomeView;

  private View tvProfessionView;

  /**
   * This form searches the window's decor view, so setContentView must have run before the binding
   * is created.
   */
  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    // view is reused for each clickable element, which goes through four steps in order: it is
    // found untyped, cast for the field, stored for unbind, then given its listener.
    View view;
    // findRequiredView throws if layout_back is missing from the layout; the description names
    // both the field and the method so the message shows what needed the view.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, so the layout and this declared
    // type must agree.
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    layoutBackView = view;
    // Every listener calls the same onClick, which must tell views apart by p0, the view that was
    // clicked. The debouncing base ignores further taps on any bound view until the main thread
    // runs the re-enable it posts, so two quick taps, even on different rows, reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle takes no click, so it is looked up and typed in one call and gets no stored View
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    // Declared as CircleImageView, so the layout's iv_head must be that class or castView throws.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_head, "field 'ivUpdateHead' and method 'onClick'");
    target.ivUpdateHead = Utils.castView(view, R.id.iv_update_head, "field 'ivUpdateHead'", ImageView.class);
    ivUpdateHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head area has three separate listeners: ivHead, ivUpdateHead and rlHead. onClick
    // receives whichever of them took the touch.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onClick'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etNickName and tvSex are bound without listeners, so neither appears among the views unbind
    // detaches.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // From here, the profile rows tvAge through tvProfession each follow the same find, cast,
    // store and listen steps, and each is routed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onClick'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onClick'");
    target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    tvHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onClick'");
    target.tvWeight = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    tvWeightView = view;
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
    // llIncome is a LinearLayout row and tvIncome, bound below, is a TextView. Both are clickable,
    // so a tap on either reaches onClick with a different View.
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'llIncome' and method 'onClick'");
    target.llIncome = Utils.castView(view, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    llIncomeView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onClick'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    tvIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profession, "field 'tvProfession' and method 'onClick'");
    target.tvProfession = Utils.castView(view, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    tvProfessionView = view;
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
    // Copied to a local before target is nulled so the activity's fields can still be cleared; a
    // repeat call sees null here and throws.
    UpdateUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's own references to the views, so nothing stays reachable
    // through them after unbind.
    target.layoutBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivHead = null;
    target.ivUpdateHead = null;
    target.rlHead = null;
    target.etNickName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvCity = null;
    target.tvIntroduce = null;
    target.tvMyLabel = null;
    target.llIncome = null;
    target.tvAffective = null;
    target.tvIncome = null;
    target.tvProfession = null;

    // Each stored view first loses its listener, which captured the final target, and only then
    // its reference. Reversing a pair would call setOnClickListener on null and throw
    // NullPointerException.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivUpdateHeadView.setOnClickListener(null);
    ivUpdateHeadView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    tvHeightView.setOnClickListener(null);
    tvHeightView = null;
    tvWeightView.setOnClickListener(null);
    tvWeightView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvIntroduceView.setOnClickListener(null);
    tvIntroduceView = null;
    tvMyLabelView.setOnClickListener(null);
    tvMyLabelView = null;
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    tvAffectiveView.setOnClickListener(null);
    tvAffectiveView = null;
    tvIncomeView.setOnClickListener(null);
    tvIncomeView = null;
    tvProfessionView.setOnClickListener(null);
    tvProfessionView = null;
  }
}
