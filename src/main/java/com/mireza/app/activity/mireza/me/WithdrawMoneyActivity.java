/*
 * Lets the user turn gold into a withdrawal: the typed amount is shown live as its gold cost, then
 * validated and posted to the server. initView and onResume fill the account number and the
 * ceiling from AppUserInfo, and the text watcher keeps tvNeedGold in step with etMoney. onClick
 * sends the withdraw tap through checkMoney to doWithdrawMoney, which posts the amount times 20
 * and closes the screen from the success dialog. The same factor of 20 links the typed amount, the
 * gold shown and the ceiling, so all three must change together.
 */
package com.mireza.app.activity.mireza.me;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.SoftKeyboardUtil;
import com.mireza.app.view.WithdrawSuccessTipView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import jiguang.chat.adapter.TextWatcherAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawMoneyActivity extends NewBaseActivity {
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rl_withdraw)
    RelativeLayout rlWithdraw;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_need_gold)
    TextView tvNeedGold;
    @BindView(R.id.tv_zfb_name)
    TextView tvZfbName;
    @BindView(R.id.tv_max_money)
    TextView tvMaxMoney;

    @Override
    public int getContentView() {
        return R.layout.activity_withdraw_money;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        tvZfbName.setText(AppUserInfo.getInstance().userInfo.zfbNumber);
        // The ceiling uses integer division, so any gold short of a full 20 is dropped:
        // goldIngotPrice 4510 shows 225.
        tvMaxMoney.setText(AppUserInfo.getInstance().userInfo.goldIngotPrice / 20 + "");
        // Runs after every edit, including the edit made by its own setText below, so the watcher
        // runs again for each zero it strips.
        etMoney.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String str = etMoney.getText().toString();
                // An empty field shows zero gold and returns before parseInt, which would fail on
                // an empty string.
                if (str.length() == 0) {
                    tvNeedGold.setText("0");
                    return;
                } else if (str.length() > 1 && str.startsWith("00")) {
                    // Drops one leading zero per pass. Typing "005" becomes "05", and the setText
                    // fires this watcher again. "05" no longer matches, so it parses to 5 and
                    // shows 100. A single leading zero is left in place.
                    etMoney.setText(str.substring(1));
                    CharSequence charSequence = etMoney.getText();
                    // Moves the cursor to the end of the new text so further typing lands after
                    // the digits.
                    if (charSequence instanceof Spannable) {
                        Spannable spanText = (Spannable) charSequence;
                        Selection.setSelection(spanText, charSequence.length());
                    }
                    // Returns without touching tvNeedGold, because the nested watcher call started
                    // by setText has already set it.
                    return;
                }
                int moneyCount = Integer.parseInt(str);
                // Gold cost is 20 times the typed amount: 300 shows 6000.
                tvNeedGold.setText(20 * moneyCount + "");
            }

        });
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.layout_back, R.id.rl_withdraw, R.id.tv_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_update:
                // isEffectiveClick filters rapid repeat taps before BindZfbActivity opens;
                // onResume redraws the account number when the user comes back.
                if (HelpUtils.isEffectiveClick()) {
                    startActivity(new Intent(mContext, BindZfbActivity.class));
                }
                break;
            case R.id.rl_withdraw:
                // A tap rejected by isEffectiveClick returns here, so it neither validates nor
                // sends a request.
                if (!HelpUtils.isEffectiveClick()) {
                    return;
                }
                checkMoney();
                break;
        }
    }

    //校验金额是否够提现
    private void checkMoney() {
        // Checks run in order and stop at the first failure, each with its own toast: empty input,
        // below 100, not ending in "00", then above the gold ceiling.
        String moneyStr = etMoney.getText().toString();
        if (moneyStr.length() == 0) {
            RxToast.showToast("请输入提现金额");
            return;
        }
        int moneyCount = Integer.valueOf(moneyStr);
        if (moneyCount < 100) {
            RxToast.showToast("提现金额过小，不能提现");
            return;
        }
        // Together with the 100 minimum, the digit pattern keeps only multiples of 100: 250 fails
        // and 300 passes.
        if (!moneyStr.endsWith("00")) {
            RxToast.showToast("提现金额必须为100或100的倍数");
            return;
        }
        // Same ceiling as tvMaxMoney: with goldIngotPrice 4510 the limit is 225, so 200 passes and
        // 300 is refused.
        if (moneyCount > AppUserInfo.getInstance().userInfo.goldIngotPrice / 20) {
            RxToast.showToast("提现所需金币大于账户余额");
            return;
        }
        // Passes the gold figure, not the typed amount: 300 becomes 6000.
        doWithdrawMoney(moneyCount * 20);
    }

    /**
     * moneyCount here already holds the gold figure from checkMoney. It goes into the JSON body
     * under the key "money", e.g. {"money":6000}.
     */
    private void doWithdrawMoney(int moneyCount) {
        // Hides the keyboard and shows the progress dialog before the request; both the data path
        // and the error path dismiss the dialog.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        showProgressDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("money", moneyCount);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramsMap));
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks can touch views and dialogs directly.
        NetTool.getApi().doWithdrawMoney(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse>() {
                    @Override
                    public void onData(V2BaseResponse data) {
                        dismissProgressDialog();
                        // On success the activity finishes only from the WithdrawSuccessTipView
                        // callback; a failed response shows the server message and leaves the form
                        // unchanged.
                        if (data.isSuccess()) {
                            WithdrawSuccessTipView tipView = new WithdrawSuccessTipView(mContext);
                            tipView.showDialog(() -> finish());
                        } else {
                            RxToast.showToast(data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver handles the error; this override adds only closing the
                        // progress dialog.
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a change made on BindZfbActivity appears here once
        // AppUserInfo holds it.
        tvZfbName.setText(AppUserInfo.getInstance().userInfo.zfbNumber);
        tvMaxMoney.setText(AppUserInfo.getInstance().userInfo.goldIngotPrice / 20 + "");
    }
}
