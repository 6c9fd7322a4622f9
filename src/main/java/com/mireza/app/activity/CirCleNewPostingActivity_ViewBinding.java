/*
 * Connects the views of the new-post screen to the fields of CirCleNewPostingActivity, and later
 * releases them. The constructor looks up each view by id inside the given root view and assigns
 * it to the matching activity field. Four of these views also get a click listener that forwards
 * to the activity's single onViewClicked handler: the back area, the commit button, the image
 * picker and the video picker. The binding keeps those four views in its own fields so unbind()
 * can remove their listeners. unbind() may run only once after construction, and it clears both
 * the activity's fields and this object's references.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class CirCleNewPostingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A second unbind() call uses this to detect that the binding is
   * already spent.
   */
  private CirCleNewPostingActivity target;

  private View layoutBackView;

  private View btCommitView;

  private View selImgView;

  private View selVideoView;

  @UiThread
  public CirCleNewPostingActivity_ViewBinding(CirCleNewPostingActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found. The content layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CirCleNewPostingActivity_ViewBinding(final CirCleNewPostingActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws, naming the field, when the id is missing or the view
    // has another type. If a layout change drops one of these ids, construction fails.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    // Kept so unbind() can remove this listener later.
    layoutBackView = view;
    // The anonymous listener captures target. Until unbind() clears the listener, the view
    // therefore holds a reference to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share onViewClicked, and the activity tells them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.etCommont = Utils.findRequiredViewAsType(source, R.id.et_commont, "field 'etCommont'", EditText.class);
    target.tvEditNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tvEditNum'", TextView.class);
    target.uploadPhotoList = Utils.findRequiredViewAsType(source, R.id.upload_photo_list, "field 'uploadPhotoList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", TextView.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPostContent = Utils.findRequiredViewAsType(source, R.id.layout_post_content, "field 'layoutPostContent'", LinearLayout.class);
    target.tvTopicSel = Utils.findRequiredViewAsType(source, R.id.tv_topic_sel, "field 'tvTopicSel'", TextView.class);
    target.ly_city = Utils.findRequiredViewAsType(source, R.id.ly_city, "field 'ly_city'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sel_img, "field 'iv_sel_img' and method 'onViewClicked'");
    target.iv_sel_img = Utils.castView(view, R.id.iv_sel_img, "field 'iv_sel_img'", ImageView.class);
    selImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sel_video, "field 'iv_sel_video' and method 'onViewClicked'");
    target.iv_sel_video = Utils.castView(view, R.id.iv_sel_video, "field 'iv_sel_video'", ImageView.class);
    selVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_edit_max = Utils.findRequiredViewAsType(source, R.id.rl_edit_max, "field 'rl_edit_max'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CirCleNewPostingActivity target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked spent before the fields are cleared, so it stays spent even if a later
    // step throws.
    this.target = null;

    target.imgBack = null;
    target.layoutBack = null;
    target.etCommont = null;
    target.tvEditNum = null;
    target.uploadPhotoList = null;
    target.btCommit = null;
    target.layoutPostContent = null;
    target.tvTopicSel = null;
    target.ly_city = null;
    target.tv_city = null;
    target.iv_sel_img = null;
    target.iv_sel_video = null;
    target.rl_edit_max = null;

    // Removing each listener drops the reference to the activity that the view held through it.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    selImgView.setOnClickListener(null);
    selImgView = null;
    selVideoView.setOnClickListener(null);
    selVideoView = null;
  }
}
