/*
 * A centered modal prompt with a message, a cancel button and a confirm button whose label the
 * caller gives. Outside touches and keys are ignored, so one of the buttons closes it; confirm
 * dismisses before running the caller's listener.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mireza.app.R;

public class TwoBtnTipView extends Dialog {
    Context mContext;
    TextView tv_title;
    TextView tv_content;
    TextView btCancel;
    TextView btConfirm;

    public TwoBtnTipView(Context context, String title, String confirm) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dialog_two_btn_tip);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confirm);
        tv_title.setText(title);
        tv_content.setVisibility(View.GONE);
        btConfirm.setText(confirm);
        setCanceledOnTouchOutside(false);
        setOnKeyListener((dialog, keyCode, event) -> true);
    }

    public void showDialog(OnClickConfirmListener onClickConfirmListener) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        btCancel.setOnClickListener(v -> dismiss());
        btConfirm.setOnClickListener(v -> {
            dismiss();
            if (onClickConfirmListener != null)
                onClickConfirmListener.confirm();
        });
        show();
    }

    public interface OnClickConfirmListener {
        void confirm();
    }
}
