/*
 * Connects ReportActivity's layout views to its fields and sends clicks on back, the reason row
 * and submit to onViewClicked through debouncing listeners. The constructor looks up each view by
 * id and fails if a view is missing or has the wrong type. It keeps the three clickable views so
 * that unbind can remove their listeners. unbind then clears the target's fields and may be called
 * only once.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;
import com.mireza.app.view.AllRoundCorner5ImageView;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind call is detected.
   */
  private ReportActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener. The next two fields serve the
   * same purpose for their views.
   */
  private View view7f120149;

  private View view7f120313;

  private View view7f120169;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type. The quoted text names the field in
    // that error.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImg'", AllRoundCorner5ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvVideoDesc'", TextView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", AllRoundCorner5ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvTalentCode = Utils.findRequiredViewAsType(source, R.id.tv_talent_code, "field 'tvTalentCode'", TextView.class);
    target.tvUserPs = Utils.findRequiredViewAsType(source, R.id.tv_user_ps, "field 'tvUserPs'", TextView.class);
    target.rlTalent = Utils.findRequiredViewAsType(source, R.id.rl_talent, "field 'rlTalent'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.tvTxtCount = Utils.findRequiredViewAsType(source, R.id.tv_txt_count, "field 'tvTxtCount'", TextView.class);
    // The quoted text names the handler method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    view7f120149 = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
    view7f120313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f120169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.ll_main = null;
    target.ivVideoImg = null;
    target.tvVideoTitle = null;
    target.tvVideoDesc = null;
    target.tvVideoTime = null;
    target.rlVideo = null;
    target.ivHeadImg = null;
    target.tvNickName = null;
    target.tvTalentCode = null;
    target.tvUserPs = null;
    target.rlTalent = null;
    target.tvType = null;
    target.etMsg = null;
    target.tvTxtCount = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f120149.setOnClickListener(null);
    view7f120149 = null;
    view7f120313.setOnClickListener(null);
    view7f120313 = null;
    view7f120169.setOnClickListener(null);
    view7f120169 = null;
  }
}
