/*
 * Shows one topic's posts as a paged list: a header item built from intent extras, followed by
 * posts fetched through the presenter. initData resets to page 1 and requests the first page. The
 * presenter answers through refreshTopicView, which fills mCircleInfoList and rebuilds the shared
 * items list in refreshView. Scrolling to the last row while idle requests the next page, and
 * swipe-to-refresh or some CircleEvent types start again from page 1. Like and collect clicks from
 * the post binders pass through one-request-at-a-time flags that the presenter's refreshAdapter
 * callbacks reopen. A comment click remembers its post so a later CircleCommentEvent can add the
 * new comment to it.
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.adapter.circle.CircleBinder;
import com.mireza.app.adapter.circle.CirclePhotoBinder;
import com.mireza.app.adapter.circle.CircleVideoBinder;
import com.mireza.app.adapter.circle.TopicTitleBinder;
import com.mireza.app.constant.Constants;
import com.mireza.app.contract.CircleSquareFragmentContract;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.model.circle.PosttopicsEntity;
import com.mireza.app.model.circle.TopicInfoEntity;
import com.mireza.app.model.event.CircleCommentEvent;
import com.mireza.app.model.event.CircleEvent;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.present.CircleSquareFragmentPresent;
import com.mireza.app.view.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.MultiTypeAsserts;
import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 话题详情页
public class CircleTopicActivity extends BaseActivity<CircleSquareFragmentContract.CircleSquarePresent> implements CircleSquareFragmentContract.CircleSquareView, CircleBinder.CicleOPClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.bt_refresh)
    TextView btRefresh;
    /**
     * Shown instead of the list only when items is empty; since refreshView adds the header
     * whenever mTopicInfo is set, that can only happen before initData has built it.
     */
    @BindView(R.id.layout_emty)
    LinearLayout layoutEmty;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.layout_more)
    RelativeLayout layoutMore;
    @BindView(R.id.layout_deital_title)
    RelativeLayout layoutDeitalTitle;

    /**
     * List given to the adapter; refreshView clears and refills it in place, so it always holds
     * the topic header first, then posts in load order.
     */
    private ArrayList<Object> items;
    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter mAdapter;
    /**
     * Refreshed on every scroll event and compared with the last adapter position when scrolling
     * stops, to decide whether to request the next page.
     */
    private int lastVisibleItem;
    private final String PAGE_SIZE = "10";
    /**
     * One-based page index: initData sets it to 1 and each load-more adds 1 before requesting, so
     * the first load-more asks for page 2.
     */
    private int page = 1;
    private boolean hasMore = true;
    private CirclePhotoBinder mCirclePhotoBinder;
    private CircleVideoBinder mCircleVideoBinder;
    private boolean isTopShow = true;
    private List<CirclesInfo> mCircleInfoList = new ArrayList<>();
    /**
     * Gate that allows one like or unlike request at a time: OnclickLike closes it and
     * refreshAdapter opens it again.
     */
    public boolean isCanLike = true;
    /**
     * The post and adapter position saved by onclickComment, so messageEventBus knows which row to
     * update when a new comment arrives.
     */
    private CirclesInfo mCurMomentsInfo;
    private int mCurpostion;
    private TopicInfoEntity mTopicInfo;
    private String mTopicId;
    private String mTopicTitle;
    private String mTopicSum;
    private String requestTime;
    private PosttopicsEntity.PosttopData mPosttopData;

    @Override
    public int getContentView() {
        return R.layout.topic_refresh_recycler_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // The presenter is created and bound here, before initData or any click can send a request
        // through it.
        mPresenter = new CircleSquareFragmentPresent(this);
        mPresenter.bindActivity(this);
        items = new Items();
        mCircleVideoBinder = new CircleVideoBinder();
        mCircleVideoBinder.setCicleOPClickListener(this);
        mCirclePhotoBinder = new CirclePhotoBinder();
        mCirclePhotoBinder.setCicleOPClickListener(this);
        // Only the photo binder is told to show evaluations; the video binder keeps its own
        // setting.
        mCirclePhotoBinder.setShowEvalsInfo(true);


        // Every row created without explicit layout params fills the list's width and wraps its
        // content's height.
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(this) {

            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }

        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(TopicInfoEntity.class, new TopicTitleBinder());
        // The linker's index chooses among the binders in the order passed to to(): a post with a
        // non-empty topicVideo gets 0, the video binder; an empty or null topicVideo gets 1, the
        // photo binder.
        mAdapter.register(CirclesInfo.class).to(mCircleVideoBinder, mCirclePhotoBinder).withLinker(new Linker<CirclesInfo>() {
            @Override
            public int index(int position, @NonNull CirclesInfo info) {
                if (!TextUtils.isEmpty(info.topicVideo)) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        recyclerView.setAdapter(mAdapter);
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        // Checks that recyclerView really uses mAdapter before the scroll listeners are attached.
        MultiTypeAsserts.assertHasTheSameAdapter(recyclerView, mAdapter);
        // Must run after the layout manager and adapter are set, because the scroll listener reads
        // both.
        initRefreshView();
    }

    @Override
    public void initData() {
        mTopicId = getIntent().getStringExtra("TOPIC_ID");
        mTopicTitle = getIntent().getStringExtra("TOPIC_TITLE");
        mTopicSum = getIntent().getStringExtra("TOPIC_SUM");

        // The header entity is rebuilt from the extras on every call, so a pull-to-refresh also
        // resets the header.
        mTopicInfo = new TopicInfoEntity();
        mTopicInfo.topicName = mTopicTitle;
        mTopicInfo.countDiscuss = mTopicSum;
        page = 1;
        // The spinner stays on until refreshView clears it, and while it shows, the scroll
        // listener sends no load-more request.
        refresh.setRefreshing(true);
        // The first page is requested with a null time; only load-more requests pass requestTime.
        mPresenter.getTopicDetail(mTopicId, String.valueOf(page), PAGE_SIZE, null);

    }

    /**
     * Runs on the main thread: the new comment goes to index 0 of the saved post's evals and only
     * that row is redrawn. mCurpostion is an adapter position, which counts the header row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CircleCommentEvent event) {
        mCurMomentsInfo.evals.add(0, event.mEvalsInfo);
        mAdapter.notifyItemChanged(mCurpostion);
    }

    /**
     * No thread mode is given, so EventBus's default applies and the handler runs on the thread
     * that posted the event. Types 0, 1 and 3 reload from page 1, type 6 asks for hot-topic data
     * (delivered to refreshHotTopic), and any other type is ignored.
     */
    @Subscribe
    public void onCircleEvent(CircleEvent event) {
        switch (event.eventType) {
            case 0:
            case 1:
            case 3:
                initData();
                break;
            case 6:
                mPresenter.getHotTopicData();
                break;
        }
    }

    @Override
    public void refreshMomentView(List<CirclesInfo> mList, String requestTime) {

    }

    /**
     * Page 1 replaces the list and later pages append. Example: page 1 returns 10 posts and page 2
     * returns 10 more, giving 20 posts plus the header, 21 items.
     */
    @Override
    public void refreshTopicView(List<CirclesInfo> list) {
        if (page == 1) {
            mCircleInfoList.clear();
        }
        mCircleInfoList.addAll(list);
        hasMore = !list.isEmpty();
        refreshView();
    }

    /**
     * Keeps the hot-topic data and rebuilds the list.
     */
    @Override
    public void refreshHotTopic(PosttopicsEntity.PosttopData mPosttopData) {
        this.mPosttopData = mPosttopData;
        refreshView();
    }

    /**
     * Rebuilds the whole list from mTopicInfo and mCircleInfoList. Clearing the spinner at the end
     * also lets the scroll listener send load-more requests again.
     */
    private void refreshView() {
        items.clear();
        if (mTopicInfo != null) {
            items.add(mTopicInfo);
        }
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
        refresh.setRefreshing(false);
    }


    /**
     * Called once a like or unlike finishes: the whole list is redrawn (position is not used) and
     * the like gate reopens.
     */
    @Override
    public void refreshAdapter(int position) {
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        isCanLike = true;
    }

    /**
     * Same as refreshAdapter, but reopens the collect gate.
     */
    @Override
    public void refreshAdapterByCollect(int position) {
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        camClickCollect = true;
    }

    @Override
    public void showErr(String msg) {
        RxToast.showToast(msg);
    }

    private void initRefreshView() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While a page-1 reload is showing its spinner, no next page is requested, so a
                // load-more never overlaps a reload.
                if (refresh.isRefreshing()) {
                    return;
                }
                // Example: a header plus 10 posts gives 11 items, so the last index is 10; when
                // scrolling stops with lastVisibleItem at 10 and hasMore true, page 2 is
                // requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == mAdapter.getItemCount() - 1 && hasMore) {
                    if (!refresh.isRefreshing()) {
                        page += 1;
                        mPresenter.getTopicDetail(mTopicId, String.valueOf(page), PAGE_SIZE, requestTime);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // At the very top isTopShow is set to true. Otherwise the scale minus dy decides:
                // with scale 1.0, a dy of 5 gives -4, which sets it back to true; a dy of -3 gives
                // 4, which sets it to false.
                if (!recyclerView.canScrollVertically(-1)) {
                    isTopShow = true;
                } else {
                    float scaleY = recyclerView.getScaleY();
                    float newTranslationYY = scaleY - dy;
                    LogUtils.e("onScrolled" + scaleY + "---" + dy);
                    if (newTranslationYY > 0 && isTopShow) {
                        isTopShow = false;
                    } else if (newTranslationYY < 0 && !isTopShow) {
                        isTopShow = true;
                    }
                }
            }
        });
    }


    /**
     * Without a token the login screen opens with request code 100 and the method returns before
     * the gate closes, so the like can be tried again after logging in.
     */
    @Override
    public void OnclickLike(CirclesInfo mCircles, int position, boolean ifLike, ImageView likeTxt) {
        if (TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            startActivityForResult(new Intent(this, LoginMainActivity.class), 100);
            return;
        }
        if (!isCanLike) {
            return;
        }
        // Closed here and reopened only in refreshAdapter, so taps made while a request is running
        // are dropped.
        isCanLike = false;
        //点赞
        if (ifLike) {
            // The post and its position go to the presenter with the request; ifLike true adds a
            // like and false removes it.
            mPresenter.addLike(AppLoginInfo.getInstance().token, mCircles.id, "bar", mCircles, position);
        } else {//取消点赞
            mPresenter.delLike(AppLoginInfo.getInstance().token, mCircles.id, "bar", mCircles, position);
        }
    }


    /**
     * One-request-at-a-time gate for collect and uncollect, closed in onclickCollect and reopened
     * in refreshAdapterByCollect.
     */
    private boolean camClickCollect = true;

    @Override
    public void onclickCollect(CirclesInfo mCircles, int position, boolean ifCollect) {
        if (TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            startActivityForResult(new Intent(this, LoginMainActivity.class), 100);
            return;
        }
        if (!camClickCollect) {
            return;
        }
        camClickCollect = false;
        //收藏
        if (ifCollect) {
            mPresenter.addCollect(AppLoginInfo.getInstance().token, "BAR", mCircles.id, mCircles, position);
        } else {//取消收藏
            mPresenter.delCollect(AppLoginInfo.getInstance().token, "BAR", mCircles.id, mCircles, position);
        }
    }

    @Override
    public void onclickComment(CirclesInfo mCircles, int position) {
        if (TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            startActivityForResult(new Intent(this, LoginMainActivity.class), 100);
            return;
        }
        // Saved before the comment screen opens, so the CircleCommentEvent it later posts updates
        // this post and row.
        mCurMomentsInfo = mCircles;
        mCurpostion = position;
        Bundle bundle = new Bundle();
        bundle.putString("COMMONT_ID", mCircles.id);
        bundle.putString("COMMON_TITLE", mCircles.topicTitle);
        startActivity(CircleCommontActivity.class, bundle);
    }


    /**
     * Opens the video detail screen for this id, with list type "CIRCLE" and starting position 0.
     */
    @Override
    public void onclickVideo(String id) {
        Bundle mBundle = new Bundle();
        mBundle.putString("ID", id);
        mBundle.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "CIRCLE");
        mBundle.putInt("POSITION", 0);
        startActivity(NewVideoDetailActivity.class, mBundle);
    }

    @Override
    public void login(LoginEvent messageEvent) {

    }

    /**
     * For request code 1 the first grant result is read only when the array is non-empty; every
     * code is passed on to the superclass after the switch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                break;

            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
