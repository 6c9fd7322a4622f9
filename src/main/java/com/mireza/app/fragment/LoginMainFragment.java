/*
 * Login entry screen with a WeChat-login button and a phone-login link, which pass their taps to a
 * host listener. Clicks come in through `onViewClicked`, which `@OnClick` binds to both views. The
 * host must supply a listener with `setMainFragmentListener`; until it does, taps do nothing.
 */
package com.mireza.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mireza.app.R;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseFragment;
import com.mireza.app.utils.HelpUtils;

public class LoginMainFragment extends BaseFragment {
    @BindView(R.id.bt_wx_login)
    RelativeLayout btWxLogin;
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_user_agree)
    TextView tvUserAgree;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    /**
     * Stays null until `setMainFragmentListener` is called; every callback is null-checked.
     */
    private MainFragmentListener mMainFragmentListener;

    @Override
    public void login(LoginEvent loginEvent) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.login_main_fragment;
    }

    @OnClick({R.id.bt_wx_login, R.id.tv_phone_login})
    public void onViewClicked(View view) {
        // The switch runs only when `HelpUtils.isFastClick()` returns true; otherwise the tap is
        // dropped.
        if (HelpUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.bt_wx_login:
                    if (mMainFragmentListener != null) {
                        mMainFragmentListener.OnclickWxLogin();
                    }
                    break;
                case R.id.tv_phone_login:
                    if (mMainFragmentListener != null) {
                        mMainFragmentListener.OnclickPhoneLogin();
                    }
                    break;
            }
        }
    }

    /**
     * Implemented by the host to handle the two login choices.
     */
    public interface MainFragmentListener {
        void OnclickWxLogin();
        void OnclickPhoneLogin();
    }
    public void setMainFragmentListener(MainFragmentListener mainFragmentListener) {
        mMainFragmentListener = mainFragmentListener;
    }
}
