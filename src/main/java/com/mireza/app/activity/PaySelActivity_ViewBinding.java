/*
 * Binds PaySelActivity's @BindView fields and @OnClick handlers to the views of its layout, in the
 * form ButterKnife generates. unbind clears the fields and detaches the listeners; a second call
 * throws.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

/**
 * Binds this activity's fields and click handlers to its layout, with each lookup failing loudly
 * when the layout no longer matches.
 */
public class PaySelActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it back to null, and that null is
   * how a repeated unbind is detected.
   */
  private PaySelActivity target;

  /**
   * Holds the same view as target.layoutBack, kept here too so unbind can still remove the click
   * listener after the activity's field has been nulled.
   */
  private View layoutBackView;

  private View layoutWxpayView;

  private View layoutAlipayView;

  /**
   * Same role for the bt_comfirm button; each of the four clickable views has one such reference.
   */
  private View btComfirmView;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public PaySelActivity_ViewBinding(PaySelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields in layout order; a missing id or a view of another class makes Utils throw,
   * with the quoted description in the message, so a layout change that drops or retypes a view
   * fails at bind time rather than later.
   */
  @UiThread
  public PaySelActivity_ViewBinding(final PaySelActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the cast field, the
    // kept reference and the listener all share one lookup.
    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    // The class check is done apart from the lookup because the same view also serves the method
    // binding, whose name the lookup description carries.
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    layoutBackView = view;
    // All four clickable views route to the single onViewClicked, which gets the clicked view and
    // must tell them apart by it; the debouncing listener drops a second click that arrives before
    // its posted reset runs, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; it gets no listener here, so any reaction to checking it comes from
    // the activity or its parent row's click.
    target.cbWxpay = Utils.findRequiredViewAsType(source, R.id.cb_wxpay, "field 'cbWxpay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_wxpay, "field 'layoutWxpay' and method 'onViewClicked'");
    target.layoutWxpay = Utils.castView(view, R.id.layout_wxpay, "field 'layoutWxpay'", RelativeLayout.class);
    layoutWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'layoutAlipay' and method 'onViewClicked'");
    target.layoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'layoutAlipay'", RelativeLayout.class);
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.labelContent = Utils.findRequiredViewAsType(source, R.id.label_content, "field 'labelContent'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.labelCount = Utils.findRequiredViewAsType(source, R.id.label_count, "field 'labelCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_comfirm, "field 'btComfirm' and method 'onViewClicked'");
    target.btComfirm = Utils.castView(view, R.id.bt_comfirm, "field 'btComfirm'", Button.class);
    btComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on every view is a plain field, bound with a class check and no listener.
    target.layoutTiming = Utils.findRequiredViewAsType(source, R.id.layout_timing, "field 'layoutTiming'", LinearLayout.class);
    target.tvOrderRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_order_remain_count, "field 'tvOrderRemainCount'", TextView.class);
    target.tvOrderHour = Utils.findRequiredViewAsType(source, R.id.tv_order_hour, "field 'tvOrderHour'", TextView.class);
    target.tvOrderMinute = Utils.findRequiredViewAsType(source, R.id.tv_order_minute, "field 'tvOrderMinute'", TextView.class);
    target.tvOrderSeconds = Utils.findRequiredViewAsType(source, R.id.tv_order_seconds, "field 'tvOrderSeconds'", TextView.class);
    target.layoutDay = Utils.findRequiredViewAsType(source, R.id.layout_day, "field 'layoutDay'", RelativeLayout.class);
    target.tvOrderDay = Utils.findRequiredViewAsType(source, R.id.tv_order_day, "field 'tvOrderDay'", TextView.class);
    target.tvPayTb = Utils.findRequiredViewAsType(source, R.id.tv_pay_tb, "field 'tvPayTb'", TextView.class);
    target.tvSbDikou = Utils.findRequiredViewAsType(source, R.id.tv_sb_dikou, "field 'tvSbDikou'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.labelPayTb = Utils.findRequiredViewAsType(source, R.id.label_pay_tb, "field 'labelPayTb'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding stops referring to the activity and a later
    // unbind call throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the views of the layout.
    target.imgBack = null;
    target.tvTitle = null;
    target.layoutBack = null;
    target.cbWxpay = null;
    target.layoutWxpay = null;
    target.cbAlipay = null;
    target.layoutAlipay = null;
    target.tvContent = null;
    target.labelContent = null;
    target.tvCount = null;
    target.labelCount = null;
    target.btComfirm = null;
    target.layoutTiming = null;
    target.tvOrderRemainCount = null;
    target.tvOrderHour = null;
    target.tvOrderMinute = null;
    target.tvOrderSeconds = null;
    target.layoutDay = null;
    target.tvOrderDay = null;
    target.tvPayTb = null;
    target.tvSbDikou = null;
    target.tvRealPay = null;
    target.labelPayTb = null;
    target.tvBalance = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable after unbind.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    layoutWxpayView.setOnClickListener(null);
    layoutWxpayView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    btComfirmView.setOnClickListener(null);
    btComfirmView = null;
  }
}
