/*
 * Opens an editor for one text value: it shows the "TXT" extra in etWxName and returns the edited
 * text under the same key. Tapping tv_ok sets RESULT_OK with that text and finishes. Tapping back
 * finishes without setResult, so the caller gets Android's default cancelled result and no data.
 */
package com.mireza.app.activity.mireza.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.mireza.app.R;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.SoftKeyboardUtil;
import com.mireza.app.view.MediumBoldTextView;

public class SetWxActivity extends NewBaseActivity {

    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_ok)
    MediumBoldTextView tvOk;
    @BindView(R.id.et_wx_name)
    EditText etWxName;

    @Override
    public int getContentView() {

        return R.layout.activity_set_wx;
    }

    public void initView() {
        //设置沉浸式
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     //状态栏颜色
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();

    }

    public void initData() {
        // getStringExtra returns null when the caller passed no TXT extra.
        String string = getIntent().getStringExtra("TXT");
        etWxName.setText(string);

    }

    @OnClick({R.id.layout_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_ok:
                // The OK action runs only when HelpUtils.isEffectiveClick accepts the click, so a
                // rejected tap returns nothing.
                if (HelpUtils.isEffectiveClick()) {
                    // The keyboard is hidden before the result is set and the screen finishes.
                    SoftKeyboardUtil.hideSoftKeyboard(this);
                    Intent intent = new Intent();
                    // The result uses the same "TXT" key the screen read on entry, so the caller
                    // reads it back under that key.
                    intent.putExtra("TXT", etWxName.getText().toString());
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }

}
