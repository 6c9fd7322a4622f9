/*
 * A centered modal prompt with cancel and confirm buttons over a fixed layout; it ignores outside
 * touches and every key, so one of the two buttons must close it, and confirm dismisses before
 * running the caller's optional listener.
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

public class ZfbSettingTipView extends Dialog {

    Context mContext;
    TextView btCancel, btConfirm,tv_title;
    RelativeLayout rl_cancel;

    public ZfbSettingTipView(Context context) {
        super(context);

        this.mContext = context;
        setContentView(R.layout.zfb_set_tips_dialog);

        tv_title = (TextView)findViewById(R.id.tv_title);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confirm);
        setCanceledOnTouchOutside(false);
        // Returning true marks each key event handled, the back key included.
        setOnKeyListener((dialog, keyCode, event) -> true);

    }

    public void showDialog(OnClickConfirmListener onClickConfirmListener) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // Listeners are set on each showDialog call, so the callback from the most recent call is
        // the one that runs.
        btCancel.setOnClickListener(v -> dismiss());

        // A null listener makes confirm behave like cancel.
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
