/*
 * Shows video categories as a row of styled tabs over a pager, one page per category. initData
 * uses the category list cached on the MyAppliction singleton when it is non-empty. Otherwise it
 * fetches the list over the network, puts a "全部" entry with id "1" in front and caches it.
 * resetPageData then turns the cached list into two parallel lists for
 * ScrollScrollViewPagerAdapter, links the TabLayout, gives each tab a custom view, adjusts tab
 * margins and restyles tabs as the selection changes. A RefreshTabs event of type "GUANGGUANG"
 * selects the tab whose id equals SECOND_TYPE.
 */
package com.mireza.app.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.mireza.app.R;
import com.mireza.app.adapter.ScrollScrollViewPagerAdapter;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.bean.ScrollScrollTabResp;
import com.mireza.app.bean.VideoCategorysBean;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.RefreshTabs;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.NewBaseFragment;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetCacheTool;
import com.mireza.app.view.ViewPagerMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/*
*
 * 逛逛
*
* */

public class GuangGuangFragment
        extends NewBaseFragment {
    /**
     * Filled by GuangGuangFragment_ViewBinding from the inflated layout and set back to null when
     * the binding is unbound.
     */
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPagerMap viewPager;

    /**
     * Index i of mTitles and index i of mFragments both come from the i-th cached category, so tab
     * i shows that category's name and page i receives its id.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<String> mFragments = new ArrayList<>();
    private ScrollScrollViewPagerAdapter mPersonHomeViewPagerAdapter;

    @Override
    public int getContentView() {
        return R.layout.guangguang_fragment_layout;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The network is used only while the cache is null or empty; once it holds categories,
        // pages are built from it directly.
        if (MyAppliction.getInstance().getSecondVideoTypes() == null ||
                MyAppliction.getInstance().getSecondVideoTypes().size() == 0) {
            getTabs();
        } else {
            resetPageData();
        }
    }
    //获取分类标签
    private void getTabs() {
        // The request runs on the io scheduler and delivers on the main thread, because
        // resetPageData touches views.
        NetCacheTool.getApi().getScrollScrollTabs(AppLoginInfo.getInstance().token,"APP", "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ScrollScrollTabResp>>() {
                    @Override
                    public void onData(BaseResponse<ScrollScrollTabResp> response) {
                        // Only status 200 builds pages; any other status, and onError, leave the
                        // pager without an adapter.
                        if (response.status == 200) {
                            // The entry is inserted before caching, so every later reader of the
                            // cache, including onRefreshTabs, sees "全部" at index 0. For example, 3
                            // categories from the server become 4 tabs.
                            response.data.list.add(0, new VideoCategorysBean("1", "全部"));
                            //存储缓存
                            MyAppliction.getInstance().setSecondVideoTypes(response.data.list);
                            if (viewPager != null) {
                                GuangGuangFragment.this.resetPageData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }
    private void resetPageData() {
        // Every access goes through the singleton's cached list rather than a local copy.
        for (int i = 0; i < MyAppliction.getInstance().getSecondVideoTypes().size(); i++) {
            mTitles.add(MyAppliction.getInstance().getSecondVideoTypes().get(i).name);
            mFragments.add(MyAppliction.getInstance().getSecondVideoTypes().get(i).id);
        }
        // mFragments holds category ids, so the adapter receives ids and titles, not fragment
        // instances.
        mPersonHomeViewPagerAdapter = new ScrollScrollViewPagerAdapter(getChildFragmentManager(), mFragments,mTitles);
        viewPager.setAdapter(mPersonHomeViewPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) exists for each
        // title index in the loop below.
        tabs.setupWithViewPager(viewPager);
        // The indicator is made transparent; the selection is shown only by the custom view's text
        // colour and background.
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        for (int i = 0; i < mTitles.size(); i++) {
            // Custom views must exist before setTabPadding and the listener run, because both act
            // on the tab views.
            tabs.getTabAt(i).setCustomView(getTabView(i));
        }
        //设置tab间的间距
        setTabPadding();
        // Selecting and unselecting swap the custom view between the two styles; reselecting
        // changes nothing.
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

    @Override
    public void login(LoginEvent event) {

    }

    /**
     * Uses the same colour and drawable that getTabView gives position 0, so keep this in step
     * with getTabView.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView txt_title = view.findViewById(R.id.txt_title);
            txt_title.setTextColor(Color.parseColor("#FFFFFF"));
            txt_title.setBackground(getResources().getDrawable(R.drawable.talent_home_tab_select));
        }


    }

    /**
     * Uses the same style that getTabView gives every position other than 0.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView txt_title = view.findViewById(R.id.txt_title);
            txt_title.setTextColor(Color.parseColor("#333333"));
            txt_title.setBackground(getResources().getDrawable(R.drawable.talent_home_tab_select_nor));

        }

    }

    /**
     * Position 0 starts in the selected style to match the pager's initial page. The layout is
     * inflated with a null parent, so TabLayout supplies its layout params.
     */
    public View getTabView(int currentPosition) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_talent_home_tab, null);
        TextView txt_title = v.findViewById(R.id.txt_title);
        txt_title.setText(mTitles.get(currentPosition));
        if (currentPosition == 0) {
            txt_title.setTextColor(Color.parseColor("#FFFFFF"));
            txt_title.setBackground(getResources().getDrawable(R.drawable.talent_home_tab_select));
        } else {
            txt_title.setTextColor(Color.parseColor("#333333"));
            txt_title.setBackground(getResources().getDrawable(R.drawable.talent_home_tab_select_nor));

        }
        return v;
    }

    /**
     * 设置tab间的间距
     */
    public void setTabPadding() {
        // Reads TabLayout's private field "slidingTabIndicator" by reflection to reach the LinearLayout
        // holding the tab views. If the field is absent, NoSuchFieldException is caught and
        // printed, and the margins stay as they were.
        Class c = tabs.getClass();
        try {
            Field field = c.getDeclaredField("slidingTabIndicator");
            field.setAccessible(true);
            LinearLayout ll = null;
            try {
                ll = (LinearLayout) field.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // dp2 is 7 dp and dp5 is 8 dp, converted with the system display metrics and truncated
            // to int. At density 2.0 they give 14 px and 16 px.
            int dp2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.0f, Resources.getSystem().getDisplayMetrics());
            int dp5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, Resources.getSystem().getDisplayMetrics());
            // Each tab view gets zero padding and new wrap_content params. Neighbouring tabs end
            // up 8 + 7 = 15 dp apart, with no outer margin at the first tab's left or the last
            // tab's right.
            for (int i = 0; i < ll.getChildCount(); i++) {
                View child = ll.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = dp2;
                params.rightMargin = dp5;
                // With a single tab only the i == 0 branch runs, so that tab keeps its right
                // margin.
                if (i == 0) {
                    params.leftMargin = 0;
                } else if (i == ll.getChildCount() - 1) {
                    params.rightMargin = 0;
                }
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    //刷新tabs
    @Subscribe
    public void onRefreshTabs(RefreshTabs resfresh_tabs) {
        // If the selected tab already shows SECOND_TYPE, the handler returns without selecting
        // anything.
        if (resfresh_tabs.type.equals("GUANGGUANG")) {
            if (MyAppliction.getInstance().getSecondVideoTypes() == null || tabs.getSelectedTabPosition() < 0) {
                return;
            }
            if (MyAppliction.getInstance().getSecondVideoTypes().get(tabs.getSelectedTabPosition()).id.equals(MyAppliction.getInstance().SECOND_TYPE)) {
                return;
            }
            // select() fires onTabSelected and onTabUnselected, so the tab styles follow. When no
            // id matches, the selection stays unchanged.
            for (int i = 0; i < MyAppliction.getInstance().getSecondVideoTypes().size(); i++) {
                if (MyAppliction.getInstance().SECOND_TYPE.equals(MyAppliction.getInstance().getSecondVideoTypes().get(i).id)) {
                    tabs.getTabAt(i).select();
                }
            }
        }
    }

}
