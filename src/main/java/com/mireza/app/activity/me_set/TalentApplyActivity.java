/*
 * Screen opened by the settings menu's talent-apply row; like its sibling apply screens it stores
 * itself as mContext, sets the status-bar colour flag and shows activity_return_post_press, with
 * no data.
 */
package com.mireza.app.activity.me_set;

import android.content.Context;

import com.mireza.app.R;
import com.mireza.app.mvp.NewBaseActivity;

//艺人入驻
public class TalentApplyActivity extends NewBaseActivity {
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
