/*
 * Base of the app's fragments. onCreateView inflates getContentView(), binds the ButterKnife
 * fields, registers with EventBus and runs initView, initListener and initData in that order;
 * onDestroyView undoes the binding and the registration. LoginEvent arrives through login. The
 * helpers start screens by class with an optional Bundle and show or hide the loading dialog.
 */
package com.mireza.app.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mireza.app.R;
import com.mireza.app.model.event.LoginEvent;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.subscribers.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;
    private CustomDialog mProgressDialog;

    public abstract int getContentView();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginEvent event) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
        super.onDestroyView();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new CustomDialog(getContext(), R.style.CustomDialog);
        }
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
