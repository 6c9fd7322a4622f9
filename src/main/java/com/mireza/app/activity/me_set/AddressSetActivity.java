/*
 * Screen opened from the settings menu's address row; it stores itself as mContext, sets the
 * status-bar colour flag and shows the shared activity_return_post_press layout, with no data.
 */
package com.mireza.app.activity.me_set;

import android.content.Context;

import com.mireza.app.R;
import com.mireza.app.mvp.NewBaseActivity;

//收货地址设置
public class AddressSetActivity extends NewBaseActivity {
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
