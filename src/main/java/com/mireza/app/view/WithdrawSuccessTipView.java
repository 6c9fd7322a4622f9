/*
 * A centered modal tip dialog with one confirm area: outside touches and all keys are ignored, so
 * closing always goes through ll_confirm, which dismisses and then calls the caller's optional
 * listener.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mireza.app.R;

public class WithdrawSuccessTipView extends Dialog {

    Context mContext;
    LinearLayout ll_confirm;

    public WithdrawSuccessTipView(Context context) {
        super(context);

        this.mContext = context;
        setContentView(R.layout.withdraw_success_tips_dialog);

        ll_confirm = (LinearLayout) findViewById(R.id.ll_confirm);
        setCanceledOnTouchOutside(false);
        // Returning true consumes every key event, the back key included.
        setOnKeyListener((dialog, keyCode, event) -> true);

    }

    public void showDialog(OnClickConfirmListener onClickConfirmListener) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        ll_confirm.setOnClickListener(v -> dismiss());

        // Set on every showDialog call, so the latest listener is used; the dialog is dismissed
        // before confirm() runs, and a null listener only dismisses.
        ll_confirm.setOnClickListener(v -> {
            dismiss();
            if (onClickConfirmListener != null)
                onClickConfirmListener.confirm();
        });

        show();
    }

    public interface OnClickConfirmListener {
        public void confirm();
    }
}
