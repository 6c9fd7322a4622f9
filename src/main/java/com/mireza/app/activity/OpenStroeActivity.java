/*
 * Lets a logged-in user open a shop. `initData` asks the server for the shop state and shows
 * either the sign-up form or the account result panel. `getCode` requests an SMS code and starts a
 * resend countdown, and `submit` checks the form before posting it. Both result paths fill
 * `copy_str`, which the copy button puts on the clipboard. Every request runs on the io scheduler,
 * reports back on the main thread, and is bracketed by the progress dialog.
 */
package com.mireza.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.OpenStoreInfo;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.CountDownUtil;
import com.mireza.app.utils.HelpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OpenStroeActivity extends NewBaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password_1)
    EditText etPassword1;
    @BindView(R.id.et_password_2)
    EditText etPassword2;
    @BindView(R.id.ll_form_view)
    LinearLayout llFormView;
    @BindView(R.id.tv_shopDomain)
    TextView tvShopDomain;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_accountName)
    TextView tvAccountName;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.ll_result_view)
    LinearLayout llResultView;
    private Context mContext;
    /**
     * Created in `initView` around `tvGetCode`; `getCode` configures and starts it only after a
     * successful SMS request.
     */
    private CountDownUtil mCountDownUtil;
    /**
     * Clipboard text for `tv_copy`; it stays null until the state query or a successful submit
     * fills the result panel.
     */
    String copy_str;

    @Override
    public int getContentView() {
        return R.layout.activity_open_store;
    }

    @Override
    public void initView() {
        mContext = this;
        immersiveStatusBar.setStatusTextAndIconColor(true);
        mCountDownUtil = new CountDownUtil(tvGetCode);
    }

    @Override
    public void initData() {
        // Both `onData` and `onError` dismiss the dialog, so it is always closed when the query
        // ends.
        showProgressDialog();
        NetTool
                .getApi()
                .getMyShop(AppLoginInfo.getInstance().token, "APP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OpenStoreInfo>>() {
                    @Override
                    public void onData(BaseResponse<OpenStoreInfo> baseResponse) {
                        dismissProgressDialog();
                        // `isRegister` 0 shows the form, 1 shows the result panel, and 2 shows the
                        // form with the server message and submit disabled; any other value leaves
                        // the panels as laid out. A non-200 status closes the screen, while null
                        // data only toasts and keeps it open.
                        if (baseResponse.status == 200) {
                            if (baseResponse.data != null) {
                                if (baseResponse.data.isRegister == 0) {//未开通商铺
                                    llFormView.setVisibility(View.VISIBLE);
                                    llResultView.setVisibility(View.GONE);
                                } else if (baseResponse.data.isRegister == 1) {//已开通商铺
                                    llResultView.setVisibility(View.VISIBLE);
                                    llFormView.setVisibility(View.GONE);

                                    tvShopDomain.setText("https://mall.example");
                                    tvAccountName.setText(" 账号：" + baseResponse.data.phoneNumber);
                                    copy_str = "地址：https://mall.example，账号：" + baseResponse.data.phoneNumber + "，密码：123456（请及时修改密码";
                                } else if (baseResponse.data.isRegister == 2) {//不能开通商铺
                                    llFormView.setVisibility(View.VISIBLE);
                                    llResultView.setVisibility(View.GONE);
                                    tvTips.setText(baseResponse.message);
                                    // `setClickable(false)` stops taps from reaching `submit`; the
                                    // grey text and the unclick background only change how the
                                    // button looks.
                                    tv_submit.setClickable(false);
                                    tv_submit.setTextColor(Color.parseColor("#999999"));
                                    tv_submit.setBackground(getResources().getDrawable(R.drawable.bt_login_yellow_unclick));
                                }
                            } else {
                                RxToast.showToast("获取开店信息失败，请重试");
                            }
                        } else {
                            RxToast.showToast("获取开店信息失败，请重试");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissProgressDialog();
                        RxToast.showToast("获取开店信息失败，请重试");
                        // A network failure also closes the screen, so the user never sees a form
                        // whose state is unknown.
                        finish();
                    }
                });
    }

    private void submit() {
        // The checks run in order, and the first one that fails toasts and returns. For example, a
        // phone of "123" fails `isMobileNO` before the code field is even read.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            RxToast.showToast("请输入手机号");
            return;
        }
        if (!HelpUtils.isMobileNO(etPhone.getText().toString())) {
            RxToast.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            RxToast.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etPassword1.getText().toString())) {
            RxToast.showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(etPassword2.getText().toString())) {
            RxToast.showToast("请输入确认密码");
            return;
        }
        if (!etPassword1.getText().toString().equals(etPassword2.getText().toString())) {
            RxToast.showToast("两次填写的密码不一致");
            return;
        }
        // This runs only after both passwords are equal, so checking the second checks both: 6 and
        // 20 characters pass, 5 or 21 fail.
        if (etPassword2.getText().toString().length() > 20 || etPassword2.getText().toString().length() < 6) {
            RxToast.showToast("请输入6-20位数字、字母或英文符号");
            return;
        }
        showProgressDialog();
        // Both password fields are sent, though they are already known to match.
        NetTool
                .getApi()
                .openStore(AppLoginInfo.getInstance().token,
                        etPhone.getText().toString(),
                        etCode.getText().toString(),
                        etPassword1.getText().toString(),
                        etPassword2.getText().toString()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OpenStoreInfo>>() {
                    @Override
                    public void onData(BaseResponse<OpenStoreInfo> baseResponse) {
                        dismissProgressDialog();
                        // Success needs status 200, non-null data and a non-empty `phoneNumber`;
                        // anything else toasts the server's message and keeps the form with its
                        // input.
                        if (baseResponse.status == 200 && baseResponse.data != null && !TextUtils.isEmpty(baseResponse.data.phoneNumber)) {
                            if (baseResponse.data != null && !TextUtils.isEmpty(baseResponse.data.phoneNumber)) {
                                llResultView.setVisibility(View.VISIBLE);
                                llFormView.setVisibility(View.GONE);

                                tvShopDomain.setText("https://mall.example");
                                tvAccountName.setText(" 账号：" + baseResponse.data.phoneNumber);
                                copy_str = "地址：https://mall.example，账号：" + baseResponse.data.phoneNumber + "，密码：" + etPassword1.getText().toString();
                            } else {
                                llFormView.setVisibility(View.VISIBLE);
                                llResultView.setVisibility(View.GONE);
                            }
                        } else {
                            RxToast.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike a failed initial query, a failed submit leaves the activity open
                        // with the form as typed, so the user can try again.
                        super.onError(t);
                        dismissProgressDialog();
                    }
                });
    }

    @OnClick({R.id.layout_back, R.id.tv_get_code, R.id.tv_submit, R.id.tv_go_home, R.id.tv_detail_1, R.id.tv_detail_2, R.id.tv_copy})
    public void onViewClicked(View view) {
        // Back and go-home both only finish the activity; the two agreement links open the same
        // page.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_go_home:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_detail_1:
            case R.id.tv_detail_2:
                Intent intent = new Intent(mContext, H5WebViewActivity.class);
                intent.putExtra("TITLE", "商户服务协议");
                intent.putExtra("URL", "html/text/shop_agreement");//商户服务协议
                startActivity(intent);
                break;
            // Copies whatever `copy_str` holds at tap time; the copy button sits in the result
            // panel, which is shown only after `copy_str` is set.
            case R.id.tv_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", copy_str);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                RxToast.showToast("已复制到剪切板");
                break;
        }
    }

    private void getCode() {
        // Only the phone format is checked here; an empty or malformed number toasts without any
        // request.
        if (HelpUtils.isMobileNO(etPhone.getText().toString())) {
            showProgressDialog();
            NetTool
                    .getApi()
                    .getStaffSms(etPhone.getText().toString(), AppLoginInfo.getInstance().token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onData(BaseResponse baseResponse) {
                            dismissProgressDialog();
                            // Comparing `status` as text matches `status == 200` for an int. The
                            // server message is toasted whether or not the code was sent.
                            if ((baseResponse.status + "").equals("200")) {
                                // On success, a 60 * 1000 = 60000 ms countdown starts on
                                // `tvGetCode`. It is handed a listener that reruns `getCode`, so a
                                // resend goes through the same phone check.
                                mCountDownUtil.setCountDownMillis(60 * 1000)
                                        .setCountDownColor(android.R.color.holo_blue_light, android.R.color.darker_gray) // 设置倒数时的颜色
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getCode();
                                            }
                                        })
                                        .start();
                            }
                            RxToast.showToast(baseResponse.message);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            dismissProgressDialog();
                            // A failed SMS request closes the whole screen, like a failed initial
                            // query, and discards any form input.
                            RxToast.showToast("获取开店信息失败，请重试");
                            finish();
                        }
                    });
        } else {
            RxToast.showToast("请输入正确的手机号");
        }
    }
}
