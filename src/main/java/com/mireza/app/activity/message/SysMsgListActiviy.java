/*
 * Shows the overview list of messages and opens the per-category list when a row is tapped.
 * Loading happens in onResume rather than initData, so the list is fetched on the first show and
 * again whenever the screen returns to the foreground. Pull-to-refresh restarts at page 1 and
 * load-more advances page. Both set is_refresh, which blocks touches until the response or error
 * arrives. Page 1 clears the list, later pages append, and the empty layout shows only when the
 * list holds nothing.
 */
package com.mireza.app.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mireza.app.R;
import com.mireza.app.adapter.videolist.OnItemClickListeners;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.view.RecyclerViewNoBugLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SysMsgListActiviy extends NewBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.layout_emty)
    LinearLayout layoutEmty;

    private boolean is_refresh = false;
    private int page = 1;
    private final int page_size = 20;
    private List<NotifySysResp.NotifySysItem> list = new ArrayList<>();
    private SysMsgListAdapter mAdapter;
    /**
     * This private field hides the mContext inherited from NewBaseActivity, so code in this class
     * reads the value set in initView.
     */
    private Context mContext;

    @Override
    public int getContentView() {
        return R.layout.activity_sys_msg_center_list;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(true);
        // Set before initRefreshView, because the adapter and the item click handler both use it.
        mContext = this;

        initRefreshView();
    }

    private void initRefreshView() {
        mAdapter = new SysMsgListAdapter(mContext, list);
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

        mRefresh.setOnRefreshListener(refreshLayout -> {
            is_refresh = true;
            page = 1;
            // Refresh calls loadList directly, because initData here does nothing.
            loadList();
        });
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
        // The tapped item's messageKind and kindId are passed to MsgListActiviy as the extras
        // "notieyKind" and "kindId".
        mAdapter.setOnItemClickListener(new OnItemClickListeners<NotifySysResp.NotifySysItem>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, NotifySysResp.NotifySysItem item, int position) {
                Intent intent = new Intent(mContext, MsgListActiviy.class);
                intent.putExtra("notieyKind", item.messageKind);
                intent.putExtra("kindId", item.kindId);
                startActivity(intent);
            }
        });
    }

    private void loadList() {
        showProgressDialog();
        // Sends the current login token with the page, the page size and the fixed value "APP".
        NetTool.getApi().getSysMessage(AppLoginInfo.getInstance().token, page, page_size, "APP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NotifySysResp>>() {
                    @Override
                    public void onData(BaseResponse<NotifySysResp> resp) {
                        dismissProgressDialog();
                        is_refresh = false;
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        if (page == 1) {
                            list.clear();
                            layoutEmty.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Only status 200 with a non-null list adds rows. Example: page 1 with 3
                        // items gives size 0, so the 3 rows are appended starting at position 0.
                        // No-more-data is never set here, so an empty later page just leaves the
                        // list as it was.
                        if (resp.status == 200) {
                            if (resp.data != null && resp.data.list != null) {
                                int size = list.size();
                                list.addAll(resp.data.list);
                                mAdapter.notifyItemRangeInserted(size, resp.data.list.size());
                            }
                        }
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
                        if (page > 1) {
                            page--;
                        }
                        dismissProgressDialog();
                        is_refresh = false;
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

    @OnClick(R.id.layout_back)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.layout_back) {
            finish();
        }
    }

    /**
     * Runs on every resume and restarts at page 1, so the list is reloaded from the start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadList();
    }

    /**
     * Left empty because onResume already does the first load.
     */
    @Override
    public void initData() {

    }
}
