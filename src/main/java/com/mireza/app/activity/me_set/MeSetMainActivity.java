/*
 * Settings screen for the logged-in user. initData reads the AppLoginInfo singleton to fill the
 * avatar, phone and certification labels and to show or hide menu rows by userType. onViewClicked
 * routes each row tap to a sub-screen. The logout row confirms first, and logout then clears the
 * in-memory login and the stored preferences. The @BindView fields are filled by
 * MeSetMainActivity_ViewBinding, and initData needs them set, or its setText and setVisibility
 * calls throw NullPointerException.
 */
package com.mireza.app.activity.me_set;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;
import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeSetMainActivity extends NewBaseActivity {
    /**
     * Set to this activity in initView and passed to ImageUtil in initData, so initView has to run
     * first for it to be non-null.
     */
    Context mContext;

    /**
     * Bound views; the seven RelativeLayout rows below are the ones whose visibility initData
     * decides from userType.
     */
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_me_phone)
    TextView tvMePhone;
    @BindView(R.id.tv_me_certification)
    TextView tvMeCertification;
    @BindView(R.id.rl_me_scout_team)
    RelativeLayout rlMeScoutTeam;
    @BindView(R.id.rl_me_talent_scout)
    RelativeLayout rlMeTalentScout;
    @BindView(R.id.rl_me_talent_apply)
    RelativeLayout rlMeTalentApply;
    @BindView(R.id.rl_me_high_talent_apply)
    RelativeLayout rlMeHighTalentApply;
    @BindView(R.id.rl_me_high_talent_apply_xy)
    RelativeLayout rlMeHighTalentApplyXy;
    @BindView(R.id.rl_me_scout_apply)
    RelativeLayout rlMeScoutApply;
    @BindView(R.id.rl_me_answers)
    RelativeLayout rlMeAnswers;

    @Override
    public void initView() {
        mContext = this;
        immersiveStatusBar.setStatusTextAndIconColor(true);
    }

    @Override
    public void initData() {
        ImageUtil.loadPersonImage(mContext, ivUserHead, AppLoginInfo.getInstance().headimgurl, R.drawable.st_avatar);
        // telePhone wins over phoneNumber; TextUtils.isEmpty treats null like "", so if both are
        // null or empty the label stays "未设置". Example: telePhone null and phoneNumber set shows
        // phoneNumber.
        String phoneStr = "未设置";
        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().telePhone)) {
            phoneStr = AppLoginInfo.getInstance().telePhone;
        } else if (!TextUtils.isEmpty(AppLoginInfo.getInstance().phoneNumber)) {
            phoneStr = AppLoginInfo.getInstance().phoneNumber;
        }
        tvMePhone.setText(phoneStr);

        // certStatus codes map "0" to 认证中, "90" to 已认证 and "93" to 认证未通过; any other value,
        // including null, keeps 未认证. The literal goes first in equals, so a null status does not
        // throw.
        String certView = "未认证";
        if ("0".equals(AppLoginInfo.getInstance().certStatus)) {
            certView = "认证中";
        } else if ("90".equals(AppLoginInfo.getInstance().certStatus)) {
            certView = "已认证";
        } else if ("93".equals(AppLoginInfo.getInstance().certStatus)) {
            certView = "认证未通过";
        }
        tvMeCertification.setText(certView);
        // Answers row is shown only for TALENT and HIGH_TALENT; every other userType, null
        // included, hides it.
        if ("TALENT".equals(AppLoginInfo.getInstance().userType) || "HIGH_TALENT".equals(AppLoginInfo.getInstance().userType)) {
            rlMeAnswers.setVisibility(View.VISIBLE);
        } else {
            rlMeAnswers.setVisibility(View.GONE);
        }

        // Team row is shown only for SCOUT.
        if ("SCOUT".equals(AppLoginInfo.getInstance().userType)) {//经纪人显示
            rlMeScoutTeam.setVisibility(View.VISIBLE);
        } else
            rlMeScoutTeam.setVisibility(View.GONE);

        // Same test as the answers row, so the two rows always share one visibility.
        if ("TALENT".equals(AppLoginInfo.getInstance().userType) || "HIGH_TALENT".equals(AppLoginInfo.getInstance().userType)) {//艺人显示
            rlMeTalentScout.setVisibility(View.VISIBLE);
        } else {
            rlMeTalentScout.setVisibility(View.GONE);
        }

        // A SCOUT hides all four apply rows. In the else branch each of the three rows below is
        // shown for exactly one userType, and rlMeScoutApply is not touched, so it keeps its
        // layout visibility. This method never makes rlMeScoutApply visible.
        if ("SCOUT".equals(AppLoginInfo.getInstance().userType)) {//经纪人不显示
            rlMeTalentApply.setVisibility(View.GONE);
            rlMeHighTalentApply.setVisibility(View.GONE);
            rlMeHighTalentApplyXy.setVisibility(View.GONE);
            rlMeScoutApply.setVisibility(View.GONE);
        } else {
            // Example: userType "TALENT" hides the talent apply row, shows the high-talent apply
            // row and hides the Xy row. A null or unknown userType hides all three.
            if ("USER".equals(AppLoginInfo.getInstance().userType)) {//普通用户显示
                rlMeTalentApply.setVisibility(View.VISIBLE);
            } else {
                rlMeTalentApply.setVisibility(View.GONE);
            }
            if ("TALENT".equals(AppLoginInfo.getInstance().userType)) {//艺人显示
                rlMeHighTalentApply.setVisibility(View.VISIBLE);
            } else {
                rlMeHighTalentApply.setVisibility(View.GONE);
            }

            if ("HIGH_TALENT".equals(AppLoginInfo.getInstance().userType)) {//高级艺人显示
                rlMeHighTalentApplyXy.setVisibility(View.VISIBLE);
            } else {
                rlMeHighTalentApplyXy.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public int getContentView() {
        return R.layout.activity_me_set;
    }


    /**
     * One handler serves every listed id; the switch on view.getId() chooses the action. Rows open
     * screens through the inherited startActivity(Class) helper, and the back layout just finishes
     * this activity.
     */
    @OnClick({R.id.layout_back, R.id.rl_me_profile, R.id.rl_me_addresses, R.id.rl_me_phone, R.id.rl_logout, R.id.rl_me_bankcard, R.id.rl_me_certification
            , R.id.rl_me_scout_team, R.id.rl_me_talent_scout, R.id.rl_me_talent_apply, R.id.rl_me_high_talent_apply, R.id.rl_me_high_talent_apply_xy, R.id.rl_me_scout_apply, R.id.rl_me_answers
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back: {
                finish();
            }
            break;
            case R.id.rl_me_profile: {//我的资料
                startActivity(MeProfileActivity.class);
            }
            break;
            case R.id.rl_me_addresses: {//收货地址
                startActivity(AddressSetActivity.class);
            }
            break;
            case R.id.rl_me_phone: {//绑定手机
                startActivity(PhoneSetActivity.class);
            }
            break;

            case R.id.rl_me_bankcard: {//银行卡
            }
            break;

            case R.id.rl_me_certification: {//实名认证
                startActivity(CertificationSetActivity.class);
            }
            break;

            case R.id.rl_me_answers: {
                startActivity(AnswersSetActivity.class);
            }
            break;

            case R.id.rl_me_scout_team: {//我的团队经纪人
                startActivity(ScoutTeamActivity.class);
            }
            break;
            case R.id.rl_me_talent_scout: {//我的经纪人
                startActivity(MyScoutActivity.class);
            }
            break;

            case R.id.rl_me_talent_apply: {//艺人入驻
                startActivity(TalentApplyActivity.class);
            }
            break;

            // Both high-talent rows fall through to the same case and open
            // HighTalentApplyActivity.
            case R.id.rl_me_high_talent_apply://高级艺人入驻
            case R.id.rl_me_high_talent_apply_xy: {//高级艺人入驻协议
                startActivity(HighTalentApplyActivity.class);
            }
            break;

            case R.id.rl_me_scout_apply: {//经纪人入驻
                startActivity(ScoutApplyActivity.class);
            }
            break;

            // Logout is not immediate: logout() runs only from the positive button, and the
            // negative button has a null listener, so cancelling leaves the login as it is.
            case R.id.rl_logout://退出登录
                new CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText("是否退出登录")
                        .setPositive("退出登录", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logout();
                            }
                        }).setTextColor(Color.parseColor("#834700"))
                        .setNegative("取消", null)
                        .show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * If MyAppliction's upload_video_ing flag is set, a second dialog asks again before anything
     * is cleared; otherwise clearing happens at once. Both paths do the same steps in the same
     * order: clear the signed-in user (both records), blank the token, user id and user info preferences,
     * then finish this activity.
     */
    private void logout() {
        if (MyAppliction.getInstance().upload_video_ing) {
            // This dialog is shown on the fragment manager of the last entry in
            // MyAppliction.instance.activities, cast to BaseActivity, so that list must be
            // non-empty and end with a BaseActivity. Otherwise the get or the cast throws.
            new CircleDialog.Builder()
                    .setTitle("当前有视频正在上传中，是否退出登录？")
                    .setWidth(0.7f)
                    .setText("退出登录，将会取消视频上传")
                    .setPositive("仍然退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Chosen despite the running upload; it clears the login exactly as
                            // the no-upload branch does.
                            AppUserInfo.getInstance().clearInfo();
                            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN, "");
                            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_USEREID, "");
                            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_USER_INFO, "");
                            finish();
                        }
                    }).setNegative("取消退出", new View.OnClickListener() {
                        // Does nothing, so the login and the upload stay as they are.
                        @Override
                        public void onClick(View view) {

                        }
                    }).show(((BaseActivity) MyAppliction.instance.activities.get(MyAppliction.instance.activities.size() - 1)).getSupportFragmentManager());

        } else {
            // The preference entries are overwritten with empty strings, not removed.
            AppUserInfo.getInstance().clearInfo();
            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN, "");
            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_USEREID, "");
            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_USER_INFO, "");
            // finish closes only this settings screen; other activities in the stack stay open.
            finish();
        }

    }
}
