/*
 * Shows one category of notification messages as a paged, pull-to-refresh list and marks that
 * category read on the server. initView reads the category from the launching intent, sets the
 * title and wires the refresh layout. initData then fetches page one and sends the read mark. The
 * refresh callbacks and the network observer share the fields page, list and is_refresh: the
 * callbacks set page and is_refresh, and each response clears or appends to list and resets
 * is_refresh.
 */
package com.mireza.app.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.view.RecyclerViewNoBugLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MsgListActiviy extends NewBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.layout_emty)
    LinearLayout layoutEmty;

    /**
     * True from a pull or load-more gesture until its response or error arrives, and read by the
     * touch listener. The first load from initData leaves it false, so touches still pass during
     * that load.
     */
    private boolean is_refresh = false;
    /**
     * One-based page number sent to the server. Refresh resets it to 1 and load-more increases it.
     */
    private int page = 1;
    private final int page_size = 20;
    /**
     * The adapter is handed this list by reference, so it must be changed in place rather than
     * replaced.
     */
    private List<YYMsgListResp.YYMsgItem> list = new ArrayList<>();
    private MsgListAdapter mAdapter;

    /**
     * Category code from the intent. It sets the title, goes into both requests and picks the
     * adapter's row layout.
     */
    private String notifyKind;


    @Override
    public int getContentView() {
        return R.layout.activity_msg_center_list;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        mContext = this;

        // An absent or empty extra closes the screen before any views are wired, so nothing below
        // runs with a null category.
        notifyKind = getIntent().getStringExtra("notieyKind");
        if (TextUtils.isEmpty(notifyKind)) {
            RxToast.showToast("查看消息类型错误，请重试！");
            finish();
            return;
        }
        // Only "1" and "2" get a title here; any other code keeps whatever text the layout
        // defines.
        switch (notifyKind) {
            case "1":
                tv_title.setText("系统通知");
                break;
            case "2":
                tv_title.setText("礼物消息");
                break;
            default:

                break;
        }

        // Must run after notifyKind is set, because the adapter takes the category when it is
        // constructed.
        initRefreshView();

    }

    @Override
    public void initData() {
        // Runs on the first start and again on every pull-to-refresh, so each refresh also repeats
        // the read mark.
        loadList();
        setMessageRead();
    }

    /**
     * The response body is ignored and errors get only BaseObserver's default handling, so the
     * list never waits on or depends on this call.
     */
    private void setMessageRead() {
        NetTool.getApi().setMessageRead(notifyKind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onData(V2BaseResponse resp) {

                    }
                });
    }

    private void initRefreshView() {
        mAdapter = new MsgListAdapter(this, list, notifyKind);
        mAdapter.setLoadingView(R.layout.load_loading_layout);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Pull-down restarts at page 1 through initData, which reloads the list and re-sends the
        // read mark.
        mRefresh.setOnRefreshListener(refreshLayout -> {
            is_refresh = true;
            page = 1;
            initData();
        });
        // Load-more advances page before requesting, for example from 1 to 2 with the same
        // page_size of 20.
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            is_refresh = true;
            page++;
            loadList();
        });
        // swallow touches while a load is in progress
        mRecyclerView.setOnTouchListener((view, motionEvent) -> {
            if (is_refresh) {
                return true;
            } else {
                return false;
            }
        });
    }

    private void loadList() {
        // Clears any earlier no-more-data state so the footer can load again after a refresh. It
        // is set again below when a page comes back empty.
        mRefresh.setNoMoreData(false);
        showProgressDialog();
        NetTool.getApi().getNotifyList(notifyKind, page, page_size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<YYMsgListResp>>() {
                    @Override
                    public void onData(V2BaseResponse<YYMsgListResp> resp) {
                        dismissProgressDialog();
                        is_refresh = false;
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        // A first page replaces everything: the old rows are dropped and the list
                        // is made visible before the new data is added.
                        if (page == 1) {
                            list.clear();
                            layoutEmty.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (resp.status == 200) {
                            // A missing or empty page ends paging. Example: page 1 returned 20
                            // rows and page 2 returns none, so setNoMoreData(true) runs and list
                            // keeps its 20 rows.
                            if (resp.data != null && resp.data.list != null && resp.data.list.size() != 0) {
                                // size is the old count, which is also the position of the first
                                // appended row.
                                int size = list.size();
                                list.addAll(resp.data.list);
                                mAdapter.notifyItemRangeInserted(size, resp.data.list.size());
                            } else {
                                mRefresh.setNoMoreData(true);
                            }
                        }
                        // The empty state is judged from the whole list, not the last page, so an
                        // empty later page still shows the rows already loaded.
                        if (list.size() == 0) {
                            layoutEmty.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        } else {
                            layoutEmty.setVisibility(View.GONE);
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
                        if (list.size() == 0) {
                            layoutEmty.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        } else {
                            layoutEmty.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Reached through the view binding's debounced listener on the back button.
     */
    @OnClick(R.id.layout_back)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.layout_back) {
            finish();
        }
    }
}
