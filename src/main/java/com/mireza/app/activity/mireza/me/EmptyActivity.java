/*
 * Shows a screen with the follow-list layout and a black status bar, loads no data, and only
 * closes itself when the back area is tapped.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;

import butterknife.OnClick;

import com.mireza.app.R;
import com.mireza.app.mvp.NewBaseActivity;

public class EmptyActivity extends NewBaseActivity {
    @Override
    public int getContentView() {
        return R.layout.activity_my_follow_list;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
    }

    @Override
    public void initData() {

    }

    /**
     * The switch handles only layout_back, the single id bound to this method, so other views
     * never reach it.
     */
    @OnClick({R.id.layout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                this.finish();
                break;
        }
    }
}
