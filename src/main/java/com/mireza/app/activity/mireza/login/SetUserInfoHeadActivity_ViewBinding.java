/*
 * Wires the head activity to its layout. It finds required views under the given root, assigns
 * them to the activity's fields, and sends clicks on the next button, the clear icon and the
 * avatar area to onClick. unbind later clears those fields and listeners.
 */
package com.mireza.app.activity.mireza.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SetUserInfoHeadActivity_ViewBinding implements Unbinder {
  private SetUserInfoHeadActivity target;

  /**
   * Only views that got click listeners are kept, so that unbind can detach those listeners.
   */
  private View view7f090163;

  private View view7f09035c;

  private View view7f090158;

  @UiThread
  public SetUserInfoHeadActivity_ViewBinding(SetUserInfoHeadActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserInfoHeadActivity_ViewBinding(final SetUserInfoHeadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view7f09035c = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick, which adds its
    // own HelpUtils.isEffectiveClick() check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivUpdateHead = Utils.findRequiredViewAsType(source, R.id.iv_update_head, "field 'ivUpdateHead'", ImageView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_nickname, "field 'ivClearNickname' and method 'onClick'");
    target.ivClearNickname = Utils.castView(view, R.id.iv_clear_nickname, "field 'ivClearNickname'", ImageView.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar area has a click handler but no field, so only its listener is tracked.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view7f090158 = view;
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
    SetUserInfoHeadActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNextStep = null;
    target.ivHead = null;
    target.ivUpdateHead = null;
    target.etNickname = null;
    target.ivClearNickname = null;

    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
  }
}
