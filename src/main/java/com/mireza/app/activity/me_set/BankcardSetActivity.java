/*
 * Screen that keeps itself in mContext, passes true to the inherited status-bar colour helper,
 * inflates the shared activity_return_post_press layout and leaves initData empty.
 */
package com.mireza.app.activity.me_set;

import android.content.Context;

import com.mireza.app.R;
import com.mireza.app.mvp.NewBaseActivity;

//绑定银行卡
public class BankcardSetActivity extends NewBaseActivity {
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
