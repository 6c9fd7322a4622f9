/*
 * Builds a privacy dialog with a fixed theme and layout that neither the back key nor an outside
 * touch can dismiss.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.mireza.app.R;

public class SecondPrivacyDialog extends Dialog {
    public SecondPrivacyDialog(@NonNull Context context) {
        super(context, R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialog_second_privacy);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }


}
