/*
 * Connects WeekTaskFragment's annotated fields and its onClick method to views in the inflated
 * layout. The constructor finds each required view by id, casts it to the field's type and stores
 * it on the target. It also installs debouncing click listeners on tv_look_rank and ll_explain
 * that forward to target.onClick. unbind reverses all of this exactly once, nulling the fields and
 * detaching both listeners.
 */
package com.mireza.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class WeekTaskFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. The null check on this field is what makes a
   * second unbind fail.
   */
  private WeekTaskFragment target;

  /**
   * Kept only so unbind can remove the listener installed on this view.
   */
  private View tvLookRankView;

  private View llExplainView;

  @UiThread
  public WeekTaskFragment_ViewBinding(final WeekTaskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.tv_look_rank, "field 'mTvLookRank' and method 'onClick'");
    target.mTvLookRank = Utils.castView(view, R.id.tv_look_rank, "field 'mTvLookRank'", TextView.class);
    tvLookRankView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession before passing the
    // view on, so onClick can tell which view was tapped by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvJobTxt = Utils.findRequiredViewAsType(source, R.id.tv_job_txt, "field 'mTvJobTxt'", TextView.class);
    target.mTvRankMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_msg_1, "field 'mTvRankMsg1'", TextView.class);
    target.mTvRankMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_msg_2, "field 'mTvRankMsg2'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mIvSb = Utils.findRequiredViewAsType(source, R.id.iv_sb, "field 'mIvSb'", ImageView.class);
    target.mTvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'mTvSb'", TextView.class);
    target.mIvTb = Utils.findRequiredViewAsType(source, R.id.iv_tb, "field 'mIvTb'", ImageView.class);
    target.mTvTb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'mTvTb'", TextView.class);
    target.mLlMyzxjcjl = Utils.findRequiredViewAsType(source, R.id.ll_myzxjcjl, "field 'mLlMyzxjcjl'", LinearLayout.class);
    target.mLlTaskList = Utils.findRequiredViewAsType(source, R.id.ll_task_list, "field 'mLlTaskList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_explain, "field 'mLlExplain' and method 'onClick'");
    target.mLlExplain = Utils.castView(view, R.id.ll_explain, "field 'mLlExplain'", LinearLayout.class);
    llExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekTaskFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLookRank = null;
    target.mTvJobTxt = null;
    target.mTvRankMsg1 = null;
    target.mTvRankMsg2 = null;
    target.mTvRank = null;
    target.mIvSb = null;
    target.mTvSb = null;
    target.mIvTb = null;
    target.mTvTb = null;
    target.mLlMyzxjcjl = null;
    target.mLlTaskList = null;
    target.mLlExplain = null;
    target.ll_data = null;
    target.ll_empty = null;

    // Detaching the listeners removes the views' references to the fragment held through the
    // captured target.
    tvLookRankView.setOnClickListener(null);
    tvLookRankView = null;
    llExplainView.setOnClickListener(null);
    llExplainView = null;
  }
}
