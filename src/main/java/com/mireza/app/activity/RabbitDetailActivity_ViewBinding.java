/*
 * Binds RabbitDetailActivity's @BindView fields and @OnClick handlers to the views of its layout,
 * in the form ButterKnife generates. unbind clears the fields and detaches the listeners; a second
 * call throws.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bobomee.android.mentions.edit.MentionEditText;
import com.bobomee.android.mentions.text.MentionTextView;
import com.mireza.app.R;
import com.mireza.app.view.CornerImageView4dpLeft;
import com.mireza.app.view.RecyclerImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills RabbitDetailActivity's view fields and wires eight click targets to its onViewClicked;
 * unbind undoes both and may run only once.
 */
public class RabbitDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is what makes a second unbind throw.
   */
  private RabbitDetailActivity target;

  /**
   * Holds the view found by the literal id used in its name; that view has no field on the
   * activity, so this reference is the only way unbind can reach it to detach its listener.
   */
  private View view2131886409;

  private View view2131886475;

  private View view2131888337;

  private View view2131888521;

  private View view2131888522;

  private View view2131886474;

  /**
   * Like the other view fields here, set once in the constructor and cleared only in unbind.
   */
  private View view2131888518;

  private View view2131888186;

  /**
   * Looks views up under the window's decor view, so the activity's content view must be set
   * before this runs or the required lookups fail.
   */
  @UiThread
  public RabbitDetailActivity_ViewBinding(RabbitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds all fields first and the eight click targets after; any missing or mistyped view throws
   * here, before the activity can use a half-filled set of fields.
   */
  @UiThread
  public RabbitDetailActivity_ViewBinding(final RabbitDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent, and a class mismatch also throws instead of leaving a wrongly typed field.
    target.imgPostReply = Utils.findRequiredViewAsType(source, R.id.img_post_reply, "field 'imgPostReply'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", RelativeLayout.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    // The class check is against CircleImageView, so the layout must declare that exact view type
    // or a subclass of it for this line to pass.
    target.imgEvalImg = Utils.findRequiredViewAsType(source, R.id.img_eval_img, "field 'imgEvalImg'", CircleImageView.class);
    target.tvEvalNikename = Utils.findRequiredViewAsType(source, R.id.tv_eval_nikename, "field 'tvEvalNikename'", TextView.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.imgPostLike = Utils.findRequiredViewAsType(source, R.id.img_post_like, "field 'imgPostLike'", ImageView.class);
    target.tvEvalLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_eval_like_num, "field 'tvEvalLikeNum'", TextView.class);
    target.tvEvalReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_eval_reply_num, "field 'tvEvalReplyNum'", TextView.class);
    // Bound as a MentionTextView, so the layout's view at tv_post_title must be that library
    // class, not a plain TextView.
    target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", MentionTextView.class);
    target.recyclerPostImg = Utils.findRequiredViewAsType(source, R.id.recycler_post_img, "field 'recyclerPostImg'", RecyclerView.class);
    target.tvVideoLongTop = Utils.findRequiredViewAsType(source, R.id.tv_video_long_top, "field 'tvVideoLongTop'", TextView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", RecyclerImageView.class);
    target.tvVideoLong = Utils.findRequiredViewAsType(source, R.id.tv_video_long, "field 'tvVideoLong'", TextView.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    // Field name and id differ here, so a rename on either side must keep this pairing; the
    // description string only feeds the error message.
    target.layoutProductinfo = Utils.findRequiredViewAsType(source, R.id.rl_product_info, "field 'layoutProductinfo'", RelativeLayout.class);
    target.recyclerReply = Utils.findRequiredViewAsType(source, R.id.recycler_reply, "field 'recyclerReply'", RecyclerView.class);
    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSukName = Utils.findRequiredViewAsType(source, R.id.tv_suk_name, "field 'tvSukName'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    // The field etCommont is paired with the id et_comment; the spelling must match the activity's
    // field, not the id.
    target.etCommont = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etCommont'", MentionEditText.class);
    target.layoutRabbitDetail = Utils.findRequiredViewAsType(source, R.id.layout_rabbit_detail, "field 'layoutRabbitDetail'", LinearLayout.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", NestedScrollView.class);
    // Snake-case field names are used exactly as the activity declares them; this binding assigns
    // them by name, so renaming one there needs the same change here.
    target.iv_send = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'iv_send'", ImageView.class);
    target.ll_input_show_view = Utils.findRequiredViewAsType(source, R.id.ll_input_show_view, "field 'll_input_show_view'", LinearLayout.class);
    target.ll_input_view = Utils.findRequiredViewAsType(source, R.id.ll_input_view, "field 'll_input_view'", LinearLayout.class);
    target.tv_input_comment = Utils.findRequiredViewAsType(source, R.id.tv_input_comment, "field 'tv_input_comment'", TextView.class);
    target.imgShopAvatar = Utils.findRequiredViewAsType(source, R.id.img_shop_avatar, "field 'imgShopAvatar'", CornerImageView4dpLeft.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvShopSummary = Utils.findRequiredViewAsType(source, R.id.tv_shop_summary, "field 'tvShopSummary'", TextView.class);
    // Bound with LinearLayout as its class, so the activity can use this field only through
    // LinearLayout's methods whatever its name suggests.
    target.imgShopLevel = Utils.findRequiredViewAsType(source, R.id.img_shop_level, "field 'imgShopLevel'", LinearLayout.class);
    target.layoutStoreInfo = Utils.findRequiredViewAsType(source, R.id.layout_store_info, "field 'layoutStoreInfo'", LinearLayout.class);
    target.ll_shop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    target.ll_red_packet = Utils.findRequiredViewAsType(source, R.id.ll_red_packet, "field 'll_red_packet'", LinearLayout.class);
    target.ll_reward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'll_reward'", LinearLayout.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    target.uploadPhotoList = Utils.findRequiredViewAsType(source, R.id.upload_photo_list, "field 'uploadPhotoList'", RecyclerView.class);
    target.tvRedBag = Utils.findRequiredViewAsType(source, R.id.tv_red_bag, "field 'tvRedBag'", TextView.class);
    target.llRedBag = Utils.findRequiredViewAsType(source, R.id.ll_red_bag, "field 'llRedBag'", LinearLayout.class);
    target.iv_red_bag = Utils.findRequiredViewAsType(source, R.id.iv_red_bag, "field 'iv_red_bag'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // Last plain field; everything after this line is a click target only.
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    // The lookup description names only the method, since no field is filled, so a missing view
    // here fails with a message pointing to onViewClicked.
    view = Utils.findRequiredView(source, 2131886409, "method 'onViewClicked'");
    view2131886409 = view;
    // All eight targets share onViewClicked, which receives the clicked view and has to branch on
    // it; the debouncing listener drops a second click that arrives before its posted reset, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131886475, "method 'onViewClicked'");
    view2131886475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131888337, "method 'onViewClicked'");
    view2131888337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131888521, "method 'onViewClicked'");
    view2131888521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131888522, "method 'onViewClicked'");
    view2131888522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131886474, "method 'onViewClicked'");
    view2131886474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131888518, "method 'onViewClicked'");
    view2131888518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click target; adding another needs a kept reference field, a listener here and a
    // matching detach in unbind, or unbind cannot clear it.
    view = Utils.findRequiredView(source, 2131888186, "method 'onViewClicked'");
    view2131888186 = view;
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
    RabbitDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise try to null fields and detach
    // listeners again through references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself stops pointing at the activity before the rest of the
    // teardown.
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the layout's views.
    target.imgPostReply = null;
    target.imgBack = null;
    target.imgMore = null;
    target.layoutMore = null;
    target.layoutBack = null;
    target.imgEvalImg = null;
    target.tvEvalNikename = null;
    target.tvPostTime = null;
    target.tvFocus = null;
    target.imgPostLike = null;
    target.tvEvalLikeNum = null;
    target.tvEvalReplyNum = null;
    target.tvPostTitle = null;
    target.recyclerPostImg = null;
    target.tvVideoLongTop = null;
    target.imgVideo = null;
    target.tvVideoLong = null;
    target.layoutVideo = null;
    target.layoutProductinfo = null;
    target.recyclerReply = null;
    target.ivSkuImg = null;
    target.tvTitle = null;
    target.tvSukName = null;
    target.tvNowPrice = null;
    target.tvOldPrice = null;
    target.etCommont = null;
    target.layoutRabbitDetail = null;
    target.viewScroll = null;
    target.iv_send = null;
    target.ll_input_show_view = null;
    target.ll_input_view = null;
    target.tv_input_comment = null;
    target.imgShopAvatar = null;
    target.tvStoreName = null;
    target.tvShopSummary = null;
    target.imgShopLevel = null;
    target.layoutStoreInfo = null;
    target.ll_shop = null;
    target.ll_red_packet = null;
    target.ll_reward = null;
    target.imgStart = null;
    target.uploadPhotoList = null;
    target.tvRedBag = null;
    target.llRedBag = null;
    target.iv_red_bag = null;
    target.tv_location = null;
    target.iv_location = null;

    // The anonymous listeners capture target, so each view still holding one would keep the
    // activity reachable; detaching all eight removes those paths.
    view2131886409.setOnClickListener(null);
    view2131886409 = null;
    view2131886475.setOnClickListener(null);
    view2131886475 = null;
    view2131888337.setOnClickListener(null);
    view2131888337 = null;
    view2131888521.setOnClickListener(null);
    view2131888521 = null;
    view2131888522.setOnClickListener(null);
    view2131888522 = null;
    view2131886474.setOnClickListener(null);
    view2131886474 = null;
    view2131888518.setOnClickListener(null);
    view2131888518 = null;
    // The view reference is nulled after its listener is removed, leaving no view held by the
    // binding once unbind returns.
    view2131888186.setOnClickListener(null);
    view2131888186 = null;
  }
}
