/*
 * Binds ScrollScrollVideosFragment's @BindView fields to the views of its layout, in the form
 * ButterKnife generates. unbind clears the fields; a second call throws.
 */
package com.mireza.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mireza.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScrollScrollVideosFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as already cleared.
   */
  private ScrollScrollVideosFragment target;

  @UiThread
  public ScrollScrollVideosFragment_ViewBinding(ScrollScrollVideosFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view's type does not match, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollScrollVideosFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so they are not kept after unbind.
    target.recyclerView = null;
    target.refresh = null;
  }
}
