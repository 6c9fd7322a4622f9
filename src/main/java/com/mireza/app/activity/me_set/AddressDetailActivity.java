/*
 * Screen that stores itself as mContext, passes true to the inherited status-bar colour helper in
 * initView, shows the shared activity_return_post_press layout and loads no data.
 */
package com.mireza.app.activity.me_set;

import android.content.Context;

import com.mireza.app.R;
import com.mireza.app.mvp.NewBaseActivity;

public class AddressDetailActivity extends NewBaseActivity {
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
