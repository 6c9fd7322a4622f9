/*
 * Drives a home tab screen. initView sets up a three-column recommended list, pull-to-refresh and
 * a hidden red packet badge, then initData fires two requests whose main-thread callbacks fill the
 * banner and the list, and build a category tab strip over a ViewPager the first time video
 * categories become known app-wide. The red packet request runs again on every resume and shows or
 * hides a pulsing badge. @Subscribe handlers react to banner taps by opening a screen chosen by
 * banner type, and to requests to switch the home tab to the app's current TYPE. ButterKnife click
 * handlers open search, a posting chooser or another screen, gated by login state.
 */
package com.mireza.app.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.CirCleNewPostingActivity;
import com.mireza.app.activity.GuangGuangActivity;
import com.mireza.app.activity.LoadingWebAdsActivity;
import com.mireza.app.activity.LoginMainActivity;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.activity.SearchMainActivity;
import com.mireza.app.activity.SubActivity;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.activity.UploadVideoActivity;
import com.mireza.app.adapter.HomeVedioViewPagerAdapter;
import com.mireza.app.adapter.RecommendTalentAdapter;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.bean.TalentHomeIndexMainData;
import com.mireza.app.bean.TalentHomeIndexRedPacketData;
import com.mireza.app.bean.VideoCategorysBean;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.HomeEvent;
import com.mireza.app.model.RefreshTabs;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.NewBaseFragment;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetCacheTool;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.view.RecyclerViewItemDecoration;
import com.mireza.app.view.ReleaseChoiceTipsView;
import com.mireza.app.view.TalentTopBannerViewHolder;
import com.mireza.app.view.UITalentBannerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TalentHomeFragment extends NewBaseFragment {

    /**
     * The adapter holds this same list, so it is refilled in place with clear and addAll rather
     * than replaced.
     */
    List<TalentHomeIndexMainData.AnchorListBean> anchorList = new ArrayList<>();
    RecommendTalentAdapter recommendTalentAdapter;

    @BindView(R.id.banner)
    UITalentBannerView banner;
    @BindView(R.id.rc_recommend_talent)
    RecyclerView rcRecommendTalent;
    @BindView(R.id.ll_red_bag)
    LinearLayout ll_red_bag;
    @BindView(R.id.tv_wwdt)
    TextView tvWwdt;
    @BindView(R.id.rl_home)
    RelativeLayout rl_home;
    @BindView(R.id.tablayout)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * mTitles and mFragments are parallel: entry i is the tab title and the category id for the
     * same page. Both are filled together in resetPageData and passed to
     * HomeVedioViewPagerAdapter.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<String> mFragments = new ArrayList<>();
    private HomeVedioViewPagerAdapter mPersonHomeViewPagerAdapter;

    @BindView(R.id.refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public int getContentView() {
        return R.layout.tab_talent_layout;
    }

    /**
     * Reset to 0 in initView and in the tv_wwdt click. That click only restyles when the value is
     * not already 0.
     */
    int index = 0;

    @Override
    public void initView() {

        recommendTalentAdapter = new RecommendTalentAdapter(getContext(), anchorList);
        int spanCount = 3; // 3 columns
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        rcRecommendTalent.setLayoutManager(manager);
        rcRecommendTalent.addItemDecoration(new RecyclerViewItemDecoration(10));
        rcRecommendTalent.setAdapter(recommendTalentAdapter);
        // The badge stays hidden until a red packet response says otherwise.
        ll_red_bag.clearAnimation();
        ll_red_bag.setVisibility(View.GONE);
        mSmartRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // A pull reruns both requests. The main request's callbacks end the refresh indicator on
        // success and on failure.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        index = 0;
        rl_home.setVisibility(View.VISIBLE);
        tvWwdt.setTextSize(20);
        tvWwdt.getPaint().setFakeBoldText(true);
        initData();
    }

    @Override
    public void initData() {
        get_index_main_data();
        get_index_red_bag();
    }

    int page = 1;
    int size = 10;


    /**
     * Sends the login token, runs on the io scheduler and delivers on the main thread, so the
     * callbacks may touch views.
     */
    private void get_index_main_data() {
        NetCacheTool.getApi().get_index_main_data(AppLoginInfo.getInstance().token, "APP", "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<TalentHomeIndexMainData>>() {
                    @Override
                    public void onData(BaseResponse<TalentHomeIndexMainData> data) {
                        // finishRefresh comes before the status check so the spinner also stops on
                        // a non-200 reply.
                        mSmartRefreshLayout.finishRefresh();
                        // Only status 200 updates the page. Other statuses leave the previous
                        // banner, list and tabs in place.
                        if (data.status == 200) {
                            resetPageData(data.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSmartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Every outcome ends in reSetRedBag: 200 passes the data, while another status or an error
     * passes null, which hides the badge.
     */
    private void get_index_red_bag() {
        NetTool.getApi().get_index_redPacket(AppLoginInfo.getInstance().token, "APP", "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<TalentHomeIndexRedPacketData>>() {
                    @Override
                    public void onData(BaseResponse<TalentHomeIndexRedPacketData> data) {
                        if (data.status == 200) {
                            reSetRedBag(data.data);
                        } else {
                            reSetRedBag(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        reSetRedBag(null);
                    }
                });
    }

    /**
     * Hides the badge when data is null or groupOrderId is empty. Otherwise it shows the badge and
     * starts an endless pulse.
     */
    private void reSetRedBag(TalentHomeIndexRedPacketData data) {
        if (data == null || TextUtils.isEmpty(data.groupOrderId)) {
            ll_red_bag.clearAnimation();
            ll_red_bag.setVisibility(View.GONE);
        } else {
            ll_red_bag.setVisibility(View.VISIBLE);
            ll_red_bag.clearAnimation();
            // Shrinks from 100% to 80% around the view's centre (pivot 0.5, 0.5 of its own size)
            // in 500 ms, at a linear rate. A repeat count of -1 repeats forever, and fillAfter
            // keeps the last frame once the animation stops.
            Animation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(500);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            scaleAnimation.setRepeatCount(-1);
            ll_red_bag.startAnimation(scaleAnimation);
            // The listener captures this response's data. A tap opens login only when groupOrderId
            // is set and the user is not logged in.
            ll_red_bag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(data.groupOrderId)) {
                        if (!AppLoginInfo.getInstance().isLogin()) {
                            Intent intent = new Intent(getContext(), LoginMainActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Updates three independent sections, and each one is skipped when its part of the response is
     * null or empty.
     */
    private void resetPageData(TalentHomeIndexMainData data) {
        if (data.sliedShowMap != null && data.sliedShowMap.list != null && data.sliedShowMap.list.size() > 0) {
            // One slide turns looping off. Two or more slides loop and start autoplay.
            banner.setPages(data.sliedShowMap.list, () -> new TalentTopBannerViewHolder());
            if (data.sliedShowMap.list.size() == 1) {
                banner.setCanLoop(false);
            } else {
                banner.setCanLoop(true);
                banner.start();
            }
        }

        // Cleared on every response, then refilled from data.anchorList when it has items.
        anchorList.clear();
        if (data.anchorList != null && data.anchorList.size() > 0) {
            anchorList.addAll(data.anchorList);
        }
        recommendTalentAdapter.notifyDataSetChanged();

        // Categories are stored app-wide only while that list is null or empty. Tabs are built
        // once per view, while the pager has no adapter, from the stored categories; titles and
        // ids are cleared first so they are never appended twice.
        if ((MyAppliction.getInstance().getVideoTypes() == null || MyAppliction.getInstance().getVideoTypes().size() == 0) && data.videoCategorys != null && data.videoCategorys.size() > 0) {
            MyAppliction.getInstance().setVideoTypes(data.videoCategorys);
        }
        if (viewPager.getAdapter() == null) {
            if (MyAppliction.getInstance().getVideoTypes() != null && MyAppliction.getInstance().getVideoTypes().size() > 0) {
                mTitles.clear();
                mFragments.clear();
                for (int i = 0; i < MyAppliction.getInstance().getVideoTypes().size(); i++) {
                    mTitles.add(((VideoCategorysBean) MyAppliction.getInstance().getVideoTypes().get(i)).name);
                    mFragments.add(((VideoCategorysBean) MyAppliction.getInstance().getVideoTypes().get(i)).id);
                }
                mPersonHomeViewPagerAdapter = new HomeVedioViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
                viewPager.setAdapter(mPersonHomeViewPagerAdapter);
                tabs.setupWithViewPager(viewPager);
                // The indicator line is made transparent; the custom tab views show the selection
                // instead.
                tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
                // Each tab gets a view from getTabView, which styles tab 0 as selected to match
                // the ViewPager's first page.
                for (int j = 0; j < mTitles.size(); j++) {
                    tabs.getTabAt(j).setCustomView(getTabView(j));
                }
                // Runs after the custom views are set, so the margins apply to the finished tabs.
                setTabPadding();
                // Selection changes only restyle the tab views, through changeTabSelect and
                // changeTabNormal.
                tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        changeTabSelect(tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        changeTabNormal(tab);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        }

    }

    /**
     * Applies the same white text and selected background that getTabView gives tab 0. A tab
     * without a custom view is left alone.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView textView = view.findViewById(R.id.txt_title);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setBackground(getResources().getDrawable(R.drawable.talent_home_tab_select));
        }
    }

    /**
     * Restores the grey text and normal background that getTabView gives every tab after the
     * first.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView textView = view.findViewById(R.id.txt_title);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackground(getResources().getDrawable(R.drawable.talent_home_tab_select_nor));
        }
    }


    /**
     * Handles the OTHER banner case. msg.obj must be a String[] of id, url and title in that
     * order, and those values become extras for LoadingWebAdsActivity. Sending it through the
     * handler starts the activity on a later pass of the looper, not inside the event callback.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String[] idAndUrl = (String[]) msg.obj;
            Intent intent = new Intent(getContext(), LoadingWebAdsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", idAndUrl[0]);
            bundle.putString("URL", idAndUrl[1]);
            bundle.putString("TITLE", idAndUrl[2]);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Subscribe
    public void OnClickHomeEvent(HomeEvent homeEvent) {
        // Only eventType 1, a banner tap, is handled. Other event types are ignored.
        if (homeEvent.eventType == 1) {//点击轮播图
            OnclickBinner(homeEvent.bannerType, homeEvent.bannerTypeId, homeEvent.bannerUrl, homeEvent.title);
        }
    }

    /**
     * bannerType must not be null, because a switch on a null String throws NullPointerException.
     * Unlisted types match no case and do nothing.
     */
    public void OnclickBinner(String bannerType, String id, String url, String title) {
        switch (bannerType) {
            case "TALENT":
                Intent intent = new Intent(getContext(), TalentHomeActivity.class);
                intent.putExtra("talentId", id);
                startActivity(intent);
                break;
            case "TOPICS":
                Intent intent2 = new Intent(getContext(), SubActivity.class);
                intent2.putExtra("ID", id);
                intent2.putExtra("TITLE", title);
                startActivity(intent2);
                break;
            // Opens the video detail for this id at position 0, with list type CIRCLE.
            case "VIDEO":
                Bundle bundle1 = new Bundle();
                bundle1.putString("ID", id);
                bundle1.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "CIRCLE");
                bundle1.putInt("POSITION", 0);
                startActivity(NewVideoDetailActivity.class, bundle1);
                break;
            case "ACTIVE"://活动
                Bundle bundle = new Bundle();
                bundle.putString("eventId", id);
                break;
            // The array order must match the indexes that handleMessage reads.
            case "OTHER"://链接
                Message message = new Message();
                String[] idAndUrl = new String[3];
                idAndUrl[0] = id;
                idAndUrl[1] = url;
                idAndUrl[2] = title;
                message.obj = idAndUrl;
                mHandler.sendMessage(message);
                break;
        }
    }

    /**
     * Position 0 gets the selected style because the ViewPager starts on page 0. Every other
     * position gets the normal style.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_talent_home_tab, null);
        TextView textView = view.findViewById(R.id.txt_title);
        textView.setText(mTitles.get(position));
        if (position == 0) {
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setBackground(getResources().getDrawable(R.drawable.talent_home_tab_select));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackground(getResources().getDrawable(R.drawable.talent_home_tab_select_nor));
        }
        return view;
    }

    /**
     * Reads TabLayout's private slidingTabIndicator field by reflection. It strips each tab's
     * padding and sets margins of 7dp on the left and 8dp on the right, converted with the system
     * display metrics; at density 3.0 these are 21px and 24px. If the field does not exist,
     * NoSuchFieldException is printed and the default spacing stays.
     */
    public void setTabPadding() {
        TabLayout tl = tabs;
        Class c = tl.getClass();
        Field tabStrip = null;
        try {
            tabStrip = c.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = null;
            try {
                ll_tab = (LinearLayout) tabStrip.get(tl);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            float leftMarginF = 7f;
            int leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftMarginF, Resources.getSystem().getDisplayMetrics());
            float rightMarginF = 8f;
            int rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightMarginF, Resources.getSystem().getDisplayMetrics());
            // With three tabs: tab 0 gets left 0 and right 8dp, tab 1 keeps both margins, and tab
            // 2 gets left 7dp and right 0. A single tab only hits the i == 0 branch, so it keeps
            // its 8dp right margin.
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = leftMargin;
                params.rightMargin = rightMargin;
                if (i == 0) {
                    params.leftMargin = 0;
                } else if (i == ll_tab.getChildCount() - 1) {
                    params.rightMargin = 0;
                }
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_wwdt, R.id.rl_search, R.id.iv_send_tie, R.id.ll_gg, R.id.bt_refresh, R.id.rl_hotwords, R.id.tv_home_ggtj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wwdt:
                if (index != 0) {
                    index = 0;
                    rl_home.setVisibility(View.VISIBLE);
                    tvWwdt.setTextSize(20);
                    tvWwdt.getPaint().setFakeBoldText(true);
                }
                break;
            // HelpUtils.isEffectiveClick gates the screen-opening taps, so a burst of taps opens
            // the screen only when the helper accepts the tap.
            case R.id.rl_search:
                if (HelpUtils.isEffectiveClick())
                    startActivity(SearchMainActivity.class);
                break;
            case R.id.iv_send_tie:
                if (HelpUtils.isEffectiveClick()) {
                    // A logged-out user goes to login instead of the posting chooser.
                    if (!AppLoginInfo.getInstance().isLogin()) {
                        startActivity(LoginMainActivity.class);
                    } else {
                        showSendTieDialog();
                    }
                }
                break;
            case R.id.ll_gg:
                if (HelpUtils.isEffectiveClick())
                    startActivity(GuangGuangActivity.class);
                break;
        }
    }

    @Override
    public void login(LoginEvent loginEvent) {

    }

    /**
     * The chooser refuses a new video with a toast while MyAppliction.upload_video_ing is true, so
     * only one upload starts from here at a time. Topics always open the posting screen.
     */
    private void showSendTieDialog() {
        ReleaseChoiceTipsView tv = new ReleaseChoiceTipsView();
        tv.show(getFragmentManager(), new ReleaseChoiceTipsView.BtnClickListener() {
            @Override
            public void onSendVideo() {
                if (MyAppliction.getInstance().upload_video_ing)
                    RxToast.showToast("已有一个视频正在上传中，慢慢来嘛……");
                else
                    startActivity(UploadVideoActivity.class);
            }

            @Override
            public void onSendTopic() {
                startActivity(CirCleNewPostingActivity.class);
            }
        });
    }


    /**
     * Only events of type "HOME" are handled. It returns early when the selected tab already has
     * the category id equal to TYPE; otherwise it selects every tab whose id matches. It indexes
     * the app-wide video type list by the selected tab position, and returns early while that
     * list or the tabs are not ready.
     */
    @Subscribe
    public void onRefreshTabs(RefreshTabs refreshTabs) {
        if (refreshTabs.type.equals("HOME")) {
            int selected = tabs.getSelectedTabPosition();
            if (MyAppliction.getInstance().getVideoTypes() == null || selected < 0 || selected >= MyAppliction.getInstance().getVideoTypes().size())
                return;
            if (((VideoCategorysBean) MyAppliction.getInstance().getVideoTypes().get(tabs.getSelectedTabPosition())).id.equals(MyAppliction.getInstance().TYPE))
                return;
            for (int i = 0; i < MyAppliction.getInstance().getVideoTypes().size(); i++) {
                if (MyAppliction.getInstance().TYPE.equals(((VideoCategorysBean) MyAppliction.getInstance().getVideoTypes().get(i)).id))
                    tabs.getTabAt(i).select();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing the red packet on each resume lets the badge reflect changes made on other
        // screens, such as logging in.
        get_index_red_bag();
    }
}
