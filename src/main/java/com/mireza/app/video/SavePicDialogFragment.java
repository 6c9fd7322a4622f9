/*
 * Shows a full-width bottom sheet with cancel, save and an optional scan button, each reporting an
 * int action code to a BtnCallBack supplied by show(). show() stores the callback and the scan
 * flag before committing the transaction, and onCreateDialog reads them.
 */
package com.mireza.app.video;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mireza.app.R;

public class SavePicDialogFragment extends BaseDialogFragment {
    public BtnCallBack callBack;
    /**
     * Read only in onCreateDialog, so a change after the dialog is built does not show or hide the
     * scan button.
     */
    public boolean showScan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.save_pic_bag_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.video_common_dialog);// 创建自定义样式dialog
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // An outside tap or back press closes the sheet without calling the callback.
        dialog.setCancelable(true);
        dialog.show();

        // Cancel reports -1 and save reports 1; the listeners do not dismiss the sheet, so the
        // callback must.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> callBack.btnCallBack(-1));
        view.findViewById(R.id.tv_save).setOnClickListener(v -> callBack.btnCallBack(1));
        // The scan button gets a listener and reports 2 only when showScan is true; otherwise it
        // keeps its layout visibility and has no listener.
        if (showScan) {
            view.findViewById(R.id.tv_scan).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_scan).setOnClickListener(v -> callBack.btnCallBack(2));
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Full screen width with the existing height, pinned to the bottom edge.
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    public void show(boolean showScan, FragmentManager fragmentManager, BtnCallBack callBack) {
        // Both fields are set before show(ft, "") so onCreateDialog sees them; a commit failure is
        // only printed.
        this.callBack = callBack;
        this.showScan = showScan;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        try {
            show(ft, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface BtnCallBack {
        void btnCallBack(int action);
    }
}
