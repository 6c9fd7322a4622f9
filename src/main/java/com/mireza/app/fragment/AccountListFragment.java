/*
 * One page of the account records, filtered by the flag type it was created with ("" for all,
 * "GOLD_INGOT" or "GOLD"), 20 records per page. The views are looked up in onViewCreated, after
 * the base class has inflated the layout; the first page loads there. Refresh restarts at page 1
 * and load-more appends the next page; a short page closes load-more.
 */
package com.mireza.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mireza.app.R;
import com.mireza.app.adapter.AccountListAdapter;
import com.mireza.app.bean.AccountListResp;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.NewBaseFragment;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the loaded records in list, which the adapter receives by reference in onViewCreated, so
 * the list is cleared and refilled in place and never replaced. page holds the 1-based page most
 * recently requested.
 */
public class AccountListFragment extends NewBaseFragment {
    /**
     * Bundle key that newInstance writes and onCreate reads back.
     */
    private static final String Exp_Type = "flag_type";
    private static final int PAGE_SIZE = 20;
    private SmartRefreshLayout refresh;
    private LinearLayout layoutEmty;
    private AccountListAdapter mAdapter;
    /**
     * Shared with mAdapter. Every change here must be followed by notifyDataSetChanged, as onData
     * does.
     */
    private final List<AccountListResp.AccountListItem> list = new ArrayList<>();
    private String mType;
    /**
     * Raised before a load-more request is sent and lowered again when that request fails. A retry
     * then asks for the same page number.
     */
    private int page = 1;

    /**
     * Puts the type into the fragment arguments rather than a field, so onCreate can read it back
     * whenever the fragment is created.
     */
    public static AccountListFragment newInstance(String type) {
        AccountListFragment fragment = new AccountListFragment();
        Bundle b = new Bundle();
        b.putString(Exp_Type, type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both a missing Bundle and a missing key end as "", so getAccount and the adapter never
        // receive a null type.
        mType = getArguments() != null ? getArguments().getString(Exp_Type) : "";
        if (mType == null) {
            mType = "";
        }
    }

    @Override
    public int getContentView() {
        return R.layout.square_refresh_recycler_view;
    }

    /**
     * Left empty: the views are looked up in onViewCreated, where the inflated root view is passed
     * in.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base class is called first so that view holds the inflated layout before
        // findViewById runs.
        super.onViewCreated(view, savedInstanceState);
        refresh = view.findViewById(R.id.refresh);
        layoutEmty = view.findViewById(R.id.layout_emty);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before the loadList call at the end of this method, because
        // onData calls mAdapter.notifyDataSetChanged.
        mAdapter = new AccountListAdapter(getContext(), list, mType);
        recyclerView.setAdapter(mAdapter);
        // Resetting page to 1 makes onData clear the old rows before it adds the new ones.
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadList();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // page is increased before loadList reads it. For example, after page 1 this requests
            // page 2.
            page++;
            loadList();
        });
        view.findViewById(R.id.bt_refresh).setOnClickListener(v -> {
            page = 1;
            loadList();
        });
        loadList();
    }

    private void loadList() {
        // The token is read from AppLoginInfo on every call. The request runs on the io scheduler
        // and the result comes back on the main thread, because onData changes views.
        NetTool.getApi().getAccount(mType, page, PAGE_SIZE, AppLoginInfo.getInstance().token, "APP", "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AccountListResp>>() {
                    @Override
                    public void onData(BaseResponse<AccountListResp> resp) {
                        // Both spinners are stopped each time, since the request may have come
                        // from either a refresh or a load-more gesture.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // Old rows are cleared only when the reply for page 1 arrives, so they
                        // stay on screen while the request is in flight.
                        if (page == 1) {
                            list.clear();
                        }
                        if (resp.status == 200 && resp.data != null && resp.data.list != null) {
                            list.addAll(resp.data.list);
                            // A full page keeps load-more open and a short one closes it. For
                            // example, 20 records leave it open, while 7 records set no more data.
                            // A refresh that returns a full page opens it again.
                            refresh.setNoMoreData(resp.data.list.size() < PAGE_SIZE);
                        } else if (page > 1) {
                            page--;
                        }
                        mAdapter.notifyDataSetChanged();
                        showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error the list is left untouched, so rows from before a failed
                        // refresh stay visible. Only page is rolled back.
                        super.onError(e);
                        if (page > 1) {
                            page--;
                        }
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        showEmpty();
                    }
                });
    }

    /**
     * Exactly one of the two is visible: the empty layout when list has no rows, otherwise the
     * refresh layout holding the list.
     */
    private void showEmpty() {
        layoutEmty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        refresh.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Empty handler: a login event does not reload this list.
     */
    @Override
    public void login(LoginEvent event) {

    }
}
