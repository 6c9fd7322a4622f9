/*
 * Shows a paged two-column grid of videos for one category and opens a detail screen when an item
 * is tapped. `newInstance` stores the category in the arguments, `onCreate` reads it back,
 * `initView` wires the adapter, grid and load-more listener, and `initData` fires the first
 * request. Every response goes through `loadVideos`, which appends to the one `mVideoInfoList`
 * that the adapter and the detail screen share. The `page` field is the only paging state: the
 * load-more listener raises it before each request, and page 1 means the list is replaced rather
 * than extended.
 */
package com.mireza.app.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.mireza.app.R;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.adapter.TalentHomeVideoListAdapter;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.NewBaseFragment;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.view.GridItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HomeTalentVideosFragment extends NewBaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Bundle key under which `newInstance` stores the category and `onCreate` reads it back.
     */
    public static final String Exp_Type = "vedio_type";

    private String mType;


    public static HomeTalentVideosFragment newInstance(String type) {
        HomeTalentVideosFragment sFragment = new HomeTalentVideosFragment();
        Bundle b = new Bundle();
        b.putString(Exp_Type, type);
        sFragment.setArguments(b);

        return sFragment;
    }

    private TalentHomeVideoListAdapter mAdapter;
    /**
     * One-based page index sent with each request; it starts at 1 so the first response clears the
     * list, and only the load-more listener raises it.
     */
    int page = 1;
    /**
     * Page size sent to the server and also the end-of-data threshold: a page with fewer items
     * than this turns load-more off.
     */
    int size = 10;
    /**
     * The adapter and the detail-screen bundle both use this exact instance, so it is changed in
     * place and never reassigned.
     */
    private ArrayList<VideoListRspEntity.VideoInfo> mVideoInfoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString(Exp_Type);
        }
        // A missing or empty category becomes "", so later `equals` and `putString` calls never
        // see null; "" then takes the typed-request branch in `loadVideos`.
        if (mType == null || mType.length() == 0)
            mType = "";
    }

    @Override
    public void login(LoginEvent loginEvent) {

    }

    @Override
    public void initView() {
        mAdapter = new TalentHomeVideoListAdapter(getContext(), mVideoInfoList, true);
        mAdapter.setItemClickListener(new TalentHomeVideoListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Bundle bundle = new Bundle();
                // The whole list and the tapped position are sent together so the detail screen
                // can show that item and move through the others.
                bundle.putSerializable(Constants.EXP_CONSTATN.EXT_VIDEO_LIST, mVideoInfoList);
                bundle.putString("TYPE", mType);
                bundle.putInt("POSITION", position);
                startActivity(NewVideoDetailActivity.class, bundle);
            }
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(30);
        // This guard stops a repeated `initView` on the same RecyclerView from stacking
        // decorations, which would double the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridItemDecoration(10));
        }
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();  //防止item 上下乱跳
            }
        });
        recyclerView.setAdapter(mAdapter);
        // `page` is raised before `loadVideos` runs because the request reads the field directly;
        // after the first page, the first load-more asks for page 2.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ++page;
                loadVideos();
            }
        });
    }

    private void loadVideos() {
        // "default" uses the request overload that takes no category; every other value, including
        // "", is sent as the category.
        if ("default".equals(mType)) {
            NetTool.getApi().getVideosByType(page, size, AppLoginInfo.getInstance().token, "APP", "ANDROID")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VideoListRspEntity.DataObject>>() {
                        @Override
                        public void onData(BaseResponse<VideoListRspEntity.DataObject> response) {
                            // Both indicators are stopped because this one callback serves the
                            // first load and every load-more.
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                            if (response.getStatus() == 200 && response.data != null && response.data.list != null) {
                                // Only page 1 replaces earlier items; later pages are appended
                                // after what is already shown.
                                if (page == 1)
                                    mVideoInfoList.clear();
                                mVideoInfoList.addAll(response.data.list);
                                mAdapter.notifyDataSetChanged();
                                // With size 10, a page of 7 items ends paging at once; a full page
                                // of 10 leaves load-more on, and the next empty page (0 < 10) ends
                                // it.
                                if (response.data.list.size() < size) {
                                    refresh.setNoMoreData(true);
                                    refresh.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A non-200 status or a missing list is treated as the end of
                                // data, so load-more stays off after it.
                                refresh.setNoMoreData(true);
                                refresh.finishLoadMoreWithNoMoreData();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the indicators are stopped and a raised `page` is stepped
                            // back so the failed page is asked for again; the list and the
                            // no-more-data flag stay as they were.
                            super.onError(e);
                            if (page > 1)
                                page--;
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }
                    });
        } else {
            // Same handling as the default branch, but the request carries `mType` as the
            // category.
            NetTool.getApi().getVideosByType(mType, page, size, AppLoginInfo.getInstance().token, "APP", "ANDROID")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VideoListRspEntity.DataObject>>() {
                        @Override
                        public void onData(BaseResponse<VideoListRspEntity.DataObject> response) {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                            if (response.getStatus() == 200 && response.data != null && response.data.list != null) {
                                if (page == 1)
                                    mVideoInfoList.clear();
                                mVideoInfoList.addAll(response.data.list);
                                mAdapter.notifyDataSetChanged();
                                if (response.data.list.size() < size) {
                                    refresh.setNoMoreData(true);
                                    refresh.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                refresh.setNoMoreData(true);
                                refresh.finishLoadMoreWithNoMoreData();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (page > 1)
                                page--;
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }
                    });
        }

    }

    @Override
    public void initData() {
        // First load; `page` is still 1 here, so the response replaces the list.
        loadVideos();
    }

    @Override
    public int getContentView() {
        return R.layout.talent_home_videos_layout;
    }


}
