/*
 * Lets the user edit the stored WeChat ID and save it to the profile. initData fills the editor
 * from the cached user info in AppUserInfo, and a text watcher shows the clear icon only while the
 * editor has text. Save passes the HelpUtils.isEffectiveClick() gate, then saveWX posts the value
 * as JSON to updateUser. A successful response replaces the cached user info, calls
 * HelpUtils.updateUser() and closes the screen; a failed response or a network error shows a toast
 * and keeps the screen open. initView and initData dereference the @BindView fields, so those must
 * be bound before either runs.
 */
package com.mireza.app.activity.mireza.me;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import jiguang.chat.adapter.TextWatcherAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改用户微信号
 */
public class BindWxNameActivity extends NewBaseActivity {

    @BindView(R.id.et_wx_name)
    EditText etWxName;
    @BindView(R.id.iv_clear_wx)
    ImageView ivClearWx;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    public int getContentView() {
        return R.layout.activity_bind_wx_name;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        // Runs after every edit, including the clear button's setText(""), so the clear icon
        // follows the field's contents. GONE rather than INVISIBLE also frees the icon's layout
        // space.
        etWxName.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (etWxName.getText().toString().length() > 0) {
                    ivClearWx.setVisibility(View.VISIBLE);
                } else {
                    ivClearWx.setVisibility(View.GONE);
                }
            }
        });

        // The watcher only reacts to later changes, so the icon's starting state is set here from
        // whatever text the field already holds.
        if (etWxName.getText().toString().length() > 0) {
            ivClearWx.setVisibility(View.VISIBLE);
        } else {
            ivClearWx.setVisibility(View.GONE);
        }

        // Deferred by 50 ms so the caret is placed after the current UI-thread work; if text is
        // present by then, the caret goes to its end, e.g. position 8 for an 8-character ID.
        etWxName.postDelayed(new Runnable() {
            @Override
            public void run() {
                etWxName.setSelection(etWxName.getText().toString().length());
            }
        }, 50);
    }

    @Override
    public void initData() {
        // Prefills the editor with the cached WeChat ID, so tapping Save without editing resends
        // the same value.
        etWxName.setText(AppUserInfo.getInstance().userInfo.wxNumber);
    }

    @OnClick({R.id.layout_back, R.id.iv_clear_wx, R.id.tv_save})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.iv_clear_wx:
                etWxName.setText("");
                break;
            case R.id.tv_save:
                // saveWX only runs when HelpUtils.isEffectiveClick() returns true; this check is
                // separate from the debouncing listener the binding attaches.
                if (HelpUtils.isEffectiveClick()) {
                    saveWX();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 微信修改
     */
    private void saveWX() {
        String etWorldText = etWxName.getText().toString();
        // Rejects empty or whitespace-only input: "   " trims to "" and is refused. Input that
        // passes is sent untrimmed, so leading and trailing spaces reach the request.
        if (TextUtils.isEmpty(etWorldText) || TextUtils.isEmpty(etWorldText.trim())) {
            RxToast.showToast("请输入微信名");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("wxNumber", etWorldText);
        // The body is a one-key JSON object, e.g. {"wxNumber":"abc123"}, sent with an
        // application/json content type.
        String data = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        // The request runs on the IO scheduler, and its callbacks run on the main thread, where
        // the toasts and finish() must run.
        NetTool.getApi().updateUser(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(BaseResponse<LoginRes.YYUserInfo> response) {
                        dismissProgressDialog();
                        if (response.isSuccess()) {
                            // The whole cached userInfo is replaced by the object the server
                            // returns, not just wxNumber, before HelpUtils.updateUser() is called.
                            AppUserInfo.getInstance().userInfo = response.data;
                            HelpUtils.updateUser();
                            RxToast.showToast("保存成功");
                            finish();
                        } else {
                            RxToast.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then a generic
                        // network-error toast; the screen stays open so the user can try again.
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("网络错误");
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, including when finish() closes it after a
        // successful save.
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }
}
