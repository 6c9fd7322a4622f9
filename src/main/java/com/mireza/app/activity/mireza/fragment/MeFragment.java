/*
 * Shows the signed-in user's profile from the shared AppUserInfo singleton and turns taps on its
 * rows into navigation. resetViews is the one place that copies user fields into the bound views.
 * It runs at initView and on a RefreshUserInfoEvent. It also runs after refreshUserInfo swaps in a
 * fresh server copy of the user, which happens on every onResume, each time the fragment is
 * unhidden, and after a BuyVipSuccess event. initData separately prefetches a share code into
 * share_url. Both network calls subscribe on the io scheduler and observe on the Android main
 * thread, so their callbacks can touch views directly.
 */
package com.mireza.app.activity.mireza.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.widget.RCRelativeLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYBaseFragment;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.activity.mireza.login.FaceCollectActivity;
import com.mireza.app.activity.mireza.me.BindWxNameActivity;
import com.mireza.app.activity.mireza.me.BuyVipActivity;
import com.mireza.app.activity.mireza.me.ContactSTUserActivity;
import com.mireza.app.activity.mireza.me.MoneyBagActivity;
import com.mireza.app.activity.mireza.me.MyFollowListActivity;
import com.mireza.app.activity.mireza.me.MyPhotoListActivity;
import com.mireza.app.activity.mireza.me.MyTiesActivity;
import com.mireza.app.activity.mireza.me.SettingActivity;
import com.mireza.app.activity.mireza.me.UpdateUserInfoActivity;
import com.mireza.app.activity.mireza.me.VisitorListActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.NetConfig;
import com.mireza.app.bean.ShareUrlResp;
import com.mireza.app.model.BuyVipSuccess;
import com.mireza.app.model.LoginRes;
import com.mireza.app.model.RefreshUserInfoEvent;
import com.mireza.app.model.event.OpenTalentActivityEvent;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.ShareAppFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends YYBaseFragment {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R.id.iv_img_1)
    CircleImageView ivImg1;
    @BindView(R.id.iv_img_2)
    ImageView ivImg2;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    /**
     * The background of this layout is swapped by sex in resetViews. It is also a click target
     * that behaves exactly like tv_goto_auth.
     */
    @BindView(R.id.rl_vip_bg)
    RelativeLayout rlVipVg;
    @BindView(R.id.tv_tips_1)
    TextView tvTips1;
    @BindView(R.id.tv_tips_2)
    TextView tvTips2;
    @BindView(R.id.tv_tips_3)
    TextView tvTips3;
    @BindView(R.id.tv_tips_4)
    TextView tvTips4;

    @BindView(R.id.tv_goto_auth)
    TextView tvGotoAuth;

    @BindView(R.id.view_auth)
    RCRelativeLayout viewAuth;

    @BindView(R.id.view_update)
    RCRelativeLayout viewUpdate;

    @BindView(R.id.ll_money_bag)
    LinearLayout llMoneyBag;

    @BindView(R.id.ll_names)
    LinearLayout llNames;

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    @BindView(R.id.tv_user_code)
    TextView tvUserCode;


    @BindView(R.id.rl_bind_wx)
    RelativeLayout rlBindWx;
    @BindView(R.id.tv_wx)
    TextView tvWx;


    @BindView(R.id.fb_style)
    FlexboxLayout fbStyle;

    @BindView(R.id.ll_setting)
    RelativeLayout llSetting;

    @BindView(R.id.ll_interest)
    LinearLayout llInterest;

    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;

    @BindView(R.id.ll_share_friend)
    RelativeLayout llShareFriend;

    /**
     * At most one of this badge and iv_girl_auth_status is visible at a time, and only when
     * authStatus equals "3".
     */
    @BindView(R.id.iv_boy_auth_status)
    ImageView iv_boy_auth_status;
    @BindView(R.id.iv_girl_auth_status)
    ImageView iv_girl_auth_status;

    @BindView(R.id.ll_look_me)
    RelativeLayout llLookMe;

    @BindView(R.id.ll_call_customer)
    RelativeLayout llCallCustomer;

    @BindView(R.id.ll_my_dongtai)
    RelativeLayout llMyDongtai;

    /**
     * Starts empty and is filled only by a successful getShareUrl response. share() treats an
     * empty value as not yet fetched.
     */
    String share_url = "";

    @Override
    public void initView() {
        resetViews();
    }

    /**
     * Every value is read fresh from AppUserInfo on each call, so the method can run any number of
     * times. A repeat call with unchanged data only rewrites texts and visibilities and leaves the
     * tag chips alone.
     */
    private void resetViews() {
        String url = AppUserInfo.getInstance().userInfo.userCoverImg;
        if (!url.startsWith("http")) {
            url = NetConfig.getInstance().getBaseImageUrl() + url;
        }
        // The same resolved URL is loaded into three image views: the head, the header background
        // and the small avatar in the membership card.
        ImageUtil.loadHeadImg(getContext(), ivHead, url);
        ImageUtil.loadBlueImg(getContext(), ivHeadBg, url);
        ImageUtil.loadHeadImg(getContext(), ivImg1, url);
        // Four cases in a two-by-two grid: sex == 1 or not, and authStatus "3" or not. Together
        // they choose the card background, the sex icon, the four tip texts, and whether ivImg2
        // and viewAuth are shown. Outside the "3" case, tvTips4 shows the server-supplied hint.
        if (AppUserInfo.getInstance().userInfo.sex == 1) {
            rlVipVg.setBackground(getResources().getDrawable(R.drawable.bg_me_vip_sex_1));
            ImageUtil.loadImg(getContext(), ivSex, R.drawable.icon_sex_1);
            if ("3".equals(AppUserInfo.getInstance().userInfo.authStatus)) {
                tvTips1.setText("尊贵的钻石会员你好");
                ivImg2.setVisibility(View.GONE);
                tvTips2.setText("No." + AppUserInfo.getInstance().userInfo.userCode);
                tvTips3.setText("专属身份标识、超多会员特权");
                tvTips4.setText("会员权限到期时间" + AppUserInfo.getInstance().userInfo.validDateStr);
                viewAuth.setVisibility(View.GONE);
            } else {
                tvTips1.setText("开通会员");
                ivImg2.setVisibility(View.VISIBLE);
                tvTips2.setText("No." + AppUserInfo.getInstance().userInfo.userCode);
                tvTips3.setText("专属身份标识、超多会员特权");
                tvTips4.setText(AppUserInfo.getInstance().userInfo.hint);
                viewAuth.setVisibility(View.VISIBLE);
            }

            // The button label depends only on the sex branch, not on authStatus.
            tvGotoAuth.setText("立即开通");
        } else {
            ImageUtil.loadImg(getContext(), ivSex, R.drawable.icon_sex_2);
            rlVipVg.setBackground(getResources().getDrawable(R.drawable.bg_me_vip_sex_2));
            if ("3".equals(AppUserInfo.getInstance().userInfo.authStatus)) {
                tvTips1.setText("已认证");
                ivImg2.setVisibility(View.GONE);
                tvTips2.setText("No." + AppUserInfo.getInstance().userInfo.userCode);
                tvTips3.setText("专属推荐，约会成功率提升10倍");
                tvTips4.setText("你的形象照片已经可以在首页看到了");
                viewAuth.setVisibility(View.GONE);
            } else {
                tvTips1.setText("真人认证");
                ivImg2.setVisibility(View.VISIBLE);
                tvTips2.setText("No." + AppUserInfo.getInstance().userInfo.userCode);
                tvTips3.setText("专属身份标识、超多会员特权");
                tvTips4.setText(AppUserInfo.getInstance().userInfo.hint);
                viewAuth.setVisibility(View.VISIBLE);
            }
            tvGotoAuth.setText("立即认证");
        }

        tvNickName.setText(AppUserInfo.getInstance().userInfo.nickName);
        tvUserCode.setText("ID" + AppUserInfo.getInstance().userInfo.userCode);
        // This block decides the badge beside the nickname. sex == 1 with authStatus "3" shows the
        // boy badge, a different sex with "3" shows the girl badge, and any other authStatus hides
        // both.
        if ("3".equals(AppUserInfo.getInstance().userInfo.authStatus)) {
            if (AppUserInfo.getInstance().userInfo.sex == 1) {
                iv_boy_auth_status.setVisibility(View.VISIBLE);
                iv_girl_auth_status.setVisibility(View.GONE);
                // An empty chargeLevelImg falls back to the bundled icon_yy_vip_3 drawable.
                // Otherwise the remote image is loaded into the same view.
                if (TextUtils.isEmpty(AppUserInfo.getInstance().userInfo.chargeLevelImg)) {
                    ImageUtil.loadImg(getContext(), iv_boy_auth_status, R.drawable.icon_yy_vip_3);
                } else {
                    ImageUtil.loadHeadImg(getContext(), iv_boy_auth_status, AppUserInfo.getInstance().userInfo.chargeLevelImg);
                }
            } else {
                iv_boy_auth_status.setVisibility(View.GONE);
                iv_girl_auth_status.setVisibility(View.VISIBLE);
            }
        } else {
            iv_boy_auth_status.setVisibility(View.GONE);
            iv_girl_auth_status.setVisibility(View.GONE);
        }


        // Tags keep a fixed order: age, height, weight, then each comma-separated label. For
        // example, age "25", weight "50" and mylable "a,b" give ["25","50","a","b"]. Empty fields
        // are skipped.
        List<String> tags = new ArrayList<>();

        if (!TextUtils.isEmpty(AppUserInfo.getInstance().userInfo.age)) {
            tags.add(AppUserInfo.getInstance().userInfo.age);
        }
        if (!TextUtils.isEmpty(AppUserInfo.getInstance().userInfo.height)) {
            tags.add(AppUserInfo.getInstance().userInfo.height);
        }
        if (!TextUtils.isEmpty(AppUserInfo.getInstance().userInfo.weight)) {
            tags.add(AppUserInfo.getInstance().userInfo.weight);
        }


        if (!TextUtils.isEmpty(AppUserInfo.getInstance().userInfo.mylable)) {
            String labels = AppUserInfo.getInstance().userInfo.mylable;
            // String.split drops trailing empty strings, so "a,b," yields two tags, but "a,,b"
            // yields an empty middle tag. A label without a comma is added whole.
            if (labels.contains(",")) {
                String[] split = labels.split(",");
                for (int i = 0; i < split.length; i++) {
                    tags.add(split[i]);
                }
            } else {
                tags.add(labels);
            }
        }

        // The new tag list is compared with the chips already in fbStyle. Chips are re-inflated
        // only when the count or any text differs, which avoids rebuilding them on every
        // resume-triggered refresh.
        boolean isSameData = true;
        if (fbStyle.getChildCount() != tags.size()) {
            isSameData = false;
        } else {
            for (int i = 0; i < tags.size(); i++) {
                View viewTag = fbStyle.getChildAt(i);
                TextView tvTag = viewTag.findViewById(R.id.tv_text);
                String textStr = tvTag.getText().toString();
                if (!textStr.equals(tags.get(i))) {
                    isSameData = false;
                }
            }
        }
        if (!isSameData) {
            // Children are removed from the last index down, so each removal leaves the remaining
            // indices valid.
            for (int i = fbStyle.getChildCount() - 1; i > -1; i--) {
                fbStyle.removeViewAt(i);
            }
            for (int i = 0; i < tags.size(); i++) {
                // The chip layout is inflated with a null parent, so addView supplies default
                // layout params for fbStyle.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.yy_my_style_item, null);
                TextView tv = view.findViewById(R.id.tv_text);
                tv.setText(tags.get(i));
                fbStyle.addView(view);
            }
        }
        // The WeChat binding row is hidden when sex == 1 and shown for every other value.
        boolean isBoy = AppUserInfo.getInstance().userInfo.sex == 1;
        if (isBoy) {
            rlBindWx.setVisibility(View.GONE);
        } else {
            rlBindWx.setVisibility(View.VISIBLE);
        }
        // A null wxNumber is shown as an empty string rather than passed to setText.
        tvWx.setText(AppUserInfo.getInstance().userInfo.wxNumber == null ? "" : AppUserInfo.getInstance().userInfo.wxNumber);
    }

    @Override
    public void initData() {
        getShareUrl(false);
    }

    /**
     * isClickToShare decides what happens after a successful fetch. With false, the code is only
     * cached. With true, share() runs again and now finds share_url filled. On failure or an
     * unsuccessful response, share_url keeps its previous value.
     */
    private void getShareUrl(boolean isClickToShare) {
        NetTool.getApi().getShareUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<ShareUrlResp>>() {
                    @Override
                    public void onData(V2BaseResponse<ShareUrlResp> response) {
                        if (response.isSuccess()) {
                            // On success, response.data is read without a null check.
                            share_url = response.data.shareCode;
                            if (isClickToShare) {
                                share();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to BaseObserver. No fragment state
                        // changes on failure.
                        super.onError(e);

                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.yy_fragment_me;
    }


    /**
     * One handler serves every listed view id and dispatches on view.getId(). Most branches open
     * an activity only when HelpUtils.isEffectiveClick() returns true.
     */
    @OnClick({R.id.iv_head, R.id.tv_goto_auth, R.id.ll_interest, R.id.ll_photos, R.id.ll_money_bag, R.id.rl_bind_wx, R.id.view_update, R.id.ll_share_friend, R.id.ll_setting, R.id.ll_call_customer, R.id.ll_my_dongtai, R.id.ll_look_me, R.id.ll_base, R.id.rl_vip_bg})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_look_me:
                if (HelpUtils.isEffectiveClick()) {
                    intent = new Intent(getContext(), VisitorListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_base:
                break;
            case R.id.view_update:
                if (HelpUtils.isEffectiveClick()) {
                    intent = new Intent(getContext(), UpdateUserInfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_share_friend:
                // The cast requires the host activity to be YYMainActivity. Sharing is handed to
                // the activity instead of calling share() here.
                if (HelpUtils.isEffectiveClick()) {
                    ((YYMainActivity) getActivity()).change2Share();
                }
                break;
            // rl_vip_bg has no break, so it falls through to tv_goto_auth and both views give the
            // same result.
            case R.id.rl_vip_bg:
            case R.id.tv_goto_auth:
                if (HelpUtils.isEffectiveClick()) {
                    if (AppUserInfo.getInstance().userInfo.sex == 1) {//男生开通会员
                        intent = new Intent(getContext(), BuyVipActivity.class);
                        startActivity(intent);
                    } else {//女生认证
                        // For any sex other than 1, authStatus "2" shows only a toast, "3" does
                        // nothing, and every other value, including null, opens
                        // FaceCollectActivity.
                        if ("2".equals(AppUserInfo.getInstance().userInfo.authStatus)) {
                            RxToast.showToast("认证审核中，请耐心等待");
                        } else if (!"3".equals(AppUserInfo.getInstance().userInfo.authStatus)) {
                            intent = new Intent(getContext(), FaceCollectActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.iv_head:
                if (HelpUtils.isEffectiveClick()) {
                    // The head tap posts an OpenTalentActivityEvent carrying the user's own id
                    // instead of starting an activity. Whichever subscriber handles that event
                    // does the navigation.
                    EventBus.getDefault().post(new OpenTalentActivityEvent(AppUserInfo.getInstance().userInfo.userId));
                }
                break;
            case R.id.ll_interest:
                if (HelpUtils.isEffectiveClick()) {
                    intent = new Intent(getContext(), MyFollowListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_photos:
                if (HelpUtils.isEffectiveClick()) {
                    intent = new Intent(getContext(), MyPhotoListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_money_bag:
                if (HelpUtils.isEffectiveClick()) {
                    intent = new Intent(getContext(), MoneyBagActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_setting:
                if (HelpUtils.isEffectiveClick()) {
                    intent = new Intent(getContext(), SettingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_call_customer:
                if (HelpUtils.isEffectiveClick()) {
                    intent = new Intent(getContext(), ContactSTUserActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_my_dongtai:
                if (HelpUtils.isEffectiveClick()) {
                    intent = new Intent(getContext(), MyTiesActivity.class);
                    // MyTiesActivity receives the current user's id under the extra key "ID".
                    intent.putExtra("ID", AppUserInfo.getInstance().userInfo.userId);
                    startActivity(intent);
                }
                break;
            case R.id.rl_bind_wx:
                if (HelpUtils.isEffectiveClick()) {
                    intent = new Intent(getContext(), BindWxNameActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * When no share code is cached yet, a fetch is started whose success calls share() again with
     * isClickToShare set. The dialog below is created in the same call with whatever share_url
     * holds at that moment.
     */
    private void share() {
        if (TextUtils.isEmpty(share_url)) {
            getShareUrl(true);
        }

        ShareAppFragment shareAppFragment = new ShareAppFragment();
        // The lambda dismisses the dialog whatever the user picks.
        shareAppFragment.show(share_url, getFragmentManager(), which -> shareAppFragment.dismiss());


    }

    /**
     * Redraws from the cached user only, with no network request.
     */
    @Subscribe
    public void refreshUserEvent(RefreshUserInfoEvent event) {
        resetViews();
    }

    /**
     * After a purchase the user is fetched again, so membership fields such as authStatus and
     * validDateStr reach the views.
     */
    @Subscribe
    public void onBuyVipSuccessEvent(BuyVipSuccess event) {
        refreshUserInfo();
    }

    /**
     * Fetches the user with the cached token. Only a response with status 200 and non-null data
     * replaces AppUserInfo.userInfo, then calls HelpUtils.updateUser() and redraws. Any other
     * status leaves both the cached user and the views unchanged.
     */
    private void refreshUserInfo() {
        NetTool.getApi().getYYUserInfo(AppUserInfo.getInstance().token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(V2BaseResponse<LoginRes.YYUserInfo> response) {
                        if (response.getStatus() == 200 && response.data != null) {
                            AppUserInfo.getInstance().userInfo = response.data;
                            HelpUtils.updateUser();
                            // An answer that comes after the views are gone has nothing to redraw.
                            if (getView() != null) {
                                resetViews();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show/hide transactions, which do not trigger onResume.
        // Refreshing here when the fragment becomes visible keeps the page current when switching
        // tabs.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a network refresh. The tag comparison in resetViews keeps these
        // repeated redraws cheap.
        refreshUserInfo();
    }
}
