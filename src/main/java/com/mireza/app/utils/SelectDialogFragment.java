/*
 * Bottom sheet with a wheel over a list of strings, starting on the current value (or the first
 * entry). Confirm reports the wheel's index and cancel reports -1; the handler dismisses the
 * sheet. show() sets the fields before committing, because onCreateDialog reads them.
 */
package com.mireza.app.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mireza.app.R;
import com.mireza.app.view.BaseDialogFragment;

import java.util.List;

public class SelectDialogFragment extends BaseDialogFragment {
    public List<String> list;
    public String current;
    public SelectResultHandler handler;

    public interface SelectResultHandler {
        void handle(int position);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_select_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.video_common_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        NumberPicker npItems = view.findViewById(R.id.np_items);
        String[] names = list.toArray(new String[0]);
        // indexOf gives -1 when current is null or not in the list, and the clamp turns that into
        // 0, so with list [a, b, c] current "c" starts on index 2 and current "x" starts on index
        // 0.
        int sel = Math.max(0, list.indexOf(current));
        npItems.setDisplayedValues(names);
        npItems.setMinValue(0);
        // An empty list would make the maximum -1, which is below the minimum of 0; the clamp
        // keeps the range valid.
        npItems.setMaxValue(Math.max(0, names.length - 1));
        npItems.setWrapSelectorWheel(false);
        // Blocking focus of the picker's children keeps its inner text field from taking focus, so
        // the wheel can only be scrolled, not typed into.
        npItems.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npItems.setValue(sel);

        // list, current and handler stay null until show() fills them; list is read above and
        // handler here without a null check.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> handler.handle(-1));
        // With no entries the wheel's value 0 names nothing, so confirm reports -1 just as cancel
        // does.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> handler.handle(names.length > 0 ? npItems.getValue() : -1));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so here it is widened to the full screen width,
        // keeps its current height and is anchored to the bottom edge.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    public void show(FragmentManager fm, List<String> list, String current, SelectResultHandler handler) {
        this.list = list;
        this.current = current;
        this.handler = handler;
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        try {
            // The empty tag is passed as the fragment tag; a commit that throws is only logged, so
            // no sheet appears and the handler is never called.
            show(ft, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
