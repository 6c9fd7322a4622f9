/*
 * Shows search results for the keyword passed in the "SEARCH_KEY" extra as six swipeable tabs: an
 * all-results page followed by pages for five result types. initData builds the titles and
 * fragments as two parallel lists in the same order and hands both to a TabViewPagerAdapter. It
 * then links the TabLayout to the pager and swaps in custom tab views whose colors follow the
 * selection. The search button pushes a new keyword into every existing fragment instead of
 * opening a new screen. EventBus subscribers react to taps inside the fragments by opening a video
 * or talent page, or by switching to the matching tab.
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.adapter.TabViewPagerAdapter;
import com.mireza.app.constant.Constants;
import com.mireza.app.fragment.SearchAllResultFragment;
import com.mireza.app.fragment.SearchTypeResultFragment;
import com.mireza.app.model.SearchAllResultEntity;
import com.mireza.app.model.SearchMore;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.mvp.BaseFragment;
import com.mireza.app.utils.HelpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.layout_back)
            RelativeLayout layoutBack;
    @BindView(R.id.et_search)
            EditText etSearch;
    @BindView(R.id.bt_search)
            TextView btSearch;
    @BindView(R.id.tablayout)
            TabLayout tablayout;
    @BindView(R.id.view_pager)
            ViewPager viewPager;
    /**
     * Keyword from the launching intent, shown in the search box and given to every fragment when
     * it is created.
     */
    private String mSearchKey;
    /**
     * Tab titles; index i here must match index i in mFragments and the position cases in
     * changeTabSelect and OnclickMore.
     */
    private List<String> mTitles = new ArrayList<String>();
    private List<BaseFragment> mFragments = new ArrayList<BaseFragment>();
    private SearchAllResultFragment mAllFragment;
    private SearchTypeResultFragment mVideoFragment;
    private SearchTypeResultFragment mTalentFragment;
    private SearchTypeResultFragment mSkuFragment;
    private SearchTypeResultFragment mShopFragment;
    private SearchTypeResultFragment mRabbitFragment;

    private TabViewPagerAdapter mTabViewPagerAdapter;
    /**
     * Type string of the selected tab, set in changeTabSelect; it is "" for the all-results tab.
     */
    private String mCurType = "";

    @Override
    public int getContentView() {
        return R.layout.search_result_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mSearchKey = getIntent().getStringExtra("SEARCH_KEY");
        this.etSearch.setText(mSearchKey);
        // 添加tab 标签
        mTitles.add("全部");
        mTitles.add("视频");
        mTitles.add("达人");
        mTitles.add("商品");
        mTitles.add("店铺");
        mTitles.add("帖子");

        // 创建各个 fragment
        mAllFragment = SearchAllResultFragment.newInstance(mSearchKey);
        // Each type page gets the same keyword plus a type string; the order of the adds below
        // fixes which tab shows which page.
        mVideoFragment = SearchTypeResultFragment.newInstance(mSearchKey, "VIDEO");
        mTalentFragment = SearchTypeResultFragment.newInstance(mSearchKey, "TALENT");
        mSkuFragment = SearchTypeResultFragment.newInstance(mSearchKey, "SKU");
        mShopFragment = SearchTypeResultFragment.newInstance(mSearchKey, "SHOP");
        mRabbitFragment = SearchTypeResultFragment.newInstance(mSearchKey, "BAR");


        mFragments.add(mAllFragment);
        mFragments.add(mVideoFragment);
        mFragments.add(mTalentFragment);
        mFragments.add(mSkuFragment);
        mFragments.add(mShopFragment);
        mFragments.add(mRabbitFragment);

        // viewpager初始化
        mTabViewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(mTabViewPagerAdapter);
        // setupWithViewPager creates the tabs from the pager's adapter, so custom views can be
        // attached only after this call.
        tablayout.setupWithViewPager(viewPager);

        // 指示器下划线颜色
        tablayout.setSelectedTabIndicatorColor(0xffffffff);
        // 自定义tab样式
        for (int i = 0; i < mTitles.size(); i++) {
            // Replaces each tab's content with the view from getTabView, which is where
            // changeTabSelect and changeTabNormal look up txt_title; a tab without a custom view
            // is skipped there.
            tablayout.getTabAt(i).setCustomView(getTabView(i));
        }

        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
    public void initListener() {

    }

    @Override
    public void login(LoginEvent event) {

    }

    @OnClick({R.id.layout_back, R.id.bt_search})
    public void onViewClicked(View view) {
        if (HelpUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.bt_search:
                    String keyword = etSearch.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        RxToast.showToast("搜索关键字不能为空");
                    } else {
                        // The new keyword goes to all six fragments through setType, while
                        // mSearchKey and the intent extra keep the original keyword.
                        this.mAllFragment.setType(keyword);
                        this.mVideoFragment.setType(keyword);
                        this.mTalentFragment.setType(keyword);
                        this.mSkuFragment.setType(keyword);
                        this.mShopFragment.setType(keyword);
                        this.mRabbitFragment.setType(keyword);
                    }
                    break;
            }
        }
    }

    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_title.setTextColor(getResources().getColor(R.color.tab_selected));
            txt_title.setTextSize(14);
        }

        // The position-to-type mapping mirrors the order in which fragments were added in
        // initData; a position above 5 leaves mCurType unchanged.
        switch (tab.getPosition()) {
            case 0:
                this.mCurType = "";
                break;
            case 1:
                this.mCurType = "VIDEO";
                break;
            case 2:
                this.mCurType = "TALENT";
                break;
            case 3:
                this.mCurType = "SKU";
                break;
            case 4:
                this.mCurType = "SHOP";
                break;
            case 5:
                this.mCurType = "BAR";
                break;
        }
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_title.setTextColor(getResources().getColor(R.color.tab_un_select));
            txt_title.setTextSize(14);
        }
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.txt_title);
        tv.setText(mTitles.get(position));
        // Only the first tab starts bold; selection later changes color and size but never the
        // typeface.
        if (position == 0) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return view;
    }

    @Subscribe
    public void playVedio(SearchAllResultEntity.VideosInfo info) {
        if (info != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ID", info.id);
            bundle.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "CIRCLE");
            bundle.putInt("POSITION", 0);
            startActivity(NewVideoDetailActivity.class, bundle);
        }
    }

    @Subscribe
    public void showTalent(SearchAllResultEntity.AnchorsInfo info) {
        if (info != null) {
            Intent mIntent = new Intent(this, TalentHomeActivity.class);
            mIntent.putExtra("talentId", info.anchorId);
            startActivity(mIntent);
        }
    }

    @Subscribe
    public void OnclickMore(SearchMore more) {
        // Each "more" type selects its tab, which fires onTabSelected and so restyles the tab and
        // updates mCurType; an unmatched type does nothing. These indexes must follow the fragment
        // order in initData.
        switch (more.moreType) {
            case "MORE_TYPE_VIDEO":
                tablayout.getTabAt(1).select();
                break;
            case "MORE_TALENT":
                tablayout.getTabAt(2).select();
                break;
            case "MORE_PRODUCT":
                tablayout.getTabAt(3).select();
                break;
            case "MORE_SHOP":
                tablayout.getTabAt(4).select();
                break;
            case "MORE_RABBIT":
                tablayout.getTabAt(5).select();
                break;
        }
    }
}
