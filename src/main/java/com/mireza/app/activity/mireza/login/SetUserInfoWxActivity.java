/*
 * Collects a wxNumber during user-info setup, or lets the user skip it, and saves the choice
 * through updateUserExtend. Both buttons send a JSON body with certificationPhase "3", and the
 * next-step button also adds the typed wxNumber. On success the returned user info replaces the
 * shared AppUserInfo userInfo and HelpUtils.updateUser is called. The screen then opens
 * SetUserInfoHeadActivity and closes itself. On failure it shows a toast and stays open, and
 * SetUserInfoWxActivity_ViewBinding routes both button clicks to onClick.
 */
package com.mireza.app.activity.mireza.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.LoginRes;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetUserInfoWxActivity extends NewBaseActivity {

    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.et_wx)
    EditText etWx;

    @Override
    public int getContentView() {

        // The layout must contain tv_next_step, tv_jump and et_wx, because the binding class
        // requires all three and throws if one is missing.
        return R.layout.activity_set_userinfo_wx;
    }

    /**
     * The status bar is white with dark icons, content is laid out below it, and keyboardEnable
     * lets the layout react when the soft keyboard opens.
     */
    public void initView() {
        //设置沉浸式
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     //状态栏颜色
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Nothing is loaded here, so et_wx starts with whatever the layout gives it.
     */
    public void initData() {


    }

    @OnClick({R.id.tv_jump, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
                // The skip click goes through HelpUtils.isEffectiveClick first, so a click it
                // rejects sends no request.
                if (HelpUtils.isEffectiveClick()) {
                    jumpInput();
                }
                break;
            case R.id.tv_next_step:
                submit();
                break;
        }
    }


    /**
     * 跳过
     */
    private void jumpInput() {
        // The progress dialog opens before the request, and both onData and onError dismiss it.
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        // Skipping sends only this key, so the body serialises to {"certificationPhase":"3"} with
        // no wxNumber.
        map.put("certificationPhase", "3");
        MediaType pMediaType = MediaType.parse("application/json");
        // Gson turns the map into a JSON string, and the body is sent with the application/json
        // media type.
        RequestBody pRequestBody = RequestBody.create(pMediaType, new Gson().toJson(map));
        // The request runs on the io scheduler and results come back on the main thread, so the
        // callbacks can touch views and start activities.
        NetTool
                .getApi()
                .updateUserExtend(pRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(BaseResponse<LoginRes.YYUserInfo> data) {
                        dismissProgressDialog();
                        // When isSuccess is false, the server's message is shown as a toast and
                        // the screen stays open so the user can try again.
                        if (data.isSuccess()) {
                            // The shared singleton is overwritten first, then HelpUtils.updateUser
                            // is called, then navigation happens in that order.
                            AppUserInfo.getInstance().userInfo = data.data;
                            //更新用户
                            HelpUtils.updateUser();
                            startActivity(new Intent(mContext, SetUserInfoHeadActivity.class));
                            // Finishing here removes this step from the back stack, so pressing
                            // back on the head screen does not return to it.
                            finish();
                        } else {
                            RxToast.showToast(data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs first, and then the dialog is
                        // closed and a fixed network-error toast is shown.
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("网络错误");
                    }
                });
    }

    /**
     * 提交
     */
    private void submit() {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("certificationPhase", "3");
        // The text is sent as typed, with no trimming. Typing abc gives
        // {"certificationPhase":"3","wxNumber":"abc"}, with key order up to HashMap, and an empty
        // field sends an empty string.
        map.put("wxNumber", etWx.getText().toString());
        MediaType pMediaType = MediaType.parse("application/json");
        RequestBody pRequestBody = RequestBody.create(pMediaType, new Gson().toJson(map));
        NetTool
                .getApi()
                .updateUserExtend(pRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(BaseResponse<LoginRes.YYUserInfo> data) {
                        dismissProgressDialog();
                        // The success and failure handling here is the same as in jumpInput, so a
                        // change to one path usually needs the same change in the other.
                        if (data.isSuccess()) {
                            AppUserInfo.getInstance().userInfo = data.data;
                            //更新用户
                            HelpUtils.updateUser();
                            startActivity(new Intent(mContext, SetUserInfoHeadActivity.class));
                            finish();
                        } else {
                            RxToast.showToast(data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("网络错误");
                    }
                });
    }
}
