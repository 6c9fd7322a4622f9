/*
 * Shows the signed-in user's invite-reward summary and lets them share an invitation link.
 * initView sets a custom font on the four counters, fills them with zero placeholders and loads
 * the avatar. initData then fetches the real figures on an IO thread and writes them on the main
 * thread. Both onResume and onHiddenChanged reapply the same transparent status bar, because a
 * fragment that is only hidden and then shown again does not get onResume. The share button builds
 * a link keyed by the user id and passes it, with a PNG thumbnail, to the share tool.
 */
package com.mireza.app.activity.mireza.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxImageTool;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYBaseFragment;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.ShareInfoRes;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.wxapi.wechat.share.WechatShareModel;
import com.mireza.app.wxapi.wechat.share.WechatShareTools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareFragment extends YYBaseFragment {

    /**
     * These view fields are filled by ShareFragment_ViewBinding and set back to null by its
     * unbind, so they are only usable while the view is bound.
     */
    @BindView(R.id.tv_money_boy)
    TextView tvMoneyBoy;
    @BindView(R.id.tv_money_girl)
    TextView tvMoneyGirl;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    @Override
    public void initView() {
        // The font is read from assets every time initView runs, and all four counters share the
        // one instance.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/share.ttf");
        tvMoneyBoy.setTypeface(typeFace);
        tvMoneyGirl.setTypeface(typeFace);
        tvPeopleCount.setTypeface(typeFace);
        tvMoneyCount.setTypeface(typeFace);

        // These placeholders stay on screen until initData succeeds, and also stay if the response
        // is rejected.
        tvMoneyBoy.setText("¥0");
        tvMoneyGirl.setText("¥0");
        tvPeopleCount.setText("0");
        tvMoneyCount.setText("0");

        // userInfo is dereferenced directly, so it must already be loaded before this view is
        // built.
        ImageUtil.loadHeadImg(getContext(), ivHead, AppUserInfo.getInstance().userInfo.userCoverImg);
    }

    @Override
    public void initData() {
        // The callback touches views, so results must be observed on the main thread while the
        // request runs on the IO scheduler.
        NetTool.getApi().getShareMoneyInfo(AppUserInfo.getInstance().token, "ANDROID").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<ShareInfoRes>>() {
            @Override
            public void onData(V2BaseResponse<ShareInfoRes> res) {
                // The view may already be unbound when the reply arrives.
                if (tvMoneyBoy == null) return;
                // Both checks must pass. For example, status 200 with null data, or status 500
                // with data, leaves every counter at its placeholder.
                if (res.getStatus() == 200 && res.data != null) {
                    tvMoneyBoy.setText("¥" + res.data.shareManMember);
                    tvMoneyGirl.setText("¥" + res.data.shareGirlVerified);
                    tvPeopleCount.setText(res.data.shareNum + "");
                    tvMoneyCount.setText(res.data.rewardAmountTotal + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(getActivity())
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible reapplies the bar, because the hidden case needs no
        // styling.
        if (!hidden) {
            ImmersionBar.with(getActivity())
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(false)
                    .keyboardEnable(true)
                    .init();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_share;
    }

    @OnClick({R.id.btn_share, R.id.ll_main})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_main:
                break;
            case R.id.btn_share:
                // Returns without sharing whenever HelpUtils.isEffectiveClick reports false.
                if (!HelpUtils.isEffectiveClick()) return;
                // The user id becomes the invitationCode query parameter, so each user shares a
                // distinct link.
                String url = "https://www.share-invite.example//invitation/#/?invitationCode=" + AppUserInfo.getInstance().userInfo.userId;
                // The bundled drawable is decoded and re-encoded as PNG bytes, which become the
                // shared link's thumbnail.
                Bitmap shareBgImg = BitmapFactory.decodeResource(getResources(), R.drawable.app_yy_logo_share);
                byte[] code = RxImageTool.bitmap2Bytes(shareBgImg, Bitmap.CompressFormat.PNG);
                WechatShareModel model = new WechatShareModel(url, "加入奢派，期待美好的相遇", "来这里，满足你对浪漫的所有幻想", code);
                // Shares to the Friend target, with "share" passed as the final argument.
                WechatShareTools.shareURL(model, WechatShareTools.SharePlace.Friend, "share");
                break;
        }
    }
}
