/*
 * Binds HomeTalentVideosFragment's @BindView fields to the views of its layout, in the form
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

public class HomeTalentVideosFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as already cleared.
   */
  private HomeTalentVideosFragment target;

  @UiThread
  public HomeTalentVideosFragment_ViewBinding(HomeTalentVideosFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view has a different type, so a layout
    // change shows up at bind time.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTalentVideosFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so they are not kept after unbind.
    target.refresh = null;
    target.recyclerView = null;
  }
}
