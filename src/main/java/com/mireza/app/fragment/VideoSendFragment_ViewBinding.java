/*
 * Binds VideoSendFragment's @BindView fields and @OnClick handlers to the views of its layout, in
 * the form ButterKnife generates. unbind clears the fields and detaches the listeners; a second
 * call throws.
 */
package com.mireza.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;
import com.mireza.app.view.AllRoundCornerImageView;
import com.mireza.app.view.SquareCornerImageView;

public class VideoSendFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as already cleared.
   */
  private VideoSendFragment target;

  /**
   * Only bt_commit has a click handler, so it is the only view this binding keeps for unbind.
   */
  private View btCommitView;

  @UiThread
  public VideoSendFragment_ViewBinding(final VideoSendFragment target, View source) {
    this.target = target;

    // Used only for bt_commit, which is both a field and a click source.
    View view;
    // The three text inputs for title, description and price are bound first. Each lookup throws
    // if its id is missing or the type differs.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.etRepresentPrice = Utils.findRequiredViewAsType(source, R.id.et_represent_price, "field 'etRepresentPrice'", EditText.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", LinearLayout.class);
    // tvSendType and the rbAuto/rbGalary pair inside rgGroup are bound as plain fields. Any
    // listeners on them are set outside this binding.
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tvSendType'", TextView.class);
    target.rbAuto = Utils.findRequiredViewAsType(source, R.id.rb_auto, "field 'rbAuto'", RadioButton.class);
    target.rbGalary = Utils.findRequiredViewAsType(source, R.id.rb_galary, "field 'rbGalary'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    // flAuto and flGlary frame the auto and gallery image groups. Each group has its own image,
    // counter text, add icon and progress bar.
    target.flAuto = Utils.findRequiredViewAsType(source, R.id.fl_auto, "field 'flAuto'", FrameLayout.class);
    target.ivAvatarAuto = Utils.findRequiredViewAsType(source, R.id.iv_avatar_auto, "field 'ivAvatarAuto'", SquareCornerImageView.class);
    target.ivAvat = Utils.findRequiredViewAsType(source, R.id.iv_avat, "field 'ivAvat'", ImageView.class);
    target.tvCommentNd = Utils.findRequiredViewAsType(source, R.id.tv_comment_nd, "field 'tvCommentNd'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivAvataGalary = Utils.findRequiredViewAsType(source, R.id.iv_avata_galary, "field 'ivAvataGalary'", SquareCornerImageView.class);
    target.pgRound = Utils.findRequiredViewAsType(source, R.id.pg_round, "field 'pgRound'", ProgressBar.class);
    target.flGlary = Utils.findRequiredViewAsType(source, R.id.fl_glary, "field 'flGlary'", FrameLayout.class);
    // The fields with the small prefix repeat the same set of controls against their own small_
    // ids, so the fragment holds two parallel sets of these views.
    target.smallRbAuto = Utils.findRequiredViewAsType(source, R.id.small_rb_auto, "field 'smallRbAuto'", RadioButton.class);
    target.smallRbGalary = Utils.findRequiredViewAsType(source, R.id.small_rb_galary, "field 'smallRbGalary'", RadioButton.class);
    target.smallRgGroup = Utils.findRequiredViewAsType(source, R.id.small_rg_group, "field 'smallRgGroup'", RadioGroup.class);
    target.smallFlAuto = Utils.findRequiredViewAsType(source, R.id.small_fl_auto, "field 'smallFlAuto'", FrameLayout.class);
    target.smallIvAvatarAuto = Utils.findRequiredViewAsType(source, R.id.small_iv_avatar_auto, "field 'smallIvAvatarAuto'", SquareCornerImageView.class);
    target.smallIvAvat = Utils.findRequiredViewAsType(source, R.id.small_iv_avat, "field 'smallIvAvat'", ImageView.class);
    target.smallTvCommentNd = Utils.findRequiredViewAsType(source, R.id.small_tv_comment_nd, "field 'smallTvCommentNd'", TextView.class);
    target.smallTvCommentNum = Utils.findRequiredViewAsType(source, R.id.small_tv_comment_num, "field 'smallTvCommentNum'", TextView.class);
    target.smallIvAdd = Utils.findRequiredViewAsType(source, R.id.small_iv_add, "field 'smallIvAdd'", ImageView.class);
    target.smallIvAvataGalary = Utils.findRequiredViewAsType(source, R.id.small_iv_avata_galary, "field 'smallIvAvataGalary'", SquareCornerImageView.class);
    target.smallPgRound = Utils.findRequiredViewAsType(source, R.id.small_pg_round, "field 'smallPgRound'", ProgressBar.class);
    target.smallFlGlary = Utils.findRequiredViewAsType(source, R.id.small_fl_glary, "field 'smallFlGlary'", FrameLayout.class);
    // The product section: its container, both crop-cover texts, tvFree, and the product cover,
    // names and description.
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.tvCropCover = Utils.findRequiredViewAsType(source, R.id.tv_crop_cover, "field 'tvCropCover'", TextView.class);
    target.smallTvCropCover = Utils.findRequiredViewAsType(source, R.id.small_tv_crop_cover, "field 'smallTvCropCover'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.ivProductCover = Utils.findRequiredViewAsType(source, R.id.iv_product_cover, "field 'ivProductCover'", AllRoundCornerImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductNamea = Utils.findRequiredViewAsType(source, R.id.tv_product_namea, "field 'tvProductNamea'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The tb and sb labels come in a current set and an old set. The old set lives in
    // layoutOldGold.
    target.imgTb = Utils.findRequiredViewAsType(source, R.id.img_tb, "field 'imgTb'", ImageView.class);
    target.tvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb'", TextView.class);
    target.tvTb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'tvTb'", TextView.class);
    target.imgOldTb = Utils.findRequiredViewAsType(source, R.id.img_old_tb, "field 'imgOldTb'", ImageView.class);
    target.tvOldSb = Utils.findRequiredViewAsType(source, R.id.tv_old_sb, "field 'tvOldSb'", TextView.class);
    target.tvOldTb = Utils.findRequiredViewAsType(source, R.id.tv_old_tb, "field 'tvOldTb'", TextView.class);
    target.labelOldTb = Utils.findRequiredViewAsType(source, R.id.label_old_tb, "field 'labelOldTb'", TextView.class);
    target.labelTb = Utils.findRequiredViewAsType(source, R.id.label_tb, "field 'labelTb'", TextView.class);
    target.layoutOldGold = Utils.findRequiredViewAsType(source, R.id.layout_old_gold, "field 'layoutOldGold'", RelativeLayout.class);
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
    // bt_commit is found once as a plain View, cast for the btCommit field, and kept in
    // btCommitView for unbind.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    btCommitView = view;
    // Taps on the commit button are debounced and forwarded to target.onViewClicked with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutSendVideo is bound after the click setup. The order does not matter, because every
    // lookup is independent and throws on its own.
    target.layoutSendVideo = Utils.findRequiredViewAsType(source, R.id.layout_send_video, "field 'layoutSendVideo'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSendFragment target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound in the constructor, in the same order, so the fragment keeps no
    // view after unbind.
    target.etTitle = null;
    target.etDesc = null;
    target.etRepresentPrice = null;
    target.tvPlace = null;
    target.ivLink = null;
    target.tvLink = null;
    target.llLink = null;
    target.tvSendType = null;
    target.rbAuto = null;
    target.rbGalary = null;
    target.rgGroup = null;
    target.flAuto = null;
    target.ivAvatarAuto = null;
    target.ivAvat = null;
    target.tvCommentNd = null;
    target.tvCommentNum = null;
    target.ivAdd = null;
    target.ivAvataGalary = null;
    target.pgRound = null;
    target.flGlary = null;
    target.smallRbAuto = null;
    target.smallRbGalary = null;
    target.smallRgGroup = null;
    target.smallFlAuto = null;
    target.smallIvAvatarAuto = null;
    target.smallIvAvat = null;
    target.smallTvCommentNd = null;
    target.smallTvCommentNum = null;
    target.smallIvAdd = null;
    target.smallIvAvataGalary = null;
    target.smallPgRound = null;
    target.smallFlGlary = null;
    target.llProduct = null;
    target.tvCropCover = null;
    target.smallTvCropCover = null;
    target.tvFree = null;
    target.ivProductCover = null;
    target.tvProductName = null;
    target.tvProductNamea = null;
    target.tvDesc = null;
    target.imgTb = null;
    target.tvSb = null;
    target.tvTb = null;
    target.imgOldTb = null;
    target.tvOldSb = null;
    target.tvOldTb = null;
    target.labelOldTb = null;
    target.labelTb = null;
    target.layoutOldGold = null;
    target.layoutProduct = null;
    target.btCommit = null;
    target.layoutSendVideo = null;

    // The commit listener is removed after the fields are cleared, so a later tap cannot call into
    // the fragment.
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
