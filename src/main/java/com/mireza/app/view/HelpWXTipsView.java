/*
 * Shows a talent's WeChat number in a centered dialog; copy puts the number on the clipboard and
 * closes the dialog, cancel only closes it.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;

/**
 * Wraps a plain Dialog around the two-button layout. The constructor fills the title, content and
 * confirm label, but the window styling and both click handlers are set only in showDialog, so the
 * dialog is opened through showDialog rather than show().
 */
public class HelpWXTipsView extends Dialog {
    Context mContext;
    String wxNumber;
    TextView tv_title;
    TextView tv_content;
    TextView btCancel;
    TextView btConfirm;

    public HelpWXTipsView(Context context, String wxNumber) {
        super(context);
        this.mContext = context;
        this.wxNumber = wxNumber;
        setContentView(R.layout.dialog_two_btn_tip);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confirm);
        tv_title.setText("TA的微信号");
        tv_content.setText(wxNumber);
        btConfirm.setText("复制");
        // A tap outside the card closes it like cancel, and nothing is copied.
        setCanceledOnTouchOutside(true);
    }

    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        btCancel.setOnClickListener(v -> dismiss());
        btConfirm.setOnClickListener(v -> {
            // The clipboard service is looked up from the context passed to the constructor, not
            // from the dialog's own context.
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is fixed; the copied text is the number exactly as it was passed in.
            cm.setPrimaryClip(ClipData.newPlainText("wxNumber", wxNumber));
            RxToast.showToast("已复制到剪贴板");
            dismiss();
        });
        show();
    }
}
