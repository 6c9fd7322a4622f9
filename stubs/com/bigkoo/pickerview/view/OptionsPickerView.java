/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): a bottom dialog
 * with one, two or three linked NumberPicker wheels (the second level's list depends on the first
 * choice, the third on the first two); "确定" reports the chosen indexes, "取消" closes it.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {
    private final OptionsPickerBuilder mBuilder;
    private List<?> mOptions1;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;
    private NumberPicker mPicker1, mPicker2, mPicker3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    public void show() {
        Dialog dialog = new Dialog(mBuilder.context);
        float density = mBuilder.context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(mBuilder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mBuilder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消", 0xFF999999, pad);
        TextView title = text(mBuilder.title, 0xFF333333, pad);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        TextView submit = text("确定", 0xFF057DFF, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(mBuilder.context);
        line.setBackgroundColor(mBuilder.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout wheels = new LinearLayout(mBuilder.context);
        wheels.setPadding(pad, 0, pad, 0);
        root.addView(wheels);
        mPicker1 = wheel(wheels);
        fill(mPicker1, mOptions1, mBuilder.option1);
        if (mOptions2 != null) {
            mPicker2 = wheel(wheels);
            fill(mPicker2, level2(), mBuilder.option2);
            mPicker1.setOnValueChangedListener((p, oldVal, newVal) -> {
                fill(mPicker2, level2(), mBuilder.restoreItem ? 0 : mPicker2.getValue());
                if (mPicker3 != null) {
                    fill(mPicker3, level3(), mBuilder.restoreItem ? 0 : mPicker3.getValue());
                }
            });
        }
        if (mOptions2 != null && mOptions3 != null) {
            mPicker3 = wheel(wheels);
            // The third wheel always opens at index 0 in this stub. The library opens it at the
            // third index passed to the builder's setSelectOptions.
            fill(mPicker3, level3(), 0);
            mPicker2.setOnValueChangedListener((p, oldVal, newVal) ->
                    fill(mPicker3, level3(), mBuilder.restoreItem ? 0 : mPicker3.getValue()));
        }

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            if (mBuilder.listener != null) {
                mBuilder.listener.onOptionsSelect(mPicker1.getValue(), mPicker2 == null ? 0 : mPicker2.getValue(),
                        mPicker3 == null ? 0 : mPicker3.getValue(), v);
            }
            dialog.dismiss();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialog.show();
    }

    private List<?> level2() {
        int i = mPicker1.getValue();
        return i < mOptions2.size() ? mOptions2.get(i) : null;
    }

    private List<?> level3() {
        int i = mPicker1.getValue(), j = mPicker2.getValue();
        return i < mOptions3.size() && j < mOptions3.get(i).size() ? mOptions3.get(i).get(j) : null;
    }

    private TextView text(String text, int color, int pad) {
        TextView tv = new TextView(mBuilder.context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        return tv;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(mBuilder.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // Below Android 10 this stub ignores the builder's centre text colour and content text
        // size, because NumberPicker has setters for them only from that version on. The library
        // draws its own wheels and applies both on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(mBuilder.textColorCenter);
            picker.setTextSize(mBuilder.contentTextSize * mBuilder.context.getResources().getDisplayMetrics().scaledDensity);
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows the items (an empty level shows one blank row, index 0) with index selected. */
    private static void fill(NumberPicker picker, List<?> items, int index) {
        if (items == null || items.isEmpty()) {
            items = Collections.singletonList("");
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(0, Math.min(index, labels.length - 1)));
        picker.setWrapSelectorWheel(false);
    }
}
