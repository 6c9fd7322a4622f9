/*
 * Shows the signed-in user's account details from the cached AppUserInfo record and sends taps to
 * related screens. resetView fills the phone, face-verification and Alipay rows from that record.
 * It runs from initView and again on every onResume, so changes made on the screens opened from
 * onClick show up when the user returns. Every navigation tap first passes
 * HelpUtils.isEffectiveClick, and does nothing when that returns false.
 */
package com.mireza.app.activity.mireza.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mireza.app.R;
import com.mireza.app.activity.WriteOffActivity;
import com.mireza.app.activity.mireza.login.FaceCollectActivity;
import com.mireza.app.activity.mireza.login.ResetPasswordActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.LoginRes;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.utils.HelpUtils;

public class IntimityActivity extends NewBaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_edit_pass)
    LinearLayout llEditPass;
    @BindView(R.id.tv_real_face)
    TextView tvRealFace;
    @BindView(R.id.ll_read_face)
    LinearLayout llReadFace;
    @BindView(R.id.tv_zfb_number)
    TextView tvZfbNumber;


    @Override
    public int getContentView() {
        return R.layout.activity_yy_intimity;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));

        resetView();
    }

    /**
     * AppUserInfo's userInfo must be non-null, since its fields are read without a check.
     */
    private void resetView() {
        LoginRes.YYUserInfo userInfo = AppUserInfo.getInstance().userInfo;
        setText(tvPhone,userInfo.phoneNumber);

        // The face-verification row appears only when sex equals 2; for any other value it is
        // hidden and its label is not updated.
        if (userInfo.sex == 2){
            llReadFace.setVisibility(View.VISIBLE);

            // authStatus "1" and "4" share one label, and "0", "2" and "3" each get their own. Any
            // other value, including null, leaves the label as an empty string.
            String authStatus = "";
            if ("1".equals(userInfo.authStatus)){
                authStatus = "请重新认证";
            }else if ("2".equals(userInfo.authStatus)){
                authStatus = "认证中";
            }else if ("3".equals(userInfo.authStatus)){
                authStatus = "已认证";
            }else if ("4".equals(userInfo.authStatus)){
                authStatus = "请重新认证";
            }else if ("0".equals(userInfo.authStatus)){
                authStatus = "请认证";
            }
            setText(tvRealFace,authStatus);
        }else {
            llReadFace.setVisibility(View.GONE);
        }

        // Both the Alipay account and the real name must be present before the account number is
        // shown. If either is missing, the row offers setup instead, the same check
        // MoneyBagActivity uses before allowing a withdrawal.
        if (TextUtils.isEmpty(userInfo.zfbNumber) || TextUtils.isEmpty(userInfo.zfbRealName)){
            tvZfbNumber.setText("去设置");
        }else {
            tvZfbNumber.setText(userInfo.zfbNumber);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        resetView();
    }

    @Override
    public void initData() {

    }

    /**
     * Null and empty strings both become "", so a missing value clears earlier text instead of
     * leaving it in place.
     */
    private void setText(TextView tv,String str){
        if (TextUtils.isEmpty(str)){
            tv.setText("");
        }else {
            tv.setText(str);
        }
    }

    @OnClick({R.id.layout_back, R.id.ll_edit_pass, R.id.ll_read_face, R.id.ll_zfb_info, R.id.ll_black_user ,R.id.ll_write_off})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.ll_edit_pass:
                if (HelpUtils.isEffectiveClick()) {
                    Intent intent = new Intent(mContext, ResetPasswordActivity.class);
                    intent.putExtra("TYPE", 2);//设置密码
                    startActivity(intent);
                }
                break;
            case R.id.ll_read_face:
                if (HelpUtils.isEffectiveClick()){
                    LoginRes.YYUserInfo userInfo = AppUserInfo.getInstance().userInfo;
                    // While the status is "2" or "3" (shown as verifying and verified), tapping
                    // the row does nothing; every other status opens face collection.
                    if ("2".equals(userInfo.authStatus) || "3".equals(userInfo.authStatus)){

                    }else {
                        startActivity(new Intent(mContext,FaceCollectActivity.class));
                    }

                }
                break;
            case R.id.ll_zfb_info:
                if (HelpUtils.isEffectiveClick()){
                    startActivity(BindZfbActivity.class);
                }
                break;
            case R.id.ll_black_user:
                if (HelpUtils.isEffectiveClick()){
                    startActivity(MyBlackListActivity.class);
                }
                break;
            case R.id.ll_write_off:
                if (HelpUtils.isEffectiveClick()){
                    startActivity(WriteOffActivity.class);
                }
                break;
        }
    }
}
