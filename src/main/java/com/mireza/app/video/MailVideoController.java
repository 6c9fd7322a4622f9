/*
 * Controller for the videos inside the product banner: the same cover-until-playing behaviour as
 * DouYinController; setSelect decides whether a paused video shows the play mark.
 */
package com.mireza.app.video;

import android.content.Context;

public class MailVideoController extends DouYinController {

    public MailVideoController(Context context) {
        super(context);
    }

    public void setSelect(boolean select) {
        mShowPlayMark = select;
    }
}
