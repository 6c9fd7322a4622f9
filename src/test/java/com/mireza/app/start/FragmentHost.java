/*
 * A bare screen of the app's kind (BaseActivity, as the app's fragments expect of their host) for
 * the fragments and list parts that no screen of this code hosts: the larger program hosts them,
 * here their tests do.
 */
package com.mireza.app.start;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.mireza.app.mvp.BaseActivity;

public class FragmentHost extends BaseActivity<Object> {
    public FrameLayout content;

    /** Opens a bare host through the AppHost and shows the fragment in it. */
    public static FragmentHost show(AppHost host, Fragment fragment) throws ClassNotFoundException {
        FragmentHost activity = (FragmentHost) host.open(FragmentHost.class);
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().add(activity.content.getId(), fragment).commitNow();
            host.settle();
        }
        return activity;
    }

    @Override
    public void setContentView(int layoutResID) {
        content = new FrameLayout(this);
        content.setId(android.view.View.generateViewId());
        super.setContentView(content);
    }

    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}
