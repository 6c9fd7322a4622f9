/*
 * A dialog fragment that asks the user to type an exact phrase before an account-closing action
 * runs. show(manager, handler) stores the callback and adds the fragment with a fade,
 * onCreateDialog builds the dialog and wires its buttons, and onStart then sizes it to four fifths
 * of the screen width, centered.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.utils.HelpUtils;

public class WriteOffFragment extends BaseDialogFragment {
    /**
     * Set by show(manager, handler); while it is null the confirm button does nothing.
     */
    public OnConfirmClickListener handler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.write_off_fragment, null);
        Dialog dialog = new Dialog(getActivity(), R.style.video_common_dialog);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        TextView et_key = (TextView) v.findViewById(R.id.et_key);
        v.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        v.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless HelpUtils.isEffectiveClick() returns true.
                if (HelpUtils.isEffectiveClick()) {
                    if (handler != null) {
                        // The text must equal the phrase exactly, with no trimming; on a match the
                        // handler runs and the fragment is dismissed, otherwise a toast asks for
                        // the phrase and the dialog stays open.
                        if ("账号注销".equals(et_key.getText().toString())) {
                            handler.onConfirmClick();
                            dismiss();
                        } else {
                            RxToast.showToast("请输入账号注销");
                        }
                    }
                }
            }
        });
        return dialog;
    }
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width first, so the next step can take a fraction of it.
        this.getDialog().getWindow().setLayout(dm.widthPixels, this.getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Integer math: a 1080 px wide screen gives 1080 * 4 / 5 = 864 px.
        params.width = params.width * 4 / 5;
        this.getDialog().getWindow().setAttributes(params);
    }
    public void show(FragmentManager manager, OnConfirmClickListener handler) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        this.handler = handler;
        try {
            // Any exception from show is printed and swallowed, so the caller is not told the
            // dialog did not appear.
            show(ft, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
