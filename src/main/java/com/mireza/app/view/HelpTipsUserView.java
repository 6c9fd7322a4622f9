/*
 * Tells a plain user that recommending works is for talents and offers the talent-apply screen;
 * cancel only closes the dialog.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.activity.me_set.TalentApplyActivity;

/**
 * Same layout and flow as the pay prompt but with no callback: the constructor sets the texts, and
 * showDialog styles the window, binds the buttons and shows.
 */
public class HelpTipsUserView extends Dialog {
    /**
     * Used to start TalentApplyActivity from the confirm button, so it must be a context that can
     * start activities.
     */
    Context mContext;
    TextView tv_title;
    TextView tv_content;
    TextView btCancel;
    TextView btConfirm;

    public HelpTipsUserView(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dialog_two_btn_tip);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confirm);
        tv_title.setText("提示");
        tv_content.setText("入驻成为达人后才能推荐作品");
        btConfirm.setText("去入驻");
        // Outside taps close the dialog without opening the apply screen.
        setCanceledOnTouchOutside(true);
    }

    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        // Transparent background, with the dialog centred on screen.
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        btCancel.setOnClickListener(v -> dismiss());
        btConfirm.setOnClickListener(v -> {
            // Dismisses before starting the apply screen, so the dialog is gone when the user
            // comes back.
            dismiss();
            mContext.startActivity(new Intent(mContext, TalentApplyActivity.class));
        });
        show();
    }
}
