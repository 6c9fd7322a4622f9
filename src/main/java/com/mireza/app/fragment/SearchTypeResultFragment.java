/*
 * Shows one category of search results for a keyword as a paged, pull-to-refresh list inside
 * SearchResultActivity. onCreate reads the keyword and category from the arguments, and onAttach
 * builds the SearchApi with this fragment as its listener. initData, the pull gesture, the retry
 * button and the end-of-list scroll listener all send indexSearchByType requests, and every reply
 * comes back through onNext. onNext parses the reply into the entity class that matches mType,
 * adds its rows to the items list behind the MultiTypeAdapter, and sets hasMore from the server's
 * page count. The page field ties these paths together: initData sets it to 1, scrolling
 * increments it, and onNext clears the list only when it is 1.
 */
package com.mireza.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.activity.SearchResultActivity;
import com.mireza.app.adapter.SearchResultTitleViewBinder;
import com.mireza.app.adapter.SearchTypeAnchorsResultViewBinder;
import com.mireza.app.adapter.SearchTypeBarsResultViewBinder;
import com.mireza.app.adapter.SearchTypeShopsResultViewBinder;
import com.mireza.app.adapter.SearchTypeSkusResultViewBinder;
import com.mireza.app.adapter.SearchTypeVideoResultViewBinder;
import com.mireza.app.http.SearchApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.SearchBARResultEntity;
import com.mireza.app.model.SearchShopResultEntity;
import com.mireza.app.model.SearchSkuResultEntity;
import com.mireza.app.model.SearchTalentResultEntity;
import com.mireza.app.model.SearchTitle;
import com.mireza.app.model.SearchVideoResultEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseFragment;
import com.mireza.app.utils.HelpUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.MultiTypeAsserts;
import me.jessyan.autosize.utils.LogUtils;

