/*
 * Screen opened by both high-talent rows of the settings menu; it keeps itself in mContext, sets
 * the status-bar colour flag and shows activity_return_post_press, with no data.
 */
package com.mireza.app.activity.me_set;

import android.content.Context;

import com.mireza.app.R;
import com.mireza.app.mvp.NewBaseActivity;

//高级达人入驻
public class HighTalentApplyActivity extends NewBaseActivity {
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
