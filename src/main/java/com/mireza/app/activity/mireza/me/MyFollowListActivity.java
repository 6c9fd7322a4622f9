/*
 * Lists the accounts the user follows, 20 rows per page, and handles the per-row buttons for
 * unfollowing or opening that account. initView prepares the status bar and calls initRefreshView,
 * which connects the adapter to the shared list, the refresh and load-more gestures that move
 * page, and the row button listener, and then starts the first loadList. loadList rebuilds the
 * list for page 1 or appends later pages, then shows either the empty layout or the refresh
 * layout. Unfollowing goes through deleteFollow, which on a 200 status reloads from page 1.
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
import com.mireza.app.activity.mireza.me.adapter.MyFollowListAdapter;
import com.mireza.app.bean.FollowListResp;
import com.mireza.app.model.event.OpenTalentActivityEvent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 我的关注
 */

public class MyFollowListActivity extends NewBaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    private Context mContext;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    private MyFollowListAdapter mAdapter;
    /**
     * Set when a gesture-triggered load starts and cleared in both onData and onError, which ends
     * the touch block once the request completes.
     */
    private boolean is_refresh = false;
    private int page = 1;
    private final int page_size = 20;

    /**
     * The adapter holds this same list object, so rows change only through clear and addAll on it.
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
        initRefreshView();
    }

    private void initRefreshView() {
        mAdapter = new MyFollowListAdapter(mContext,list);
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
        // Refresh resets page to 1, which makes onData discard the current rows before adding the
        // new ones.
        mRefresh.setOnRefreshListener(refreshLayout -> {
            is_refresh = true;
            page = 1;
            loadList();
        });
        // Load-more increments page first. After two load-mores from the start, the request asks
        // for page 3 with 20 rows per page.
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            is_refresh = true;
            page++;
            loadList();
        });
        // Consuming every touch while is_refresh is true stops the user from scrolling or tapping
        // rows while a load is running.
        mRecyclerView.setOnTouchListener((v, event) -> {
            if (is_refresh) {
                return true;
            } else {
                return false;
            }
        });
        // Button type 1 unfollows. Any other type posts an OpenTalentActivityEvent carrying the
        // row's followerId, and an EventBus subscriber opens the screen.
        mAdapter.setOnItemBtnClickListener((position, btnType) -> {
            if (btnType == 1){
                deleteFollow(list.get(position).followerId);
            }else{
                EventBus.getDefault().post(new OpenTalentActivityEvent(list.get(position).followerId));
            }
        });
        loadList();
    }
    private void loadList() {
        showProgressDialog();
        NetTool.getApi().getMyFollow(page, page_size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FollowListResp>>() {
                    @Override
                    public void onData(BaseResponse<FollowListResp> result) {
                        dismissProgressDialog();
                        is_refresh = false;
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        // For page 1 the rows are cleared and the adapter notified before the new
                        // page is added, so a refresh does not mix old and new rows.
                        if (page == 1) {
                            list.clear();
                            layoutEmpty.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Only a 200 status with non-null data and list adds rows. For example, a
                        // later page that returns nothing leaves the earlier rows in place.
                        if (result.status == 200 && result.data != null && result.data.list != null) {
                            int before_size = list.size();
                            list.addAll(result.data.list);
                            mAdapter.notifyItemRangeInserted(before_size, result.data.list.size());
                        }
                        // After any result, an empty list shows layout_empty in place of the
                        // refresh layout.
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
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        if (page > 1) {
                            page--;
                        }
                        // A failure keeps what was already loaded, and the empty layout appears
                        // only if the list was empty before the request.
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
     * follow_id is the row's followerId. The dialog shown here is closed by the reloaded list's
     * observer on success, or directly on a non-200 status or an error.
     */
    private void deleteFollow(String follow_id) {
        showProgressDialog();
        NetTool.getApi().deleteFollow(follow_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse>() {
                    @Override
                    public void onData(V2BaseResponse resp) {
                        // Success reloads from page 1 instead of dropping the row locally, so any
                        // pages loaded beyond the first are discarded.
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
