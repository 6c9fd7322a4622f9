/*
 * Bottom sheet with a wheel of the given items' names, starting on the entry whose name equals
 * the current text (or the first one). Confirm dismisses and hands the wheel's index to the
 * handler; cancel only dismisses. show() sets the fields before committing, because
 * onCreateDialog reads them.
 */
package com.mireza.app.view;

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

import java.util.List;

/**
 * show(...) fills the three public fields. items and defText are read once when onCreateDialog
 * builds the wheel, while handler is read on each confirm tap.
 */
public class ItemSelectFragment extends BaseDialogFragment {
    public List<ItemsEntity> items;
    public String defText;
    public OnItemSelectHandle handler;

    public interface OnItemSelectHandle {
        void select(int index);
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
        String[] names = new String[items.size()];
        // Starts at index 0 and the loop keeps overwriting it, so with duplicate names the last
        // match wins: names A, B, A with defText A select index 2. A null defText matches nothing.
        int sel = 0;
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).name;
            if (names[i] != null && names[i].equals(defText)) {
                sel = i;
            }
        }
        npItems.setDisplayedValues(names);
        npItems.setMinValue(0);
        // The wheel's values are the indexes 0..n-1, shown through the names array, so three items
        // give 0..2. Math.max keeps the max at 0 when the list is empty.
        npItems.setMaxValue(Math.max(0, names.length - 1));
        npItems.setWrapSelectorWheel(false);
        // Blocks focus on the picker's inner edit field, so the value can only be scrolled, not
        // typed.
        npItems.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npItems.setValue(sel);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Dismisses first, then reports. The wheel value maps straight into items, and nothing
            // is reported for an empty list or a null handler.
            dismiss();
            if (handler != null && names.length > 0) {
                handler.select(npItems.getValue());
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the window to the display's full pixel width and keeps the height the layout
        // gave it.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    public void show(List<ItemsEntity> items, String defText, FragmentManager fm, OnItemSelectHandle handler) {
        this.items = items;
        this.defText = defText;
        this.handler = handler;
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        try {
            // Any exception thrown while committing is printed, and the sheet does not appear.
            show(ft, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
