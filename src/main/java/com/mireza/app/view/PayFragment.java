/*
 * Shows a payment-method sheet that displays a formatted price and a name and lets the user pick
 * one of two options before tapping pay. The caller calls show, which stores price, name and
 * handler and then adds the fragment; onCreateDialog reads those fields to build the view. The two
 * option rows write the shared sel_index field, and the pay button passes that value to the
 * handler. onStart stretches the window to full screen width and pins it to the bottom of the
 * screen.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.utils.HelpUtils;

public class PayFragment extends BaseDialogFragment{
    public String price;
    public String name;
    public OnItemSelectHandle handler;
    /**
     * Selected option: 1 for the ll_wx row, 2 for the ll_zfb row. This is the exact value the
     * handler's selectPayWay receives.
     */
    int sel_index = 1;

    public interface OnItemSelectHandle{
        void selectPayWay(int type);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.pay_fragment, null);
        Dialog dialog = new Dialog(getActivity(), R.style.video_common_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        view.findViewById(R.id.tv_close).setOnClickListener(view1 -> {
            dismiss();
        });
        TextView tvPrice = (TextView)view.findViewById(R.id.tv_price);
        TextView tvZfName = (TextView)view.findViewById(R.id.tv_zf_name);
        LinearLayout llWx = (LinearLayout)view.findViewById(R.id.ll_wx);
        LinearLayout llZfb = (LinearLayout) view.findViewById(R.id.ll_zfb);
        ImageView iv_wx = (ImageView) view.findViewById(R.id.iv_wx_check);
        ImageView iv_zfb = (ImageView) view.findViewById(R.id.iv_zfb_check);
        // price and name must already be set through show, because they are read here only once,
        // while the dialog is built; price is passed through HelpUtils.formatFen rather than shown
        // raw.
        tvPrice.setText(HelpUtils.formatFen(price));
        tvZfName.setText(name);
        // Resetting to 1 here means every new showing starts with the first row checked, whatever
        // was picked last time.
        sel_index = 1;
        iv_wx.setBackground(getResources().getDrawable(com.mireza.app.R.drawable.icon_filtrate_check));
        iv_zfb.setBackground(getResources().getDrawable(com.mireza.app.R.drawable.icon_filtrate_un_check));
        // Each row click sets sel_index and swaps the two check drawables, so exactly one row
        // appears checked at any time.
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sel_index = 1;
                iv_wx.setBackground(getResources().getDrawable(com.mireza.app.R.drawable.icon_filtrate_check));
                iv_zfb.setBackground(getResources().getDrawable(com.mireza.app.R.drawable.icon_filtrate_un_check));
            }
        });
        llZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sel_index = 2;
                iv_wx.setBackground(getResources().getDrawable(com.mireza.app.R.drawable.icon_filtrate_un_check));
                iv_zfb.setBackground(getResources().getDrawable(com.mireza.app.R.drawable.icon_filtrate_check));
            }
        });
        // Tapping pay never dismisses the sheet; with a null handler the tap does nothing,
        // otherwise the handler receives 1 or 2 and must close the sheet itself if needed.
        view.findViewById(R.id.rl_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sel_index == -1){
                    RxToast.showToast("请选择支付方式");
                    return;
                }
                if(handler != null){
                    handler.selectPayWay(sel_index);
                }
            }
        });

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Runs in onStart because the dialog window exists by then. Width becomes the full screen
        // width in pixels from DisplayMetrics, while the window's current height is kept.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams lla = getDialog().getWindow().getAttributes();
        // Bottom gravity docks the full-width window to the bottom edge of the screen.
        lla.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lla);
    }

    public void show(String price, String name, FragmentManager fm, OnItemSelectHandle handler) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // These are assigned before show(ft, ...) because onCreateDialog reads them when the
        // transaction runs.
        this.price = price;
        this.name = name;
        this.handler = handler;
        // Any exception from show is printed and swallowed, so a failed show leaves no dialog and
        // reports nothing to the caller.
        try {
            show(ft, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
