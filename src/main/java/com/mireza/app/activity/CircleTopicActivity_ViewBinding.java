/*
 * Binds and clears the view fields of CircleTopicActivity. The constructor finds each view by id
 * under the given root and casts it to the field's type, and unbind sets the fields to null so the
 * activity no longer holds its views. The one-argument constructor uses the window's decor view as
 * root, so it must run after the activity's content view is set.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class CircleTopicActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; once it is null, the bindings count as cleared.
   */
  private CircleTopicActivity target;

  @UiThread
  public CircleTopicActivity_ViewBinding(CircleTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleTopicActivity_ViewBinding(CircleTopicActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, and the quoted
    // field name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.btRefresh = Utils.findRequiredViewAsType(source, R.id.bt_refresh, "field 'btRefresh'", TextView.class);
    target.layoutEmty = Utils.findRequiredViewAsType(source, R.id.layout_emty, "field 'layoutEmty'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", RelativeLayout.class);
    target.layoutDeitalTitle = Utils.findRequiredViewAsType(source, R.id.layout_deital_title, "field 'layoutDeitalTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleTopicActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.btRefresh = null;
    target.layoutEmty = null;
    target.imgBack = null;
    target.layoutBack = null;
    target.tvTitle = null;
    target.imgMore = null;
    target.layoutMore = null;
    target.layoutDeitalTitle = null;
  }
}
