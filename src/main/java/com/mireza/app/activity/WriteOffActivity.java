/*
 * Account write-off screen: tapping the write-off button opens a confirmation dialog, and
 * confirming sends the delete request. On a status of 200 it wipes the cached user and the stored
 * login token, user id and user info. It then broadcasts YYLogout over EventBus and replaces
 * itself with the code-login screen. Any other status shows the server's message, and a network
 * error shows a retry prompt.
 */
package com.mireza.app.activity;

import android.view.View;

import butterknife.OnClick;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.login.LoginByCodeActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.YYLogout;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.view.WriteOffFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class WriteOffActivity extends NewBaseActivity {
    @Override
    public int getContentView() {
        return R.layout.activity_write_off;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(true);

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.layout_back, R.id.tv_write_off})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_write_off:
                // The confirmation dialog opens only when HelpUtils.isEffectiveClick() returns
                // true.
                if (HelpUtils.isEffectiveClick()) {
                    new WriteOffFragment().show(getSupportFragmentManager(), new WriteOffFragment.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            delUser();
                        }
                    });
                }
                break;
        }

    }


    private void delUser() {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks may touch views and start activities.
        NetTool.getApi().writeOffUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {

                    @Override
                    public void onData(BaseResponse baseResponse) {
                        dismissProgressDialog();
                        if (baseResponse.getStatus() == 200) {
                            RxToast.showToast("注销成功");
                            // Session data is cleared before YYLogout is posted and the login
                            // screen starts, so anything reacting to the event already sees no
                            // logged-in user.
                            AppUserInfo.getInstance().clearInfo();
                            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN, "");
                            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_USEREID, "");
                            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_USER_INFO, "");
                            EventBus.getDefault().post(new YYLogout());
                            startActivity(LoginByCodeActivity.class);
                            finish();
                        } else {
                            RxToast.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first; then the progress dialog
                        // is dismissed and a retry toast is shown.
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("注销失败，请重试");
                    }
                });
    }
}
