/*
 * Shows the settings screen: the user's avatar, entries opening the profile, interest,
 * IntimityActivity and about screens, and logout. The cached user in AppUserInfo drives the
 * avatar. onResume refreshes that user from the server every time the screen comes back to the
 * front, so edits made in the screens it opens appear afterwards. Logout clears the cached and
 * stored login, posts YYLogout on the EventBus and opens the code login screen. When a video
 * upload is in progress it asks a second time first.
 */
package com.mireza.app.activity.mireza.me;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.AboutUsActivity;
import com.mireza.app.activity.mireza.login.LoginByCodeActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.LoginRes;
import com.mireza.app.model.YYLogout;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends NewBaseActivity {

    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_preference)
    LinearLayout llPreference;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.ll_intimity)
    LinearLayout llIntimity;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;


    @Override
    public int getContentView() {
        return R.layout.activity_yy_setting;
    }

    /**
     * Nothing is loaded here. Loading happens in onResume, which runs after creation as well as on
     * every return.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        resetView();
    }

    /**
     * Reads AppUserInfo.getInstance().userInfo without a null check, so a user must already be
     * cached. An empty cover URL leaves whatever image ivHead already shows.
     */
    private void resetView() {
        LoginRes.YYUserInfo userInfo = AppUserInfo.getInstance().userInfo;
        if (!TextUtils.isEmpty(userInfo.userCoverImg)) {
            ImageUtil.loadHeadImg(mContext, ivHead, userInfo.userCoverImg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cached avatar is shown at once while the request runs, and onData calls resetView
        // again with the fresh data.
        loadUserInfo();
        resetView();
    }

    private void loadUserInfo() {
        NetTool.getApi().getYYUserInfo(AppUserInfo.getInstance().token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(V2BaseResponse<LoginRes.YYUserInfo> resp) {
                        // Only status 200 with a non-null body updates the cache. Other statuses
                        // and errors silently keep the old user.
                        if (resp.getStatus() == 200 && resp.data != null) {
                            AppUserInfo.getInstance().userInfo = resp.data;
                            HelpUtils.updateUser();
                            resetView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @OnClick({R.id.layout_back, R.id.ll_user_info, R.id.ll_preference, R.id.ll_intimity, R.id.ll_about_us,
            R.id.ll_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            // Every entry except back goes through HelpUtils.isEffectiveClick before acting.
            case R.id.ll_user_info:
                if (HelpUtils.isEffectiveClick()) {
                    startActivity(UpdateUserInfoActivity.class);
                }
                break;
            case R.id.ll_preference:
                if (HelpUtils.isEffectiveClick()) {
                    startActivity(ResetInterestActivity.class);
                }
                break;
            case R.id.ll_intimity:
                if (HelpUtils.isEffectiveClick()) {
                    startActivity(IntimityActivity.class);
                }
                break;
            case R.id.ll_about_us:
                if (HelpUtils.isEffectiveClick())
                    startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_logout:
                if (HelpUtils.isEffectiveClick()) {
                    // Logout is confirmed first: only the positive button calls logout, and the
                    // negative button has no listener.
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText("是否退出登录")
                            .setPositive("退出登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    logout();
                                }
                            })
                            .setTextColor(Color.parseColor("#834700"))
                            .setNegative("取消", null)
                            .show(getSupportFragmentManager());
                }
                break;

        }
    }

    /**
     * Treats null the same as empty and sets an empty string, since TextUtils.isEmpty is true for
     * both.
     */
    private void setText(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setText("");
        } else {
            tv.setText(text);
        }
    }

    /**
     * Returns the installed package's versionName, or an empty string when the package cannot be
     * found.
     */
    public String getVersionName() {
        String versionName = "";
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void logout() {
        // upload_video_ing is an application-wide flag. When it is set, a second confirmation is
        // required before anything is cleared.
        if (MyAppliction.getInstance().upload_video_ing) {
            // the confirmation is shown on the topmost activity
            new CircleDialog.Builder()
                    .setTitle("当前有视频正在上传中，是否退出登录？")
                    .setWidth(0.7f)
                    .setText("退出登录，将会取消视频上传")
                    .setPositive("仍然退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same teardown as the no-upload branch. The in-memory user is cleared
                            // and the stored token, user id and user info are overwritten with
                            // empty strings. YYLogout is then posted so other subscribers can
                            // react, the login screen is started and this activity is finished.
                            AppUserInfo.getInstance().clearInfo();
                            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN, "");
                            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_USEREID, "");
                            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_USER_INFO, "");//清除用户信息

                            EventBus.getDefault().post(new YYLogout());
                            startActivity(LoginByCodeActivity.class);

                            finish();
                        }
                    })
                    .setNegative("取消退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show(((BaseActivity)MyAppliction.instance.activities.get(MyAppliction.instance.activities.size()-1)).getSupportFragmentManager());
        } else {
            AppUserInfo.getInstance().clearInfo();

            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN, "");
            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_USEREID, "");
            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_USER_INFO, "");//清除用户信息

            EventBus.getDefault().post(new YYLogout());
            startActivity(LoginByCodeActivity.class);

            finish();
        }

    }

}
