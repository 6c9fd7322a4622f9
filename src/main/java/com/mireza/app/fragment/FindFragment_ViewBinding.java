/*
 * Binds the views a FindFragment needs from an inflated layout root into the fragment's fields,
 * and sends clicks on seven views to the fragment's single onViewClicked(View) handler. The
 * constructor does every lookup at once, and each required lookup throws if the id is missing or
 * the view has the wrong type; the quoted description names the field or method in that error. The
 * seven clickable views are also kept here so that unbind() can detach their listeners. unbind()
 * may run only once: afterwards the fragment's bound fields are null, and a second call throws.
 */
package com.mireza.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mireza.app.R;
import com.mireza.app.view.MediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Returned to the fragment as an Unbinder, so that whoever holds it can release every reference
 * below when the fragment's view goes away.
 */
public class FindFragment_ViewBinding implements Unbinder {
  /**
   * The fragment while bindings are live; unbind() sets it to null and uses that null to detect a
   * repeated call.
   */
  private FindFragment target;

  /**
   * Kept only so unbind() can remove the click listener from this view. The fragment's own
   * llMallTitle field is cleared separately.
   */
  private View viewLlMallTitle;

  private View viewLlSaleGoods;

  private View viewRlDaiyan;

  /**
   * ll_tgt_title and rl_tgt_1 to rl_tgt_3 have no fragment field, so these references are the
   * binding's only hold on them for clearing listeners.
   */
  private View viewLlTgtTitle;

  private View viewRlTgt1;

  private View viewRlTgt2;

  private View viewRlTgt3;

