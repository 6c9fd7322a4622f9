/*
 * Lists the people who visited the user's page, 20 per page, in the follow-list layout. Refresh
 * restarts at page 1 and load-more asks for the next page; page 1 replaces the rows and later
 * pages append. When the server's last page has arrived, the final row is flagged is_last so the
 * adapter shows its footer, and load-more is closed. A row tap is handled through the
 * OpenTalentActivityEvent the adapter posts.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.me.adapter.VisitorListAdapter;
import com.mireza.app.model.VisitorListResp;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 谁看过我
 */
public class VisitorListActivity extends NewBaseActivity {
    /**
     * Looked up in initView rather than injected, so they stay null until initView has run.
     * showEmpty switches the visibility of layoutEmpty and mRefresh against each other.
     */
    SmartRefreshLayout mRefresh;
    RecyclerView mRecyclerView;
    LinearLayout layoutEmpty;

    private VisitorListAdapter mAdapter;
    /**
     * page is raised before a load-more request and lowered again when that request fails, so the
     * next load-more asks for the same page.
     */
    private int page = 1;
    private final int page_size = 20;
    /**
     * Passed to the adapter in initView and changed in place, followed by notifyDataSetChanged.
     */
    private List<VisitorListResp.VisitorListItem> list = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_my_follow_list;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        ((TextView) findViewById(R.id.tv_title)).setText("谁看过我");
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        mRefresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.recyclerView);
        layoutEmpty = findViewById(R.id.layout_empty);

        mAdapter = new VisitorListAdapter(this, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Returning to page 1 makes onData clear the rows and reopen load-more with
        // setNoMoreData(false).
        mRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadList();
        });
        // The increment happens before loadList so the request carries the new number. For
        // example, from page 2 a load-more asks for 3, and a failure puts page back to 2.
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadList();
        });
    }

    @Override
    public void initData() {
        // The first load has no pull gesture behind it, so the progress dialog is its only loading
        // sign.
        loadList();
    }

    private void loadList() {
        showProgressDialog();
        NetTool.getApi().getVisitorList(page, page_size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<VisitorListResp>>() {
                    @Override
                    public void onData(V2BaseResponse<VisitorListResp> resp) {
                        dismissProgressDialog();
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        // Clearing happens only once a response arrives, so old rows stay visible
                        // during a refresh. It also runs when the status is not 200, so such a
                        // refresh empties the list.
                        if (page == 1) {
                            list.clear();
                            mRefresh.setNoMoreData(false);
                        }
                        if (resp.getStatus() == 200 && resp.data != null && resp.data.list != null) {
                            list.addAll(resp.data.list);
                            // A missing page block counts as the last page. With pages = 3,
                            // requests for pages 1 and 2 are not last, and page 3 is; pages = 0
                            // makes page 1 last.
                            boolean isLastPage = resp.data.page == null || page >= resp.data.page.pages;
                            // When the last page leaves the list empty, nothing is flagged and
                            // setNoMoreData(true) is skipped, so load-more stays open.
                            if (isLastPage && list.size() > 0) {
                                list.get(list.size() - 1).is_last = true;
                                mRefresh.setNoMoreData(true);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a load-more is rolled back; page stays 1 after a failed refresh.
                        // The rows are kept as they were, because clearing happens only in onData.
                        if (page > 1) {
                            page--;
                        }
                        dismissProgressDialog();
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        showEmpty();
                    }
                });
    }

    private void showEmpty() {
        // An empty list hides the refresh layout as well, and with it the pull-to-refresh gesture,
        // until a later load fills the list.
        layoutEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        mRefresh.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
    }
}
