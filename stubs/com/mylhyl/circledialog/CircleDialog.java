/*
 * Stand-in for CircleDialog (com.mylhyl.circledialog): a Builder that shows a rounded dialog
 * fragment (tag "circleDialog") with a title, a text, a list of items or a RecyclerView, and
 * negative / positive buttons, calling back the chosen one. Item lists sit at the bottom of the
 * screen, other dialogs in the centre.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.List;

public final class CircleDialog {
    private static final int LINE_COLOR = 0xFFE5E5E5;

    /**
     * Only the pressed-row colour exists here, while CircleDialog's DialogParams carries further
     * settings such as gravity and canceledOnTouchOutside, so a configDialog callback in this stub
     * can set nothing else.
     */
    public static class DialogParams {
        public int backgroundColorPress = 0xFFEEEEEE;
    }

    public static class ItemsParams {
        public int textColor = 0xFF333333;
        public int dividerHeight = 1;
    }

    public static class ButtonParams {
        public int textColor = 0xFF999999;
    }

    public interface ConfigDialog {
        void onConfig(DialogParams params);
    }

    public interface ConfigItems {
        void onConfig(ItemsParams params);
    }

    public interface ConfigButton {
        void onConfig(ButtonParams params);
    }

    public static class Builder {
        private String title, text, positive, negative;
        private View.OnClickListener positiveListener, negativeListener;
        private int textColor = 0xFF333333;
        private float width = 0.8f, maxHeight = 0.9f;
        private int radiusDp = 12, yoffDp = 10;
        private List<?> items;
        private OnLvItemClickListener itemListener;
        private RecyclerView.Adapter<?> adapter;
        private RecyclerView.LayoutManager layoutManager;
        private final DialogParams dialogParams = new DialogParams();
        private final ItemsParams itemsParams = new ItemsParams();
        private final ButtonParams negativeParams = new ButtonParams();

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        /** Up to 1: a share of the screen width; above 1: pixels. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        /** Share of the screen height. */
        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /** Corner radius in dp. */
        public Builder setRadius(int radius) {
            radiusDp = radius;
            return this;
        }

        /** Distance of a bottom dialog from the screen's bottom, in dp. */
        public Builder setYoff(int yoff) {
            yoffDp = yoff;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder configItems(ConfigItems config) {
            config.onConfig(itemsParams);
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        /** Rows show each item's toString(). */
        public Builder setItems(List<?> items, OnLvItemClickListener listener) {
            this.items = items;
            itemListener = listener;
            return this;
        }

        public Builder setItems(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public DialogFragment show(FragmentManager fm) {
            CircleDialogFragment fragment = new CircleDialogFragment();
            fragment.builder = this;
            fragment.show(fm, "circleDialog");
            return fragment;
        }

        private Dialog create(Context context, DialogFragment owner) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            boolean bottom = items != null || adapter != null;
            final int maxPx = (int) (dm.heightPixels * maxHeight);
            LinearLayout root = new LinearLayout(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    int h = MeasureSpec.getSize(heightMeasureSpec);
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h > 0 ? Math.min(h, maxPx) : maxPx, MeasureSpec.AT_MOST));
                }
            };
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(radiusDp * dm.density);
            root.setBackground(bg);
            root.setClipToOutline(true);
            int pad = (int) (16 * dm.density);
            if (title != null) {
                TextView tv = label(context, title, 18, 0xFF333333);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setPadding(pad, pad, pad, text == null ? pad : pad / 2);
                root.addView(tv);
            }
            if (text != null) {
                TextView tv = label(context, text, 15, textColor);
                tv.setPadding(pad, title == null ? pad : pad / 2, pad, pad);
                root.addView(tv);
            }
            LinearLayout.LayoutParams fill = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            if (items != null) {
                ListView list = new ListView(context);
                list.setDivider(new ColorDrawable(LINE_COLOR));
                list.setDividerHeight(itemsParams.dividerHeight);
                list.setSelector(new ColorDrawable(Color.TRANSPARENT));
                list.setAdapter(new ArrayAdapter<Object>(context, 0, (List<Object>) items) {
                    @NonNull
                    @Override
                    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                        TextView row = convertView != null ? (TextView) convertView : label(context, null, 16, itemsParams.textColor);
                        row.setText(String.valueOf(getItem(position)));
                        row.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
                        row.setBackground(pressable(dialogParams.backgroundColorPress));
                        return row;
                    }
                });
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (itemListener != null && itemListener.onItemClick(parent, view, position, id)) {
                        owner.dismissAllowingStateLoss();
                    }
                });
                root.addView(list, fill);
            } else if (adapter != null) {
                RecyclerView recycler = new RecyclerView(context);
                recycler.setLayoutManager(layoutManager);
                recycler.setAdapter(adapter);
                root.addView(recycler, fill);
            }
            if (negative != null || positive != null) {
                View line = new View(context);
                line.setBackgroundColor(LINE_COLOR);
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dm.density / 2)));
                LinearLayout buttons = new LinearLayout(context);
                root.addView(buttons);
                if (negative != null) {
                    buttons.addView(button(context, owner, negative, negativeParams.textColor, negativeListener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
                if (positive != null) {
                    buttons.addView(button(context, owner, positive, 0xFF007AFF, positiveListener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
            }
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width <= 1 ? (int) (dm.widthPixels * width) : (int) width;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = bottom ? Gravity.BOTTOM : Gravity.CENTER;
            lp.y = bottom ? (int) (yoffDp * dm.density) : 0;
            window.setAttributes(lp);
            return dialog;
        }

        private TextView button(Context context, DialogFragment owner, String text, int color, View.OnClickListener listener) {
            TextView tv = label(context, text, 16, color);
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setBackground(pressable(dialogParams.backgroundColorPress));
            tv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
                owner.dismissAllowingStateLoss();
            });
            return tv;
        }

        private static TextView label(Context context, String text, int sp, int color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        private static StateListDrawable pressable(int pressedColor) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
            states.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
            return states;
        }
    }

    public static class CircleDialogFragment extends DialogFragment {
        Builder builder;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (builder == null) {
                // Recreated after the process lost the builder: nothing to show.
                dismissAllowingStateLoss();
                return new Dialog(requireContext());
            }
            return builder.create(requireContext(), this);
        }
    }
}
