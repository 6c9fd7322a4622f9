/*
 * Binds VideoUploadFragment's @BindView fields and @OnClick handlers to the views of its layout,
 * in the form ButterKnife generates. unbind clears the fields and detaches the listeners; a second
 * call throws.
 */
package com.mireza.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bobomee.android.mentions.edit.MentionEditText;
import com.google.android.flexbox.FlexboxLayout;
import com.mireza.app.R;
import com.mireza.app.view.AllRoundCornerImageView;
import com.mireza.app.view.SquareCornerImageView;

import cn.jzvd.JzvdStd;

/**
 * Holds the fragment and the clickable views it wired so that unbind can reverse the work. One
 * instance serves one fragment view, and after unbind has run it cannot be used again.
 */
public class VideoUploadFragment_ViewBinding implements Unbinder {
  /**
   * Null only after unbind has run; unbind reads a null here as the sign that the bindings were
   * already cleared.
   */
  private VideoUploadFragment target;

  /**
   * Kept apart from the fragment's own imgAdd field because unbind nulls that field first and
   * still needs this reference to remove the click listener. The other *View fields below follow
   * the same pattern.
   */
  private View imgAddView;

  private View ivAddView;

  private View btCommitView;

  private View lyCityView;

  private View tv_update_imgView;

  private View tv_re_selectView;

  private View ivTopicView;

  private View ivTalentView;

