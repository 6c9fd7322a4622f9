/*
 * Edits the user's short introduction. The text arrives in the "TXT" extra, and a counter under
 * the field shows its length against 160. Confirming returns the edited text in "TXT" with
 * RESULT_OK. Back finishes without setting a result, so the caller gets the default canceled
 * result.
 */
package com.mireza.app.activity.mireza.login;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.mireza.app.R;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.SoftKeyboardUtil;
import com.mireza.app.view.MediumBoldTextView;

import jiguang.chat.adapter.TextWatcherAdapter;

public class IntroduceActivity extends NewBaseActivity {

    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_ok)
    MediumBoldTextView tvOk;
    @BindView(R.id.et_introduce)
    EditText etIntroduce; //简介
    @BindView(R.id.tv_count)
    TextView tvCount; //下方字数统计

    @Override
    public int getContentView() {
        return R.layout.activity_set_userinfo_introduce;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();

        // The watcher also fires for the setText in initData, so the counter matches any preset
        // text.
        etIntroduce.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // Shows the current length over 160; 42 characters give "42/160".
                tvCount.setText(etIntroduce.getText().toString().length() + "/160");
            }
        });
    }

    @Override
    public void initData() {
        String txt = getIntent().getStringExtra("TXT");
        // A missing extra sets null, which TextView shows as empty text.
        etIntroduce.setText(txt);
    }

    @OnClick({R.id.layout_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_ok:
                if (HelpUtils.isEffectiveClick()) {
                    // Hides the keyboard before the result is set and the screen finishes.
                    SoftKeyboardUtil.hideSoftKeyboard(this);
                    Intent it = new Intent();
                    it.putExtra("TXT", this.etIntroduce.getText().toString());
                    setResult(RESULT_OK, it);
                    finish();
                }
                break;
        }
    }
}
