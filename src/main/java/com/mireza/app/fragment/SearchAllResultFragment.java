/*
 * "All" tab of the search results: one combined search for the keyword, shown as a heading, the
 * rows and a "more" row for each kind found (videos, talents, products, shops). The "more" rows
 * and the video and talent rows post events that SearchResultActivity handles. The SearchApi is
 * built in onAttach with this fragment as its listener; the views are set up and the first search
 * sent in onViewCreated, after the base class has inflated the layout. setType searches again
 * for a new keyword.
 */
package com.mireza.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.activity.SearchResultActivity;
import com.mireza.app.adapter.SearchAnchorsResultViewBinder;
import com.mireza.app.adapter.SearchMoreViewBinder;
import com.mireza.app.adapter.SearchResultTitleViewBinder;
import com.mireza.app.adapter.SearchShopsResultViewBinder;
import com.mireza.app.adapter.SearchSkusResultViewBinder;
import com.mireza.app.adapter.SearchVideoResultViewBinder;
import com.mireza.app.constant.Constants;
import com.mireza.app.http.SearchApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.SearchAllResultEntity;
import com.mireza.app.model.SearchMore;
import com.mireza.app.model.SearchTitle;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseFragment;
import com.mireza.app.utils.HelpUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Implements HttpOnNextListener so that SearchApi returns its raw JSON string and method name to
 * onNext and its failures to onError.
 */
public class SearchAllResultFragment extends BaseFragment implements HttpOnNextListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refresh;
    private LinearLayout layoutEmty;
    private MultiTypeAdapter mAdapter;
    /**
     * Shared with mAdapter. onNext clears and refills it in place before notifyDataSetChanged.
     */
    private final Items items = new Items();
    private SearchApi mSearchApi;
    /**
     * Never null after onCreate. setType replaces it.
     */
    private String mSearchKey;

    public static SearchAllResultFragment newInstance(String key) {
        SearchAllResultFragment fragment = new SearchAllResultFragment();
        Bundle args = new Bundle();
        args.putString("SEARCH_KEY", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both a missing Bundle and a missing key end as "", so indexSearch never gets a null
        // keyword.
        mSearchKey = getArguments() != null ? getArguments().getString("SEARCH_KEY") : "";
        if (mSearchKey == null) {
            mSearchKey = "";
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SearchResultActivity. Any other host fails the cast here, before a
        // view exists.
        mSearchApi = new SearchApi(this, (SearchResultActivity) context);
    }

    @Override
    public int getContentView() {
        return R.layout.search_type_result_layout;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base class is called first so that view holds the inflated layout before the
        // lookups.
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        refresh = view.findViewById(R.id.refresh);
        layoutEmty = view.findViewById(R.id.layout_emty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MultiTypeAdapter(items);
        // Each class that onNext can place in items needs a binder registered here: the two marker
        // classes and the four result kinds that addGroup adds.
        mAdapter.register(SearchTitle.class, new SearchResultTitleViewBinder());
        mAdapter.register(SearchMore.class, new SearchMoreViewBinder());
        mAdapter.register(SearchAllResultEntity.VideosInfo.class, new SearchVideoResultViewBinder());
        mAdapter.register(SearchAllResultEntity.AnchorsInfo.class, new SearchAnchorsResultViewBinder());
        mAdapter.register(SearchAllResultEntity.SkusInfo.class, new SearchSkusResultViewBinder());
        mAdapter.register(SearchAllResultEntity.ShopInfo.class, new SearchShopsResultViewBinder());
        recyclerView.setAdapter(mAdapter);
        // A pull runs search directly. The button below runs it only when HelpUtils.isFastClick
        // returns true.
        refresh.setOnRefreshListener(this::search);
        view.findViewById(R.id.bt_mall_refresh).setOnClickListener(v -> {
            if (HelpUtils.isFastClick()) {
                search();
            }
        });
        search();
    }

    private void search() {
        // The spinner is switched on here as well, so the first load and button taps show
        // progress, not only pulls.
        refresh.setRefreshing(true);
        // The reply arrives later through onNext or onError. This method does not wait for it.
        mSearchApi.indexSearch(mSearchKey, AppLoginInfo.getInstance().token);
    }

    /**
     * 更新搜索关键字并重新搜索
     */
    public void setType(String searchKey) {
        // The keyword is always stored. Before onViewCreated, refresh is still null, so no request
        // is sent and the first search there uses the new keyword.
        mSearchKey = searchKey;
        if (refresh != null) {
            search();
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        // Replies for other SearchApi methods are ignored. Replies that arrive while refresh is
        // still null are also dropped, since the views are not set up yet.
        if (!"api/app/index_search".equals(method) || refresh == null) {
            return;
        }
        refresh.setRefreshing(false);
        // Items are cleared before parsing, so a reply with a failed status or no data ends with
        // the empty layout.
        items.clear();
        SearchAllResultEntity entity = JSONObject.parseObject(resulte, new TypeReference<SearchAllResultEntity>() {
        });
        if (entity != null && Constants.RequestCode.Success.equals(entity.status) && entity.data != null) {
            // Groups always appear in this order. For example, 3 videos and no talents give 5
            // rows: a heading, 3 videos and a "more" row.
            addGroup("视频", entity.data.videos, "MORE_TYPE_VIDEO", "查看更多视频");
            addGroup("达人", entity.data.anchors, "MORE_TALENT", "查看更多达人");
            addGroup("商品", entity.data.skus, "MORE_PRODUCT", "查看更多商品");
            addGroup("店铺", entity.data.shops, "MORE_SHOP", "查看更多店铺");
        }
        mAdapter.notifyDataSetChanged();
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        layoutEmty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void addGroup(String title, List<?> list, String moreType, String moreText) {
        // A null or empty list adds nothing, so no heading or "more" row appears without rows
        // under it.
        if (list != null && !list.isEmpty()) {
            items.add(new SearchTitle(title));
            items.addAll(list);
            items.add(new SearchMore(moreType, moreText));
        }
    }

    @Override
    public void onError(ApiException e) {
        // Only the spinner is stopped. The items from the previous search stay on screen.
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void login(LoginEvent event) {

    }
}
