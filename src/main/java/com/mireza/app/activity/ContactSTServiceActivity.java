/*
 * Feedback and contact screen. On start it loads the customer-service and business phone numbers
 * and shows them. A three-way radio choice sets the feedback type string, and submit sends the
 * trimmed message with that type and the login token. Both requests run on the io scheduler and
 * report on the main thread, and each shows a progress dialog that the data path and the error
 * path both dismiss. The server's message is always shown as a toast, and only status 200 closes
 * the screen.
 */
package com.mireza.app.activity;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.KefuResp;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jiguang.chat.adapter.TextWatcherAdapter;

/**
 * 联系客服
 */

public class ContactSTServiceActivity extends NewBaseActivity {


    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_zhaoshang)
    TextView tvZhaoshang;
    @BindView(R.id.iv_type_1)
    ImageView ivType1;
    @BindView(R.id.iv_type_2)
    ImageView ivType2;
    @BindView(R.id.iv_type_3)
    ImageView ivType3;
    @BindView(R.id.ll_check_box)
    LinearLayout llCheckBox;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_txt_count)
    TextView tvTxtCount;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private Context mContext;
    /**
     * Starts as option 1's value, so submitting without touching the choice sends
     * FEATURE_SUGGESTION.
     */
    String type = "FEATURE_SUGGESTION";

    @Override
    public int getContentView() {
        return R.layout.activity_contact_st_service;
    }

    @Override
    public void initView() {
        mContext = this;
        immersiveStatusBar.setStatusTextAndIconColor(true);
        etMsg.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Shows the current length over 300; for example 12 characters display as
                // "12/300". The counter only displays the length: nothing here stops input past
                // 300.
                tvTxtCount.setText(s.toString().length()+"/300");
            }
        });
    }

    @Override
    public void initData() {
        // Dismissed in both onData and onError, so the dialog closes whether the request succeeds
        // or fails.
        showProgressDialog();
        NetTool.getApi().getKefu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<KefuResp>>() {
                    @Override
                    public void onData(BaseResponse<KefuResp> resp) {
                        dismissProgressDialog();
                        // The labels are filled only for status 200 with data present; otherwise
                        // they keep the text from the layout.
                        if (resp.status == 200 && resp.data != null) {
                            tvKefu.setText("客服：" + resp.data.contactTel);
                            tvZhaoshang.setText("招商：" + resp.data.merchantsTel);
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
     * Each option's icon and label share one case, so tapping either one selects that option.
     */
    @OnClick({R.id.layout_back, R.id.iv_type_1, R.id.tv_type_1, R.id.iv_type_2, R.id.tv_type_2, R.id.iv_type_3, R.id.tv_type_3, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.iv_type_1:
            case R.id.tv_type_1:
                // The chosen icon gets radio_s and the other two get radio, so only one option
                // ever looks selected.
                ivType1.setBackground(getResources().getDrawable(R.drawable.radio_s));
                ivType2.setBackground(getResources().getDrawable(R.drawable.radio));
                ivType3.setBackground(getResources().getDrawable(R.drawable.radio));
                type = "FEATURE_SUGGESTION";
                break;
            case R.id.iv_type_2:
            case R.id.tv_type_2:
                ivType2.setBackground(getResources().getDrawable(R.drawable.radio_s));
                ivType1.setBackground(getResources().getDrawable(R.drawable.radio));
                ivType3.setBackground(getResources().getDrawable(R.drawable.radio));
                type = "PRODUCT_SUGGESTION";
                break;
            case R.id.iv_type_3:
            case R.id.tv_type_3:
                ivType3.setBackground(getResources().getDrawable(R.drawable.radio_s));
                ivType2.setBackground(getResources().getDrawable(R.drawable.radio));
                ivType1.setBackground(getResources().getDrawable(R.drawable.radio));
                type = "ORTHOR";
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String msg = etMsg.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty: a toast is shown and
        // no request is sent.
        if (msg.length() == 0) {
            RxToast.showToast("请输入您的意见反馈内容");
            return;
        }
        showProgressDialog();
        // The token is read at submit time and sent as it stands, whether or not the user is
        // logged in.
        NetTool.getApi().feedback(msg, type, AppLoginInfo.getInstance().token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse resp) {
                        dismissProgressDialog();
                        // The toast appears for any status; the screen stays open when the status
                        // is not 200, so the user can submit again.
                        RxToast.showToast(resp.message);
                        if(resp.status==200){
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
}
