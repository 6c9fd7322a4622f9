/*
 * Modal dialog that cannot be cancelled and shows the privacy prompt layout. Its two text links
 * each open H5WebViewActivity with a page title and a relative page name. Any buttons in the
 * layout that accept or refuse the prompt get no listeners here.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.mireza.app.R;
import com.mireza.app.activity.H5WebViewActivity;
import com.mireza.app.utils.HelpUtils;

public class PrivacyDialog extends Dialog {
    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.PrivacyThemeDialog);

        //设置内容
        setContentView(R.layout.dialog_privacy);

        // With both cancel paths off, neither Back nor an outside tap closes the dialog from
        // within this class.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        //用户协议
        findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the page only when HelpUtils.isEffectiveClick() returns true; the activity
                // receives the title in the TITLE extra and the page name in the URL extra. The
                // privacy link below follows the same pattern.
                if(HelpUtils.isEffectiveClick()){
                    Intent it = new Intent(context, H5WebViewActivity.class);
                    it.putExtra("TITLE", "用户协议");
                    it.putExtra("URL", "agreement.html");
                    context.startActivity(it);
                }

            }
        });


        //隐私政策
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(HelpUtils.isEffectiveClick()){
                    Intent it = new Intent(context, H5WebViewActivity.class);
                    it.putExtra("TITLE", "隐私政策");
                    it.putExtra("URL", "privacy.html");
                    context.startActivity(it);
                }

            }
        });
    }
}
