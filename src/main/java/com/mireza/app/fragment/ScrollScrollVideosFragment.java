/*
 * Shows a two-column staggered grid of videos for one category type, loaded ten per page with
 * pull-to-refresh and load-more. page and mVideoInfoList are shared between the listeners and the
 * response handlers: refresh resets page to 1 and the response then clears the list, while
 * load-more increments page and appends to it. Type "1" is fetched with getVideosByType and any
 * other type with getGuangGuangByType; both feed the same handling. Tapping an item opens
 * NewVideoDetailActivity with the whole loaded list and the tapped position.
 */
package com.mireza.app.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

public class ScrollScrollVideosFragment extends NewBaseFragment {
    /**
     * Arguments key under which newInstance stores the type and onCreate reads it back.
     */
    public static final String Exp_Type="vedio_type";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * The adapter renders from this same list instance, so the code changes the list and then
     * calls notifyDataSetChanged.
     */
    private ArrayList<VideoListRspEntity.VideoInfo> mVideoInfoList=new ArrayList<>();
    private TalentHomeVideoListAdapter mAdapter;
    /**
     * Page numbers start at 1; size is both the page size requested and the threshold for
     * detecting the last page.
     */
    int page=1;
    int size=10;
    private String mType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            mType=getArguments().getString(Exp_Type);
        }
        // A missing or empty type becomes "", so mType is never null when it is compared or put
        // into the detail Bundle.
        if (mType==null || mType.length()==0){
            mType="";
        }
    }
    public static ScrollScrollVideosFragment newInstance(String type){
        ScrollScrollVideosFragment fragment=new ScrollScrollVideosFragment();
        Bundle bundle=new Bundle();
        bundle.putString(Exp_Type,type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentView() {
        return R.layout.talent_home_videos_layout;
    }

    @Override
    public void login(LoginEvent loginEvent) {

    }

    @Override
    public void initView() {
        mAdapter = new TalentHomeVideoListAdapter(getContext(), mVideoInfoList,true);
        mAdapter.setItemClickListener(new TalentHomeVideoListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the entire loaded list, not just the tapped item,
                // along with the type and the position to start from.
                bundle.putSerializable(Constants.EXP_CONSTATN.EXT_VIDEO_LIST, mVideoInfoList);
                bundle.putString("TYPE", "1");
                bundle.putString("SECOND_TYPE", mType);
                bundle.putInt("POSITION", position);
                startActivity(NewVideoDetailActivity.class, bundle);
            }
        });

        /** RecyclerView 设置为两列的 StaggeredGridLayoutManager */
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(30);
        //添加自定义分割线
        if (recyclerView.getItemDecorationCount()==0){
            recyclerView.addItemDecoration(new GridItemDecoration(10));
        }
        recyclerView.setAdapter(mAdapter);
        // Recomputing span assignments whenever the scroll state changes keeps the staggered
        // columns from drifting out of balance after items move.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动状态变化时重新分配各项所在的列
                layoutManager.invalidateSpanAssignments();
            }
        });
        recyclerView.setAdapter(mAdapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared only when the page-1 response arrives, so the old items stay
                // visible until then.
                page=1;
                loadVideos();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request, so loadVideos asks for the next page
                // number.
                page++;
                loadVideos();
            }
        });

    }

    /**
     * Both branches handle responses the same way and differ only in the API call chosen by mType.
     */
    private void loadVideos(){
        if ("1".equals(mType)){
            NetTool.getApi().getVideosByType(mType,page,size, AppLoginInfo.getInstance().token,"APP","ANDROID").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VideoListRspEntity.DataObject>>() {
                        @Override
                        public void onError(Throwable e) {
                            // An error stops the refresh and load-more indicators and steps page
                            // back so the next load-more asks for the same page; the list stays.
                            super.onError(e);
                            if (page > 1){
                                page--;
                            }
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }

                        @Override
                        public void onData(BaseResponse<VideoListRspEntity.DataObject> rsp) {
                            Log.e("~~~~~~",""+System.currentTimeMillis());
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                            // A page shorter than size marks the end: for example, 7 items against
                            // a size of 10 disables load-more. If the last page holds exactly 10
                            // items, the end is detected only when the next request returns fewer
                            // than 10.
                            if(rsp.getStatus() ==200  && rsp.data != null && rsp.data.list != null){
                                if(page == 1){
                                    mVideoInfoList.clear();
                                }
                                mVideoInfoList.addAll(rsp.data.list);
                                mAdapter.notifyDataSetChanged();
                                if(rsp.data.list.size() < size){ // 到底
                                    refresh.setNoMoreData(true);
                                    refresh.finishLoadMoreWithNoMoreData();
                                }
                            }else{
                                // A non-200 status or missing data is also treated as having no
                                // more pages.
                                refresh.setNoMoreData(true);
                                refresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    });
        }else{

            NetTool.getApi().getGuangGuangByType(mType,page,size, AppLoginInfo.getInstance().token,"APP","ANDROID").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VideoListRspEntity.DataObject>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (page > 1){
                                page--;
                            }
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }

                        @Override
                        public void onData(BaseResponse<VideoListRspEntity.DataObject> rsp) {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                            if(rsp.getStatus() ==200  && rsp.data != null && rsp.data.list != null){
                                if(page == 1){
                                    mVideoInfoList.clear();
                                }
                                mVideoInfoList.addAll(rsp.data.list);
                                mAdapter.notifyDataSetChanged();
                                if(rsp.data.list.size() < size){ // 到底
                                    refresh.setNoMoreData(true);
                                    refresh.finishLoadMoreWithNoMoreData();
                                }
                            }else{
                                refresh.setNoMoreData(true);
                                refresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    });
        }

    }

    @Override
    public void initData() {
        // The first load uses page 1, so its response replaces anything already in the list.
        loadVideos();
    }
}
