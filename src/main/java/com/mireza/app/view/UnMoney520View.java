/*
 * Explains that the last (520) gift cannot be sent to this talent yet and offers to open the
 * talent's page; cancel only closes the dialog.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.utils.HelpUtils;

/**
 * Shares the two-button layout with TwoBtnTipView but keeps the message line visible. Because no
 * key listener is set, the back key can close it, as can a touch outside.
 */
public class UnMoney520View extends Dialog {
    Context mContext;
    String mTalentId;
    TextView tv_title;
    TextView tv_content;
    TextView btCancel;
    TextView btConfirm;

    public UnMoney520View(Context context, String talentId) {
        super(context);
        this.mContext = context;
        // Kept for the confirm button, which opens the talent's page through
        // HelpUtils.gotoPersonHome.
        this.mTalentId = talentId;
        setContentView(R.layout.dialog_two_btn_tip);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confirm);
        tv_title.setText("提示");
        tv_content.setText("暂时无法向该达人赠送520礼物");
        btConfirm.setText("去看看TA");
        setCanceledOnTouchOutside(true);
    }

    public void showDialog() {
        // The window is styled before show(): centered, with a transparent background so the
        // layout's own shape shows, and with the style_dialog animations.
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // Listeners are set on every call, so showDialog can be called again after a dismiss.
        btCancel.setOnClickListener(v -> dismiss());
        btConfirm.setOnClickListener(v -> {
            // The dialog is dismissed before the talent page opens; mContext, the constructor's
            // context, is used to open it.
            dismiss();
            HelpUtils.gotoPersonHome(mContext, mTalentId);
        });
        show();
    }
}
