/*
 * Feedback form that sends a message, optional contact details and one of four categories to the
 * server's feedback endpoint with the login token. onViewClicked updates the shared type field as
 * the user taps a category, and submit reads it when sending. A live counter shows the message
 * length out of 300. A response with status 200 hides the keyboard and closes the screen.
 */
package com.mireza.app.activity.mireza.me;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.SoftKeyboardUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jiguang.chat.adapter.TextWatcherAdapter;

public class ContactSTUserActivity extends NewBaseActivity {
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.et_contactInformation)
    EditText etContactInformation;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_txt_count)
    TextView tvTxtCount;
    @BindView(R.id.iv_type_1)
    ImageView ivType1;
    @BindView(R.id.iv_type_2)
    ImageView ivType2;
    @BindView(R.id.iv_type_3)
    ImageView ivType3;
    @BindView(R.id.iv_type_4)
    ImageView ivType4;

    /**
     * Starts with the value that the first option sets, so a submit without any category tap sends
     * "FEATURE_SUGGESTION".
     */
    String type = "FEATURE_SUGGESTION";//FEATURE_SUGGESTION：功能建议,ORTHOR:其他,PRODUCT_SUGGESTION：产品建议,ACCOUNT_CANCELLATION：账号注销

    @Override
    public void initView() {
        mContext = this;
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));

        // Only afterTextChanged does work; the other two overrides just call super. The counter
        // shows the full text's length, for example "hello" gives "5/300", and does not itself
        // block longer input.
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
                tvTxtCount.setText(s.toString().length() + "/300");
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_contact_st_user;
    }

    @OnClick({R.id.layout_back, R.id.tv_submit, R.id.iv_type_1, R.id.tv_type_1, R.id.iv_type_2, R.id.tv_type_2, R.id.iv_type_3, R.id.tv_type_3, R.id.iv_type_4, R.id.tv_type_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.iv_type_1:
            case R.id.tv_type_1:
                // Each case gives the tapped option the radio_s background and resets the other
                // three to radio, so only one option looks selected. The icon id and the label id
                // share a case.
                ivType1.setBackground(getResources().getDrawable(R.drawable.radio_s));
                ivType2.setBackground(getResources().getDrawable(R.drawable.radio));
                ivType3.setBackground(getResources().getDrawable(R.drawable.radio));
                ivType4.setBackground(getResources().getDrawable(R.drawable.radio));
                type = "FEATURE_SUGGESTION";
                break;
            case R.id.iv_type_2:
            case R.id.tv_type_2:
                ivType2.setBackground(getResources().getDrawable(R.drawable.radio_s));
                ivType1.setBackground(getResources().getDrawable(R.drawable.radio));
                ivType3.setBackground(getResources().getDrawable(R.drawable.radio));
                ivType4.setBackground(getResources().getDrawable(R.drawable.radio));
                type = "PRODUCT_SUGGESTION";
                break;
            case R.id.iv_type_3:
            case R.id.tv_type_3:
                ivType3.setBackground(getResources().getDrawable(R.drawable.radio_s));
                ivType1.setBackground(getResources().getDrawable(R.drawable.radio));
                ivType2.setBackground(getResources().getDrawable(R.drawable.radio));
                ivType4.setBackground(getResources().getDrawable(R.drawable.radio));
                // "ORTHOR" is sent to the server exactly as spelled.
                type = "ORTHOR";
                break;
            case R.id.iv_type_4:
            case R.id.tv_type_4:
                ivType4.setBackground(getResources().getDrawable(R.drawable.radio_s));
                ivType3.setBackground(getResources().getDrawable(R.drawable.radio));
                ivType2.setBackground(getResources().getDrawable(R.drawable.radio));
                ivType1.setBackground(getResources().getDrawable(R.drawable.radio));
                type = "ACCOUNT_CANCELLATION";
                break;
        }
    }

    /**
     * The message is trimmed first, so input made only of spaces counts as empty and no request is
     * made. The contact field may be empty and is still sent.
     */
    private void submit() {
        String details = etMsg.getText().toString().trim();
        if (details.length() == 0) {
            RxToast.showToast("请输入您的意见反馈内容");
            return;
        }
        String contactInformation = etContactInformation.getText().toString().trim();
        showProgressDialog();
        NetTool.getApi().feedback(details, contactInformation, type, AppLoginInfo.getInstance().token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        dismissProgressDialog();
                        // The server message is shown for every response. Only status 200 hides
                        // the keyboard and closes the screen; otherwise the form stays filled so
                        // the user can retry.
                        RxToast.showToast(response.message);
                        if (response.status == 200) {
                            SoftKeyboardUtil.hideSoftKeyboard(ContactSTUserActivity.this);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Beyond super.onError this only dismisses the dialog, and the form stays
                        // open.
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }
}
