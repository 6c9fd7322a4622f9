/*
 * Runs the wallet screen: it shows the gold balance, fetches chargeable gold packages, and drives
 * a top-up through a package list, a payment-method sheet and a WeChat or Alipay payment. items is
 * filled by loadGoldList from initData and read by showChargeList, so the list is empty until that
 * request succeeds. Payment results pass through mResultHandler as messages. charge_id is set when
 * a payment request starts, is reported by updateChargeStatus after a payment error, and is
 * cleared once that report finishes. The balance reloads in onResume and again after a "9000"
 * result.
 */
package com.mireza.app.activity.mireza.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.bean.AliPayBean;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.GoldListResp;
import com.mireza.app.model.LoginRes;
import com.mireza.app.model.WxPayEntity;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.JsonUtils;
import com.mireza.app.view.ChargeListFragment;
import com.mireza.app.view.PayFragment;
import com.mireza.app.view.ZfbSettingTipView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MoneyBagActivity extends NewBaseActivity {
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_my_gold)
    TextView tvMyGold;
    @BindView(R.id.tv_get_money)
    TextView tvGetMoney;
    @BindView(R.id.tv_charge_money)
    TextView tvChargeMoney;


    /**
     * Holds the chargeable packages in server order. A position chosen in ChargeListFragment
     * indexes straight into this list, so its contents must not change between showing the list
     * and handling the selection.
     */
    List<GoldListResp.GoldListItem> items = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_my_money_bag;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
    }

    @Override
    public void initData() {
        loadGoldList();
    }

    private void loadGoldList() {
        NetTool.getApi().getChargeGolds().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<GoldListResp>>() {
                    @Override
                    public void onData(V2BaseResponse<GoldListResp> resp) {
                        // Only status 200 with non-null data replaces the list. Any other reply or
                        // an error keeps the packages already loaded.
                        if (resp.getStatus() == 200) {
                            if (resp.data != null) {
                                items.clear();
                                items.addAll(resp.data.list);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the balance every time the screen comes back to the front, for
        // example after withdrawing or binding Alipay on another screen.
        loadUserInfo();
    }


    @OnClick({R.id.layout_back, R.id.tv_list, R.id.tv_get_money ,R.id.tv_charge_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_list:
                if (HelpUtils.isEffectiveClick()){
                    startActivity(MyMoneyListActivity.class);
                }
                break;
            case R.id.tv_get_money:
                if(HelpUtils.isEffectiveClick()){
                    // Withdrawal needs both the Alipay account and the real name. If either is
                    // empty, a dialog offers to open BindZfbActivity; otherwise the withdraw
                    // screen opens.
                    if (TextUtils.isEmpty(AppUserInfo.getInstance().userInfo.zfbNumber)
                            || TextUtils.isEmpty(AppUserInfo.getInstance().userInfo.zfbRealName)){
                        showZfbSetDialog();
                    }else {
                        startActivity(WithdrawMoneyActivity.class);
                    }
                }
                break;
            case R.id.tv_charge_money:
                if(HelpUtils.isEffectiveClick()){
                    showChargeList();
                }
                break;
        }
    }

    private void showZfbSetDialog() {
        ZfbSettingTipView zfbSettingTipView = new ZfbSettingTipView(mContext);
        zfbSettingTipView.showDialog(new ZfbSettingTipView.OnClickConfirmListener() {
            @Override
            public void confirm() {
                startActivity(new Intent(mContext,BindZfbActivity.class));
            }
        });
    }

    private void showChargeList() {
        ChargeListFragment chargeListFragment = new ChargeListFragment();
        // Example: selecting position 2 closes the list and opens the payment sheet with
        // items.get(2).id as the charge id and items.get(2).goldIngotPrice as the shown price.
        chargeListFragment.show(items, getSupportFragmentManager(), new ChargeListFragment.OnItemSelectHandle() {
            @Override
            public void select(int position) {
                chargeListFragment.dismiss();
                showPayWayDialog(items.get( position).id,items.get( position).goldIngotPrice);
            }
        });
    }

    private void showPayWayDialog(String id, String price) {
        PayFragment payFragment = new PayFragment();
        // payType 1 goes to payWX and 2 goes to payZFB; any other value only closes the sheet.
        payFragment.show(price, "充值金币", getSupportFragmentManager(), new PayFragment.OnItemSelectHandle() {
            @Override
            public void selectPayWay(int payType) {
                payFragment.dismiss();
                if (payType == 1) {
                    payWX(id);
                } else if (payType == 2){
                    payZFB(id);
                }
            }
        });
    }

    private void payZFB(String charge_id) {
        // charge_id is stored before the request so that a later payment error can report this
        // charge. Starting a new payment overwrites any id still waiting to be reported.
        this.charge_id = charge_id;
        showProgressDialog();
        NetTool.getApi().aliPay(charge_id, "金币充值", "charge")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AliPayBean>>() {
                    @Override
                    public void onData(final BaseResponse<AliPayBean> resp) {
                        dismissProgressDialog();
                        // Alipay starts only when status is 200, data is present and data.status
                        // is "0"; otherwise the server message is shown and no payment begins.
                        if (resp.status == 200 && resp.data != null && "0".equals(resp.data.status)) {
                            HelpUtils.doAliPay(MoneyBagActivity.this, resp.data.orderStr, new OnSuccessAndErrorListener() {
                                @Override
                                public void onSuccess(final String s) {
                                    // runOnUiThread makes sure the delayed post happens on the UI
                                    // thread whatever thread the callback arrives on, and the
                                    // result is then held back 500 ms before it is handled.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            mResultHandler.postDelayed(new Runnable() {
                                                public void run() {
                                                    // Only "9000" counts as success: it shows the
                                                    // success toast and reloads the balance. Any other
                                                    // code becomes the toast text itself under what 0,
                                                    // so no charge-status report is sent.
                                                    if ("9000".equals(s)) {
                                                        Message msg = new Message();
                                                        msg.what = 0;
                                                        msg.obj = "支付成功";
                                                        mResultHandler.sendMessage(msg);
                                                        loadUserInfo();
                                                    } else {
                                                        Message msg = new Message();
                                                        msg.what = 0;
                                                        msg.obj = s;
                                                        mResultHandler.sendMessage(msg);
                                                    }
                                                }
                                            }, 500);
                                        }
                                    });
                                }

                                // An error uses what 1, which shows the text and then triggers
                                // updateChargeStatus for the stored charge_id.
                                @Override
                                public void onError(String s) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = s;
                                    mResultHandler.sendMessage(msg);
                                }
                            });
                        } else {
                            RxToast.showToast(resp.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        // A failed order request only shows a toast; charge_id stays set until a
                        // later error report or a new payment replaces it.
                        RxToast.showToast("充值失败，请重试");
                    }
                });
    }

    private void loadUserInfo() {
        // The AppUserInfo token authenticates this request. A successful reply replaces the cached
        // user record that other screens read, and then HelpUtils.updateUser runs.
        NetTool.getApi().getYYUserInfo(AppUserInfo.getInstance().token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(V2BaseResponse<LoginRes.YYUserInfo> resp) {
                        if (resp.getStatus() == 200) {
                            if (resp.data != null) {
                                AppUserInfo.getInstance().userInfo = resp.data;
                                HelpUtils.updateUser();

                                // The observer already runs on the main thread, so runOnUiThread
                                // executes this right away. goldIngotPrice + "" turns the balance
                                // into text.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //我的金币数量
                                        tvMyGold.setText(AppUserInfo.getInstance().userInfo.goldIngotPrice + "");
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void payWX(String charge_id) {
        this.charge_id = charge_id;
        showProgressDialog();
        NetTool.getApi().WXPay(charge_id, "金币充值", "charge")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<WxPayEntity.WxPayModel>>() {
                    @Override
                    public void onData(V2BaseResponse<WxPayEntity.WxPayModel> resp) {
                        dismissProgressDialog();
                        // Unlike the Alipay path, only status 200 and present data are checked
                        // here, and any other reply closes the progress dialog with no message.
                        if (resp.status == 200 && resp.data != null) {
                            // The whole payment model is serialized to JSON for HelpUtils.doWXPay,
                            // and its appid is passed separately.
                            String json = JsonUtils.x2json(resp.data);
                            HelpUtils.doWXPay(mContext, resp.data.appid, json, new OnSuccessAndErrorListener() {
                                @Override
                                public void onSuccess(final String s) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The result is handled exactly as on the Alipay path:
                                            // after 500 ms, "9000" toasts success and reloads the
                                            // balance, and any other code is shown as is.
                                            mResultHandler.postDelayed(new Runnable() {
                                                public void run() {
                                                    if ("9000".equals(s)) {
                                                        Message msg = new Message();
                                                        msg.what = 0;
                                                        msg.obj = "支付成功";
                                                        mResultHandler.sendMessage(msg);
                                                        loadUserInfo();
                                                    } else {
                                                        Message msg = new Message();
                                                        msg.what = 0;
                                                        msg.obj = s;
                                                        mResultHandler.sendMessage(msg);
                                                    }
                                                }
                                            }, 500);
                                        }
                                    });
                                }

                                @Override
                                public void onError(String s) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = s;
                                    mResultHandler.sendMessage(msg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("充值失败，请重试");
                    }
                });
    }


    /**
     * Receives results from both payment paths: what 0 only shows msg.obj, what 1 shows it and
     * then reports the charge, and other values are ignored. The handler uses the Looper of the
     * thread that creates it, which for an activity field is the main thread.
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
    /**
     * The charge waiting for a status report; null means none is waiting.
     */
    String charge_id;

    private void updateChargeStatus() {
        // With no stored charge there is nothing to report, so error messages after the first
        // report send nothing.
        if (charge_id == null) {
            return;
        }
        // The charge is reported with status 1 and the fixed strings "APP" and "ANDROID". The
        // token comes from AppLoginInfo rather than AppUserInfo, which the rest of this screen
        // uses.
        NetTool.getApi()
                .update_charge_status(charge_id, 1, AppLoginInfo.getInstance().token, "APP", "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse resp) {
                        // Clearing charge_id in both callbacks means each stored id is reported at
                        // most once.
                        charge_id = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        charge_id = null;
                    }
                });
    }
}
