/*
 * Shows another user's profile, chosen by the "ID" intent extra, and lets the viewer follow,
 * block, report, chat with them or reveal their WeChat number. initView hides the chat and more
 * actions when that id is the logged-in user's own, and initData then calls loadTalent. loadTalent
 * fetches TalentInfo on an IO thread and, on the main thread, stores it in talentInfo, after which
 * resetViews repaints every section from it. Each successful follow or blacklist change calls
 * loadTalent again, so the screen is redrawn from fresh server data rather than patched locally.
 * Revealing the WeChat number in getWxNum can take two requests: a plain query, then a paid one
 * once the user confirms.
 */
package com.mireza.app.activity.mireza;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.ReportActivity;
import com.mireza.app.activity.mireza.login.FaceCollectActivity;
import com.mireza.app.activity.mireza.me.BuyVipActivity;
import com.mireza.app.activity.mireza.me.MoneyBagActivity;
import com.mireza.app.activity.mireza.me.MyPhotoListActivity;
import com.mireza.app.activity.mireza.me.MyTiesActivity;
import com.mireza.app.activity.mireza.me.adapter.TalentPhotoListAdapter;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.NetConfig;
import com.mireza.app.bean.SelecterItem;
import com.mireza.app.bean.TalentInfo;
import com.mireza.app.bean.WXNumResp;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.HelpBuyWXTipsView;
import com.mireza.app.view.HelpWXTipsView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TalentActivity extends NewBaseActivity {
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.fb_style)
    FlexboxLayout fbStyle;
    @BindView(R.id.ll_names)
    LinearLayout llNames;
    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_user_code)
    TextView tvUserCode;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_time_online)
    TextView tvTimeOnline;
    @BindView(R.id.iv_boy_auth_status)
    ImageView ivBoyAuthStatus;
    @BindView(R.id.iv_girl_auth_status)
    ImageView ivGirlAuthStatus;
    @BindView(R.id.ll_last_location)
    LinearLayout llLastLocation;
    @BindView(R.id.ll_call_im)
    LinearLayout llCallIm;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;
    @BindView(R.id.iv_online_time)
    ImageView ivOnlineTime;
    /**
     * Follow button; initView and resetViews set its visibility, and its clicks go through
     * onClick.
     */
    @BindView(R.id.view_focus)
    RCRelativeLayout viewFocus;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_yue_what)
    TextView tvYueWhat;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    /**
     * Hidden at the start of resetViews and never shown again in this class.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_tie_img)
    RCImageView ivTieImg;
    @BindView(R.id.iv_auth_img)
    ImageView ivAuthImg;
    @BindView(R.id.tv_auth_txt)
    TextView tvAuthTxt;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.ll_labels)
    LinearLayout llLabels;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_user_wx)
    LinearLayout llUserWx;

    /**
     * Target user id from the "ID" extra. Every request here (profile, follow, blacklist, WeChat)
     * and the photo, ties, report and chat screens use this value, never talentInfo.user.userId.
     */
    String id;
    /**
     * Latest profile from loadTalent; null until the first successful response and replaced whole
     * on each reload. getWxNum also writes into its user fields, so a number it reveals is reused
     * on later taps.
     */
    TalentInfo talentInfo;

    @Override
    public void initView() {
        // Transparent status bar with light icons and no fitsSystemWindows, so the blurred header
        // image draws under the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false)
                .keyboardEnable(true).init();
        id = getIntent().getStringExtra("ID");
        // The follow button stays hidden until resetViews knows the follow state, so it can't be
        // tapped before talentInfo is set.
        viewFocus.setVisibility(View.INVISIBLE);
        // equals is called on the logged-in id, so a missing extra (null) just counts as another
        // user and keeps chat and more visible.
        if (AppUserInfo.getInstance().userInfo.userId.equals(id)) {
            llCallIm.setVisibility(View.GONE);
            llMore.setVisibility(View.GONE);
        } else {
            llCallIm.setVisibility(View.VISIBLE);
            llMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        loadTalent();
    }

    private void loadTalent() {
        // The request runs on Schedulers.io and the observer runs on the main thread, so
        // resetViews can touch views directly from onData.
        NetTool.getApi().getTalentInfo(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<TalentInfo>>() {
                    @Override
                    public void onData(V2BaseResponse<TalentInfo> response) {
                        // Only status 200 is accepted. Any other status, like a transport error,
                        // toasts and closes the screen, because nothing can be shown without
                        // profile data.
                        if (response.getStatus() == 200) {
                            dismissProgressDialog();
                            talentInfo = response.data;
                            // The server's currentTimeMillis is copied into user.sysTime, so the
                            // last-login time in resetViews is measured against server time, not
                            // the device clock.
                            talentInfo.user.sysTime = response.currentTimeMillis;
                            resetViews();
                        } else {
                            dismissProgressDialog();
                            RxToast.showToast("获取信息失败，请重试");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        RxToast.showToast("获取信息失败，请重试");
                        finish();
                    }
                });
    }

    /**
     * Rebuilds every section from talentInfo. It reruns after each reload, so each part sets both
     * its shown and hidden state, and fbStyle is emptied before chips are added.
     */
    private void resetViews() {
        rlEmpty.setVisibility(View.GONE);
        String imgUrl = talentInfo.user.userCoverImg;
        // Relative cover paths get the configured image base URL in front, so "a/b.jpg" becomes
        // base + "a/b.jpg", while a path already starting with http is kept. The same URL feeds
        // the round avatar and the blurred background.
        if (!imgUrl.startsWith("http")) {
            imgUrl = NetConfig.getInstance().getBaseImageUrl() + talentInfo.user.userCoverImg;
        }
        ImageUtil.loadHeadImg(mContext, ivHead, imgUrl);
        ImageUtil.loadBlueImg(mContext, ivHeadBg, imgUrl);
        // Shown only when viewing someone else whom the viewer does not follow (ifFollow 0).
        // Otherwise it is INVISIBLE, which keeps its space in the layout.
        if (!AppUserInfo.getInstance().userInfo.userId.equals(talentInfo.user.userId)
                && talentInfo.user.ifFollow == 0) {
            viewFocus.setVisibility(View.VISIBLE);
        } else {
            viewFocus.setVisibility(View.INVISIBLE);
        }
        // The last-location row appears only when a login city exists. HelpUtils.isTooLong, given
        // server time and lastLoginTime, decides whether to hide the elapsed-time label; if not,
        // the getDiffTime text is shown. Text is cleared when hidden so an earlier load's value
        // can't linger.
        if (!TextUtils.isEmpty(talentInfo.user.lastLoginCityName)) {
            llLastLocation.setVisibility(View.VISIBLE);
            tvCity.setText(talentInfo.user.lastLoginCityName);
            if (HelpUtils.isTooLong(talentInfo.user.sysTime, talentInfo.user.lastLoginTime)) {
                tvTimeOnline.setVisibility(View.GONE);
                tvTimeOnline.setText("");
            } else {
                tvTimeOnline.setVisibility(View.VISIBLE);
                tvTimeOnline.setText(
                        HelpUtils.getDiffTime(talentInfo.user.sysTime, talentInfo.user.lastLoginTime));
            }
        } else {
            llLastLocation.setVisibility(View.INVISIBLE);
        }
        // Sex 1 and every other value get different sex icons. With authStatus "3" the badge row
        // shows chargeLevelName for sex 1 and a fixed text otherwise; without it the row is
        // hidden.
        if (talentInfo.user.sex == 1) {
            ImageUtil.loadImg(mContext, ivSex, R.drawable.icon_sex_1);
            if ("3".equals(talentInfo.user.authStatus)) {
                llVip.setVisibility(View.VISIBLE);
                tvAuthTxt.setText("已开通"+talentInfo.user.chargeLevelName);
                ivAuthImg.setBackground(getResources().getDrawable(R.drawable.icon_vip_6));
            } else {
                llVip.setVisibility(View.GONE);
            }
        } else {
            ImageUtil.loadImg(mContext, ivSex, R.drawable.icon_sex_2);
            if ("3".equals(talentInfo.user.authStatus)) {
                llVip.setVisibility(View.VISIBLE);
                tvAuthTxt.setText("已通过真人认证");
                ivAuthImg.setBackground(getResources().getDrawable(R.drawable.icon_vip_6));
            } else {
                llVip.setVisibility(View.GONE);
            }
        }
        tvNickName.setText(talentInfo.user.nickName);
        tvUserCode.setText("ID" + talentInfo.user.userCode);
        // Both status icons are reset to GONE before one is chosen, so at most one is visible
        // after any reload.
        ivGirlAuthStatus.setVisibility(View.GONE);
        ivBoyAuthStatus.setVisibility(View.GONE);
        if ("3".equals(talentInfo.user.authStatus)) {
            if (talentInfo.user.sex == 1) {
                ivBoyAuthStatus.setVisibility(View.VISIBLE);
                // Without a chargeLevelImg URL the bundled icon_yy_vip_3 is used; otherwise the
                // server image is loaded into the same view.
                if (TextUtils.isEmpty(talentInfo.user.chargeLevelImg)) {
                    ImageUtil.loadImg(mContext, ivBoyAuthStatus, R.drawable.icon_yy_vip_3);
                } else {
                    ImageUtil.loadHeadImg(mContext, ivBoyAuthStatus, talentInfo.user.chargeLevelImg);
                }
            } else {
                ivGirlAuthStatus.setVisibility(View.VISIBLE);
            }
        } else {
            ivGirlAuthStatus.setVisibility(View.GONE);
            ivBoyAuthStatus.setVisibility(View.GONE);
        }

        // Chips come in order: age, height, weight, then each comma-separated entry of mylable.
        // For example, age "25", empty height and weight, and mylable "a,b" give chips "25", "a",
        // "b". An input like "a,,b" still yields an empty middle chip.
        fbStyle.removeAllViews();
        List<String> stringList = new ArrayList();
        if (!TextUtils.isEmpty(talentInfo.user.age))
            stringList.add(talentInfo.user.age);

        if (!TextUtils.isEmpty(talentInfo.user.height))
            stringList.add(talentInfo.user.height);

        if (!TextUtils.isEmpty(talentInfo.user.weight))
            stringList.add(talentInfo.user.weight);

        if (!TextUtils.isEmpty(talentInfo.user.mylable)) {
            String ml = talentInfo.user.mylable;
            if (ml.contains(",")) {
                String[] labels = ml.split(",");
                for (int i = 0; i < labels.length; i++) {
                    stringList.add(labels[i]);
                }
            } else {
                stringList.add(ml);
            }
        }

        for (int i = 0; i < stringList.size(); i++) {
            // Each chip inflates yy_my_style_item with a null parent, so addView gives it the
            // flexbox's default layout params rather than any set on the item's root.
            View view = LayoutInflater.from(mContext).inflate(R.layout.yy_my_style_item, null);
            TextView textView = view.findViewById(R.id.tv_text);
            textView.setText(stringList.get(i));
            fbStyle.addView(view);
        }

        // The photo strip appears only for a non-null, non-empty list. A new horizontal
        // LinearLayoutManager and adapter are set on each reload, replacing the earlier ones.
        if (talentInfo.photoList != null && talentInfo.photoList.size() != 0) {
            llPhotos.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPhoto.setLayoutManager(linearLayoutManager);
            TalentPhotoListAdapter photoAdapter = new TalentPhotoListAdapter(mContext, talentInfo.photoList);
            rvPhoto.setAdapter(photoAdapter);
            photoAdapter.setOnItemBtnClickListener(new TalentPhotoListAdapter.OnItemClickListener() {
                @Override
                public void itemClick(int position) {
                    if (HelpUtils.isEffectiveClick()) {
                        Intent intent = new Intent(mContext, MyPhotoListActivity.class);
                        intent.putExtra("ID", id);
                        startActivity(intent);
                    }
                }
            });
        } else {
            llPhotos.setVisibility(View.GONE);
        }
        // Preference names are joined after the prefix with "、" and the trailing separator is
        // trimmed, so ["A","B"] gives prefix + "A、B". With an empty list the text is just the
        // prefix.
        String temp = "可约";
        for (int i = 0; i < talentInfo.userPreferenceList.size(); i++) {
            temp += talentInfo.userPreferenceList.get(i).preferenceName + "、";
        }
        if (temp.endsWith("、")) {
            temp = temp.substring(0, temp.length() - 1);
        }
        tvYueWhat.setText(temp);
        // A line is added for each non-empty field, with income only when the target's sex is 1,
        // and each line ends in a newline. The last newline is cut so the TextView has no blank
        // final line; if every field is empty the text is empty.
        String userStr = "";
        if (!TextUtils.isEmpty(talentInfo.user.occupation)) {
            userStr += "职业：" + talentInfo.user.occupation + "\n";
        }
        if (!TextUtils.isEmpty(talentInfo.user.income) && talentInfo.user.sex == 1) {
            userStr += "年薪：" + talentInfo.user.income + "\n";
        }
        if (!TextUtils.isEmpty(talentInfo.user.cityName)) {
            userStr += "常驻城市：" + talentInfo.user.cityName + "\n";
        }
        if (!TextUtils.isEmpty(talentInfo.user.emotional)) {
            userStr += "情感状况：" + talentInfo.user.emotional + "\n";
        }
        if (!TextUtils.isEmpty(talentInfo.user.introduce)) {
            userStr += "自我介绍：" + talentInfo.user.introduce + "\n";
        }
        if (!TextUtils.isEmpty(talentInfo.user.mylable)) {
            userStr += "约会标签：" + talentInfo.user.mylable + "\n";
        }
        if (userStr.endsWith("\n")) {
            userStr = userStr.substring(0, userStr.length() - 1);
        }
        tvUserInfo.setText(userStr);

        // Only the first comma-separated entry of topicLastPic becomes the posts thumbnail, so
        // "x.jpg,y.jpg" loads "x.jpg". Unlike the cover image, no base URL is put in front.
        if (TextUtils.isEmpty(talentInfo.topicLastPic)) {
            ivTieImg.setVisibility(View.INVISIBLE);
        } else {
            ivTieImg.setVisibility(View.VISIBLE);
            String imgs = talentInfo.topicLastPic;
            if (talentInfo.topicLastPic.contains(",")) {
                imgs = talentInfo.topicLastPic.split(",")[0];
            }
            ImageUtil.loadHeadImg(mContext, ivTieImg, imgs);
        }

        // The row is hidden when isWxNumber is 0. Otherwise a new click listener is set on each
        // reload; it reads talentInfo when tapped, so it sees the latest profile.
        if (talentInfo.user.isWxNumber == 0) {
            llUserWx.setVisibility(View.GONE);
        } else {
            llUserWx.setVisibility(View.VISIBLE);
            llUserWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HelpUtils.isEffectiveClick()) {
                        // A viewer with sex 1 whose own authStatus is not "3" gets a dialog
                        // offering BuyVipActivity, and the method returns without a request. All
                        // other viewers carry on.
                        if (AppUserInfo.getInstance().userInfo.sex == 1) {
                            if (!"3".equals(AppUserInfo.getInstance().userInfo.authStatus)) {
                                new CircleDialog.Builder()
                                        .setTitle("提示")
                                        .setWidth(0.7f)
                                        .setText("只有会员才可以查看Ta的微信喔~")
                                        .setPositive("开通会员", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                startActivity(new Intent(mContext, BuyVipActivity.class));
                                            }
                                        })
                                        .setTextColor(Color.parseColor("#834700"))
                                        .setNegative("取消", null)
                                        .show(getSupportFragmentManager());
                                return;
                            }
                        }
                        // If isViewWechat is already 1, the stored wxNumber is shown with no
                        // request; otherwise getWxNum(0) asks the server.
                        if (talentInfo.user.isViewWechat == 1) {
                            new HelpWXTipsView(mContext, talentInfo.user.wxNumber).showDialog();
                        } else {
                            getWxNum(0);
                        }
                    }
                }
            });
        }
    }


    /**
     * viewType 0 is the first query. If the reply has no number, HelpBuyWXTipsView shows
     * wxViewMoney and its pay callback calls this method again with viewType 1, so the flow is
     * getWxNum(0), then the dialog, then getWxNum(1), then the number dialog. A number that comes
     * back is stored with isViewWechat 1, so later taps skip the server.
     */
    private void getWxNum(int viewType) {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", id);
        map.put("viewType", viewType);
        // The body is a JSON object of targetId and viewType, serialized by Gson and sent with an
        // application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(map));
        NetTool.getApi().getWXNum(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<WXNumResp>>() {
                    @Override
                    public void onData(V2BaseResponse<WXNumResp> response) {
                        // The progress dialog closes before any branch, so every server reply
                        // hides it.
                        dismissProgressDialog();
                        if (response.getStatus() == 200) {
                            if (TextUtils.isEmpty(response.data.wxNumber)) {
                                new HelpBuyWXTipsView(mContext, response.data.wxViewMoney,
                                        new HelpBuyWXTipsView.OnPayHandle() {
                                            @Override
                                            public void pay() {
                                                getWxNum(1);
                                            }
                                        }).showDialog();
                            } else {
                                talentInfo.user.wxNumber = response.data.wxNumber;
                                talentInfo.user.isViewWechat = 1;
                                new HelpWXTipsView(mContext, talentInfo.user.wxNumber).showDialog();
                            }
                        } else {
                            // Non-200 replies toast the server message. When that message exactly
                            // matches the insufficient-balance text checked here, MoneyBagActivity
                            // is also opened.
                            RxToast.showToast(response.message);

                            if ("账户余额不足".equals(response.message)) {
                                startActivity(MoneyBagActivity.class);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("获取微信号失败，请重试");
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.view_focus, R.id.rl_more, R.id.ll_ties,
            R.id.ll_call_im, R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_top:
                finish();
                break;
            case R.id.view_focus:
                if (HelpUtils.isEffectiveClick()) {
                    // The follow button acts only while ifFollow is 0; unfollowing is offered in
                    // the more menu.
                    if (talentInfo.user.ifFollow == 0) {
                        makeFollow();
                    }
                }
                break;
            case R.id.rl_more:
                if (HelpUtils.isEffectiveClick()) {
                    showMoreDialog();
                }
                break;
            case R.id.ll_ties:
                if (HelpUtils.isEffectiveClick()) {
                    // Opens MyTiesActivity for the target id, the same extra key this screen
                    // reads.
                    Intent intent = new Intent(mContext, MyTiesActivity.class);
                    intent.putExtra("ID", id);
                    startActivity(intent);
                }
                break;
            case R.id.ll_call_im:
                if (HelpUtils.isEffectiveClick()) {
                    // Chat is gated on the viewer's own profile. Sex 1 without authStatus "3" is
                    // offered BuyVipActivity, and sex 2 without it is offered FaceCollectActivity;
                    // each case returns early. Everyone else goes straight to HelpUtils.startIM
                    // with the target id.
                    if (AppUserInfo.getInstance().userInfo.sex == 1) {
                        if (!"3".equals(AppUserInfo.getInstance().userInfo.authStatus)) {
                            new CircleDialog.Builder()
                                    .setTitle("提示")
                                    .setWidth(0.7f)
                                    .setText("只有会员才可以与Ta发起聊天喔~")
                                    .setPositive("开通会员", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(mContext, BuyVipActivity.class));
                                        }
                                    })
                                    .setTextColor(Color.parseColor("#834700"))
                                    .setNegative("取消", null)
                                    .show(getSupportFragmentManager());
                            return;
                        }
                    }
                    if (AppUserInfo.getInstance().userInfo.sex == 2) {
                        if (!"3".equals(AppUserInfo.getInstance().userInfo.authStatus)) {
                            new CircleDialog.Builder()
                                    .setTitle("提示")
                                    .setWidth(0.7f)
                                    .setText("只有真人认证后才可以与Ta发起聊天喔~")
                                    .setPositive("去认证", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(mContext, FaceCollectActivity.class));
                                        }
                                    })
                                    .setTextColor(Color.parseColor("#834700"))
                                    .setNegative("取消", null)
                                    .show(getSupportFragmentManager());
                            return;
                        }
                    }

                    HelpUtils.startIM(mContext, id);

                }
                break;
        }
    }

    /**
     * Items come from the current follow and blacklist flags, so each offers the opposite of the
     * present state, and report is always last.
     */
    private void showMoreDialog() {
        if (talentInfo == null) {
            return;
        }
        List<SelecterItem> list = new ArrayList<>();
        if (talentInfo.user.ifFollow == 0) {
            list.add(new SelecterItem("关注", ""));
        } else {
            list.add(new SelecterItem("取消关注", ""));
        }
        if (talentInfo.user.ifBlack == 0) {
            list.add(new SelecterItem("加入黑名单", ""));
        } else {
            list.add(new SelecterItem("移出黑名单", ""));
        }
        list.add(new SelecterItem("举报", ""));
        HelpUtils.showListSelectDialog(list, getSupportFragmentManager(), new HelpUtils.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Dispatch matches on item name, not index, so the order in which items are added
                // can change without breaking this handler.
                if ("关注".equals(list.get(index).getName())) {
                    makeFollow();
                } else if ("取消关注".equals(list.get(index).getName())) {
                    deleteFollow();
                } else if ("加入黑名单".equals(list.get(index).getName())) {
                    addBlack();
                } else if ("移出黑名单".equals(list.get(index).getName())) {
                    delBlack();
                } else if ("举报".equals(list.get(index).getName())) {
                    // Report passes the target id as targetNo with targetType "TALENT" to
                    // ReportActivity.
                    String targetNo = id;
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("targetNo", targetNo);
                    intent.putExtra("targetType", "TALENT");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 添加关注
     */
    private void makeFollow() {
        // On status 200 the profile is reloaded, so ifFollow and the follow button update from the
        // server. Any other status, or an error, only closes the progress dialog, with no message.
        showProgressDialog();
        NetTool.getApi().addFollow(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse>() {
                    @Override
                    public void onData(V2BaseResponse response) {
                        if (response.getStatus() == 200) {
                            RxToast.showToast("关注成功");
                            loadTalent();
                            dismissProgressDialog();
                        } else {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 取消关注
     */
    private void deleteFollow() {
        // Same flow as makeFollow against deleteFollow; success reloads the profile, so the more
        // menu then offers follow again.
        showProgressDialog();
        NetTool.getApi().deleteFollow(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse>() {
                    @Override
                    public void onData(V2BaseResponse response) {
                        if (response.getStatus() == 200) {
                            RxToast.showToast("取消关注成功");
                            loadTalent();
                            dismissProgressDialog();
                        } else {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Success reloads the profile so ifBlack flips and the more menu offers removal; failure only
     * closes the progress dialog.
     */
    private void addBlack() {
        showProgressDialog();
        NetTool.getApi().addUserBlack(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse>() {
                    @Override
                    public void onData(V2BaseResponse response) {
                        if (response.getStatus() == 200) {
                            RxToast.showToast("加入黑名单成功");
                            loadTalent();
                            dismissProgressDialog();
                        } else {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Reverses addBlack. Success reloads the profile so ifBlack reads 0 and the more menu offers
     * blacklisting again.
     */
    private void delBlack() {
        showProgressDialog();
        NetTool.getApi().deleteUserBlack(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse>() {
                    @Override
                    public void onData(V2BaseResponse response) {
                        if (response.getStatus() == 200) {
                            RxToast.showToast("移除黑名单成功");
                            loadTalent();
                            dismissProgressDialog();
                        } else {
                            dismissProgressDialog();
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
    public int getContentView() {
        // Layout for this screen; every @BindView id above must exist in it, since ButterKnife
        // fails on required bindings it can't find.
        return R.layout.yy_talent_activity_layout;
    }

}