public class SearchTypeResultFragment extends BaseFragment implements HttpOnNextListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.bt_mall_refresh)
    TextView btRefresh;
    @BindView(R.id.layout_emty)
    LinearLayout layoutEmty;
    /**
     * Kept as a field so the scroll listener can ask it for the last visible position.
     */
    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter mAdapter;
    private SearchResultActivity activity;
    private SearchApi mSearchApi;
    /**
     * 搜索关键字
     */
    private String mSearchKey;

    /**
     * One-based page number sent with every request; onNext compares it with the server's total
     * page count, and a value of 1 makes the reply replace the list instead of extending it.
     */
    private int page = 1;
    /**
     * Updated only in onNext from the returned page count; while false, scrolling to the end sends
     * no request.
     */
    private boolean hasMore = true;
    /**
     * Written in onScrolled and read in onScrollStateChanged to decide whether the user has
     * reached the final row.
     */
    private int lastVisibleItem;
    /**
     * True while a next-page request is waiting for its reply.
     */
    private boolean isLoadingMore;

    /**
     * The same instance is handed to the adapter in initView, so onNext changes it in place and
     * then calls notifyDataSetChanged.
     */
    private ArrayList<Object> items;
    /**
     * 是否在头部
     */
    private boolean isTopShow = true;
    /**
     * 筛选项
     * VIDEO
     * TALENT
     * SKU
     * BAR
     * SHOP
     */
    private String mType;
    /**
     * Each list collects the rows of one category next to items; only the list that matches mType
     * is ever filled, and it is cleared on page 1.
     */
    public List<SearchTalentResultEntity.TanlentTypeInfo> mAnchorsList = new ArrayList<>();
    public List<SearchSkuResultEntity.SkuTypeInfo> mSkusList = new ArrayList<>();
    public List<SearchVideoResultEntity.VideoTypeInfo> mVideosList = new ArrayList<>();
    public List<SearchShopResultEntity.ShopTypeInfo> mShopsList = new ArrayList<>();
    public List<SearchBARResultEntity.BarTypeInfo> mBarsList = new ArrayList<>();

    /**
     * newInstance constructor for creating fragment with arguments
     */
    public static SearchTypeResultFragment newInstance(String key,String type) {
        SearchTypeResultFragment fragment = new SearchTypeResultFragment();
        Bundle args = new Bundle();
        args.putString("SEARCH_KEY", key);
        args.putString("SEARCH_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.search_type_result_layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host activity is not a
        // SearchResultActivity.
        activity = (SearchResultActivity) context;
        // Created here, so mSearchApi stays null until the fragment is attached; initData and
        // setType check for null and send nothing before then.
        mSearchApi = new SearchApi(this, activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again after being hidden, the search restarts from page
        // 1.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchKey = getArguments().getString("SEARCH_KEY");
            mType = getArguments().getString("SEARCH_TYPE");
        }
        // A missing or empty argument becomes "" so the request never gets null, and switch
        // (mType) in onNext never runs on a null string, which would throw NullPointerException.
        if (mSearchKey == null || mSearchKey.length() == 0){
            mSearchKey = "";
        }

        if (mType == null || mType.length() == 0){
            mType = "";
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        //创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(activity) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 注册适配器
        mAdapter = new MultiTypeAdapter();
        // Every row class that onNext can add is registered here with its binder; SearchTitle is
        // registered as well, although onNext never adds one.
        mAdapter.register(SearchTitle.class, new SearchResultTitleViewBinder());
        mAdapter.register(SearchTalentResultEntity.TanlentTypeInfo.class, new SearchTypeAnchorsResultViewBinder());
        mAdapter.register(SearchVideoResultEntity.VideoTypeInfo.class, new SearchTypeVideoResultViewBinder());
        mAdapter.register(SearchSkuResultEntity.SkuTypeInfo.class, new SearchTypeSkusResultViewBinder());
        mAdapter.register(SearchShopResultEntity.ShopTypeInfo.class, new SearchTypeShopsResultViewBinder());
        mAdapter.register(SearchBARResultEntity.BarTypeInfo.class, new SearchTypeBarsResultViewBinder());
        recyclerView.setAdapter(mAdapter);
        // Items is the list type the MultiTypeAdapter works with; this reference is then shared
        // with the adapter.
        items = new Items();
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        // Checks that the adapter attached to recyclerView is mAdapter, so later setItems calls
        // reach the visible list.
        MultiTypeAsserts.assertHasTheSameAdapter(recyclerView, mAdapter);

        initRefreshView();
    }

    @Override
    public void initData() {
        if (mSearchApi != null) {
            // Reset before the request so the reply replaces the list; the page size is always
            // "20".
            page = 1;
            refresh.setRefreshing(true);
            mSearchApi.indexSearchByType(AppLoginInfo.getInstance().token, String.valueOf(page),
                    "20", mType, mSearchKey);
        }
    }
    @OnClick(R.id.bt_mall_refresh)
    public void onViewClicked() {
        if (HelpUtils.isFastClick()) {
            initData();
        }
    }

    @Override
    public void login(LoginEvent event) {

    }

    /**
     * dropdown view
     */
    private void initRefreshView() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener runs only after attachment has created the API object.
                if (mSearchApi != null) {
                    initData();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No next page is requested while the spinner is showing, so a page-1 load and a
                // page-N load are not in flight together.
                if (refresh.isRefreshing()) {
                    return;
                }
                // Example: with 20 rows loaded, positions run 0..19, so when the list stops with
                // lastVisibleItem at 19, 19 + 1 == 20 and page 2 is requested if hasMore is true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    if (hasMore && !isLoadingMore) {
                        // The page is advanced before the reply arrives, so onNext sees the new
                        // number and appends instead of clearing.
                        isLoadingMore = true;
                        page += 1;
                        mSearchApi.indexSearchByType(AppLoginInfo.getInstance().token,
                                String.valueOf(page), "20", mType, mSearchKey);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Recorded on every scroll so the idle check has the position from the final
                // movement.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // canScrollVertically(-1) is false when the list cannot move further up, meaning
                // its top is showing.
                if (!recyclerView.canScrollVertically(-1)) {// 到了顶部
                    isTopShow = true;
                    return;
                }

                float scrollY = recyclerView.getScaleY();
                LogUtils.e("onScrolled" + scrollY + "---" + dy);
                float seY = scrollY - dy;
                if (seY > 0) {
                    if (isTopShow) {
                        isTopShow = false;
                    }
                } else if (seY < 0) {
                    if (!isTopShow) {
                        isTopShow = true;
                    }
                }
            }
        });
    }

    @Override
    public void onNext(String resulte, String method) {
        // Replies are matched by endpoint path; any other method string is ignored.
        switch (method) {
            case "api/app/index_search_by_type":
                refresh.setRefreshing(false);
                isLoadingMore = false;
                // Only a first-page reply replaces what is shown; later pages append.
                if (page == 1){
                    items.clear();
                }
                // mType picks the entity class to parse into; an unknown or empty type matches no
                // case, so on page 1 the list stays cleared and the empty view appears.
                switch (mType){
                    case "VIDEO":
                        SearchVideoResultEntity resultEntity = JSONObject.parseObject(resulte,
                                new TypeReference<SearchVideoResultEntity>() {
                                });
                        if (page == 1) {
                            mVideosList.clear();
                        }
                        if (resultEntity.data != null && resultEntity.data.list != null) {
                            mVideosList.addAll(resultEntity.data.list);
                            for (SearchVideoResultEntity.VideoTypeInfo typeInfo : resultEntity.data.list){
                                items.add(typeInfo);
                            }
                        }
                        // If the reply has no data or no page block, hasMore keeps its previous
                        // value.
                        if (resultEntity.data != null && resultEntity.data.page != null) {
                            // Example: with pages "3", pages 1 and 2 leave hasMore true and page 3
                            // sets it false; a non-numeric value makes parseInt throw
                            // NumberFormatException.
                            if (page >= Integer.parseInt(resultEntity.data.page.pages)) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                        }
                        break;
                    case "TALENT":
                        SearchTalentResultEntity  searchTalentResultEntity = JSONObject.parseObject(resulte,
                                new TypeReference<SearchTalentResultEntity>() {
                                });
                        if (page == 1) {
                            mAnchorsList.clear();
                        }
                        if (searchTalentResultEntity.data != null && searchTalentResultEntity.data.list != null) {
                            mAnchorsList.addAll(searchTalentResultEntity.data.list);
                            for (SearchTalentResultEntity.TanlentTypeInfo typeInfo : searchTalentResultEntity.data.list){
                                items.add(typeInfo);
                            }
                        }
                        if (searchTalentResultEntity.data != null
                                && searchTalentResultEntity.data.page != null) {
                            if (page >= Integer.parseInt(searchTalentResultEntity.data.page.pages)) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                        }
                        break;
                    case "SKU":
                        SearchSkuResultEntity searchSkuResultEntity = JSONObject.parseObject(resulte,
                                new TypeReference<SearchSkuResultEntity>() {
                                });
                        if (page == 1) {
                            mSkusList.clear();
                        }
                        if (searchSkuResultEntity.data != null && searchSkuResultEntity.data.list != null) {
                            mSkusList.addAll(searchSkuResultEntity.data.list);
                            for (SearchSkuResultEntity.SkuTypeInfo typeInfo : searchSkuResultEntity.data.list){
                                items.add(typeInfo);
                            }
                        }
                        if (searchSkuResultEntity.data != null
                                && searchSkuResultEntity.data.page != null) {
                            if (page >= Integer.parseInt(searchSkuResultEntity.data.page.pages)) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                        }
                        break;
                    case "SHOP":
                        SearchShopResultEntity  searchShopResultEntity = JSONObject.parseObject(resulte,
                                new TypeReference<SearchShopResultEntity>() {
                                });
                        if (page == 1) {
                            mShopsList.clear();
                        }
                        if (searchShopResultEntity.data != null && searchShopResultEntity.data.list != null) {
                            mShopsList.addAll(searchShopResultEntity.data.list);
                            for (SearchShopResultEntity.ShopTypeInfo typeInfo : searchShopResultEntity.data.list){
                                items.add(typeInfo);
                            }
                        }
                        if (searchShopResultEntity.data != null
                                && searchShopResultEntity.data.page != null) {
                            if (page >= Integer.parseInt(searchShopResultEntity.data.page.pages)) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                        }
                        break;
                    case "BAR":
                        SearchBARResultEntity  searchBarResultEntity = JSONObject.parseObject(resulte,
                                new TypeReference<SearchBARResultEntity>() {
                                });
                        if (page == 1) {
                            mBarsList.clear();
                        }
                        if (searchBarResultEntity.data != null && searchBarResultEntity.data.list != null) {
                            mBarsList.addAll(searchBarResultEntity.data.list);
                            for (SearchBARResultEntity.BarTypeInfo typeInfo : searchBarResultEntity.data.list){
                                items.add(typeInfo);
                            }
                        }
                        if (searchBarResultEntity.data != null
                                && searchBarResultEntity.data.page != null) {
                            if (page >= Integer.parseInt(searchBarResultEntity.data.page.pages)) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                        }
                        break;
                }
                // The empty layout replaces the list whenever no rows remain after this reply.
                if (items.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    layoutEmty.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    layoutEmty.setVisibility(View.GONE);
                }
                // items is the same list the adapter already holds; the full refresh redraws every
                // row, including appended ones.
                mAdapter.setItems(items);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        refresh.setRefreshing(false);
        if (isLoadingMore) {
            isLoadingMore = false;
            page -= 1;
        }
    }

    /**
     * 更新搜索关键字并重新搜索
     * @param searchKey
     */
    public void setType(String searchKey) {
        mSearchKey = searchKey;
        if (mSearchApi != null){
            page = 1;
            mSearchApi.indexSearchByType(AppLoginInfo.getInstance().token,
                    String.valueOf(page), "20", mType,mSearchKey);
        }
    }
}
