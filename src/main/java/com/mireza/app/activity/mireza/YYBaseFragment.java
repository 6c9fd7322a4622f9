/*
 * Base of the main screen's tab fragments: BaseFragment's setup without an initListener step.
 */
package com.mireza.app.activity.mireza;

import com.mireza.app.mvp.BaseFragment;

public abstract class YYBaseFragment extends BaseFragment {

    @Override
    public void initListener() {
    }
}
