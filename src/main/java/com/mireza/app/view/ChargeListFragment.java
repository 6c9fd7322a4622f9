/*
 * Bottom sheet listing the gold packages to charge. show() stores the list and handler before
 * committing, onCreateDialog builds a ChargeListAdapter over that same list, and a row tap hands
 * its position to the handler, which closes the sheet itself.
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.me.adapter.ChargeListAdapter;
import com.mireza.app.model.GoldListResp;

import java.util.List;

/**
 * The adapter is built over the items reference from show(), and each position it reports is
 * passed to the handler unchanged.
 */
public class ChargeListFragment extends BaseDialogFragment {
    public List<GoldListResp.GoldListItem> items;
    /**
     * May be null; row taps are then ignored, while the close button still works.
     */
    public OnItemSelectHandle handler;

    public interface OnItemSelectHandle {
        void select(int position);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.charge_list_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.video_common_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // Close only dismisses and makes no handler call.
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ChargeListAdapter adapter = new ChargeListAdapter(getActivity(), items);
        // The position is forwarded as given; the sheet stays open until the handler closes it.
        adapter.setOnItemBtnClickListener(pos -> {
            if (handler != null) {
                handler.select(pos);
            }
        });
        rvList.setAdapter(adapter);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full display width in pixels; the height keeps the window's current value.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Anchors the sheet to the bottom of the screen.
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    /**
     * Both fields are assigned before the commit, because onCreateDialog runs after the commit and
     * reads items to build the adapter.
     */
    public void show(List<GoldListResp.GoldListItem> items, FragmentManager fm, OnItemSelectHandle handler) {
        this.items = items;
        this.handler = handler;
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        try {
            // Exceptions are printed and swallowed, so a failed show leaves nothing on screen and
            // the handler is never called.
            show(ft, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
