/*
 * Connects SjPhotoDetailActivity's views to its fields and sends their clicks to it. The
 * constructor looks up each id inside source and casts the view into the matching field. For the
 * photo, the avatar and the bottom bar, it also keeps the view and attaches a
 * DebouncingOnClickListener that calls onViewClicked, which switches on the view id. unbind
 * reverses all of this and may succeed only once.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.bobomee.android.mentions.text.MentionTextView;
import com.mireza.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SjPhotoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind is detected.
   */
  private SjPhotoDetailActivity target;

  /**
   * This field and the two below hold the three clickable views so unbind can remove their
   * listeners later.
   */
  private View view2131886991;

  private View view2131886427;

  private View view2131886992;

  @UiThread
  public SjPhotoDetailActivity_ViewBinding(SjPhotoDetailActivity target) {
    // The one-argument form searches every id within the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SjPhotoDetailActivity_ViewBinding(final SjPhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView fails if the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", PhotoView.class);
    view2131886991 = view;
    // The listener captures target, so every debounced tap is forwarded to the same activity
    // instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view2131886427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", MentionTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view2131886992 = view;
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
    SjPhotoDetailActivity target = this.target;
    // A second call throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivImg = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.tvCount = null;
    target.ivSex = null;
    target.ivLike = null;
    target.tvTopicContent = null;
    target.llBottom = null;

    // The listeners hold the activity, so removing them drops the views' references back to it.
    view2131886991.setOnClickListener(null);
    view2131886991 = null;
    view2131886427.setOnClickListener(null);
    view2131886427 = null;
    view2131886992.setOnClickListener(null);
    view2131886992 = null;
  }
}
