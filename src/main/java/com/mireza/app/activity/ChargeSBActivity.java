/*
 * Lets the user recharge an amount passed in the launching intent, paying through either the
 * WeChat or the Alipay route. initData reads the charge code and fee and shows them, and the user
 * toggles pay_type between the two options. The charge button calls chargeCheck, whose server
 * reply carries the ChargeBean that doWxPay or doAliPay turns into a payment request and hands to
 * HelpUtils. Payment results come back through mResultHandler on the main thread, which toasts
 * them and, on a reported error, has updateChargeStatus report the stored charge_id. A PayEvent
 * with payResult 0 also closes the screen.
 */
package com.mireza.app.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lihang.ShadowLayout;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.bean.AliPayBean;
import com.mireza.app.bean.ChargeBean;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.WxPayEntity;
import com.mireza.app.model.event.PayEvent;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeSBActivity extends NewBaseActivity {
    /**
     * Code from the launching intent's "chargeCode" extra, sent unchanged to chargeCheck; null if
     * the extra is absent.
     */
    String chargeCode;
    /**
     * Amount as an int, truncated from the "chargeFee" double extra, so 1999.9 becomes 1999; it is
     * 0 when the extra is missing, and it is sent to the server as a decimal string.
     */
    int chargeFee;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_sb)
    TextView tvSb;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.sl_wx)
    ShadowLayout slWx;
    @BindView(R.id.iv_wx_cb)
    ImageView ivWxCb;
    @BindView(R.id.sl_zfb)
    ShadowLayout slZfb;
    @BindView(R.id.iv_zfb_cb)
    ImageView ivZfbCb;

    private Context mContext;
    /**
     * Selected payment route: 1 runs doWxPay and anything else (2 from the toggle) runs doAliPay.
     * It starts at 1, so WeChat is used unless the user taps the Alipay option.
     */
    int pay_type = 1;
    /**
     * Id of the charge created for an Alipay attempt. Only doAliPay sets it, and it is cleared
     * after updateChargeStatus gets any reply, so that method reports each id at most once.
     */
    String charge_id;
    /**
     * Created as a field initialiser while the activity is built on the main thread, so the
     * no-argument Handler uses the main looper and every message is handled there. A message with
     * what 0 only toasts msg.obj; what 1 toasts and then calls updateChargeStatus. Both payment
     * flows send what 1 from their onError callbacks.
     */
    Handler mResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    RxToast.showToast((String) msg.obj);
                    break;
                case 1:
                    RxToast.showToast((String) msg.obj);
                    updateChargeStatus();
                    break;
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.charge_sb_layout;
    }

    @Override
    public void initView() {
        mContext = this;
        immersiveStatusBar.setStatusTextAndIconColor(true);
    }

    @Override
    public void initData() {
        chargeCode = getIntent().getStringExtra("chargeCode");
        // getDoubleExtra falls back to 0 when the extra is absent, and the cast drops the fraction
        // rather than rounding it.
        chargeFee = (int) getIntent().getDoubleExtra("chargeFee", 0);
        // The same int is shown here and inside the tip text that asks the user to confirm, both
        // formatted by HelpUtils.formatFen.
        tvSb.setText(HelpUtils.formatFen(chargeFee));
        tvTips.setText("提示：充值" + HelpUtils.formatFen(chargeFee) + "狮宝，是否继续？");
    }

    @OnClick({R.id.layout_back, R.id.iv_wx_cb, R.id.iv_zfb_cb, R.id.iv_to_charge})
    public void onViewClicked(View view) {
        // A click does nothing at all when HelpUtils.isFastClick returns false; this includes the
        // charge button.
        if (HelpUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.iv_wx_cb:
                    // Tapping the option that is already selected changes nothing. Otherwise the
                    // two icons swap and only the chosen option's shadow layout stays visible;
                    // INVISIBLE keeps the other layout's space, so the rows do not shift.
                    if (pay_type != 1) {
                        pay_type = 1;
                        ImageUtil.loadImg(mContext, ivWxCb, R.drawable.icon_charge_sel);
                        ImageUtil.loadImg(mContext, ivZfbCb, R.drawable.icon_charge_nor);
                        slWx.setVisibility(View.VISIBLE);
                        slZfb.setVisibility(View.INVISIBLE);
                    }
                    break;
                case R.id.iv_zfb_cb:
                    if (pay_type != 2) {
                        pay_type = 2;
                        ImageUtil.loadImg(mContext, ivWxCb, R.drawable.icon_charge_nor);
                        ImageUtil.loadImg(mContext, ivZfbCb, R.drawable.icon_charge_sel);
                        slWx.setVisibility(View.INVISIBLE);
                        slZfb.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.iv_to_charge:
                    // pay_type is read only when the server answers, so the route used is the one
                    // selected at the moment the reply arrives.
                    chargeCheck();
                    break;
            }
        }
    }

    private void chargeCheck() {
        showProgressDialog();
        // Sends the amount as a string (1999 becomes "1999") with the charge code and the login
        // token. The request runs on an io thread and the reply is observed on the main thread.
        NetTool.getApi().chargeCheck(chargeFee + "", chargeCode, AppLoginInfo.getInstance().token, "APP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ChargeBean>>() {
                    @Override
                    public void onData(BaseResponse<ChargeBean> response) {
                        // Only a 200 status with non-null data continues to payment; any other
                        // reply dismisses the progress dialog and toasts the server's message.
                        if (response.status == 200 && response.data != null) {
                            if (pay_type == 1) {
                                doWxPay(response.data);
                            } else {
                                doAliPay(response.data);
                            }
                        } else {
                            dismissProgressDialog();
                            RxToast.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    private void doWxPay(ChargeBean chargeBean) {
        showProgressDialog();

        // The map is serialised to JSON and sent as a single request field carrying the method
        // name and the token.
        Map<String, Object> param = new HashMap<>();
        param.put("method", "charge");
        param.put("token", AppLoginInfo.getInstance().token);

        // Uses the id and chargeFee from the server's ChargeBean, not the values read from the
        // intent.
        NetTool.getApi().wxPay("APP", chargeBean.id, chargeBean.chargeFee + "",
                "狮宝充值支付", "",
                JsonUtils.x2json(param), AppLoginInfo.getInstance().token,
                "APP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WxPayEntity.WxPayModel>>() {
                    @Override
                    public void onData(BaseResponse<WxPayEntity.WxPayModel> response) {
                        dismissProgressDialog();
                        if (response.status == 200 && response.data != null) {
                            // The whole WxPayModel is serialised back to JSON and passed, with its
                            // appid, to HelpUtils.doWXPay as the order string.
                            String orderStr = JsonUtils.x2json(response.data);
                            HelpUtils.doWXPay(mContext, response.data.appid, orderStr, new OnSuccessAndErrorListener() {
                                @Override
                                public void onSuccess(String result) {
                                    // runOnUiThread makes the delayed post happen on the UI thread
                                    // whichever thread the callback uses, and the result is acted
                                    // on 500 ms later through mResultHandler.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            mResultHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Only the result "9000" counts as success: it
                                                    // toasts the success text and closes the screen. The
                                                    // message is queued before finish(), so the toast
                                                    // still shows. Any other result string is toasted as
                                                    // it is and the screen stays open.
                                                    if ("9000".equals(result)) {
                                                        Message msg = new Message();
                                                        msg.what = 0;
                                                        msg.obj = "支付成功";
                                                        mResultHandler.sendMessage(msg);
                                                        finish();
                                                    } else {
                                                        Message msg = new Message();
                                                        msg.what = 0;
                                                        msg.obj = result;
                                                        mResultHandler.sendMessage(msg);
                                                    }
                                                }
                                            }, 500);
                                        }
                                    });
                                }

                                @Override
                                public void onError(String failMsg) {
                                    // what 1 makes the handler toast failMsg and then call
                                    // updateChargeStatus. On this route charge_id is set only if
                                    // an earlier Alipay attempt left it set; otherwise that call
                                    // returns at once.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = failMsg;
                                    mResultHandler.sendMessage(msg);
                                }
                            });
                        } else {
                            // Reached when the status is not 200 or the data is null.
                            RxToast.showToast(response.message);
                        }
                    }
                });
    }

    private void doAliPay(ChargeBean chargeBean) {
        showProgressDialog();
        Map<String, String> param = new HashMap<>();
        param.put("method", "charge");
        param.put("token", AppLoginInfo.getInstance().token);

        // Stored before the request, so that updateChargeStatus can report this charge if the
        // Alipay callback later reports an error.
        charge_id = chargeBean.id;

        NetTool.getApi().aliPay("APP", chargeBean.id, chargeBean.chargeFee + "",
                "狮宝充值支付", "",
                JsonUtils.x2json(param), AppLoginInfo.getInstance().token, "APP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AliPayBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onData(BaseResponse<AliPayBean> response) {
                        dismissProgressDialog();
                        // Besides a 200 status with data, the body's own status field must equal
                        // "0"; otherwise the server's message is toasted.
                        if (response.status == 200 && response.data != null && "0".equals(response.data.status)) {
                            // The server's orderStr is passed on unchanged, with the activity as
                            // the context HelpUtils uses to start the payment.
                            HelpUtils.doAliPay(ChargeSBActivity.this, response.data.orderStr,
                                    new OnSuccessAndErrorListener() {
                                        @Override
                                        public void onSuccess(String result) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    mResultHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Same handling as the WeChat route: "9000" toasts
                                                            // success and closes the screen, and any other
                                                            // result is toasted while the screen stays open.
                                                            if ("9000".equals(result)) {
                                                                // 支付成功
                                                                Message msg = new Message();
                                                                msg.what = 0;
                                                                msg.obj = "支付成功";
                                                                mResultHandler.sendMessage(msg);
                                                                finish();
                                                            } else {
                                                                Message msg = new Message();
                                                                msg.what = 0;
                                                                msg.obj = result;
                                                                mResultHandler.sendMessage(msg);
                                                            }
                                                        }
                                                    }, 500);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(String failMsg) {
                                            // Reports the failure with what 1, which leads to
                                            // updateChargeStatus for the charge_id stored above.
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = failMsg;
                                            mResultHandler.sendMessage(msg);
                                        }
                                    });
                        } else {
                            RxToast.showToast(response.message);
                        }
                    }
                });
    }

    /**
     * Reports the stored charge id with status value 1, the token and two fixed platform strings.
     * The id is cleared on both success and error, so a later failure message for the same attempt
     * sends nothing.
     */
    private void updateChargeStatus() {
        if (charge_id == null) return;
        NetTool.getApi().update_charge_status(charge_id, 1, AppLoginInfo.getInstance().token,
                "APP", "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        charge_id = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        charge_id = null;
                    }
                });
    }

    /**
     * EventBus delivers PayEvent on the main thread. payResult 0 closes the screen and every other
     * value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayEvent event) {
        switch (event.payResult) {
            case 0:
                finish();
                break;
        }
    }
}
