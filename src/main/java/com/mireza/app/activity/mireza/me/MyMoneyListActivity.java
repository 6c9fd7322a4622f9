/*
 * Shows a paged list of the user's bills fetched from the network, with pull-to-refresh, load-more
 * and an empty-state layout. initView builds the adapter over the shared list and starts the first
 * load. The refresh and load-more listeners adjust the page counter and call loadList. Its
 * callbacks clear, append to or keep the list, stop the refresh animations and swap between the
 * list and the empty layout. The is_refresh flag links the listeners to the touch blocker until a
 * response or error arrives.
 */
package com.mireza.app.activity.mireza.me;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.me.adapter.MyMoneyListAdapter;
import com.mireza.app.bean.AccountsListResp;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.view.RecyclerViewNoBugLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyListActivity extends NewBaseActivity {
    private Context mContext;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private MyMoneyListAdapter mAdapter;
    /**
     * Set by the refresh and load-more listeners and cleared in both response callbacks; while
     * true the list swallows touch events.
     */
    private boolean is_refresh = false;
    /**
     * One-based page requested next; pull-to-refresh resets it to 1 and load-more increments it,
     * so after two load-mores the request asks for page 3 with 20 items.
     */
    private int page = 1;
    private final int page_size = 20;
    /**
     * Shared with the adapter by reference, so loadList changes it in place and then notifies the
     * adapter.
     */
    private List<AccountsListResp.AccountsListItem> list = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;//标题 的 tv
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @Override
    public int getContentView() {
        return R.layout.activity_my_money_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        //设置状态栏背景颜色
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        mContext = this;
        initRefreshView();
    }

    private void initRefreshView() {
        mAdapter = new MyMoneyListAdapter(mContext, list);
        mAdapter.setLoadingView(R.layout.load_loading_layout);
        RecyclerView.LayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            is_refresh = true;
            page = 1;
            loadList();
        });

        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            is_refresh = true;
            page++;
            loadList();
        });

        // Block touches on the list while a refresh or load-more is in progress
        mRecyclerView.setOnTouchListener((view, motionEvent) -> {
            // Returning true consumes the event, so scrolling and item taps are ignored until the
            // pending request finishes.
            if (is_refresh) {
                return true;
            } else {
                return false;
            }
        });
        loadList();
    }

    private void loadList() {
        // Re-enables load-more before each request; only a successful response carrying data
        // without a list turns it off again.
        mRefresh.setNoMoreData(false);

        showProgressDialog();
        NetTool.getApi()
                .getMyBills(page, page_size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<AccountsListResp>>() {
                    @Override
                    public void onData(V2BaseResponse<AccountsListResp> resp) {
                        dismissProgressDialog();
                        is_refresh = false;
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        // A first-page response replaces the content, so old items are dropped
                        // before appending; this runs even when the status is not 200, leaving the
                        // list empty.
                        if (page == 1) {
                            list.clear();
                            layoutEmpty.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (resp.status == 200) {
                            if (resp.data != null && resp.data.list != null) {
                                // New items go after the current end, so on page 2 with 20 items
                                // present they occupy positions 20 to 39.
                                int size = list.size();
                                list.addAll(resp.data.list);
                                mAdapter.notifyItemRangeInserted(size, resp.data.list.size());
                            }
                        }
                        if (resp.status == 200) {
                            // A successful response with data but a null list marks the end of the
                            // pages, which stops further load-more.
                            if (resp.data != null && resp.data.list == null) {
                                mRefresh.setNoMoreData(true);
                            }
                        }
                        // The empty layout replaces the refresh container whenever the list ends
                        // up with no items.
                        if (list.size() == 0) {
                            layoutEmpty.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        } else {
                            layoutEmpty.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        if (page > 1) {
                            page--;
                        }
                        // Clearing the flag and stopping both animations here unblocks touches
                        // after a failed request; existing items stay as they were.
                        is_refresh = false;
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        if (list.size() == 0) {
                            layoutEmpty.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        } else {
                            layoutEmpty.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Only the back layout is bound, and tapping it closes the activity.
     */
    @OnClick({R.id.layout_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layout_back) {
            finish();
        }
    }
}
