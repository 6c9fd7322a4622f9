/*
 * Stand-in for RxRetrofit's CustomDialog (not served): a progress dialog showing a spinner, in the
 * theme the caller gives.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.subscribers;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
