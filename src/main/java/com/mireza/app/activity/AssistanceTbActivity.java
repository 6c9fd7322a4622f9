/*
 * Lets the signed-in user put part of their balance toward a post bar whose ID arrives as the "ID"
 * Intent extra. initData starts two requests together: the bar lookup fills the header through
 * setData and stores postBarId, and loadUserInfo sets me_tb and refreshes the shared AppLoginInfo
 * singleton. A TextWatcher on mEtNum keeps the preview (input × 10) and the contribution text in
 * step with the input, and it caps the input at me_tb / 10. Submitting sends input × 1000 together
 * with postBarId, then reloads the profile so the cap follows the new balance. postBarId stays
 * null until setData has run, so a submit only carries a bar ID after the bar request has
 * succeeded.
 */
package com.mireza.app.activity;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.DarenPostBarResp;
import com.mireza.app.model.UserInfoRspEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.SoftKeyboardUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AssistanceTbActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.layout_back)
    RelativeLayout mLayoutBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_postbarimage)
    CircleImageView mImgPostbarimage;
    @BindView(R.id.postBarName)
    TextView mPostBarName;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_barusercount)
    TextView mTvBarusercount;
    @BindView(R.id.tv_gongxian)
    TextView mTvGongxian;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.tv_num_result)
    TextView mTvNumResult;
    @BindView(R.id.ll_num_result)
    LinearLayout mLlNumResult;
    @BindView(R.id.ll_tb_input)
    LinearLayout mLlTbInput;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_my_tb)
    TextView mTvMyTb;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Holds this activity, assigned in initView; it is used as the Context for image loading and
     * for hiding the keyboard.
     */
    private Context mContext;
    /**
     * Whole part of the balance from the last profile load. It is 0 until that load returns, so
     * the cap is 0 and any positive input is reset to "0".
     */
    private int me_tb;
    /**
     * Set only from res.id in setData and sent with every submit.
     */
    private String postBarId;//帖吧ID

    @Override
    public int getContentView() {
        return R.layout.activity_tb_assistance_layout;
    }

    @Override
    public void initView() {
        this.mContext = this;
        // Every branch re-reads mEtNum instead of using editable, because setText inside this
        // method fires the watcher again on the new text before the outer call goes on.
        this.mEtNum.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (AssistanceTbActivity.this.mEtNum.getText().toString().length() == 0) {
                    // Empty text hides the preview row; nothing is parsed, so an empty field never
                    // reaches Integer.valueOf.
                    AssistanceTbActivity.this.mLlNumResult.setVisibility(View.GONE);
                } else if (AssistanceTbActivity.this.mEtNum.getText().toString().startsWith("0") && !AssistanceTbActivity.this.mEtNum.getText().toString().equals("0")) {
                    AssistanceTbActivity.this.mEtNum.setText("0");
                    // Programmatic setText puts the cursor at the start, so it is moved back to
                    // the end.
                    AssistanceTbActivity.this.mEtNum.setSelection(AssistanceTbActivity.this.mEtNum.getText().toString().length());
                    AssistanceTbActivity.this.mTvNumResult.setText(new StringBuilder(String.valueOf(Integer.valueOf(AssistanceTbActivity.this.mEtNum.getText().toString()).intValue() * 10)).toString());
                    AssistanceTbActivity.this.mTvGongxian.setText("贡献值+" + Integer.valueOf(AssistanceTbActivity.this.mEtNum.getText().toString()));
                } else {
                    AssistanceTbActivity.this.mLlNumResult.setVisibility(View.VISIBLE);
                    // The preview is the value × 10; for example "12" shows "120" and "贡献值+12".
                    // Integer.valueOf needs the text to be digits within int range, or it throws;
                    // text outside that range is replaced with the cap.
                    try {
                        AssistanceTbActivity.this.mTvNumResult.setText(new StringBuilder(String.valueOf(Integer.valueOf(AssistanceTbActivity.this.mEtNum.getText().toString()).intValue() * 10)).toString());
                        AssistanceTbActivity.this.mTvGongxian.setText("贡献值+" + Integer.valueOf(AssistanceTbActivity.this.mEtNum.getText().toString()));
                    } catch (NumberFormatException e) {
                        AssistanceTbActivity.this.mEtNum.setText(new StringBuilder(String.valueOf(AssistanceTbActivity.this.me_tb / 10)).toString());
                        AssistanceTbActivity.this.mEtNum.setSelection(AssistanceTbActivity.this.mEtNum.getText().toString().length());
                        RxToast.showToast("兔币余额不足");
                        return;
                    }
                }
                // Cap check. With me_tb = 95 the cap is 95 / 10 = 9 by integer division, so typing
                // "15" is replaced with "9" and the balance toast appears. The re-entered watcher
                // then shows a preview of 90.
                if (AssistanceTbActivity.this.mEtNum.getText().toString().length() != 0 && Integer.parseInt(AssistanceTbActivity.this.mEtNum.getText().toString()) > (AssistanceTbActivity.this.me_tb / 10)) {
                    AssistanceTbActivity.this.mEtNum.setText(new StringBuilder(String.valueOf(AssistanceTbActivity.this.me_tb / 10)).toString());
                    AssistanceTbActivity.this.mEtNum.setSelection(AssistanceTbActivity.this.mEtNum.getText().toString().length());
                    RxToast.showToast("兔币余额不足");
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        // setText("") fires the watcher with empty text, which hides the preview row before any
        // data has loaded.
        this.mEtNum.setText("");
        this.mTvGongxian.setText("");
    }

    @Override
    public void initData() {
        showProgressDialog();
        Log.e("~~~~~", "+ " + getIntent().getStringExtra("ID"));
        // The request runs on the io scheduler and is delivered on the main thread. Because of
        // that, the runOnUiThread blocks below run at once.
        NetTool.getApi().getPostBar(getIntent().getStringExtra("ID")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<DarenPostBarResp>>() {

            @Override
            public void onData(BaseResponse<DarenPostBarResp> response) {
                dismissProgressDialog();
                // Only status 200 with non-null data fills the screen. Any other status, null data
                // or an error shows the same toast and closes the activity 200 ms later.
                if (response.getStatus() == 200) {
                    if (response.data != null) {
                        AssistanceTbActivity.this.runOnUiThread(() -> {
                            setData(response.data);
                        });
                    }else {
                        AssistanceTbActivity.this.runOnUiThread(() -> {
                        RxToast.showToast("狮兔子没有找到您要助力的达人，请重试");
                        // new Handler() binds to the current thread's looper, which is the main
                        // thread here, so finish runs on it after the delay.
                        new Handler().postDelayed(() -> {
                            finish();
                        }, 200);
                    });
                    }
                } else {
                    AssistanceTbActivity.this.runOnUiThread(() -> {
                        RxToast.showToast("狮兔子没有找到您要助力的达人，请重试");
                        new Handler().postDelayed(() -> {
                            finish();
                        }, 200);
                    });

                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissProgressDialog();
                AssistanceTbActivity.this.runOnUiThread(() -> {
                    RxToast.showToast("狮兔子没有找到您要助力的达人，请重试");
                    new Handler().postDelayed(() -> {
                        finish();
                    }, 200);
                });
            }
        });
        // Starts at once, without waiting for the bar lookup, so the two responses can arrive in
        // either order.
        loadUserInfo();//加载用户信息

    }

    /**
     * Fetches the profile with the stored token. On status 200 with data it shows goldNumberStr,
     * sets me_tb, and copies the user fields into AppLoginInfo. It is called from initData and
     * again after each successful submit.
     */
    private void loadUserInfo() {
        NetTool.getApi().getUserInfo(AppLoginInfo.getInstance().token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInfoRspEntity.UserData>>() {
                    @Override
                    public void onData(BaseResponse<UserInfoRspEntity.UserData> userDataBaseResponse) {
                        dismissProgressDialog();
                        if (userDataBaseResponse.getStatus() == 200 && userDataBaseResponse.data != null) {
                            mTvMyTb.setText("" + userDataBaseResponse.data.user.goldNumberStr);
                            // Double.valueOf parses the string and the int cast truncates toward
                            // zero; for example "123.75" gives 123. A null or non-numeric string
                            // throws here.
                            me_tb = (int) (Double.valueOf(userDataBaseResponse.data.user.goldNumberStr) / 1);
                            //再设置一下
                            AppLoginInfo.getInstance().goldIngotNumber = userDataBaseResponse.data.user.goldIngotNumber;
                            AppLoginInfo.getInstance().goldNumber = userDataBaseResponse.data.user.goldNumber;
                            AppLoginInfo.getInstance().headImage = userDataBaseResponse.data.user.headImage;
                            AppLoginInfo.getInstance().headimgurl = userDataBaseResponse.data.user.headImage;
                            AppLoginInfo.getInstance().nickName = userDataBaseResponse.data.user.nickName;
                            AppLoginInfo.getInstance().realName = userDataBaseResponse.data.user.realName;
                            AppLoginInfo.getInstance().status = userDataBaseResponse.data.user.status;
                            AppLoginInfo.getInstance().sysLevel = userDataBaseResponse.data.user.sysLevel;
                            AppLoginInfo.getInstance().userCode = userDataBaseResponse.data.user.userCode;
                            AppLoginInfo.getInstance().userId = userDataBaseResponse.data.user.userId;
                            AppLoginInfo.getInstance().userPs = userDataBaseResponse.data.user.userPs;
                            AppLoginInfo.getInstance().userType = userDataBaseResponse.data.user.userType;
                            AppLoginInfo.getInstance().advisorUserId = userDataBaseResponse.data.user.advisorUserId;
                            AppLoginInfo.getInstance().sex = userDataBaseResponse.data.user.sexIndex;
                            AppLoginInfo.getInstance().anchorGrade = userDataBaseResponse.data.user.anchorGrade;
                            AppLoginInfo.getInstance().certStatus = userDataBaseResponse.data.user.certStatus;
                            AppLoginInfo.getInstance().consumeTotalPrice = userDataBaseResponse.data.user.consumeTotalPrice;
                            AppLoginInfo.getInstance().createDate = userDataBaseResponse.data.user.createDate;
                            AppLoginInfo.getInstance().createDateStr = userDataBaseResponse.data.user.createDateStr;
                            AppLoginInfo.getInstance().followerSum = userDataBaseResponse.data.user.followerSum;
                            AppLoginInfo.getInstance().followsSum = userDataBaseResponse.data.user.followsSum;
                            AppLoginInfo.getInstance().isVideo = userDataBaseResponse.data.user.isVideo;
                            AppLoginInfo.getInstance().likeCount = userDataBaseResponse.data.user.likeCount;
                            AppLoginInfo.getInstance().telePhone = userDataBaseResponse.data.user.telePhone;
                            AppLoginInfo.getInstance().updateDate = userDataBaseResponse.data.user.updateDate;
                            AppLoginInfo.getInstance().updateDateStrselectTokenWeiByToken = userDataBaseResponse.data.user.updateDateStrselectTokenWeiByToken;
                            AppLoginInfo.getInstance().userGrade = userDataBaseResponse.data.user.userGrade;
                            AppLoginInfo.getInstance().talentId = userDataBaseResponse.data.user.talentId;
                            AppLoginInfo.getInstance().talentCode = userDataBaseResponse.data.user.talentCode;
                            AppLoginInfo.getInstance().goldIngotNumberStr = userDataBaseResponse.data.user.goldIngotNumberStr;
                            AppLoginInfo.getInstance().goldNumberStr = userDataBaseResponse.data.user.goldNumberStr;
                            AppLoginInfo.getInstance().scoutCode = userDataBaseResponse.data.user.scoutCode;
                            AppLoginInfo.getInstance().userType = userDataBaseResponse.data.user.userType;
                            AppLoginInfo.getInstance().advisorUserId = userDataBaseResponse.data.user.advisorUserId;
                            AppLoginInfo.getInstance().postBarId = userDataBaseResponse.data.user.postBarId;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void login(LoginEvent event) {

    }

    @OnClick({R.id.layout_back, R.id.img_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        if (HelpUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.layout_back:
                case R.id.img_back:
                    finish();
                    break;
                case R.id.tv_submit:
                    sendTb();
                    break;
            }
        }
    }

    /**
     * Reads the trimmed input; an empty field shows a toast and sends nothing. For example "3"
     * leads to submitTb(3000). The product stays within int only while the input is at most
     * 2147483.
     */
    private void sendTb() {
        String input = mEtNum.getText().toString().trim();
        if (input.length() == 0) {
            RxToast.showToast("请输入要助力的兔币数");
            return;
        }
        if (postBarId == null) {
            RxToast.showToast("狮兔子没有找到您要助力的达人，请重试");
            return;
        }
        int tb = Integer.valueOf(input);
        submitTb(tb * 10 * 100);
    }


    /**
     * Posts the token, postBarId and the amount as a string. Success needs status 200 and non-null
     * data; the profile is then reloaded, which refreshes me_tb and the cap.
     */
    private void submitTb(int tb) {
        showProgressDialog();
        NetTool.getApi().send_assistance_tb(AppLoginInfo.getInstance().token, postBarId, tb + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>() {

                    @Override
                    public void onData(BaseResponse<Object> userDataBaseResponse) {
                        dismissProgressDialog();
                        if (userDataBaseResponse.getStatus() == 200 && userDataBaseResponse.data != null) {
                            RxToast.showToast("兔窝基金池助力成功");
                            //刷新用户信息
                            loadUserInfo();
                            // Setting "0" fires the watcher, which shows a preview of 0 and keeps
                            // the row visible.
                            mEtNum.setText("0");
                            SoftKeyboardUtil.hideSoftKeyboard(mContext, mEtNum);
                        } else {
                            RxToast.showToast("助力失败,请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors only close the dialog; the input is kept so the user can try
                        // again.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Stores the bar ID needed by submitTb and fills the header. The avatar falls back to
     * st_avatar. The sex icon is shown only for "女" or "男"; any other value, including null, hides
     * it with INVISIBLE, which keeps its layout space.
     */
    public void setData(DarenPostBarResp res) {
        postBarId = res.id;
        ImageUtil.loadPersonImage(mContext, mImgPostbarimage, res.postBarImage, R.drawable.st_avatar);
        if ("女".equals(res.sex)) {
            ImageUtil.loadImgByPicasso(mContext, R.mipmap.female_new, mIvSex);
            mIvSex.setVisibility(View.VISIBLE);
        } else if ("男".equals(res.sex)) {
            ImageUtil.loadImgByPicasso(mContext, R.mipmap.male_new, mIvSex);
            mIvSex.setVisibility(View.VISIBLE);
        } else {
            mIvSex.setVisibility(View.INVISIBLE);
        }
        mPostBarName.setText(res.postBarName);
        mTvBarusercount.setText("成员: " + res.barUserCount);

    }
}
