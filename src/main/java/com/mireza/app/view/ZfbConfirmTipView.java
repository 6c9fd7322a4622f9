/*
 * A centered modal dialog that shows an account number and name for the user to confirm. Views are
 * bound once in the constructor; showDialog fills the two texts, wires the buttons and shows the
 * window, and can be called again with new values. Outside touches and all keys are ignored, so
 * only the buttons close it.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireza.app.R;

public class ZfbConfirmTipView extends Dialog {

    Context mContext;
    TextView btCancel, btConfirm , tv_zfb_number , tv_zfb_name;
    RelativeLayout rl_cancel;

    public ZfbConfirmTipView(Context context) {
        super(context);

        this.mContext = context;
        setContentView(R.layout.zfb_confirm_tips_dialog);

        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confirm);
        tv_zfb_number = (TextView)findViewById(R.id.tv_zfb_number);
        tv_zfb_name = (TextView)findViewById(R.id.tv_zfb_name);
        setCanceledOnTouchOutside(false);
        // Consumes every key, so back cannot dismiss the dialog.
        setOnKeyListener((dialog, keyCode, event) -> true);

    }

    public void showDialog(String account,String name,OnClickConfirmListener onClickConfirmListener) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        tv_zfb_number.setText(account);
        tv_zfb_name.setText(name);

        btCancel.setOnClickListener(v -> dismiss());

        // Dismisses before calling confirm(); with a null listener the button only closes the
        // dialog.
        btConfirm.setOnClickListener(v -> {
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
