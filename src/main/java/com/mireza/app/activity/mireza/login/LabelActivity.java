/*
 * Lets the user pick labels from a list passed in by intent, shown as toggleable chips in a flex
 * layout, and returns the chosen names as one joined string. initView parses the LIST JSON into
 * ItemsEntity objects and marks those whose names appear in the incoming TXT string. It then
 * inflates one chip per entry; a chip's click flips its entity's is_sel flag, restyles the chip
 * and calls resetTextLabel to add or remove the name in tvLabels. The tvLabels text is the only
 * record of pick order, and the OK button returns it under the TXT extra.
 */
package com.mireza.app.activity.mireza.login;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.mireza.app.R;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.JsonUtils;
import com.mireza.app.view.ItemsEntity;
import com.mireza.app.view.MediumBoldTextView;

import java.util.ArrayList;
import java.util.List;

public class LabelActivity extends NewBaseActivity {

    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    MediumBoldTextView tvTitle;
    @BindView(R.id.tv_ok)
    MediumBoldTextView tvOk;
    @BindView(R.id.tv_labels)
    TextView tvLabels;
    @BindView(R.id.fl_labels)
    FlexboxLayout flLabels;

    /**
     * Backing data for the chips: index i here matches the i-th chip added to flLabels, and each
     * chip's click listener captures that index.
     */
    List<ItemsEntity> labels = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_set_userinfo_label;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).keyboardEnable(true).init();
        tvTitle.setText(getIntent().getStringExtra("TITLE"));
        labels.clear();
        labels.addAll(JsonUtils.json2List(getIntent().getStringExtra("LIST"), ItemsEntity.class));
        String txt = getIntent().getStringExtra("TXT");
        // An empty TXT means nothing is preselected; the intent must carry TXT, since length() is
        // called on it directly.
        if (txt.length() > 0) {
            // selected labels are joined with the ideographic comma
            String[] ls = txt.split("、");
            // Matching is by exact name, so a saved name absent from LIST marks nothing but still
            // stays in the tvLabels text. For example, TXT "a、b" with LIST names a and c marks
            // only a.
            for (int i = 0; i < ls.length; i++) {
                for (int j = 0; j < labels.size(); j++) {
                    if (ls[i].equals(labels.get(j).name)) {
                        labels.get(j).is_sel = true;
                    }
                }
            }
        }
        // The incoming string is shown unchanged and becomes the base that resetTextLabel appends
        // to or cuts from.
        tvLabels.setText(txt);
        for (int i = 0; i < labels.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_label, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            if (labels.get(i).is_sel) {
                tv_name.setBackground(mContext.getDrawable(R.drawable.bg_label_sel));
                tv_name.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_name.setBackground(mContext.getDrawable(R.drawable.bg_label_nor));
                tv_name.setTextColor(Color.parseColor("#999999"));
            }
            tv_name.setText(labels.get(i).name);
            flLabels.addView(view);
            // Copied into a final local so the listener can reach this chip's entry in labels.
            final int finalI = i;
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each toggle keeps the entity flag, the chip style and the tvLabels text in
                    // step.
                    if (labels.get(finalI).is_sel) {
                        labels.get(finalI).is_sel = false;
                        tv_name.setBackground(mContext.getDrawable(R.drawable.bg_label_nor));
                        tv_name.setTextColor(Color.parseColor("#999999"));
                        resetTextLabel(labels.get(finalI).name, false);
                    } else {
                        labels.get(finalI).is_sel = true;
                        tv_name.setBackground(mContext.getDrawable(R.drawable.bg_label_sel));
                        tv_name.setTextColor(getResources().getColor(R.color.white));
                        resetTextLabel(labels.get(finalI).name, true);
                    }
                }
            });
        }
    }

    /**
     * Edits the joined string rather than rebuilding it from labels, so names keep the order they
     * were picked in. Adding appends "、" plus the label and drops a leading separator when the
     * text was empty: "" becomes "a", then "a、b". Removing first cuts the label together with a
     * neighbouring separator, trying the one before it first: from "a、b", removing b gives "a" and
     * removing a gives "b".
     */
    private void resetTextLabel(String label, boolean is_sel) {
        if (is_sel) {
            String txt = tvLabels.getText().toString() + "、" + label;
            if (txt.startsWith("、")) {
                txt = txt.substring(1);
            }
            tvLabels.setText(txt);
        } else {
            String txt = "、" + tvLabels.getText().toString() + "、";
            int idx = txt.indexOf("、" + label + "、");
            if (idx >= 0) {
                txt = txt.substring(0, idx) + txt.substring(idx + label.length() + 1);
            }
            // Strips the outer separators; a label that was the whole text, e.g. "a", leaves "".
            txt = txt.length() > 1 ? txt.substring(1, txt.length() - 1) : "";
            tvLabels.setText(txt);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.layout_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                // Back closes the screen without setting a result.
                finish();
                break;
            case R.id.tv_ok:
                if (HelpUtils.isEffectiveClick()) {
                    Intent intent = new Intent();
                    // The result uses the same TXT key the screen was opened with, so a caller can
                    // pass it straight back in next time.
                    intent.putExtra("TXT", tvLabels.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
