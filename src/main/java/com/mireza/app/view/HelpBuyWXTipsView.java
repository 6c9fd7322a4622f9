/*
 * Asks whether to pay the given price to see a talent's WeChat number. Pay dismisses the dialog
 * and then calls the caller's OnPayHandle, which makes the paid request; cancel only closes it.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mireza.app.R;

/**
 * The constructor fills the two-button layout and sets its texts; showDialog styles the window,
 * binds both buttons and displays it.
 */
public class HelpBuyWXTipsView extends Dialog {
    Context mContext;
    OnPayHandle handle;
    TextView tv_title;
    TextView tv_content;
    TextView btCancel;
    TextView btConfirm;

    public HelpBuyWXTipsView(Context context, String wxViewMoney, OnPayHandle handle) {
        super(context);
        this.mContext = context;
        this.handle = handle;
        setContentView(R.layout.dialog_two_btn_tip);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confirm);
        tv_title.setText("查看TA的微信号");
        // The price is inserted as given, e.g. "10" gives "需支付 10 金币".
        tv_content.setText("需支付 " + wxViewMoney + " 金币");
        btConfirm.setText("支付查看");
        // Touching outside closes the dialog without calling pay.
        setCanceledOnTouchOutside(true);
    }

    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        // A transparent window background lets the layout's own shape show, and the dialog is
        // centred.
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        btCancel.setOnClickListener(v -> dismiss());
        btConfirm.setOnClickListener(v -> {
            // Closes first, then calls pay; with a null handle, confirm only closes.
            dismiss();
            if (handle != null)
                handle.pay();
        });
        show();
    }

    /**
     * Called only from the confirm button, after dismiss.
     */
    public interface OnPayHandle {
        void pay();
    }
}