  /**
   * Runs on the main thread and resolves every id against source, the root of the inflated layout.
   * Any required lookup that finds no view, or a view of another class, throws with the quoted
   * field or method text in its message. So the layout must hold all of these ids with the
   * declared types before the fragment can bind.
   */
  @UiThread
  public VideoUploadFragment_ViewBinding(final VideoUploadFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, or a listener alone.
    View view;
    // Found untyped first so the same view can be cast for the field and also given a listener.
    // The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another click from any
    // such listener is still waiting for the next main-thread frame, so quick double taps reach
    // the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each clickable view below forwards to this same handler with the tapped view, so
        // onViewClicked must tell the eight views apart, for example by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler use the one-step lookup-and-cast form; a missing id or a wrong
    // class throws here.
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    target.tvCommentNdd = Utils.findRequiredViewAsType(source, R.id.tv_comment_ndd, "field 'tvCommentNdd'", TextView.class);
    // Cast to the app's own image view class, so the layout must declare SquareCornerImageView for
    // cover_img or the cast fails.
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'coverImg'", SquareCornerImageView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    // The field name need not match the id: mVideoTitle is bound from video_title, and
    // tvVideoBottom further down is bound from video_bottom.
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", TextView.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to MentionEditText, so the fragment's field has the mentions library type rather than a
    // plain EditText.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", MentionEditText.class);
    target.ckProtocal = Utils.findRequiredViewAsType(source, R.id.ck_protocal, "field 'ckProtocal'", CheckBox.class);
    target.jzPgRound = Utils.findRequiredViewAsType(source, R.id.jz_pg_round, "field 'jzPgRound'", ProgressBar.class);
    target.flex = Utils.findRequiredViewAsType(source, R.id.flex, "field 'flex'", FlexboxLayout.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", SquareCornerImageView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", SquareCornerImageView.class);
    // ivAvatar12 is bound as a plain ImageView while ivAvatar1 above is a SquareCornerImageView;
    // each cast must match the class declared in the layout.
    target.ivAvatar12 = Utils.findRequiredViewAsType(source, R.id.iv_avatar12, "field 'ivAvatar12'", ImageView.class);
    target.ivProductCover = Utils.findRequiredViewAsType(source, R.id.iv_product_cover, "field 'ivProductCover'", AllRoundCornerImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb'", TextView.class);
    target.tvTb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'tvTb'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    target.layoutOldGold = Utils.findRequiredViewAsType(source, R.id.layout_old_gold, "field 'layoutOldGold'", RelativeLayout.class);
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
    target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", LinearLayout.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.imgOp = Utils.findRequiredViewAsType(source, R.id.img_op, "field 'imgOp'", ImageView.class);
    target.tvCollectionsName = Utils.findRequiredViewAsType(source, R.id.tv_collections_name, "field 'tvCollectionsName'", TextView.class);
    // lyCity is a whole LinearLayout that is both a field and a click target; its taps go to the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.ly_city, "field 'lyCity' and method 'onViewClicked'");
    target.lyCity = Utils.castView(view, R.id.ly_city, "field 'lyCity'", LinearLayout.class);
    lyCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.imgTb = Utils.findRequiredViewAsType(source, R.id.img_tb, "field 'imgTb'", ImageView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tvSendType'", TextView.class);
    target.etRepresentPrice = Utils.findRequiredViewAsType(source, R.id.et_represent_price, "field 'etRepresentPrice'", EditText.class);
    // rv_thumb is cast to RelativeLayout, so the layout must declare that id with a RelativeLayout
    // or a subclass of it.
    target.rv_thumb = Utils.findRequiredViewAsType(source, R.id.rv_thumb, "field 'rv_thumb'", RelativeLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_img, "field 'tv_update_img' and method 'onViewClicked'");
    target.tv_update_img = Utils.castView(view, R.id.tv_update_img, "field 'tv_update_img'", TextView.class);
    tv_update_imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutUploadVideo = Utils.findRequiredViewAsType(source, R.id.layout_upload_video, "field 'layoutUploadVideo'", NestedScrollView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.tvVideoBottom = Utils.findRequiredViewAsType(source, R.id.video_bottom, "field 'tvVideoBottom'", TextView.class);
    target.labelOldTb = Utils.findRequiredViewAsType(source, R.id.label_old_tb, "field 'labelOldTb'", TextView.class);
    target.tvOldTb = Utils.findRequiredViewAsType(source, R.id.tv_old_tb, "field 'tvOldTb'", TextView.class);
    target.tvOldSb = Utils.findRequiredViewAsType(source, R.id.tv_old_sb, "field 'tvOldSb'", TextView.class);
    target.labelTb = Utils.findRequiredViewAsType(source, R.id.label_tb, "field 'labelTb'", TextView.class);
    target.layoutVideoBack = Utils.findRequiredViewAsType(source, R.id.layout_video_back, "field 'layoutVideoBack'", RelativeLayout.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_re_select, "field 'tv_re_select' and method 'onViewClicked'");
    target.tv_re_select = Utils.castView(view, R.id.tv_re_select, "field 'tv_re_select'", TextView.class);
    tv_re_selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'mLayoutVideo'", FrameLayout.class);
    // iv_topic and iv_talent get a listener but no field on the fragment. The saved ivTopicView
    // and ivTalentView are the only references kept, and unbind uses them to detach the listeners.
    view = Utils.findRequiredView(source, R.id.iv_topic, "method 'onViewClicked'");
    ivTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_talent, "method 'onViewClicked'");
    ivTalentView = view;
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
    // Copied to a local so the fragment's fields can still be cleared after this.target is reset.
    VideoUploadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are cleared, so even if a later step throws, a repeated call fails
    // at the check above instead of running twice.
    this.target = null;

    // From here on the fragment must not rely on any bound field, since each becomes null. Code
    // that can run after this point has to check for null.
    target.imgAdd = null;
    target.imgStart = null;
    target.tvCommentNdd = null;
    target.coverImg = null;
    target.videoplayer = null;
    target.mVideoTitle = null;
    target.ivAdd = null;
    target.btCommit = null;
    target.etDesc = null;
    target.ckProtocal = null;
    target.jzPgRound = null;
    target.flex = null;
    target.iv_thumb = null;
    target.ivLink = null;
    target.ivAvatar1 = null;
    target.ivAvatar12 = null;
    target.ivProductCover = null;
    target.tvProductName = null;
    target.tvDesc = null;
    target.tvSb = null;
    target.tvTb = null;
    target.tvLink = null;
    target.layoutOldGold = null;
    target.layoutProduct = null;
    target.llLink = null;
    target.tvFree = null;
    target.llProduct = null;
    target.imgOp = null;
    target.tvCollectionsName = null;
    target.lyCity = null;
    target.tvCity = null;
    target.imgTb = null;
    target.tvPlace = null;
    target.tvSendType = null;
    target.etRepresentPrice = null;
    target.rv_thumb = null;
    target.iv_play = null;
    target.tv_update_img = null;
    target.tvCount = null;
    target.layoutUploadVideo = null;
    target.layoutTop = null;
    target.tvVideoBottom = null;
    target.labelOldTb = null;
    target.tvOldTb = null;
    target.tvOldSb = null;
    target.labelTb = null;
    target.layoutVideoBack = null;
    target.flSelect = null;
    target.tv_re_select = null;
    target.mLayoutVideo = null;

    // Detached through the saved references rather than through target's fields, which are already
    // null and do not exist at all for iv_topic and iv_talent. Removing the listener also drops
    // the anonymous listener's reference to target.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    lyCityView.setOnClickListener(null);
    lyCityView = null;
    tv_update_imgView.setOnClickListener(null);
    tv_update_imgView = null;
    tv_re_selectView.setOnClickListener(null);
    tv_re_selectView = null;
    ivTopicView.setOnClickListener(null);
    ivTopicView = null;
    ivTalentView.setOnClickListener(null);
    ivTalentView = null;
  }
}
