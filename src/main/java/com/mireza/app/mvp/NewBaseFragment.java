/*
 * Base of the newer fragments: BaseFragment's setup without an initListener step.
 */
package com.mireza.app.mvp;

public abstract class NewBaseFragment extends BaseFragment {

    @Override
    public void initListener() {
    }
}
