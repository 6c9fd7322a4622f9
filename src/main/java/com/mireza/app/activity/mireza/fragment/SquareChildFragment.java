/*
 * Loads a paged feed of circle posts into a pull-to-refresh list and picks one of three endpoints
 * from the "type" argument set by getInstance. initView builds a multi-type adapter and the
 * refresh listeners. initData resets paging, and getMomentData fetches a page whose posts pass
 * through refreshMomentView into mCircleInfoList. refreshView then rebuilds the adapter's items
 * from that list. Event-bus handlers update single posts in place after a comment or a detail
 * reload, and the server's requestTime is echoed back with each next page.
 */
package com.mireza.app.activity.mireza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.CircleCommontActivity;
import com.mireza.app.activity.LoginMainActivity;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.activity.circle.TopicsResp;
import com.mireza.app.activity.mireza.YYBaseFragment;
import com.mireza.app.adapter.circle.AttentionBinder;
import com.mireza.app.adapter.circle.CircleBinder;
import com.mireza.app.adapter.circle.CirclePhotoBinder;
import com.mireza.app.adapter.circle.CircleProductBinder;
import com.mireza.app.adapter.circle.CircleRedBagBinder;
import com.mireza.app.adapter.circle.CircleShopBinder;
import com.mireza.app.adapter.circle.CircleVideoBinder;
import com.mireza.app.adapter.circle.PosttopicsBinder;
import com.mireza.app.adapter.circle.TopicBinder;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.constant.Constants;
import com.mireza.app.contract.CircleSquareFragmentContract;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.circle.CirclePostbarsEntity;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.model.circle.MomentsRspEntity;
import com.mireza.app.model.circle.PosttopicsEntity;
import com.mireza.app.model.event.CircleCommentEvent;
import com.mireza.app.model.event.CircleEvent;
import com.mireza.app.model.postdetail.PostDetailRsp;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.SoftKeyboardUtil;
import com.mireza.app.view.RecyclerViewNoBugLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.MultiTypeAsserts;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both the contract's view callbacks and the binders' click listener, so every post
 * binder reports like, collect, comment and video taps back to this fragment.
 */
