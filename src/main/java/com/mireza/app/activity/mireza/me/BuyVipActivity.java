/*
 * Lets the user pick a VIP plan and pay for it with WeChat or Alipay. initData fetches the plans
 * into list, and resetVipList shows them in a horizontal RecyclerView with the first plan
 * pre-checked. The submit button opens a PayFragment for the checked plan. The chosen payment
 * method asks the server for an order, hands it to HelpUtils, and routes the outcome through
 * mResultHandler. That handler shows toasts and, on error, reports the failed charge using the
 * shared charge_id field. A successful payment, whether it comes from a result callback or from a
 * PayEvent on EventBus, posts BuyVipSuccess and closes the screen.
 */
package com.mireza.app.activity.mireza.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.me.adapter.VipListAdapter;
import com.mireza.app.bean.AliPayBean;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.BuyVipSuccess;
import com.mireza.app.model.VipListResp;
import com.mireza.app.model.WxPayEntity;
import com.mireza.app.model.event.PayEvent;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.JsonUtils;
import com.mireza.app.view.PayFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyVipActivity extends NewBaseActivity {

    @BindView(R.id.rv_vips)
    RecyclerView rvVips;

    /**
     * Plans shown by the adapter; the same list instance is handed to VipListAdapter, and the
     * is_check flags on its items mark the selection that showPayFragment reads back.
     */
    List<VipListResp.VipItem> list = new ArrayList<>();
    /**
     * Set by payZFB or payWX before the order request and reset to null by updateChargeStatus once
     * its report finishes, whether it succeeds or fails; null means there is nothing to report.
     */
    String charge_id;//充值的charge_id，支付失败时用来同步修改订单状态

    @Override
    public void initView() {
        // mContext is set here because the adapter and the WeChat payment call both use it later.
        mContext = this;
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.blackText5));

    }

    @Override
    public void initData() {
        // The dialog is dismissed in both onData and onError, so it never stays up after the
        // request ends.
        showProgressDialog();
        NetTool.getApi().getVipList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<VipListResp>>() {
                    @Override
                    public void onData(V2BaseResponse<VipListResp> resp) {
                        dismissProgressDialog();
                        // The list is cleared before the success check, so a failed fetch leaves
                        // it empty while the screen closes.
                        list.clear();
                        if (resp.isSuccess()) {
                            list.addAll(resp.data.list);
                            resetVipList();
                        } else {
                            // A response that is not successful closes the screen. A network error
                            // in onError only dismisses the dialog and keeps the screen open, so a
                            // later submit tap retries the fetch.
                            RxToast.showToast("获取vip列表失败");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Builds a new layout manager and adapter on every call. The first plan is flagged is_check
     * before setAdapter, so the first bind already shows it selected and showPayFragment has a
     * default choice.
     */
    private void resetVipList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVips.setLayoutManager(layoutManager);
        VipListAdapter adapter = new VipListAdapter(mContext, list);
        if (list != null && list.size() > 0) {
            list.get(0).is_check = true;
        }
        rvVips.setAdapter(adapter);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_buy_vip;
    }

    @OnClick({R.id.layout_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_submit:
                if (HelpUtils.isEffectiveClick())
                    showPayFragment();
                break;
        }
    }

    private void showPayFragment() {
        // With no plans loaded, for example after onError, a submit tap re-runs the fetch instead
        // of paying.
        if (list == null || list.size() == 0) {
            initData();
            return;
        }

        VipListResp.VipItem item = null;
        // The loop does not stop at the first match, so the last checked item wins; with items 0
        // and 2 flagged, item 2 is used.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).is_check) {
                item = list.get(i);
            }
        }
        // The plan id is passed to both payment requests as the charge id and stored in charge_id.
        String chargeConfigId = item.id;
        final PayFragment payFragment = new PayFragment();
        // The plan's goldIngotPrice is shown as the amount, and the callback receives the method
        // the user picked.
        payFragment.show(item.goldIngotPrice, "充值会员", getSupportFragmentManager(), new PayFragment.OnItemSelectHandle() {
            @Override
            public void selectPayWay(int payWay) {
                // The dialog closes before the payment starts; payWay 1 goes to WeChat, 2 to
                // Alipay, and any other value does nothing.
                payFragment.dismiss();
                if (payWay == 1) {//选择了微信支付
                    //调用微信支付
                    payWX(chargeConfigId);
                } else if (payWay == 2) {//选择了支付宝支付
                    payZFB(chargeConfigId);
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payZFB(String charge_id) {
        // Stored before the request so that a later what=1 message in mResultHandler can report
        // this charge through updateChargeStatus.
        this.charge_id = charge_id;
        NetTool.getApi().aliPay(charge_id, "开通会员", "member")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AliPayBean>>() {
                    @Override
                    public void onData(BaseResponse<AliPayBean> response) {
                        dismissProgressDialog();
                        // The code continues only when the envelope status is 200, data is present
                        // and data.status equals "0". In every other case the server's message is
                        // shown and no payment starts.
                        if (response.status == 200 && response.data != null && "0".equals(response.data.status)) {
                            HelpUtils.doAliPay(BuyVipActivity.this, response.data.orderStr, new OnSuccessAndErrorListener() {
                                @Override
                                public void onSuccess(String result) {
                                    // Moves to the main thread first, then defers the result check
                                    // by 500 ms on mResultHandler.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 延迟500毫秒后再处理支付结果
                                            mResultHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Only the exact string "9000" takes the success
                                                    // path: toast, BuyVipSuccess event, finish. Any
                                                    // other result string is shown as a what=0 toast, so
                                                    // the charge status is not updated.
                                                    if ("9000".equals(result)) {
                                                        Message msg = new Message();
                                                        msg.what = 0;
                                                        msg.obj = "开通会员成功";
                                                        mResultHandler.sendMessage(msg);
                                                        EventBus.getDefault().post(new BuyVipSuccess());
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
                                public void onError(String errorMsg) {
                                    // An error uses what=1, which shows the message and also
                                    // reports the charge stored in charge_id as failed.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = errorMsg;
                                    mResultHandler.sendMessage(msg);
                                }
                            });
                        } else {
                            RxToast.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("开通失败，请重试");
                    }
                });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread. what 0 only shows the string in obj; what 1 also calls updateChargeStatus. Other
     * codes are ignored.
     */
    Handler mResultHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    RxToast.showToast((String) msg.obj);
                    break;
                case 1://支付出错时的处理
                    RxToast.showToast((String) msg.obj);
                    updateChargeStatus();
                    break;
            }
        }
    };

    /**
     * 微信支付
     */
    private void payWX(String charge_id) {
        this.charge_id = charge_id;
        // The dialog is dismissed in onData or onError.
        showProgressDialog();
        NetTool.getApi().WXPay(charge_id, "开通会员", "member")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<WxPayEntity.WxPayModel>>() {
                    @Override
                    public void onData(V2BaseResponse<WxPayEntity.WxPayModel> response) {
                        dismissProgressDialog();
                        // The envelope status and the payload are checked here. The payload is
                        // serialized to JSON with JsonUtils.x2json and passed along with its appid.
                        if (response.status == 200 && response.data != null) {
                            String dataStr = JsonUtils.x2json(response.data);
                            HelpUtils.doWXPay(mContext, response.data.appid, dataStr, new OnSuccessAndErrorListener() {
                                @Override
                                public void onSuccess(String result) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mResultHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Results are handled the same way as in the Alipay
                                                    // flow: "9000" means success and finish, and
                                                    // anything else becomes a plain toast.
                                                    if ("9000".equals(result)) {
                                                        Message msg = new Message();
                                                        msg.what = 0;
                                                        msg.obj = "开通会员成功";
                                                        mResultHandler.sendMessage(msg);
                                                        EventBus.getDefault().post(new BuyVipSuccess());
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
                                public void onError(String errorMsg) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = errorMsg;
                                    mResultHandler.sendMessage(msg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("开通失败，请重试");
                    }
                });
    }

    /**
     * Sends the stored charge id with status value 1, the login token and the fixed
     * "APP"/"ANDROID" labels. It returns early when charge_id is null. Because charge_id is
     * cleared on both outcomes, a later error cannot report the same charge twice.
     */
    private void updateChargeStatus() {
        if (charge_id == null) return;
        NetTool.getApi().update_charge_status(charge_id, 1, AppLoginInfo.getInstance().token, "APP", "ANDROID")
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
     * 处理支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayEvent event) {
        // Delivered on the main thread; payResult 0 is handled as success, and every other value
        // is ignored.
        switch (event.payResult) {
            case 0://支付成功
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "开通会员成功";
                mResultHandler.sendMessage(msg);
                EventBus.getDefault().post(new BuyVipSuccess());
                finish();
                break;
            default:
                break;
        }
    }
}
