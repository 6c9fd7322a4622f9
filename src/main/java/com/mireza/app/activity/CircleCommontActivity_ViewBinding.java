/*
 * Connects the title bar, comment input, counter and commit button to the fields of
 * CircleCommontActivity. Clicks on the back area, more icon and commit button are routed to
 * onViewClicked. The binding keeps these three clickable views so unbind() can remove their
 * listeners. unbind() clears every field it set and may run only once.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class CircleCommontActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(). A null value makes a repeat unbind() throw.
   */
  private CircleCommontActivity target;

  private View layoutBackView;

  private View imgMoreView;

  private View btCommitView;

  @UiThread
  public CircleCommontActivity_ViewBinding(CircleCommontActivity target) {
    // Searching from the decor view covers the whole content of the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleCommontActivity_ViewBinding(final CircleCommontActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has the wrong
    // type. The exception message names the field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    layoutBackView = view;
    // The listener captures target, so the view refers to the activity until unbind() removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain lookups without listeners; the activity only reads or updates these views.
    target.tvCommontTitle = Utils.findRequiredViewAsType(source, R.id.tv_commont_title, "field 'tvCommontTitle'", TextView.class);
    target.etCommont = Utils.findRequiredViewAsType(source, R.id.et_commont, "field 'etCommont'", EditText.class);
    target.tvEditNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tvEditNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", TextView.class);
    btCommitView = view;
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
    CircleCommontActivity target = this.target;
    // Rejects a second call once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.layoutBack = null;
    target.tvTitle = null;
    target.imgMore = null;
    target.tvCommontTitle = null;
    target.etCommont = null;
    target.tvEditNum = null;
    target.btCommit = null;

    // Listeners are removed only from the three views that got one. The other views only lose
    // their field reference above.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
