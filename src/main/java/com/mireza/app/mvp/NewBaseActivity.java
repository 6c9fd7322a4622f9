/*
 * Base of the newer screens. Before BaseActivity's setup runs it sets mContext to the screen and
 * makes immersiveStatusBar, a white status bar that initView may recolour; these screens have no
 * initListener step of their own. backgroundAlpha dims the whole window while a popup shows.
 */
package com.mireza.app.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.mireza.app.R;
import com.mireza.app.view.ImmersiveStatusBar;

public abstract class NewBaseActivity extends BaseActivity<Object> {
    protected Context mContext;
    protected ImmersiveStatusBar immersiveStatusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        immersiveStatusBar = new ImmersiveStatusBar(this);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.white));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {
    }

    //设置窗口透明度 0.0-1.0
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
