/*
 * Builds a discovery screen. When the view is created it sizes a status-bar spacer, sets up
 * pull-to-refresh and requests the main discovery payload. Each successful response is stored in
 * item and pushed into the bound views by resetView. The views cover the weekly and monthly top
 * users, a mall block with randomly chosen cover images and a special-offer countdown, three
 * endorsement tasks, and up to six group-buy entries. A pull-to-refresh repeats the same request
 * and replaces item, and the click handler reads item, so a group-buy tap before any load, or on a
 * slot past the loaded groups, does nothing.
 */
package com.mireza.app.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mireza.app.R;
import com.mireza.app.activity.LoginMainActivity;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.FindMainResp;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.NewBaseFragment;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.view.MediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FindFragment extends NewBaseFragment {
    @BindView(R.id.title_action_bar)
    View title_action_bar;
    @BindView(R.id.iv_tgt_1)
    CircleImageView ivTgt1;
    @BindView(R.id.iv_tgt_2)
    CircleImageView ivTgt2;
    @BindView(R.id.iv_tgt_3)
    CircleImageView ivTgt3;
    @BindView(R.id.tv_tgt1_name)
    MediumBoldTextView tvTgt1Name;
    @BindView(R.id.tv_tgt_count)
    TextView tvTgtCount;
    @BindView(R.id.tv_tgt2_name)
    MediumBoldTextView tvTgt2Name;
    @BindView(R.id.tv_tgt2_count)
    TextView tvTgt2Count;
    @BindView(R.id.tv_tgt3_name)
    MediumBoldTextView tvTgt3Name;
    @BindView(R.id.tv_tgt3_count)
    TextView tvTgt3Count;
    @BindView(R.id.iv_tgt_4)
    CircleImageView ivTgt4;
    @BindView(R.id.iv_tgt_5)
    CircleImageView ivTgt5;
    @BindView(R.id.iv_tgt_6)
    CircleImageView ivTgt6;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.iv_week_user_head)
    CircleImageView ivWeekUserHead;
    @BindView(R.id.tv_week_user_name)
    MediumBoldTextView tvWeekUserName;
    @BindView(R.id.tv_week_total_score)
    TextView tvWeekTotalScore;
    @BindView(R.id.iv_month_user_head)
    CircleImageView ivMonthUserHead;
    @BindView(R.id.tv_month_user_name)
    MediumBoldTextView tvMonthUserName;
    @BindView(R.id.tv_month_total_score)
    TextView tvMonthTotalScore;
    @BindView(R.id.iv_mall_left)
    RCImageView ivMallLeft;
    @BindView(R.id.tv_mall_left_1)
    MediumBoldTextView tvMallLeft1;
    @BindView(R.id.tv_mall_left_2)
    TextView tvMallLeft2;
    @BindView(R.id.tv_mall_hour)
    TextView tvMallHour;
    @BindView(R.id.tv_mall_minute)
    TextView tvMallMinute;
    @BindView(R.id.tv_mall_seconds)
    TextView tvMallSeconds;
    @BindView(R.id.iv_mall_right)
    RCImageView ivMallRight;
    @BindView(R.id.tv_mall_right_1)
    MediumBoldTextView tvMallRight1;
    @BindView(R.id.tv_mall_right_2)
    TextView tvMallRight2;
    @BindView(R.id.rl_mall_left)
    RCRelativeLayout rlMallLeft;
    @BindView(R.id.rl_mall_right)
    RCRelativeLayout rlMallRight;
    @BindView(R.id.ll_mall_title)
    LinearLayout llMallTitle;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(R.id.bt_mall_snap_shopping)
    TextView btMallSnapShopping;
    @BindView(R.id.iv_represent_1)
    RCImageView ivRepresent1;
    @BindView(R.id.tv_represent_name_1)
    MediumBoldTextView tvRepresentName1;
    @BindView(R.id.tv_represent_1)
    MediumBoldTextView tvRepresent1;
    @BindView(R.id.iv_represent_2)
    RCImageView ivRepresent2;
    @BindView(R.id.tv_represent_name_2)
    MediumBoldTextView tvRepresentName2;
    @BindView(R.id.tv_represent_2)
    MediumBoldTextView tvRepresent2;
    @BindView(R.id.iv_represent_3)
    RCImageView ivRepresent3;
    @BindView(R.id.tv_represent_name_3)
    MediumBoldTextView tvRepresentName3;
    @BindView(R.id.tv_represent_3)
    MediumBoldTextView tvRepresent3;
    @BindView(R.id.rl_daiyan)
    RCRelativeLayout rlDaiyan;
    @BindView(R.id.rl_mall)
    RCRelativeLayout rlMall;
    @BindView(R.id.rl_tgt)
    RCRelativeLayout rl_tgt;
    @BindView(R.id.ll_sale_goods)
    LinearLayout llSaleGoods;
    @BindView(R.id.iv_sale_product_1)
    ImageView ivSaleProduct1;
    @BindView(R.id.tv_price_1)
    TextView tvPrice1;
    @BindView(R.id.tv_old_price_1)
    TextView tvOldPrice1;
    @BindView(R.id.iv_sale_product_2)
    ImageView ivSaleProduct2;
    @BindView(R.id.tv_price_2)
    TextView tvPrice2;
    @BindView(R.id.tv_old_price_2)
    TextView tvOldPrice2;
    @BindView(R.id.iv_sale_product_3)
    ImageView ivSaleProduct3;
    @BindView(R.id.tv_price_3)
    TextView tvPrice3;
    @BindView(R.id.tv_old_price_3)
    TextView tvOldPrice3;
    @BindView(R.id.tv_price_unit_1)
    TextView tvPriceUnit1;
    @BindView(R.id.tv_price_unit_2)
    TextView tvPriceUnit2;
    @BindView(R.id.tv_price_unit_3)
    TextView tvPriceUnit3;
    @BindView(R.id.tv_old_price_unit_1)
    TextView tvOldPriceUnit1;
    @BindView(R.id.tv_old_price_unit_2)
    TextView tvOldPriceUnit2;
    @BindView(R.id.tv_old_price_unit_3)
    TextView tvOldPriceUnit3;
    @BindView(R.id.tv_xstj_txt)
    ImageView tvXstjTxt;
    /**
     * Latest successful payload. Written only by loadData's success path and read by resetView and
     * the group-buy click cases, so it keeps the previous payload when a later request fails.
     */
    FindMainResp item;
    /**
     * Held across reloads so each new countdown first cancels the one before it, rather than two
     * timers writing the same three labels.
     */
    CountDownTimer timer;

    @Override
    public int getContentView() {
        return R.layout.fragment_find;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Sets the spacer's height to the status bar height so the content below starts under the
        // system bar.
        ViewGroup.LayoutParams layoutParams = title_action_bar.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
        title_action_bar.setLayoutParams(layoutParams);
        // The refresh listener is wired before the first request, so a pull during the initial
        // load already triggers loadData again.
        initRefreshView();
        loadData();
    }


    private void loadData() {
        // Uses the token currently held by the login singleton, so a reload after login sends the
        // new token.
        String token = AppLoginInfo.getInstance().token;
        // The request runs on the IO scheduler and is observed on the main thread, so onData and
        // onError may change views directly.
        NetTool.getApi().getFindMain(token, "APP", "ANDROID").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FindMainResp>>() {
                    @Override
                    public void onData(BaseResponse<FindMainResp> response) {
                        // Called before the status check so the refresh spinner stops even when
                        // the response is rejected.
                        refresh.finishRefresh();
                        // Only a status of 200 with non-null data replaces item and redraws. Any
                        // other response leaves the previous content and visibility unchanged.
                        if (response.status == 200 && response.data != null) {
                            refresh.setVisibility(View.VISIBLE);
                            item = response.data;
                            resetView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The spinner is stopped here too. Otherwise a failed pull would leave the
                        // header stuck in its refreshing state.
                        refresh.finishRefresh();
                    }
                });
    }

    /**
     * Redraws every section from item. It assumes weekTask and qywxUserRankMap are present, and
     * sections without data are either hidden or simply left showing earlier content.
     */
    private void resetView() {
        //周榜达人
        ImageUtil.loadHeadImg(getContext(), ivWeekUserHead, item.weekTask.userImg);
        tvWeekUserName.setText(item.weekTask.userName);
        tvWeekTotalScore.setText("影响力：" + item.weekTask.totalScore);
        //月榜红人
        ImageUtil.loadHeadImg(getContext(), ivMonthUserHead, item.qywxUserRankMap.userCoverImg);
        tvMonthUserName.setText(item.qywxUserRankMap.nickName);
        tvMonthTotalScore.setText("红人热度：" + item.qywxUserRankMap.totalScore);
        //商城
        if (item.isShopShow) {
            rlMall.setVisibility(View.VISIBLE);
            // With no group subsidies, the left tile falls back to a bundled drawable. Otherwise
            // one subsidy cover is picked at random, so the tile can change on every refresh.
            if (item.groupSubsidyList == null || item.groupSubsidyList.size() == 0) {
                ImageUtil.loadImg(getContext(), ivMallLeft, R.drawable.icon_find_red_bag_good);
            } else {
                int index = new Random().nextInt(item.groupSubsidyList.size());
                String infoImages = item.groupSubsidyList.get(index).productCoverImage;
                ImageUtil.loadHeadImg(getContext(), ivMallLeft, infoImages);
            }
            if (item.topicsShow == null || item.topicsShow.size() == 0) {
                ImageUtil.loadImg(getContext(), ivMallRight, R.drawable.icon_find_topic);
            } else {
                //获取ActivityId和Url动态数据源
                List<FindMainResp.TopicsShowBean> infoList = new ArrayList<>();
                for (int i = 0; i < item.topicsShow.size(); i++) {
                    String[] infoImages = item.topicsShow.get(i).infoImages.split(",");
                    for (int j = 0; j < infoImages.length; j++) {
                        infoList.add(new FindMainResp.TopicsShowBean(item.topicsShow.get(i).activityId, infoImages[j]));
                    }
                }
                int index = new Random().nextInt(infoList.size());
                String infoImages = infoList.get(index).infoImages;
                ivMallRight.setTag(null);
                // The chosen image's activityId is kept in the view tag, so whatever reads the tag
                // gets the topic that matches the image on screen.
                ivMallRight.setTag(infoList.get(index).activityId);
                ImageUtil.loadHeadImg(getContext(), ivMallRight, infoImages);
            }

            // The sale row needs at least three specials, because it reads indexes 0 to 2 without
            // further checks. A fourth or later special is ignored.
            if (item.productSpecials != null && item.productSpecials.size() >= 3) {
                llSaleGoods.setVisibility(View.VISIBLE);
                ImageUtil.loadHeadImg(getContext(), ivSaleProduct1, item.productSpecials.get(0).skuImage);
                ImageUtil.loadHeadImg(getContext(), ivSaleProduct2, item.productSpecials.get(1).skuImage);
                ImageUtil.loadHeadImg(getContext(), ivSaleProduct3, item.productSpecials.get(2).skuImage);
                tvPrice1.setText(item.productSpecials.get(0).sjGoldIngotPriceStr);
                tvPrice2.setText(item.productSpecials.get(1).sjGoldIngotPriceStr);
                tvPrice3.setText(item.productSpecials.get(2).sjGoldIngotPriceStr);
                tvOldPrice1.setText(item.productSpecials.get(0).skuGoldIngotPriceStr);
                tvOldPrice2.setText(item.productSpecials.get(1).skuGoldIngotPriceStr);
                tvOldPrice3.setText(item.productSpecials.get(2).skuGoldIngotPriceStr);
                // setFlags replaces the paint's whole flag set, so the old prices and their units
                // end up with only strike-through and anti-aliasing.
                tvOldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOldPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOldPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOldPriceUnit1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOldPriceUnit2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOldPriceUnit3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //时间计时器
                long counTime = 0L;
                for (int i = 0; i < 3; i++) {
                    long serverTime = item.productSpecials.get(i).serverTime;
                    long endTime = item.productSpecials.get(i).tjEndDate;
                    long l = endTime - serverTime;
                    if (l > counTime) {
                        counTime = l;
                    }
                }
                // When every special has already ended (all offsets zero or less), no timer starts
                // and the labels keep their earlier text.
                if (counTime > 0L) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // Ticks once per second for counTime milliseconds, counted from when the
                    // response is drawn.
                    timer = new CountDownTimer(counTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Whole days are subtracted out and not displayed. For example,
                            // 90061000 ms gives day 1, hour 25-24=1, minute 1501-1440-60=1, second
                            // 90061-86400-3600-60=1, so the labels show 01:01:01.
                            long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                            long hour = (millisUntilFinished / (60 * 60 * 1000) - day * 24);
                            long min = ((millisUntilFinished / (60 * 1000)) - day * 24 * 60 - hour * 60);
                            long s = (millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                            // Pads single digits to two characters, so 7 becomes "07". Values of
                            // 10 or more are shown as they are.
                            String ss = s < 10 ? "0" + String.valueOf(s) : String.valueOf(s);
                            String hh = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
                            String mi = min < 10 ? "0" + String.valueOf(min) : String.valueOf(min);

                            tvMallHour.setText(hh);
                            tvMallMinute.setText(mi);
                            tvMallSeconds.setText(ss);
                        }

                        @Override
                        public void onFinish() {
                            // Shows zeros when the countdown ends, since the last tick may fire up
                            // to a second before the end.
                            tvMallHour.setText("00");
                            tvMallMinute.setText("00");
                            tvMallSeconds.setText("00");
                        }
                    };
                    timer.start();
                }
            } else {
                llSaleGoods.setVisibility(View.GONE);
            }
        } else {
            rlMall.setVisibility(View.GONE);
        }
        //代言人任务
        if (item.representTask != null && item.representTask.size() >= 3) {

            String productOne = "";
            String productTwo = "";
            String productThree = "";
            // skuImage may hold several comma-separated images. Only the first is shown, for
            // example "x,y" gives "x", and a value without a comma is used as it is. skuImage must
            // not be null here.
            if (item.representTask.get(0).skuImage.contains(",")) {
                productOne = item.representTask.get(0).skuImage.split(",")[0];
            } else {
                productOne = item.representTask.get(0).skuImage;
            }
            if (item.representTask.get(1).skuImage.contains(",")) {
                productTwo = item.representTask.get(1).skuImage.split(",")[0];
            } else {
                productTwo = item.representTask.get(1).skuImage;
            }

            if (item.representTask.get(2).skuImage.contains(",")) {
                productThree = item.representTask.get(2).skuImage.split(",")[0];
            } else {
                productThree = item.representTask.get(2).skuImage;
            }
            ImageUtil.loadHeadImg(getContext(), ivRepresent1, productOne);
            ImageUtil.loadHeadImg(getContext(), ivRepresent2, productTwo);
            ImageUtil.loadHeadImg(getContext(), ivRepresent3, productThree);
            // The endorsement price goes through HelpUtils.formatFen, unlike the special prices,
            // which arrive as ready-made strings.
            tvRepresent1.setText(HelpUtils.formatFen(item.representTask.get(0).representGoldIngotPrice));
            tvRepresent2.setText(HelpUtils.formatFen(item.representTask.get(1).representGoldIngotPrice));
            tvRepresent3.setText(HelpUtils.formatFen(item.representTask.get(2).representGoldIngotPrice));
            tvRepresentName1.setText(item.representTask.get(0).productName);
            tvRepresentName2.setText(item.representTask.get(1).productName);
            tvRepresentName3.setText(item.representTask.get(2).productName);
        }
        //拼团
        if (item.group != null && item.group.size() > 0) {
            rl_tgt.setVisibility(View.VISIBLE);
            ImageUtil.loadHeadImg(getContext(), ivTgt1, item.group.get(0).userCoverImg);
            tvTgt1Name.setText(item.group.get(0).nickName);
            tvTgtCount.setText("当前" + item.group.get(0).memberCount + "名成员");
            // Each extra slot is filled only when that many groups exist. Slots past the current
            // size keep whatever an earlier, larger payload put there.
            if (item.group.size() > 1) {
                ImageUtil.loadHeadImg(getContext(), ivTgt2, item.group.get(1).userCoverImg);
                tvTgt2Name.setText(item.group.get(1).nickName);
                tvTgt2Count.setText("当前" + item.group.get(1).memberCount + "名成员");
            }
            if (item.group.size() > 2) {
                ImageUtil.loadHeadImg(getContext(), ivTgt3, item.group.get(2).userCoverImg);
                tvTgt3Name.setText(item.group.get(2).nickName);
                tvTgt3Count.setText("当前" + item.group.get(2).memberCount + "名成员");
            }
            if (item.group.size() > 3) {
                ImageUtil.loadHeadImg(getContext(), ivTgt4, item.group.get(3).userCoverImg);
            }
            if (item.group.size() > 4) {
                ImageUtil.loadHeadImg(getContext(), ivTgt5, item.group.get(4).userCoverImg);
            }
            if (item.group.size() > 5) {
                ImageUtil.loadHeadImg(getContext(), ivTgt6, item.group.get(5).userCoverImg);
            }

        } else {
            rl_tgt.setVisibility(View.GONE);
        }
    }

    @Override
    public void login(LoginEvent loginEvent) {
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    /**
     * Load-more is turned off, so the only gesture is pull-to-refresh, and it reruns the same full
     * request.
     */
    private void initRefreshView() {
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener((layout) -> {
            loadData();
        });
    }

    /**
     * rl_mall, rl_mall_left and rl_mall_right are bound to this handler but have no case in the
     * switch, so tapping them does nothing here.
     */
    @OnClick({R.id.rl_daiyan, R.id.rl_tgt_1, R.id.rl_tgt_2, R.id.rl_tgt_3, R.id.rl_mall, R.id.rl_mall_left, R.id.rl_mall_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_daiyan://代言人
                // The click must pass HelpUtils.isEffectiveClick and the user must be logged out
                // before the login screen opens. A logged-in tap does nothing here.
                if (HelpUtils.isEffectiveClick() && !AppLoginInfo.getInstance().isLogin()) {
                    startActivity(LoginMainActivity.class);
                }
                break;
            case R.id.rl_tgt_1:
                // Opens the talent home for the first group, passing its originalAnchorId as
                // "talentId". Without a loaded payload holding that many groups the tap does
                // nothing.
                if (item == null || item.group == null || item.group.size() < 1) {
                    break;
                }
                Intent intent = new Intent(getContext(), TalentHomeActivity.class);
                intent.putExtra("talentId", item.group.get(0).originalAnchorId);
                startActivity(intent);
                break;
            case R.id.rl_tgt_2:
                // Same as the first group-buy tap, using the second group's originalAnchorId.
                if (item == null || item.group == null || item.group.size() < 2) {
                    break;
                }
                Intent intent2 = new Intent(getContext(), TalentHomeActivity.class);
                intent2.putExtra("talentId", item.group.get(1).originalAnchorId);
                startActivity(intent2);
                break;
            case R.id.rl_tgt_3:
                // Same again, using the third group's originalAnchorId.
                if (item == null || item.group == null || item.group.size() < 3) {
                    break;
                }
                Intent intent3 = new Intent(getContext(), TalentHomeActivity.class);
                intent3.putExtra("talentId", item.group.get(2).originalAnchorId);
                startActivity(intent3);
                break;
        }
    }
}
