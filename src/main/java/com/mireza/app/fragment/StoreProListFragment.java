/*
 * Lists the products of one store as a paged, pull-to-refresh list, using the store id and order
 * type passed to newInstance. initData creates the StoreApi with this fragment as its listener,
 * and onNext adds the parsed rows to mProList, the list the adapter was built over. mPage is
 * shared by every path: refresh, the retry button, setSortName and setKeyWord set it to 1 before
 * fetching, and reaching the end of the list increments it. Only the COMPOSITE order type fetches
 * on its own in initData; other types wait for a sort, keyword or refresh call.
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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.adapter.StoreProListAdapter;
import com.mireza.app.constant.Constants;
import com.mireza.app.http.StoreApi;
import com.mireza.app.model.StoreProRspEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.mvp.BaseFragment;
import com.mireza.app.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class StoreProListFragment extends BaseFragment implements HttpOnNextListener {
    private BaseActivity activity;
    private StoreProListAdapter mStoreProListAdapter;
    /**
     * Passed to the adapter in initView, so onNext changes this instance in place and then
     * notifies the adapter.
     */
    private List<StoreProRspEntity.StoreProInfo> mProList = new ArrayList<>();
    private StoreApi mStoreApi;
    private int lastVisibleItem;
    private boolean hasMore = true;
    private boolean isLoadingMore = false;
    private LinearLayoutManager layoutManager;
    /**
     * 是否在头部
     */
    private boolean isTopShow = true;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.layout_emty)
    LinearLayout layoutEmty;
    @BindView(R.id.bt_refresh)
    TextView btRefresh;
    Unbinder unbinder;

    private String mStoreId;
    private String mOrderType;

    public static StoreProListFragment newInstance(String storeId,String orderType) {
        StoreProListFragment fragment = new StoreProListFragment();
        Bundle args = new Bundle();
        args.putString("EXT_STORE_ID", storeId);
        args.putString("EXT_ORDER_TYPE", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStoreId = getArguments().getString("EXT_STORE_ID");
            mOrderType = getArguments().getString("EXT_ORDER_TYPE");
        }
    }

    @Override
    public int getContentView() {
        return R.layout.store_pro_list_layout;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host activity is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null){
            activity = null;
        }
    }
    @Override
    public void initView() {
        // The adapter is given mProList itself, which is why clearing and adding in onNext show up
        // after notifyDataSetChanged.
        mStoreProListAdapter = new StoreProListAdapter(activity, mProList);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(2));
        recyclerView.setAdapter(mStoreProListAdapter);

        initRefreshView();
    }

    @Override
    public void initData() {
        // mStoreApi exists only from here on; setSortName and setKeyWord check it for null and
        // only store their value before then.
        mStoreApi = new StoreApi(this, activity);
        // Any other order type leaves the list untouched until a sort, keyword, refresh or retry
        // triggers a fetch.
        if ("COMPOSITE".equals(mOrderType)){
            getStoreProList();
        }
    }

    @Override
    public void login(LoginEvent event) {

    }

    @Override
    public void onNext(String resulte, String method) {
        switch (method) {
            case "api/app/skus/{id}/shop":
                isLoadingMore = false;
                StoreProRspEntity rspEntity = JSONObject.parseObject(resulte,
                        new TypeReference<StoreProRspEntity>() {});
                // On a non-success status the server message is shown as a toast and the empty
                // layout is shown, while mProList keeps its old rows.
                if (Constants.RequestCode.Success.equals(rspEntity.status)){
                    //商户主页商品列表
                    if (mPage == 1){
                        mProList.clear();
                    }

                    mProList.addAll(rspEntity.data.list);
                    hasMore = rspEntity.data.list.size() >= mSize;
                    // Example: if page 1 returns no rows, mProList ends up empty and the empty
                    // layout replaces the list.
                    if (mProList.size() > 0){
                        mStoreProListAdapter.notifyDataSetChanged();
                        refresh.setVisibility(View.VISIBLE);
                        layoutEmty.setVisibility(View.GONE);
                    }else {
                        refresh.setVisibility(View.GONE);
                        layoutEmty.setVisibility(View.VISIBLE);
                    }
                }else {
                    RxToast.showToast(rspEntity.message);
                    refresh.setVisibility(View.GONE);
                    layoutEmty.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        // Any request failure hides the list and shows the empty layout.
        isLoadingMore = false;
        refresh.setVisibility(View.GONE);
        layoutEmty.setVisibility(View.VISIBLE);
    }

    /**
     * dropdown view
     */
    private void initRefreshView() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dismissed as soon as the gesture fires, so it is not showing
                // while the page-1 request runs.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                mPage = 1;
                getStoreProList();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (refresh.isRefreshing()) {
                    return;
                }
                // Example: with 20 rows loaded, the list stops at position 19, 19 + 1 == 20, and
                // mPage goes to 2 if hasMore is true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == mStoreProListAdapter.getItemCount()) {
                    if (hasMore && !isLoadingMore) {
                        isLoadingMore = true;
                        mPage += 1;
                        getStoreProList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Recorded on every scroll so the idle check has the last position reached.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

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

    @OnClick(R.id.bt_refresh)
    public void onViewClicked() {
        // The retry button reloads from the first page with the current sort and keyword.
        mPage = 1;
        getStoreProList();
    }

    private void getStoreProList(){
        // Page and size are sent as strings; sortName and keyWord are "" until a setter changes
        // them.
        mStoreApi.getStoreProList(mStoreId,String.valueOf(mPage),String.valueOf(mSize),mOrderType,
                sortName,keyWord);
    }

    //排序名称
    private String sortName = "";

    /**
     * A new sort restarts from page 1, so the reply replaces the list.
     */
    public void setSortName(String sort){
        mPage = 1;
        sortName = sort;
        if (mStoreApi != null){
            getStoreProList();
        }
    }

    private int mPage = 1;
    /**
     * Page size sent with every request.
     */
    private int mSize = 20;
    private int mCount = 20;
    private String keyWord = "";
    /**
     * A new keyword restarts from page 1 with the current sort, once the API object exists.
     */
    public void setKeyWord(String word){
        mPage = 1;
        keyWord = word;
        if (mStoreApi != null){
            getStoreProList();
        }
    }

}