public class SquareChildFragment extends YYBaseFragment implements CircleSquareFragmentContract.CircleSquareView, CircleBinder.CicleOPClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.bt_refresh)
    TextView btRefresh;
    @BindView(R.id.layout_emty)
    LinearLayout layoutEmty;
    private MultiTypeAdapter mAdapter;
    private CircleVideoBinder mCircleVideoBinder;
    private CirclePhotoBinder mCirclePhotoBinder;
    private CircleShopBinder mCircleShopBinder;
    private CircleProductBinder mCircleProductBinder;
    private CircleRedBagBinder mCircleRedBagBinder;
    private ArrayList<Object> items;
    private LinearLayoutManager layoutManager;
    private int lastVisibleItem;
    private CirclePostbarsEntity mCirclePostbarsEntity;
    /**
     * Sent as a string to all three feed endpoints; the end of data is detected from an empty page
     * with status "200", not from a page shorter than this.
     */
    private final String PAGE_SIZE = "20";
    /**
     * One-based page index: initData sets it to 1, onLoadMore increments it before fetching, and
     * refreshMomentView discards the accumulated posts only when it is 1.
     */
    private int page = 1;
    private boolean hasMore = true;
    private boolean isTopShow = true;
    /**
     * Master list of posts across all loaded pages; refreshView copies it into items each time, so
     * edits to posts must be made here to survive a redraw.
     */
    private List<CirclesInfo> mCircleInfoList = new ArrayList<>();
    /**
     * Chooses the request in getMomentData: 0 the same-city call with the app's city, 1
     * getMomentData, and any other value the attention call sent with the login token.
     */
    int type = 0;
    /**
     * Cleared when a logged-in like tap is accepted and set back to true in refreshAdapter.
     */
    public boolean isCanLike = true;
    /**
     * Post and adapter position saved by onclickComment; messageEventBus prepends the new comment
     * to this post and redraws this position.
     */
    private CirclesInfo mCurMomentsInfo;
    private int mCurpostion;
    private PosttopicsEntity.PosttopData mPosttopData;
    /**
     * Cursor taken from each successful page and sent with the next request; initData sets it to
     * null for a fresh load.
     */
    private String requestTime;

    /**
     * Keeps type in the arguments bundle so it survives fragment recreation; initView reads it
     * back from getArguments, so instances are expected to come from here.
     */
    public static SquareChildFragment getInstance(int type) {
        SquareChildFragment fragment = new SquareChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.square_refresh_recycler_view;
    }

    @Override
    public void initView() {
        type = getArguments().getInt("type");

        // Items is the list the adapter holds by reference, so the clear and addAll in refreshView
        // change exactly what the adapter shows.
        items = new Items();
        mCircleVideoBinder = new CircleVideoBinder();
        mCircleVideoBinder.setCicleOPClickListener(this);
        mCirclePhotoBinder = new CirclePhotoBinder();
        mCirclePhotoBinder.setCicleOPClickListener(this);
        mCirclePhotoBinder.setShowEvalsInfo(true);
        mCircleShopBinder = new CircleShopBinder();
        mCircleShopBinder.setCicleOPClickListener(this);
        mCircleProductBinder = new CircleProductBinder();
        mCircleProductBinder.setCicleOPClickListener(this);
        mCircleRedBagBinder = new CircleRedBagBinder();
        mCircleRedBagBinder.setCicleOPClickListener(this);
        // Every row gets full width and wrap-content height, whatever layout params the binders'
        // views come with.
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // multi register
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(CirclePostbarsEntity.class, new AttentionBinder());
        mAdapter.register(TopicsResp.class, new TopicBinder());
        mAdapter.register(PosttopicsEntity.PosttopData.class, new PosttopicsBinder());

        // topicType picks the binder: 1 photo, 2 video, 3 shop, 4 product, 10 red bag
        mAdapter.register(CirclesInfo.class).to(
                mCirclePhotoBinder,
                mCircleVideoBinder,
                mCircleShopBinder,
                mCircleProductBinder,
                mCircleRedBagBinder
        ).withLinker(new Linker<CirclesInfo>() {
            @Override
            public int index(int position, @NonNull CirclesInfo p) {
                if ("1".equals(p.topicType)) {
                    return 0;
                } else if ("2".equals(p.topicType)) {
                    return 1;
                } else if ("3".equals(p.topicType)) {
                    return 2;
                } else if ("4".equals(p.topicType)) {
                    return 3;
                } else if ("10".equals(p.topicType)) {
                    return 4;
                } else {
                    return 0;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        // Checks that the RecyclerView really holds mAdapter; the refresh listeners are attached
        // only afterwards, so a pull cannot start before the adapter exists.
        MultiTypeAsserts.assertHasTheSameAdapter(recyclerView, mAdapter);
        initRefreshView();
    }

    @Override
    public void initData() {
        // A full reload: with page 1 and a null cursor, refreshMomentView will clear the old posts
        // before adding the new ones.
        page = 1;
        requestTime=null;
        getMomentData();
    }

    private void getMomentData() {
        // The three branches differ only in the request. Each handler stops both refresh
        // animations and passes a non-empty list to refreshMomentView. A "200" status with a
        // missing or empty list marks no more data and shows the empty layout if nothing is
        // listed. Any other status only stops the animations.
        if (type == 0) {
            NetTool.getApi().getSameCityMoment(String.valueOf(page), PAGE_SIZE, MyAppliction.getInstance().city, requestTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MomentsRspEntity>() {
                @Override
                public void onData(MomentsRspEntity entity) {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                    // Example: page 3 comes back "200" with an empty list, so load-more ends with
                    // no more data and the 40 posts already shown stay in place.
                    if (Constants.RequestCode.Success.equals(entity.status) && entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
                        refreshMomentView(entity.data.list,entity.data.requestTime);
                    } else {
                        if (Constants.RequestCode.Success.equals(entity.status)) {
                            refresh.setNoMoreData(true);
                            refresh.finishLoadMoreWithNoMoreData();
                            if (items.size() == 0) {
                                layoutEmty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                    if (page > 1) page--;
                    // On failure the current posts are redrawn unchanged, and the empty layout is
                    // shown if there are none.
                    refreshView();
                }
            });

        } else if (type == 1) {
            NetTool.getApi().getMomentData(String.valueOf(page), PAGE_SIZE, requestTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MomentsRspEntity>() {
                @Override
                public void onData(MomentsRspEntity entity) {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                    if (Constants.RequestCode.Success.equals(entity.status) && entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
                        refreshMomentView(entity.data.list,entity.data.requestTime);
                    } else {
                        if (Constants.RequestCode.Success.equals(entity.status)) {
                            refresh.setNoMoreData(true);
                            refresh.finishLoadMoreWithNoMoreData();
                            if (items.size() == 0) {
                                layoutEmty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                    if (page > 1) page--;
                    refreshView();
                }
            });
        } else {
            // The attention feed is the only one that sends the login token, plus the literal
            // "APP".
            NetTool.getApi().getRabbitAttention(AppLoginInfo.getInstance().token, String.valueOf(page), PAGE_SIZE,requestTime,"APP").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MomentsRspEntity>() {
                @Override
                public void onData(MomentsRspEntity entity) {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                    if (Constants.RequestCode.Success.equals(entity.status) && entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
                        refreshMomentView(entity.data.list,entity.data.requestTime);
                    } else {
                        if (Constants.RequestCode.Success.equals(entity.status)) {
                            refresh.setNoMoreData(true);
                            refresh.finishLoadMoreWithNoMoreData();
                            if (items.size() == 0) {
                                layoutEmty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                    if (page > 1) page--;
                    refreshView();
                }
            });
        }
    }

    /**
     * One second after a TopicsResp event, row 0 is redrawn; posting on the refresh view runs the
     * redraw on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicsLoaded(TopicsResp resp) {
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemChanged(0);
            }
        },1000);
    }

    /**
     * Relies on onclickComment having set mCurMomentsInfo and mCurpostion; the new comment goes to
     * the front of that post's evals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CircleCommentEvent event) {
        mCurMomentsInfo.evals.add(0, event.mEvalsInfo);
        mAdapter.notifyItemChanged(mCurpostion);
    }

    /**
     * Has no thread mode, so it runs on the thread that posted the event. Type 0 hides the
     * keyboard, 1 reloads one post, 3 and 9 reload the whole feed, and the rest are ignored.
     */
    @Subscribe
    public void onCircleEvent(CircleEvent event) {
        switch (event.eventType) {
            case 0:
                SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                break;
            case 1:
                // reload the post and sync its counters and first comments into the list
                NetTool.getApi().getPostDetailInfo(event.itemId, AppLoginInfo.getInstance().token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<PostDetailRsp>>() {
                    @Override
                    public void onData(BaseResponse<PostDetailRsp> response) {
                        // Finds posts by id and copies the flags and counters. Local evals are
                        // replaced with at most the first three returned comments: 5 returned
                        // keeps 3, 2 keeps both, and null leaves them empty. A post whose evals is
                        // null is left alone.
                        for (int i = 0; i < mCircleInfoList.size(); i++) {
                            if (mCircleInfoList.get(i).id.equals(response.data.id)) {
                                mCircleInfoList.get(i).ifCollect = response.data.ifCollect;
                                mCircleInfoList.get(i).ifLike = response.data.ifLike;
                                mCircleInfoList.get(i).collectCount = response.data.collectCount;
                                mCircleInfoList.get(i).evalCount = response.data.evalCount;
                                mCircleInfoList.get(i).likeCount = response.data.likeCount;
                                if (mCircleInfoList.get(i).evals != null) {
                                    mCircleInfoList.get(i).evals.clear();
                                    if (response.data.evals != null) {
                                        if (response.data.evals.size() > 3) {
                                            for (int j = 0; j < 3; j++) {
                                                mCircleInfoList.get(i).evals.add(response.data.evals.get(j));
                                            }
                                        } else {
                                            mCircleInfoList.get(i).evals.addAll(response.data.evals);
                                        }
                                    }
                                }
                            }
                        }

                        // Redraws through refreshView because items is rebuilt from
                        // mCircleInfoList rather than edited directly.
                        refreshView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
                break;
            case 3:
            case 9:
                initData();
                break;
            default:
        }
    }

    @Override
    public void refreshTopicView(List<CirclesInfo> list) {
    }

    @Override
    public void refreshMomentView(List<CirclesInfo> list,String requestTime) {
        // The cursor is stored before duplicates are filtered, so the next page uses it even if
        // every post on this page was already listed.
        this.requestTime = requestTime;
        if (page == 1) {
            mCircleInfoList.clear();
        }
        // skip posts that are already in the list
        List<CirclesInfo> newItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            boolean isUpdate = false;
            for (int j = 0; j < mCircleInfoList.size(); j++) {
                if (mCircleInfoList.get(j).id.equals(list.get(i).id)) {
                    isUpdate = true;
                    break;
                }
            }
            if (!isUpdate) {
                newItems.add(list.get(i));
            }
        }
        mCircleInfoList.addAll(newItems);
        refreshView();
    }

    @Override
    public void refreshHotTopic(PosttopicsEntity.PosttopData mPosttopData) {
        this.mPosttopData = mPosttopData;
    }

    private void refreshView() {
        // Clears items and notifies before refilling, then shows either the list or the empty
        // layout depending on whether any post remains.
        items.clear();
        mAdapter.notifyDataSetChanged();
        if (mCircleInfoList.size() > 0) {
            items.addAll(mCircleInfoList);
        }
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        if (items.size() > 0) {
            layoutEmty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            layoutEmty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshAdapter(int postion) {
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        isCanLike = true;
    }

    private boolean camClickCollect = true;
    @Override
    public void refreshAdapterByCollect(int postion) {
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        camClickCollect = true;
    }

    @Override
    public void showErr(String msg) {
        RxToast.showToast(msg);
    }

    private void initRefreshView() {
        // Pulling down reloads from page 1 through initData; pulling up advances page and fetches
        // the next one with the stored cursor.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getMomentData();
            }
        });

    }

    /**
     * 点赞
     */
    @Override
    public void OnclickLike(CirclesInfo item, int postion, boolean isLiked, ImageView im) {
        // Without a login token this opens the login screen with request code 100; with a token it
        // only clears isCanLike, which refreshAdapter sets back.
        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            if (isCanLike){
                isCanLike = false;
            }
        } else {
            startActivityForResult(new Intent(getContext(), LoginMainActivity.class), 100);
        }
    }

    @Override
    public void onclickCollect(CirclesInfo item, int postion, boolean isCollect) {
        // Same gate as likes: no token opens login with request code 100, otherwise
        // camClickCollect is cleared until refreshAdapterByCollect.
        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            if (camClickCollect){
                camClickCollect = false;
            }
        } else {
            startActivityForResult(new Intent(getContext(), LoginMainActivity.class), 100);
        }
    }

    @Override
    public void onclickComment(CirclesInfo curMomentsInfo, int curpostion) {
        // Saves the post and its position before opening the comment screen, so the later
        // CircleCommentEvent can update the right row; id and title go under the COMMONT_ID and
        // COMMON_TITLE keys.
        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            this.mCurMomentsInfo = curMomentsInfo;
            this.mCurpostion = curpostion;
            Bundle bundle = new Bundle();
            bundle.putString("COMMONT_ID", curMomentsInfo.id);
            bundle.putString("COMMON_TITLE", curMomentsInfo.topicTitle);
            startActivity(CircleCommontActivity.class, bundle);
        } else {
            startActivityForResult(new Intent(getContext(), LoginMainActivity.class), 100);
        }
    }

    /**
     * 视频
     */
    @Override
    public void onclickVideo(String videoid) {
        // Needs no login and always opens the video detail at position 0 with the list type
        // "CIRCLE".
        Bundle bundle = new Bundle();
        bundle.putString("ID", videoid);
        bundle.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "CIRCLE");
        bundle.putInt("POSITION", 0);
        startActivity(NewVideoDetailActivity.class, bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            int granted = grantResults[0];
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
