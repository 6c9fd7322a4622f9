/*
 * Base of the app's screens. onCreate shows getContentView(), binds the ButterKnife fields,
 * registers with EventBus and then runs initView, initListener and initData in that order (the last
 * two not when initView has finished the screen). P is
 * the type of the presenter a screen keeps in mPresenter. Every screen receives LoginEvent through
 * login, and closes itself when YYLogout is posted. The helpers start screens by class with an
 * optional Bundle of extras and show or hide the loading dialog.
 */
package com.mireza.app.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.mireza.app.R;
import com.mireza.app.model.YYLogout;
import com.mireza.app.model.event.LoginEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.subscribers.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

public abstract class BaseActivity<P> extends RxAppCompatActivity {
    protected P mPresenter;
    private CustomDialog mProgressDialog;

    public abstract int getContentView();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginEvent event) {
    }

    //退出登录时关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(YYLogout event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // initView 里已关闭的页面（如缺少必需参数）不再继续
        if (isFinishing()) {
            return;
        }
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new CustomDialog(this, R.style.CustomDialog);
        }
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
