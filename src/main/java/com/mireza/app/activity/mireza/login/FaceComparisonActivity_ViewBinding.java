/*
 * Binds FaceComparisonActivity's views: it assigns the ivHead and tvNextStep fields and routes
 * clicks on tv_next_step, tv_jump and tv_re_get_head to onClick through debouncing listeners. The
 * three clickable views are kept here so that unbind can clear their listeners along with the
 * activity's fields. unbind works once and throws if called again.
 */
package com.mireza.app.activity.mireza.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FaceComparisonActivity_ViewBinding implements Unbinder {
  private FaceComparisonActivity target;

  private View tvNextStepView;
  private View tvJumpView;
  private View tvReGetHeadView;

  @UiThread
  public FaceComparisonActivity_ViewBinding(FaceComparisonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceComparisonActivity_ViewBinding(final FaceComparisonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    // The same view is both the field and the click source, so castView only checks its type and
    // does not look it up a second time.
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_get_head, "method 'onClick'");
    tvReGetHeadView = view;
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
    // The local copy lets the activity's fields be cleared after this.target is set to null.
    FaceComparisonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNextStep = null;

    // Removing each listener stops the views from calling back into the released activity.
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    tvReGetHeadView.setOnClickListener(null);
    tvReGetHeadView = null;
  }
}
