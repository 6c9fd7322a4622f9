/*
 * Collects a zfb account number and real name and saves both to the user profile. initData
 * prefills both editors from the cached user info. Each editor has a text watcher that shows its
 * own clear icon only while it has text. Save goes through checkZfbInput, which requires both
 * fields to be non-empty and then opens a ZfbConfirmTipView dialog; only that dialog's confirm
 * callback calls saveZFB, which shows a progress dialog and posts both values as JSON to
 * updateUser. Success replaces the cached user info and closes the screen; a failed response or an
 * error shows a toast and leaves the screen open.
 */
package com.mireza.app.activity.mireza.me;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.LoginRes;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.SoftKeyboardUtil;
import com.mireza.app.view.ZfbConfirmTipView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import jiguang.chat.adapter.TextWatcherAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 绑定支付宝账号
 */
public class BindZfbActivity extends NewBaseActivity {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_zfb_number)
    EditText etZfbNumber; //支付宝号
    @BindView(R.id.iv_clear_number)
    ImageView ivClearNumber;
    @BindView(R.id.et_zfb_name)
    EditText etZfbName;  //姓名
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;

    @Override
    public int getContentView() {
        return R.layout.activity_bind_zfb;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        // Runs after every edit, including the clear icon's setText(""), so the account's clear
        // icon appears only while the account field has text.
        etZfbNumber.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (etZfbNumber.getText().toString().length() > 0) {
                    ivClearNumber.setVisibility(View.VISIBLE);
                } else {
                    ivClearNumber.setVisibility(View.GONE);
                }
            }
        });

        // The watcher reacts only to later changes, so the icon's starting state is taken from the
        // text already present.
        if (etZfbNumber.getText().toString().length() > 0) {
            ivClearNumber.setVisibility(View.VISIBLE);
        } else {
            ivClearNumber.setVisibility(View.GONE);
        }

        // Same rule for the name field with its own clear icon, so the two icons toggle
        // independently of each other.
        etZfbName.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (etZfbName.getText().toString().length() > 0) {
                    ivClearName.setVisibility(View.VISIBLE);
                } else {
                    ivClearName.setVisibility(View.GONE);
                }
            }
        });

        if (etZfbName.getText().toString().length() > 0) {
            ivClearName.setVisibility(View.VISIBLE);
        } else {
            ivClearName.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        // Both editors take their values from the cached user, so a stored account and name can be
        // confirmed and resent unchanged.
        etZfbNumber.setText(AppUserInfo.getInstance().userInfo.zfbNumber);
        etZfbName.setText(AppUserInfo.getInstance().userInfo.zfbRealName);
    }

    /**
     * 保存支付宝账号
     * @param zfbNumber 支付宝账号
     * @param zfbRealName 支付宝姓名
     */
    private void saveZFB(String zfbNumber, String zfbRealName) {

        // The progress dialog shown here is dismissed on every outcome: at the start of onData,
        // and after the toast in onError.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("zfbNumber", zfbNumber);
        // Both keys go into one body, e.g. {"zfbNumber":"...","zfbRealName":"..."}; a HashMap
        // fixes no key order in the JSON.
        map.put("zfbRealName", zfbRealName);

        String data = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        // The request runs on the IO scheduler, with callbacks on the main thread for the dialog,
        // the toasts and finish().
        NetTool.getApi().updateUser(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(BaseResponse<LoginRes.YYUserInfo> response) {
                    	dismissProgressDialog();
                        if (response.isSuccess()) {
                            // The returned user object replaces the entire cached userInfo, not
                            // just the two zfb fields.
                            AppUserInfo.getInstance().userInfo = response.data;
                            HelpUtils.updateUser();
                            RxToast.showToast("设置成功");
                            finish();
                        } else {
                            RxToast.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the retry toast, and the
                        // screen stays open.
                        super.onError(e);
                        RxToast.showToast("设置失败，请重试...");
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, including on finish() after a successful
        // save.
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }

    @OnClick({R.id.layout_back, R.id.tv_save, R.id.iv_clear_name, R.id.iv_clear_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_save: // 保存
                // checkZfbInput only runs when HelpUtils.isEffectiveClick() returns true.
                if (HelpUtils.isEffectiveClick()) {
                	checkZfbInput();
                }
                break;
            case R.id.iv_clear_number:
            	etZfbNumber.setText("");
                break;
            case R.id.iv_clear_name:
            	etZfbName.setText("");
                break;
        }
    }
    
    /**
     * Checks only for empty strings, so a value made of spaces passes. The account is checked
     * first, so when both fields are empty only the account prompt shows.
     */
    private void checkZfbInput() {
    	String zfbNumber = etZfbNumber.getText().toString();
    	String zfbRealName = etZfbName.getText().toString();
    	if (zfbNumber.length() == 0) {
            RxToast.showToast("请输入支付宝账号");
            return;
        }

        if (zfbRealName.length() == 0) {
            RxToast.showToast("请输入支付宝姓名");
            return;
        }
        
        // Nothing is sent at this point; the request waits until the user confirms the values in
        // the dialog.
        showConfirmDialog(zfbNumber, zfbRealName);
    }
    
    /**
     * 展示提示对话框
     */
    private void showConfirmDialog(String zfbNumber, String zfbRealName) {
    	// The callback captures the validated strings, so edits made while the dialog is open do
    	// not change what confirm() saves.
    	new ZfbConfirmTipView(mContext).showDialog(zfbNumber, zfbRealName, new ZfbConfirmTipView.OnClickConfirmListener() {
			
			@Override
			public void confirm() {
				saveZFB(zfbNumber, zfbRealName);
			}
		});
    }
}
