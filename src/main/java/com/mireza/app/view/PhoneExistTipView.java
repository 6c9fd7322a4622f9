/*
 * Centered confirmation dialog with a title, a cancel button and a confirm button, whose labels
 * can be overridden through the wider constructors. Every constructor inflates the same layout,
 * binds the views, turns off outside-touch cancelling and consumes all key events. The dialog can
 * then only be closed through its buttons. showDialog attaches the button actions and shows the
 * window; confirm first dismisses and then notifies the listener.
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

public class PhoneExistTipView extends Dialog {
    Context mContext;
    TextView tv_title;
    RelativeLayout rl_cancel;
    TextView btCancel;
    TextView btConfirm;
    /**
     * Keeps the title and both button texts exactly as defined in phone_exist_tip_layout.
     */
    public PhoneExistTipView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        setContentView(R.layout.phone_exist_tip_layout);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        btCancel = (TextView) findViewById(R.id.bt_cancel);
        btConfirm = (TextView) findViewById(R.id.bt_confirm);
        setCanceledOnTouchOutside(false);
        // Returning true for every key also consumes Back, so the buttons are the only way out.
        setOnKeyListener((dialog, keyCode, event) -> true);
    }
    public PhoneExistTipView(Context mContext, String title) {
        super(mContext);
        this.mContext = mContext;
        setContentView(R.layout.phone_exist_tip_layout);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        btCancel = (TextView) findViewById(R.id.bt_cancel);
        btConfirm = (TextView) findViewById(R.id.bt_confirm);
        tv_title.setText(title);
        setCanceledOnTouchOutside(false);
        setOnKeyListener((dialog, keyCode, event) -> true);
    }
    /**
     * Overrides the title and the confirm label; the cancel button keeps its layout text.
     */
    public PhoneExistTipView(Context mContext, String title, String confirm) {
        super(mContext);
        this.mContext = mContext;
        setContentView(R.layout.phone_exist_tip_layout);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        btCancel = (TextView) findViewById(R.id.bt_cancel);
        btConfirm = (TextView) findViewById(R.id.bt_confirm);
        btConfirm.setText(confirm);
        tv_title.setText(title);
        setCanceledOnTouchOutside(false);
        setOnKeyListener((dialog, keyCode, event) -> true);
    }
    /**
     * Overrides the title and both button labels.
     */
    public PhoneExistTipView(Context mContext, String title, String cancel, String confirm) {
        super(mContext);
        this.mContext = mContext;
        setContentView(R.layout.phone_exist_tip_layout);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        btCancel = (TextView) findViewById(R.id.bt_cancel);
        btCancel.setText(cancel);
        btConfirm = (TextView) findViewById(R.id.bt_confirm);
        btConfirm.setText(confirm);
        tv_title.setText(title);
        setCanceledOnTouchOutside(false);
        setOnKeyListener((dialog, keyCode, event) -> true);
    }

    /**
     * Button listeners are wired only here, so showing the dialog with plain show() leaves both
     * buttons doing nothing.
     */
    public void showDialog(OnClickConfirmListener listener){
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        btCancel.setOnClickListener(v->dismiss());
        // Dismisses before calling back; with a null listener, confirm behaves the same as cancel.
        btConfirm.setOnClickListener(v->{
            dismiss();
            if(listener != null){
                listener.confirm();
            }
        });
        show();
    }

    public interface OnClickConfirmListener{
        void confirm();
    }
}
