/*
 * Connects the layout's views to the activity's fields and sends clicks on the two back views and
 * the submit view to onViewClicked. The constructor looks up every view under source, checks its
 * type and stores it on the target. The clickable views are kept so that unbind can detach their
 * listeners. unbind then clears every field it set, which means it must run only once per binding.
 */
package com.mireza.app.activity;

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

public class AssistanceTbActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private AssistanceTbActivity target;

  /**
   * These three fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View imgBackView;

  private View layoutBackView;

  private View mTvSubmitView;

  @UiThread
  public AssistanceTbActivity_ViewBinding(AssistanceTbActivity target) {
    // Uses the window's decor view as the root, so every ID is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistanceTbActivity_ViewBinding(final AssistanceTbActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws when the ID is absent. The description string names
    // the field and method for that error. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a rapid repeat click before forwarding it. The activity then
    // applies its own isFastClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onViewClicked'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", RelativeLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgPostbarimage = Utils.findRequiredViewAsType(source, R.id.img_postbarimage, "field 'mImgPostbarimage'", CircleImageView.class);
    target.mPostBarName = Utils.findRequiredViewAsType(source, R.id.postBarName, "field 'mPostBarName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvBarusercount = Utils.findRequiredViewAsType(source, R.id.tv_barusercount, "field 'mTvBarusercount'", TextView.class);
    target.mTvGongxian = Utils.findRequiredViewAsType(source, R.id.tv_gongxian, "field 'mTvGongxian'", TextView.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    target.mTvNumResult = Utils.findRequiredViewAsType(source, R.id.tv_num_result, "field 'mTvNumResult'", TextView.class);
    target.mLlNumResult = Utils.findRequiredViewAsType(source, R.id.ll_num_result, "field 'mLlNumResult'", LinearLayout.class);
    target.mLlTbInput = Utils.findRequiredViewAsType(source, R.id.ll_tb_input, "field 'mLlTbInput'", LinearLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvMyTb = Utils.findRequiredViewAsType(source, R.id.tv_my_tb, "field 'mTvMyTb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    mTvSubmitView = view;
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
    AssistanceTbActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mImgPostbarimage = null;
    target.mPostBarName = null;
    target.mIvSex = null;
    target.mTvBarusercount = null;
    target.mTvGongxian = null;
    target.mEtNum = null;
    target.mTvNumResult = null;
    target.mLlNumResult = null;
    target.mLlTbInput = null;
    target.mTvTips = null;
    target.mTvMyTb = null;
    target.mTvSubmit = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    mTvSubmitView.setOnClickListener(null);
    mTvSubmitView = null;
  }
}
