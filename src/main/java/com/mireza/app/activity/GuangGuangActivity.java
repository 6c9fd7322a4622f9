/*
 * Full-screen host for the browse ("逛逛") video categories: it puts one GuangGuangFragment into
 * its container under a title bar whose back area closes the screen.
 */
package com.mireza.app.activity;

import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.fragment.GuangGuangFragment;
import com.mireza.app.mvp.NewBaseActivity;

public class GuangGuangActivity extends NewBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_guangguang;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(true);
        ((TextView) findViewById(R.id.tv_title)).setText("逛逛");
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new GuangGuangFragment())
                .commit();
    }

    @Override
    public void initData() {

    }
}
