/*
 * Centered image dialog with a close button and a share button. Like the other tip dialogs, it
 * blocks outside taps and consumes every key event, so only its two buttons close it. showDialog
 * wires those buttons and shows the window.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mireza.app.R;

public class ReciveRedBagView extends Dialog {
    Context mContext;
    ImageView iv_main;
    ImageView iv_to_share;
    ImageView iv_close;

    public ReciveRedBagView(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.receive_red_bg_layout);
        iv_main = (ImageView)findViewById(R.id.iv_main);
        iv_to_share = (ImageView)findViewById(R.id.iv_to_share);
        iv_close = (ImageView)findViewById(R.id.iv_close);

        setCanceledOnTouchOutside(false);
        // Returning true for all keys swallows Back, which leaves iv_close and iv_to_share as the
        // only exits.
        setOnKeyListener((dialog, keyCode, event) -> true);
    }
    public void showDialog(OnClickShareListener listener){
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        iv_close.setOnClickListener(v-> dismiss());

        // Dismisses first and then calls share; with a null listener, this button behaves like
        // close.
        iv_to_share.setOnClickListener(v->{
            dismiss();
            if(listener != null){
                listener.share();
            }
        });
        show();
    }

    public interface OnClickShareListener{
        void share();
    }
}
