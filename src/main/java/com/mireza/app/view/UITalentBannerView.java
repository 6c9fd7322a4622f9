/*
 * Banner at the top of the talent home tab; it loops its pages unless setCanLoop(false) is called.
 */
package com.mireza.app.view;

import android.content.Context;
import android.util.AttributeSet;

public class UITalentBannerView extends UIBannerView {

    public UITalentBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCanLoop = true;
    }
}
