/*
 * Attaches IntimityActivity's annotated fields and its click handler to the inflated layout. The
 * constructor finds each required view under a source root and stores the five typed views in the
 * activity's fields. It gives the six clickable views debounced listeners that all call the same
 * onClick, which then branches on the view id. The clickable views are also kept in private fields
 * so unbind can remove their listeners. unbind may run only once, and afterwards the activity's
 * view fields are null.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class IntimityActivity_ViewBinding implements Unbinder {
  private IntimityActivity target;

  private View llEditPassView;

  private View llReadFaceView;

  private View layoutBackView;

  private View llZfbInfoView;

  private View llBlackUserView;

  private View llWriteOffView;

  @UiThread
  public IntimityActivity_ViewBinding(IntimityActivity target) {
    // Searching from the decor view means the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntimityActivity_ViewBinding(final IntimityActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // ll_edit_pass, like ll_read_face, is both a field and a click target. One lookup is cast to
    // LinearLayout for the field and reused for the listener, and the description string names
    // both uses in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_edit_pass, "field 'llEditPass' and method 'onClick'");
    target.llEditPass = Utils.castView(view, R.id.ll_edit_pass, "field 'llEditPass'", LinearLayout.class);
    llEditPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRealFace = Utils.findRequiredViewAsType(source, R.id.tv_real_face, "field 'tvRealFace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_read_face, "field 'llReadFace' and method 'onClick'");
    target.llReadFace = Utils.castView(view, R.id.ll_read_face, "field 'llReadFace'", LinearLayout.class);
    llReadFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZfbNumber = Utils.findRequiredViewAsType(source, R.id.tv_zfb_number, "field 'tvZfbNumber'", TextView.class);
    // The last three ids are clickable only, so they are found without a type cast and kept just
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb_info, "method 'onClick'");
    llZfbInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_user, "method 'onClick'");
    llBlackUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_write_off, "method 'onClick'");
    llWriteOffView = view;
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
    // Copying target to a local before nulling the field lets the method mark the binding cleared
    // and still null the activity's views. A second call finds null and throws.
    IntimityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.llEditPass = null;
    target.tvRealFace = null;
    target.llReadFace = null;
    target.tvZfbNumber = null;

    // Listeners are removed before the references are dropped, so these views stop forwarding taps
    // into an activity whose view fields are now null.
    llEditPassView.setOnClickListener(null);
    llEditPassView = null;
    llReadFaceView.setOnClickListener(null);
    llReadFaceView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    llZfbInfoView.setOnClickListener(null);
    llZfbInfoView = null;
    llBlackUserView.setOnClickListener(null);
    llBlackUserView = null;
    llWriteOffView.setOnClickListener(null);
    llWriteOffView = null;
  }
}