  /**
   * Must run on the UI thread after the layout is inflated; source is the root that every id below
   * is searched under.
   */
  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a stored reference and a click listener, so that it can
    // be stored after its listener is attached.
    View view;
    // Each plain lookup finds the view by id and casts it to the declared class in one step. A
    // mismatch between the layout and the class named here fails at bind time, not later in the
    // fragment.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ivWeekUserHead = Utils.findRequiredViewAsType(source, R.id.iv_week_user_head, "field 'ivWeekUserHead'", CircleImageView.class);
    target.ivMonthUserHead = Utils.findRequiredViewAsType(source, R.id.iv_month_user_head, "field 'ivMonthUserHead'", CircleImageView.class);
    target.tvWeekUserName = Utils.findRequiredViewAsType(source, R.id.tv_week_user_name, "field 'tvWeekUserName'", MediumBoldTextView.class);
    target.tvWeekTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_week_total_score, "field 'tvWeekTotalScore'", TextView.class);
    target.tvMonthUserName = Utils.findRequiredViewAsType(source, R.id.tv_month_user_name, "field 'tvMonthUserName'", MediumBoldTextView.class);
    target.tvMonthTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_month_total_score, "field 'tvMonthTotalScore'", TextView.class);
    // Found untyped first and cast separately so the same View object can be both stored in the
    // fragment field and given a listener. The description names both the field and the method, so
    // a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.ll_mall_title, "field 'llMallTitle' and method 'onViewClicked'");
    target.llMallTitle = Utils.castView(view, R.id.ll_mall_title, "field 'llMallTitle'", LinearLayout.class);
    viewLlMallTitle = view;
    // The debouncing base class drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, so the fragment must tell the source apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.ivMallLeft = Utils.findRequiredViewAsType(source, R.id.iv_mall_left, "field 'ivMallLeft'", RCImageView.class);
    target.tvMallLeft1 = Utils.findRequiredViewAsType(source, R.id.tv_mall_left_1, "field 'tvMallLeft1'", MediumBoldTextView.class);
    target.tvMallLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_mall_left_2, "field 'tvMallLeft2'", TextView.class);
    target.rlMallLeft = Utils.findRequiredViewAsType(source, R.id.rl_mall_left, "field 'rlMallLeft'", RCRelativeLayout.class);
    target.ivMallRight = Utils.findRequiredViewAsType(source, R.id.iv_mall_right, "field 'ivMallRight'", RCImageView.class);
    target.tvMallRight1 = Utils.findRequiredViewAsType(source, R.id.tv_mall_right_1, "field 'tvMallRight1'", MediumBoldTextView.class);
    target.tvMallRight2 = Utils.findRequiredViewAsType(source, R.id.tv_mall_right_2, "field 'tvMallRight2'", TextView.class);
    target.rlMallRight = Utils.findRequiredViewAsType(source, R.id.rl_mall_right, "field 'rlMallRight'", RCRelativeLayout.class);
    // Bound as ImageView despite the tv prefix, so the layout view with this id must be an
    // ImageView or the cast throws.
    target.tvXstjTxt = Utils.findRequiredViewAsType(source, R.id.tv_xstj_txt, "field 'tvXstjTxt'", ImageView.class);
    target.tvMallHour = Utils.findRequiredViewAsType(source, R.id.tv_mall_hour, "field 'tvMallHour'", TextView.class);
    target.tvMallMinute = Utils.findRequiredViewAsType(source, R.id.tv_mall_minute, "field 'tvMallMinute'", TextView.class);
    target.tvMallSeconds = Utils.findRequiredViewAsType(source, R.id.tv_mall_seconds, "field 'tvMallSeconds'", TextView.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    target.btMallSnapShopping = Utils.findRequiredViewAsType(source, R.id.bt_mall_snap_shopping, "field 'btMallSnapShopping'", TextView.class);
    target.ivSaleProduct1 = Utils.findRequiredViewAsType(source, R.id.iv_sale_product_1, "field 'ivSaleProduct1'", ImageView.class);
    target.tvOldPriceUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_old_price_unit_1, "field 'tvOldPriceUnit1'", TextView.class);
    target.tvOldPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_old_price_1, "field 'tvOldPrice1'", TextView.class);
    target.tvPriceUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_price_unit_1, "field 'tvPriceUnit1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
    target.ivSaleProduct2 = Utils.findRequiredViewAsType(source, R.id.iv_sale_product_2, "field 'ivSaleProduct2'", ImageView.class);
    target.tvOldPriceUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_old_price_unit_2, "field 'tvOldPriceUnit2'", TextView.class);
    target.tvOldPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_old_price_2, "field 'tvOldPrice2'", TextView.class);
    target.tvPriceUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_price_unit_2, "field 'tvPriceUnit2'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tvPrice2'", TextView.class);
    target.ivSaleProduct3 = Utils.findRequiredViewAsType(source, R.id.iv_sale_product_3, "field 'ivSaleProduct3'", ImageView.class);
    target.tvOldPriceUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_old_price_unit_3, "field 'tvOldPriceUnit3'", TextView.class);
    target.tvOldPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_old_price_3, "field 'tvOldPrice3'", TextView.class);
    target.tvPriceUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_price_unit_3, "field 'tvPriceUnit3'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price_3, "field 'tvPrice3'", TextView.class);
    // Same pattern as ll_mall_title: stored in the fragment, kept here for unbinding, and clicks
    // forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_sale_goods, "field 'llSaleGoods' and method 'onViewClicked'");
    target.llSaleGoods = Utils.castView(view, R.id.ll_sale_goods, "field 'llSaleGoods'", LinearLayout.class);
    viewLlSaleGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMall = Utils.findRequiredViewAsType(source, R.id.rl_mall, "field 'rlMall'", RCRelativeLayout.class);
    target.ivTgt4 = Utils.findRequiredViewAsType(source, R.id.iv_tgt_4, "field 'ivTgt4'", CircleImageView.class);
    target.ivTgt5 = Utils.findRequiredViewAsType(source, R.id.iv_tgt_5, "field 'ivTgt5'", CircleImageView.class);
    target.ivTgt6 = Utils.findRequiredViewAsType(source, R.id.iv_tgt_6, "field 'ivTgt6'", CircleImageView.class);
    target.ivTgt1 = Utils.findRequiredViewAsType(source, R.id.iv_tgt_1, "field 'ivTgt1'", CircleImageView.class);
    target.tvTgt1Name = Utils.findRequiredViewAsType(source, R.id.tv_tgt1_name, "field 'tvTgt1Name'", MediumBoldTextView.class);
    target.tvTgtCount = Utils.findRequiredViewAsType(source, R.id.tv_tgt_count, "field 'tvTgtCount'", TextView.class);
    target.ivTgt2 = Utils.findRequiredViewAsType(source, R.id.iv_tgt_2, "field 'ivTgt2'", CircleImageView.class);
    target.tvTgt2Name = Utils.findRequiredViewAsType(source, R.id.tv_tgt2_name, "field 'tvTgt2Name'", MediumBoldTextView.class);
    target.tvTgt2Count = Utils.findRequiredViewAsType(source, R.id.tv_tgt2_count, "field 'tvTgt2Count'", TextView.class);
    target.ivTgt3 = Utils.findRequiredViewAsType(source, R.id.iv_tgt_3, "field 'ivTgt3'", CircleImageView.class);
    target.tvTgt3Name = Utils.findRequiredViewAsType(source, R.id.tv_tgt3_name, "field 'tvTgt3Name'", MediumBoldTextView.class);
    target.tvTgt3Count = Utils.findRequiredViewAsType(source, R.id.tv_tgt3_count, "field 'tvTgt3Count'", TextView.class);
    // Declared as RCRelativeLayout in the fragment, so castView checks for that class, not plain
    // LinearLayout like the other clickable fields.
    view = Utils.findRequiredView(source, R.id.rl_daiyan, "field 'rlDaiyan' and method 'onViewClicked'");
    target.rlDaiyan = Utils.castView(view, R.id.rl_daiyan, "field 'rlDaiyan'", RCRelativeLayout.class);
    viewRlDaiyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRepresent1 = Utils.findRequiredViewAsType(source, R.id.iv_represent_1, "field 'ivRepresent1'", RCImageView.class);
    target.tvRepresentName1 = Utils.findRequiredViewAsType(source, R.id.tv_represent_name_1, "field 'tvRepresentName1'", MediumBoldTextView.class);
    target.tvRepresent1 = Utils.findRequiredViewAsType(source, R.id.tv_represent_1, "field 'tvRepresent1'", MediumBoldTextView.class);
    target.ivRepresent2 = Utils.findRequiredViewAsType(source, R.id.iv_represent_2, "field 'ivRepresent2'", RCImageView.class);
    target.tvRepresentName2 = Utils.findRequiredViewAsType(source, R.id.tv_represent_name_2, "field 'tvRepresentName2'", MediumBoldTextView.class);
    target.tvRepresent2 = Utils.findRequiredViewAsType(source, R.id.tv_represent_2, "field 'tvRepresent2'", MediumBoldTextView.class);
    target.ivRepresent3 = Utils.findRequiredViewAsType(source, R.id.iv_represent_3, "field 'ivRepresent3'", RCImageView.class);
    target.tvRepresentName3 = Utils.findRequiredViewAsType(source, R.id.tv_represent_name_3, "field 'tvRepresentName3'", MediumBoldTextView.class);
    target.tvRepresent3 = Utils.findRequiredViewAsType(source, R.id.tv_represent_3, "field 'tvRepresent3'", MediumBoldTextView.class);
    // Field names with underscores are used exactly as the fragment declares them, since the
    // binding writes to those fields directly.
    target.rl_tgt = Utils.findRequiredViewAsType(source, R.id.rl_tgt, "field 'rl_tgt'", RCRelativeLayout.class);
    // Looked up without a type argument, so any View subclass with this id is accepted.
    target.title_action_bar = Utils.findRequiredView(source, R.id.title_action_bar, "field 'title_action_bar'");
    // Required only for its click listener: the description mentions just the method, and nothing
    // is written into the fragment.
    view = Utils.findRequiredView(source, R.id.ll_tgt_title, "method 'onViewClicked'");
    viewLlTgtTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_tgt_1, rl_tgt_2 and rl_tgt_3 follow the same listener-only pattern, each sharing the one
    // fragment handler.
    view = Utils.findRequiredView(source, R.id.rl_tgt_1, "method 'onViewClicked'");
    viewRlTgt1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tgt_2, "method 'onViewClicked'");
    viewRlTgt2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tgt_3, "method 'onViewClicked'");
    viewRlTgt3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second call finds target already null and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are, so the binding counts as released even if a later
    // step throws.
    this.target = null;

    // Every field assigned in the constructor is set to null here, so the fragment no longer holds
    // views from a destroyed layout. A field added to the constructor needs a matching line here.
    target.refresh = null;
    target.ivWeekUserHead = null;
    target.ivMonthUserHead = null;
    target.tvWeekUserName = null;
    target.tvWeekTotalScore = null;
    target.tvMonthUserName = null;
    target.tvMonthTotalScore = null;
    target.llMallTitle = null;
    target.ivMallLeft = null;
    target.tvMallLeft1 = null;
    target.tvMallLeft2 = null;
    target.rlMallLeft = null;
    target.ivMallRight = null;
    target.tvMallRight1 = null;
    target.tvMallRight2 = null;
    target.rlMallRight = null;
    target.tvXstjTxt = null;
    target.tvMallHour = null;
    target.tvMallMinute = null;
    target.tvMallSeconds = null;
    target.llTimer = null;
    target.btMallSnapShopping = null;
    target.ivSaleProduct1 = null;
    target.tvOldPriceUnit1 = null;
    target.tvOldPrice1 = null;
    target.tvPriceUnit1 = null;
    target.tvPrice1 = null;
    target.ivSaleProduct2 = null;
    target.tvOldPriceUnit2 = null;
    target.tvOldPrice2 = null;
    target.tvPriceUnit2 = null;
    target.tvPrice2 = null;
    target.ivSaleProduct3 = null;
    target.tvOldPriceUnit3 = null;
    target.tvOldPrice3 = null;
    target.tvPriceUnit3 = null;
    target.tvPrice3 = null;
    target.llSaleGoods = null;
    target.rlMall = null;
    target.ivTgt4 = null;
    target.ivTgt5 = null;
    target.ivTgt6 = null;
    target.ivTgt1 = null;
    target.tvTgt1Name = null;
    target.tvTgtCount = null;
    target.ivTgt2 = null;
    target.tvTgt2Name = null;
    target.tvTgt2Count = null;
    target.ivTgt3 = null;
    target.tvTgt3Name = null;
    target.tvTgt3Count = null;
    target.rlDaiyan = null;
    target.ivRepresent1 = null;
    target.tvRepresentName1 = null;
    target.tvRepresent1 = null;
    target.ivRepresent2 = null;
    target.tvRepresentName2 = null;
    target.tvRepresent2 = null;
    target.ivRepresent3 = null;
    target.tvRepresentName3 = null;
    target.tvRepresent3 = null;
    target.rl_tgt = null;
    target.title_action_bar = null;

    // Each anonymous listener captures the fragment, so removing it breaks the view-to-fragment
    // link. The stored reference is then dropped too.
    viewLlMallTitle.setOnClickListener(null);
    viewLlMallTitle = null;
    viewLlSaleGoods.setOnClickListener(null);
    viewLlSaleGoods = null;
    viewRlDaiyan.setOnClickListener(null);
    viewRlDaiyan = null;
    viewLlTgtTitle.setOnClickListener(null);
    viewLlTgtTitle = null;
    viewRlTgt1.setOnClickListener(null);
    viewRlTgt1 = null;
    viewRlTgt2.setOnClickListener(null);
    viewRlTgt2 = null;
    viewRlTgt3.setOnClickListener(null);
    viewRlTgt3 = null;
  }
}
