/*
 * First profile step after sign-in: the user picks male (sex 1) or female (sex 2). The next-step
 * button sends the sex with certificationPhase "1"; on success the returned user replaces the
 * cached one and SetUserInfoInterestActivity opens. A LoginSuccess event closes this screen.
 */
package com.mireza.app.activity.mireza.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.LoginRes;
import com.mireza.app.model.LoginSuccess;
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

import org.greenrobot.eventbus.Subscribe;

public class SetUserInfoSexActivity extends NewBaseActivity {
    ImageView ivSex1;
    ImageView ivSex2;
    /**
     * Its background switches to the active drawable on the first choice and is never switched
     * back.
     */
    TextView tvNextStep;
    /**
     * 0 until a choice is made; 1 male, 2 female.
     */
    int sex = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_set_userinfo_sex;
    }

    @Override
    public void initView() {
        // White status bar with dark icons; keyboardEnable lets the layout shift when a keyboard
        // opens.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
        ivSex1 = findViewById(R.id.iv_sex_1);
        ivSex2 = findViewById(R.id.iv_sex_2);
        tvNextStep = findViewById(R.id.tv_next_step);
        // Each row calls selectSex with its own code; a repeat tap on the same row just applies
        // the same choice again.
        findViewById(R.id.ll_sex_1).setOnClickListener(v -> selectSex(1));
        findViewById(R.id.ll_sex_2).setOnClickListener(v -> selectSex(2));
        tvNextStep.setOnClickListener(v -> {
            if (HelpUtils.isEffectiveClick()) {
                // isEffectiveClick drops fast repeat taps, and the sex check stops a submit before
                // any choice, so updateUser is never sent sex 0.
                if (sex == 0) {
                    RxToast.showToast("请选择性别");
                } else {
                    submit();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    private void selectSex(int s) {
        sex = s;
        // Both icons are set on every call, so exactly one shows checked; for s = 2, ivSex1 gets
        // the unchecked drawable and ivSex2 the checked one.
        ivSex1.setBackgroundResource(s == 1 ? R.drawable.icon_login_check_ed : R.drawable.icon_login_un_check);
        ivSex2.setBackgroundResource(s == 2 ? R.drawable.icon_login_check_ed : R.drawable.icon_login_un_check);
        tvNextStep.setBackground(getResources().getDrawable(R.drawable.btn_set_user_nex_step));
    }

    private void submit() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Values are sent as JSON strings, for example {"sex":"2","certificationPhase":"1"}.
        map.put("sex", String.valueOf(sex));
        map.put("certificationPhase", "1");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        NetTool.getApi().updateUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(BaseResponse<LoginRes.YYUserInfo> response) {
                        dismissProgressDialog();
                        if (response.isSuccess()) {
                            // The returned user replaces the cached one before
                            // HelpUtils.updateUser runs, so that call sees the new profile in
                            // AppUserInfo.
                            AppUserInfo.getInstance().userInfo = response.data;
                            HelpUtils.updateUser();
                            startActivity(new Intent(mContext, SetUserInfoInterestActivity.class));
                            // Finishing hands over to the interest screen, so Back does not return
                            // to the sex choice.
                            finish();
                        } else {
                            RxToast.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        // Adds a network-error toast after the base observer's own handling.
                        RxToast.showToast("网络错误");
                    }
                });
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccess loginSuccess) {
        finish();
    }
}
