/*
 * Connects the back area, title, more icon, reply input, counter and commit button to the fields
 * of CircleReplyActivity. Clicks on the three clickable views are sent to onViewClicked. The
 * binding also holds those three views so unbind() can detach their listeners, which capture the
 * activity. unbind() nulls every field and throws if it runs a second time.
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

public class CircleReplyActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which is how a repeat unbind() is detected.
   */
  private CircleReplyActivity target;

  private View layoutBackView;

  private View imgMoreView;

  private View btCommitView;

  @UiThread
  public CircleReplyActivity_ViewBinding(CircleReplyActivity target) {
    // The decor view is the root, so the activity's content must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleReplyActivity_ViewBinding(final CircleReplyActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, when layout_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    layoutBackView = view;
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
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    target.tvEditNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tvEditNum'", TextView.class);
    // The activity field is spelled btCommmit, and the error text uses that same name.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommmit' and method 'onViewClicked'");
    target.btCommmit = Utils.castView(view, R.id.bt_commit, "field 'btCommmit'", TextView.class);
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
    // The local copy lets the fields be cleared after the binding is marked spent.
    CircleReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.tvTitle = null;
    target.imgMore = null;
    target.etReply = null;
    target.tvEditNum = null;
    target.btCommmit = null;

    // Detaching each listener releases the view's captured reference to the activity.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
