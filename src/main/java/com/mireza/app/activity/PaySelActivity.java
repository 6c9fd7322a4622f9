/*
 * Shows the payment screen for an existing order and starts its payment. initView fills the price,
 * coin and balance fields from the launching intent and runs a countdown from the order's creation
 * time; initData fetches the user profile, and that reply reruns initView. The confirm button
 * works out the cash still due and calls orderPayCheck. onNext then dispatches each server reply
 * by its path string, moving on to a direct newOrderPay or a WeChat or Alipay order request, and
 * then to the client SDK through HelpUtils. SDK results return through onSuccess and onError,
 * which show toasts through mResultHandler.
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.adapter.malldetail.DialogPayView;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.constant.Constants;
import com.mireza.app.http.OrderApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.OrderCartSkuRspEntity;
import com.mireza.app.model.OrderPayCheckRspEntity;
import com.mireza.app.model.RefreshUserInfoEvent;
import com.mireza.app.model.UserInfoRspEntity;
import com.mireza.app.model.WxPayEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.model.event.PayEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.TimeUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener twice: HttpOnNextListener for the OrderApi replies handled in
 * onNext, and OnSuccessAndErrorListener for the SDK results passed to HelpUtils.doWXPay and
 * doAliPay.
 */
public class PaySelActivity extends BaseActivity implements HttpOnNextListener, OnSuccessAndErrorListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.cb_wxpay)
    CheckBox cbWxpay;
    @BindView(R.id.layout_wxpay)
    RelativeLayout layoutWxpay;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.layout_alipay)
    RelativeLayout layoutAlipay;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.label_content)
    TextView labelContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.label_count)
    TextView labelCount;
    @BindView(R.id.bt_comfirm)
    Button btComfirm;
    @BindView(R.id.layout_timing)
    LinearLayout layoutTiming;
    @BindView(R.id.tv_order_remain_count)
    TextView tvOrderRemainCount;
    @BindView(R.id.tv_order_hour)
    TextView tvOrderHour;
    @BindView(R.id.tv_order_minute)
    TextView tvOrderMinute;
    @BindView(R.id.tv_order_seconds)
    TextView tvOrderSeconds;
    @BindView(R.id.layout_day)
    RelativeLayout layoutDay;
    @BindView(R.id.tv_order_day)
    TextView tvOrderDay;
    @BindView(R.id.tv_pay_tb)
    TextView tvPayTb;
    @BindView(R.id.tv_sb_dikou)
    TextView tvSbDikou;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.label_pay_tb)
    TextView labelPayTb;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    private DialogPayView.OrderPayListener mOrderPayListener;
    /**
     * mIsBalancePay is only ever compared with "1"; any other value, null included, takes the
     * no-balance branch both in initView and in onNext.
     */
    private String mProductName, mCreateTime, mIsBalancePay;
    private OrderCartSkuRspEntity.OrderCartSkuData mOrderCartSkuData;
    private UserInfoRspEntity.UserInfo mUserInfo;
    private OrderApi mOrderApi;
    /**
     * Replaced each time initView finds a creation time; any earlier instance is cancelled first.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set only by the confirm click, from the coin shortfall; needPay is later sent in cents to
     * newOrderPay. The local needPay in initView shadows this field and does not set it.
     */
    private float needPay, payTb;

    @Override
    public int getContentView() {
        return R.layout.pay_sel_layout;
    }

    @Override
    public void initView() {
        // All screen data comes from the intent extras; CART_SKU_DATA and USER_INFO are
        // dereferenced below without checks, so the launcher must supply both.
        Bundle bundle = getIntent().getExtras();
        mProductName = bundle.getString("PRODUCT_NAME");
        mOrderCartSkuData = (OrderCartSkuRspEntity.OrderCartSkuData) bundle.getSerializable("CART_SKU_DATA");
        mUserInfo = (UserInfoRspEntity.UserInfo) bundle.getSerializable("USER_INFO");
        mCreateTime = bundle.getString("CREATE_TIME");
        mIsBalancePay = bundle.getString("ISBALANCEPAY");
        tvCount.setText(HelpUtils.getRMB(mOrderCartSkuData.payGoldIngotPriceStr, ""));
        tvPayTb.setText(mOrderCartSkuData.payGoldPriceStr);
        tvBalance.setText(String.format(this.getResources().getString(R.string.user_tb_balance), mUserInfo.goldNumberStr));
        // Without balance deduction the whole price is due in cash; with it, the balance from
        // AppLoginInfo is subtracted first.
        if(!"1".equals(mIsBalancePay)) {
            tvSbDikou.setText("0");
            tvRealPay.setText(HelpUtils.getRMB(mOrderCartSkuData.payGoldIngotPriceStr, ""));
        } else {
            // An empty string counts as 0 here; non-numeric text would make Float.parseFloat
            // throw.
            float needPay = TextUtils.isEmpty(mOrderCartSkuData.payGoldIngotPriceStr) ? 0 : Float.parseFloat(mOrderCartSkuData.payGoldIngotPriceStr);
            float myPay = TextUtils.isEmpty(AppLoginInfo.getInstance().goldIngotNumberStr) ? 0 : Float.parseFloat(AppLoginInfo.getInstance().goldIngotNumberStr);
            // Full cover: for example, with needPay 30 and a balance of 50, the deduction shows
            // the tvCount text minus its first character, the cash due shows ¥0, and the
            // pay-method block is hidden.
            if(myPay >= needPay) {
                tvSbDikou.setText(tvCount.getText().toString().substring(1));
                tvRealPay.setText("¥0");
                findViewById(R.id.ll_pay_way).setVisibility(View.GONE);
            } else {
                tvSbDikou.setText(AppLoginInfo.getInstance().goldIngotNumberStr);
                // Partial cover: needPay 30 and a balance of 12.5 show a deduction of 12.5 and a
                // cash due of ¥17.5.
                String ddff = String.valueOf(needPay - myPay);
                // Leaves out trailing zeros and keeps at most two decimals, so a float difference
                // of 20.0 prints as 20 and 17.499998 rounds to 17.5.
                DecimalFormat decimalFormat = new DecimalFormat("#########.##");
                String resultStr = decimalFormat.format(Float.parseFloat(ddff));
                tvRealPay.setText("¥"+ resultStr);
            }
        }

        // The boxes themselves ignore taps, so only the row clicks in onViewClicked change them,
        // and those always set one box and clear the other.
        cbWxpay.setChecked(true);
        cbWxpay.setClickable(false);
        cbAlipay.setClickable(false);
        // No countdown when CREATE_TIME is missing or empty.
        if (!TextUtils.isEmpty(mCreateTime)) {
            layoutTiming.setVisibility(View.VISIBLE);
            try {
                // The deadline is derived from the creation time by TimeUtils.addDateMinut with
                // 48, and then read back with the pattern below, which must match that method's
                // output.
                String endTime = TimeUtils.addDateMinut(mCreateTime, 48);
                long nowTime = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long endTimeLong = sdf.parse(endTime).getTime();
                // Milliseconds left until the deadline; zero or negative means it has passed and
                // no timer starts.
                long period = endTimeLong - nowTime;
                // initView runs again after the user-info reply, so the old timer is stopped;
                // otherwise two timers would write the same views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (period > 0) {
                    // Ticks once per second until the period runs out; only the tick updates the
                    // views.
                    countDownTimer = new CountDownTimer(period, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining time into fields. For example, 90,061,000 ms is
                            // 90,061 s, which gives day 1, hour 1, minute 1 and second 1, shown as
                            // 01 01 01 01.
                            long day = millisUntilFinished / 1000 / 60 / 60 / 24;
                            long hour = (millisUntilFinished / 1000 / 60 / 60) - (day * 24);
                            long minute = (millisUntilFinished / 1000 / 60) - (day * 24 * 60) - (hour * 60);
                            long second = millisUntilFinished / 1000 - (day * 24 * 60 * 60) - (hour * 60 * 60) - (minute * 60);

                            // The day box is shown only while at least a full day remains.
                            if (day <= 0) {
                                layoutDay.setVisibility(View.GONE);
                            } else {
                                layoutDay.setVisibility(View.VISIBLE);
                                String dayStr = "";
                                if (day < 10) {
                                    dayStr = "0" + day;
                                } else {
                                    dayStr = String.valueOf(day);
                                }
                                tvOrderDay.setText(dayStr);
                            }
                            String hourStr = "", minuteStr = "", secondStr = "";
                            // Each field is padded to two digits, so 5 shows as 05.
                            if (hour < 10) {
                                hourStr = "0" + hour;
                            } else hourStr = String.valueOf(hour);
                            if (minute < 10) {
                                minuteStr = "0" + minute;
                            } else minuteStr = String.valueOf(minute);
                            if (second < 10) {
                                secondStr = "0" + second;
                            } else secondStr = String.valueOf(second);

                            tvOrderHour.setText(hourStr);
                            tvOrderMinute.setText(minuteStr);
                            tvOrderSeconds.setText(secondStr);
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    countDownTimer.start();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Loads the current user by token; onNext handles the "api/app/user" reply.
        mOrderApi = new OrderApi(this, this);
        mOrderApi.getUserInfo(AppLoginInfo.getInstance().token);
    }

    @Override
    public void login(final LoginEvent event) {

    }

    @Override
    public void onError(ApiException e) {
        Message message = new Message();
        message.what = 0x1;
        message.obj = "网络错误";
        mResultHandler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.layout_back, R.id.bt_comfirm, R.id.layout_wxpay, R.id.layout_alipay})
    public void onViewClicked(View view) {
        // A click is handled only when HelpUtils.isFastClick returns true; otherwise it is
        // dropped.
        if (HelpUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.layout_wxpay:
                    cbWxpay.setChecked(true);
                    cbAlipay.setChecked(false);
                    break;
                case R.id.layout_alipay:
                    cbWxpay.setChecked(false);
                    cbAlipay.setChecked(true);
                    break;
                case R.id.bt_comfirm:

                    // These four fields must hold numeric text; unlike initView, empty strings are
                    // not mapped to 0 here.
                    float needIngotPay = Float.parseFloat(mOrderCartSkuData.payGoldIngotPriceStr); //需要的银锭
                    float needTbPay = Float.parseFloat(mOrderCartSkuData.payGoldPriceStr);//需要的通宝
                    float hasIngotPay = Float.parseFloat(mUserInfo.goldIngotNumberStr); //还有的银锭
                    float hasTbPay = Float.parseFloat(mUserInfo.goldNumberStr); //还有的通宝

                    // Coins cover what they can. For example, with needTb 50, needIngot 30 and 20
                    // coins held, needPay is 30 + 50 - 20 = 60 and payTb is 20. With enough coins,
                    // needPay equals needIngot. With none, both parts are due.
                    if (hasTbPay > 0 && hasTbPay < needTbPay) {
                        needPay = needIngotPay + needTbPay - hasTbPay;
                        payTb = hasTbPay;
                    } else if (hasTbPay >= needTbPay) {
                        needPay = needIngotPay;
                        payTb = needTbPay;
                    } else {
                        needPay = needIngotPay + needTbPay;
                        payTb = 0;
                    }
                    // The cash amount is read back from the displayed text, minus its first
                    // character, so this depends on the text set in initView.
                    float ddd = Float.parseFloat(tvRealPay.getText().toString().substring(1));
                    // pay_type 3 with amount "0" marks an order settled without WeChat or Alipay.
                    if(ddd == 0) { //不需要第三方支付
                        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
                            pay_type = 3;
                            mOrderApi.orderPayCheck(AppLoginInfo.getInstance().token, mOrderCartSkuData.orderId, "0", pay_type + "");
                        } else {
                            // Without a token, the login screen opens with request code 100 and no
                            // payment request is sent.
                            startActivityForResult(new Intent(this, LoginMainActivity.class), 100);
                        }
                    } else { //需要第三方支付
                        if (cbWxpay.isChecked()) {
                            if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
                                pay_type = 1;
                                // Sent in cents, and the int cast truncates: 17.5 becomes "1750".
                                mOrderApi.orderPayCheck(AppLoginInfo.getInstance().token, mOrderCartSkuData.orderId, String.valueOf((int) (ddd * 100)), pay_type + "");
                            } else {
                                startActivityForResult(new Intent(this, LoginMainActivity.class), 100);
                            }
                        } else if (cbAlipay.isChecked()) {
                            if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
                                pay_type = 2;
                                mOrderApi.orderPayCheck(AppLoginInfo.getInstance().token, mOrderCartSkuData.orderId, String.valueOf((int) (ddd * 100)), pay_type + "");
                            } else {
                                startActivityForResult(new Intent(this, LoginMainActivity.class), 100);
                            }
                        }
                    }


                    break;
            }
        }
    }

    /**
     * Runs on the main thread; only payResult 0 leads on, other results are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayEvent event) {
        switch (event.payResult) {
            case 0:
                checkPay();
                break;
            default:
                break;
        }
    }

    private void checkPay() {
    }

    /**
     * Created on the main thread, so toasts posted from onError or the SDK callback show there;
     * codes 0x0 and 0x1 both just show msg.obj.
     */
    Handler mResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x0:
                    RxToast.showToast((String) msg.obj);
                    break;
                case 0x1:
                    RxToast.showToast((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void onNext(String resulte, String mothead) {
        // Each reply is matched by its request path string; unknown paths are ignored.
        switch (mothead) {
            case "api/app/user":
                // The raw profile JSON is stored, then sticky events tell other screens to
                // refresh.
                MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_USER_INFO, resulte);
                EventBus.getDefault().postSticky(new RefreshUserInfoEvent());
                UserInfoRspEntity userInfoRspEntity = JSONObject.parseObject(resulte, new TypeReference<UserInfoRspEntity>() {
                });
                EventBus.getDefault().postSticky(userInfoRspEntity);
                // Reruns initView, which reads the intent extras again; mUserInfo still comes from
                // the bundle, not from this reply.
                initView();
                break;
            case "api/orderPayCheck":
                OrderPayCheckRspEntity orderPayCheckRspEntity = JSONObject.parseObject(resulte, new TypeReference<OrderPayCheckRspEntity>() {
                });
                // On success, payId identifies this payment in every later request.
                if (Constants.RequestCode.Success.equals(orderPayCheckRspEntity.status)) {
                    orderId = orderPayCheckRspEntity.data.payId;
                    String payId = orderPayCheckRspEntity.data.payId;
                    String rmb = orderPayCheckRspEntity.data.rmb;
                    if (TextUtils.isEmpty(rmb) || "0".equals(rmb)) { //无需人民币支付
                        // No cash left, so the coin part is paid directly, with needPay from the
                        // last confirm click in cents.
                        mOrderApi.newOrderPay(AppLoginInfo.getInstance().token, payId, String.valueOf((int) (needPay * 100)));
                    } else {
                        // pay_type, set at the confirm click, picks the provider; pay_type 3
                        // matches neither branch.
                        if (pay_type == 1) { //微信
                            if(!"1".equals(mIsBalancePay)) { //不使用余额抵扣
                                // The method field is left null, and Gson leaves null fields out
                                // by default, so the JSON holds only token, rmb and payGoldPrice
                                // "0".
                                PayParams payParams = new PayParams();
                                payParams.token = AppLoginInfo.getInstance().token;
                                payParams.rmb = rmb;
                                payParams.payGoldPrice = "0";
                                String ss = new Gson().toJson(payParams);
                                mOrderApi.orderPay("APP", payId, rmb, "购物订单", "", ss);
                            } else {
                                // With balance deduction, only the method and token go into the
                                // extra JSON.
                                Map<String, String> params = new HashMap<>();
                                params.put("method", "APP");
                                params.put("token", AppLoginInfo.getInstance().token);
                                String ddd = new Gson().toJson(params);
                                mOrderApi.orderPay("APP", payId, rmb, "购物订单", "", ddd);
                            }
                        } else if (pay_type == 2) { //支付宝
                            if(!"1".equals(mIsBalancePay)) { //不使用余额抵扣
                                PayParams payParams = new PayParams();
                                payParams.token = AppLoginInfo.getInstance().token;
                                payParams.rmb = rmb;
                                payParams.payGoldPrice = "0";
                                String ss = new Gson().toJson(payParams);
                                mOrderApi.aliPay("APP", payId, rmb, "购物订单", "", ss);
                            } else {
                                Map<String, String> params = new HashMap<>();
                                params.put("method", "APP");
                                params.put("token", AppLoginInfo.getInstance().token);
                                String ddd = new Gson().toJson(params);
                                mOrderApi.aliPay("APP", payId, rmb, "购物订单", "", ddd);
                            }
                        }
                    }
                } else {
                    RxToast.showToast(orderPayCheckRspEntity.message);
                }
                break;
            // The whole data object is passed as JSON to the WeChat SDK call, and the result comes
            // back to onSuccess or onError.
            case "wx/pay/unified":
                WxPayEntity wxPayEntity = JSONObject.parseObject(resulte, new TypeReference<WxPayEntity>() {
                });
                if (Constants.RequestCode.Success.equals(wxPayEntity.status)) {
                    String ss = new Gson().toJson(wxPayEntity.data);
                    HelpUtils.doWXPay(this, wxPayEntity.data.appid, ss, this);
                } else {
                    RxToast.showToast(wxPayEntity.message);
                }

                break;
            // Only data.orderStr is handed to the Alipay SDK.
            case "alipay/pay":
                JSONObject payObject = JSONObject.parseObject(resulte);
                if (Constants.RequestCode.Success.equals(payObject.getString("status"))) {
                    JSONObject sourceObject = payObject.getJSONObject("data");
                    String orderStr = sourceObject.getString("orderStr");
                    HelpUtils.doAliPay(this, orderStr, this);
                } else {
                    RxToast.showToast(payObject.getString("message"));
                }
                break;
            // Success needs both the outer status and the nested payStatus to match
            // Constants.RequestCode.Success.
            case "api/order_pay":
                JSONObject responseObject = JSONObject.parseObject(resulte);
                if (Constants.RequestCode.Success.equals(responseObject.getString("status"))) {
                    JSONObject sourceObject = responseObject.getJSONObject("data");
                    if (Constants.RequestCode.Success.equals(sourceObject.getString("payStatus"))) {
                        checkPay();
                    }
                } else {
                    RxToast.showToast(responseObject.getString("message"));
                }
                break;
        }
    }

    @Override
    public void onError(String error) {
        // This may be called off the main thread, so the message goes through mResultHandler
        // instead of showing a toast directly.
        Message message = new Message();
        message.what = 0x1;
        message.obj = error;
        mResultHandler.sendMessage(message);
    }

    /**
     * Holds the payId from the last successful orderPayCheck.
     */
    String orderId;
    /**
     * Defaults to 1; set before each orderPayCheck and read back in onNext to choose the order
     * request.
     */
    int pay_type = 1;

    /**
     * Serialized with Gson as the extra JSON for orderPay and aliPay when balance deduction is
     * off.
     */
    class PayParams {
        String token;
        String rmb;
        String payGoldPrice;
        String method;
    }

    @Override
    public void onSuccess(final String resultStatus) {
        // resultStatus 为“9000”代表支付成功
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast and close are delayed by 500 ms on the main thread; the screen closes
                // whether or not the status means success, and only success calls checkPay.
                mResultHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Message message = new Message();
                            message.what = 0x0;
                            message.obj = "支付成功";
                            mResultHandler.sendMessage(message);
                            checkPay();
                        } else {
                            Message message = new Message();
                            message.what = 0x0;
                            message.obj = (String) resultStatus;
                            mResultHandler.sendMessage(message);
                        }
                        finish();
                    }
                }, 500);
            }
        });
    }
}
