/*
 * Screen opened by the settings menu's certification row; it stores itself as mContext, sets the
 * status-bar colour flag and uses activity_return_post_press without loading data.
 */
package com.mireza.app.activity.me_set;

import android.content.Context;

import com.mireza.app.R;
import com.mireza.app.mvp.NewBaseActivity;

//实名认证
public class CertificationSetActivity extends NewBaseActivity {
    Context mContext;

    @Override
    public void initView() {
        mContext = this;
        immersiveStatusBar.setStatusTextAndIconColor(true);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_return_post_press;
    }

    @Override
    public void initData() {

    }
}
