/*
 * Shows the user's blocked-user list one page at a time and lets the user remove entries. initView
 * sets up the status bar and title, then initRefreshView builds the adapter over the shared list,
 * registers refresh and load-more handlers that move page, and starts the first loadList. Each
 * result either replaces the list (page 1) or is appended to it, and then the empty layout or the
 * refresh layout is shown depending on the final size. A removal goes through deleteFollow, which
 * on a 200 status resets to page 1 and reloads.
 */
package com.mireza.app.activity.mireza.me;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.me.adapter.MyBlackListAdapter;
import com.mireza.app.bean.FollowListResp;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.view.RecyclerViewNoBugLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的黑名单
 */

public class MyBlackListActivity extends NewBaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    private Context mContext;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    private MyBlackListAdapter mAdapter;
    /**
     * Set to true when a refresh or load-more gesture starts, and cleared when that request
     * returns data or fails. While it is true, the list swallows touches.
     */
    private boolean is_refresh = false;
    private int page = 1;
    private final int page_size = 20;

    /**
     * The adapter holds this same list object, so it is changed in place and never reassigned;
     * clear and addAll here decide what the adapter shows.
     */
    private List<FollowListResp.FollowListItem> list = new ArrayList<>();
    @Override
    public int getContentView() {
        return R.layout.activity_my_follow_list;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(this.getResources().getColor(R.color.black));
        mContext = this;
        tv_title.setText("黑名单");
        initRefreshView();
    }

    private void initRefreshView() {
        mAdapter = new MyBlackListAdapter(mContext,list);
        mAdapter.setLoadingView(R.layout.load_loading_layout);
        RecyclerViewNoBugLinearLayoutManager m = new RecyclerViewNoBugLinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,//MatchParent
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        m.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(m);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh restarts from page 1, and the page 1 branch in onData then drops the old
        // rows before adding the new ones.
        mRefresh.setOnRefreshListener(refreshLayout -> {
            is_refresh = true;
            page = 1;
            loadList();
        });
        // Load-more advances page before the request. For example, going from page 2 to page 3
        // appends the new rows after the 40 already shown at 20 per page.
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            is_refresh = true;
            page++;
            loadList();
        });
        // Returning true consumes the touch, which blocks scrolling and item taps while a
        // gesture-triggered request is in flight.
        mRecyclerView.setOnTouchListener((v, event) -> {
            if (is_refresh) {
                return true;
            } else {
                return false;
            }
        });
        // Only button type 1 is handled. position indexes straight into list, so it relies on the
        // adapter showing exactly this list.
        mAdapter.setOnItemBtnClickListener((position, btnType) -> {
            if (btnType == 1){
                deleteFollow(list.get(position).targetId);
            }
        });
        loadList();
    }
    private void loadList() {
        showProgressDialog();
        NetTool.getApi().getMyBlack(page, page_size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FollowListResp>>() {
                    @Override
                    public void onData(BaseResponse<FollowListResp> result) {
                        dismissProgressDialog();
                        is_refresh = false;
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        if (page == 1) {
                            list.clear();
                            layoutEmpty.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Rows are added only for a 200 status with a non-null data list. Any
                        // other response leaves list as it was, so an unusable first page ends up
                        // empty.
                        if (result.status == 200 && result.data != null && result.data.list != null) {
                            int before_size = list.size();
                            list.addAll(result.data.list);
                            mAdapter.notifyItemRangeInserted(before_size, result.data.list.size());
                        }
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
                        is_refresh = false;
                        if (page > 1) {
                            page--;
                        }
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        // On error no rows change, so earlier pages stay visible, and the empty
                        // layout appears only if the list was already empty.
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



    @Override
    public void initData() {

    }



    @OnClick({R.id.layout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Asks the server to unblock this id. The dialog shown here is closed on a non-200 status or an
     * error, or by loadList's observer after a successful removal.
     */
    private void deleteFollow(String follow_id) {
        showProgressDialog();
        NetTool.getApi().deleteUserBlack(follow_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse>() {
                    @Override
                    public void onData(V2BaseResponse resp) {
                        // A successful removal reloads from page 1 instead of removing the row
                        // locally, so any pages loaded beyond the first are discarded.
                        if (resp.getStatus() == 200) {
                            page = 1;
                            loadList();
                        } else {
                            dismissProgressDialog();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }
}
