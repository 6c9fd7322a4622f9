/*
 * Shows the posts of one hot topic, found by its text in the extra "topic_txt": a header with the
 * topic name and its post count, then the posts, ten per page. Pull-to-refresh reloads page 1 and
 * scrolling to the end while idle asks for the next page while the server reports one. Likes and
 * collects go through CircleSquareFragmentPresent one at a time; comments open
 * CircleCommontActivity and videos open the video detail.
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.adapter.circle.CircleBinder;
import com.mireza.app.adapter.circle.CirclePhotoBinder;
import com.mireza.app.adapter.circle.CircleVideoBinder;
import com.mireza.app.adapter.circle.TopicTitleBinder;
import com.mireza.app.constant.Constants;
import com.mireza.app.contract.CircleSquareFragmentContract;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.TopicDetailResp;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.model.circle.PosttopicsEntity;
import com.mireza.app.model.circle.TopicInfoEntity;
import com.mireza.app.model.event.CircleCommentEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.present.CircleSquareFragmentPresent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 热门话题
public class TopicActivity extends BaseActivity<CircleSquareFragmentContract.CircleSquarePresent> implements CircleSquareFragmentContract.CircleSquareView, CircleBinder.CicleOPClickListener {
    /**
     * Sent as the page size of each getTopicDetail request; page numbers start at 1.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * These three views are found by id in initView, not bound by annotation.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout refresh;
    LinearLayout layoutEmty;
    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter mAdapter;
    /**
     * The adapter's live list, rebuilt on every refreshView as the header followed by all loaded
     * posts.
     */
    private final Items items = new Items();
    /**
     * Posts accumulated across pages. It is cleared only when a page-1 response arrives, so old
     * rows stay visible while a reload is in flight.
     */
    private final List<CirclesInfo> mCircleInfoList = new ArrayList<>();
    /**
     * The header row always sits at position 0 of items, so post i of mCircleInfoList is at
     * adapter position i + 1.
     */
    private final TopicInfoEntity mTopicInfo = new TopicInfoEntity();
    private String mTopicTxt;
    /**
     * The page to request. The scroll listener raises it before loading; onError lowers it again
     * when above 1, so a failed page is retried on the next scroll.
     */
    private int page = 1;
    /**
     * Copied from the server's hasNextPage, and only when a list comes back; otherwise it keeps
     * its previous value.
     */
    private boolean hasMore = true;
    /**
     * A single-request lock: false while a like or unlike is pending, and set back to true only in
     * refreshAdapter.
     */
    private boolean isCanLike = true;
    /**
     * Same lock for collect and uncollect, reset in refreshAdapterByCollect.
     */
    private boolean canClickCollect = true;
    /**
     * The post and position of the last comment tap, so a CircleCommentEvent updates that row.
     */
    private CirclesInfo mCurMomentsInfo;
    /**
     * The adapter position passed with the comment tap, header row included, so notifyItemChanged
     * targets that row directly.
     */
    private int mCurpostion;

    @Override
    public int getContentView() {
        return R.layout.topic_refresh_recycler_layout;
    }

    @Override
    public void initView() {
        // The presenter is created here, and the like and collect results come back through
        // refreshAdapter and refreshAdapterByCollect.
        mPresenter = new CircleSquareFragmentPresent(this);
        mPresenter.bindActivity(this);
        recyclerView = findViewById(R.id.recyclerView);
        refresh = findViewById(R.id.refresh);
        layoutEmty = findViewById(R.id.layout_emty);
        // INVISIBLE rather than GONE, so the hidden button still takes up its space in the title
        // bar.
        findViewById(R.id.layout_more).setVisibility(View.INVISIBLE);
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        // The retry button and pull-to-refresh both run initData, which starts again from page 1.
        findViewById(R.id.bt_refresh).setOnClickListener(v -> initData());

        CircleVideoBinder videoBinder = new CircleVideoBinder();
        videoBinder.setCicleOPClickListener(this);
        CirclePhotoBinder photoBinder = new CirclePhotoBinder();
        photoBinder.setCicleOPClickListener(this);
        // Only photo posts are told to show their comments.
        photoBinder.setShowEvalsInfo(true);
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(TopicInfoEntity.class, new TopicTitleBinder());
        // The linker returns an index into the to(...) order. A post whose topicVideo is null or
        // empty gets 1, the photo binder; any other post gets 0, the video binder.
        mAdapter.register(CirclesInfo.class).to(videoBinder, photoBinder)
                .withLinker((position, info) -> TextUtils.isEmpty(info.topicVideo) ? 1 : 0);
        // The adapter keeps this same Items object. refreshView changes its contents in place and
        // then calls notifyDataSetChanged.
        mAdapter.setItems(items);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        refresh.setOnRefreshListener(this::initData);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // A page is loaded only when no load is running, the server reported more,
                // scrolling has stopped and the last row is visible. For example, the header plus
                // 10 posts gives 11 items, so the last visible position must be 10.
                if (!refresh.isRefreshing() && hasMore && newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    // The spinner is switched on before page++, so a second idle event during the
                    // request fails the isRefreshing check.
                    refresh.setRefreshing(true);
                    page++;
                    loadTopic();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The extra is read again on each refresh, and the title and header text are rebuilt from
        // it.
        mTopicTxt = getIntent().getStringExtra("topic_txt");
        ((TextView) findViewById(R.id.tv_title)).setText("#" + mTopicTxt);
        mTopicInfo.topicName = "#" + mTopicTxt;
        // The post count shows "0" until a response supplies barTopicCount.
        mTopicInfo.countDiscuss = "0";
        page = 1;
        refresh.setRefreshing(true);
        loadTopic();
    }

    private void loadTopic() {
        // The response is handled on the main thread, where it can update the adapter.
        NetTool.getApi().getTopicDetail("APP", AppLoginInfo.getInstance().token, mTopicTxt, null, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<TopicDetailResp>>() {
                    @Override
                    public void onData(V2BaseResponse<TopicDetailResp> resp) {
                        // page is read when the response arrives, so the list is cleared only for
                        // a page-1 result.
                        if (page == 1) {
                            mCircleInfoList.clear();
                        }
                        // Any non-200 status or missing data shows the server message. refreshView
                        // still runs, so the spinner stops either way.
                        if (resp.getStatus() == 200 && resp.data != null) {
                            if (resp.data.result != null) {
                                mTopicInfo.countDiscuss = String.valueOf(resp.data.result.barTopicCount);
                            }
                            if (resp.data.list != null && resp.data.list.result != null) {
                                mCircleInfoList.addAll(resp.data.list.result);
                                // A response with an empty page list still replaces hasMore with
                                // the server's value.
                                hasMore = resp.data.list.hasNextPage;
                            }
                        } else {
                            RxToast.showToast(resp.message);
                        }
                        refreshView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Page 1 is never lowered. A failed later page is rolled back so the same
                        // page is requested again.
                        if (page > 1) {
                            page--;
                        }
                        refreshView();
                    }
                });
    }

    /**
     * The header and all posts are redrawn together, the empty layout is hidden and the spinner is
     * stopped, whatever the result was.
     */
    private void refreshView() {
        items.clear();
        items.add(mTopicInfo);
        items.addAll(mCircleInfoList);
        mAdapter.notifyDataSetChanged();
        layoutEmty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        refresh.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleCommentEvent(CircleCommentEvent event) {
        // Only set after a comment tap on this screen. The new comment goes to the front of that
        // post's evals, and only its row is redrawn.
        if (mCurMomentsInfo != null) {
            mCurMomentsInfo.evals.add(0, event.mEvalsInfo);
            mAdapter.notifyItemChanged(mCurpostion);
        }
    }

    @Override
    public void showErr(String msg) {
        RxToast.showToast(msg);
    }

    @Override
    public void refreshMomentView(List<CirclesInfo> list, String requestTime) {

    }

    @Override
    public void refreshHotTopic(PosttopicsEntity.PosttopData posttopData) {

    }

    @Override
    public void refreshTopicView(List<CirclesInfo> list) {

    }

    /**
     * The position is not used; the whole list is redrawn and the like lock is released.
     */
    @Override
    public void refreshAdapter(int position) {
        mAdapter.notifyDataSetChanged();
        isCanLike = true;
    }

    @Override
    public void refreshAdapterByCollect(int position) {
        mAdapter.notifyDataSetChanged();
        canClickCollect = true;
    }

    /**
     * A null or empty token opens the login screen with request code 100. Returning true tells the
     * caller to stop.
     */
    private boolean needLogin() {
        if (TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            startActivityForResult(new Intent(this, LoginMainActivity.class), 100);
            return true;
        }
        return false;
    }

    @Override
    public void OnclickLike(CirclesInfo info, int position, boolean isLike, ImageView imgZan) {
        // The login check runs before the lock, so a login redirect does not take the lock.
        if (needLogin() || !isCanLike) {
            return;
        }
        isCanLike = false;
        if (isLike) {
            // isLike true adds a like, otherwise the like is removed. The type string here is
            // "bar", while collect uses "BAR".
            mPresenter.addLike(AppLoginInfo.getInstance().token, info.id, "bar", info, position);
        } else {
            mPresenter.delLike(AppLoginInfo.getInstance().token, info.id, "bar", info, position);
        }
    }

    @Override
    public void onclickCollect(CirclesInfo info, int position, boolean isSave) {
        if (needLogin() || !canClickCollect) {
            return;
        }
        canClickCollect = false;
        if (isSave) {
            mPresenter.addCollect(AppLoginInfo.getInstance().token, "BAR", info.id, info, position);
        } else {
            mPresenter.delCollect(AppLoginInfo.getInstance().token, "BAR", info.id, info, position);
        }
    }

    @Override
    public void onclickComment(CirclesInfo info, int position) {
        if (needLogin()) {
            return;
        }
        // Remembered so that onCircleCommentEvent can update this post when the comment screen
        // reports a new comment.
        mCurMomentsInfo = info;
        mCurpostion = position;
        Bundle bundle = new Bundle();
        bundle.putString("COMMONT_ID", info.id);
        bundle.putString("COMMON_TITLE", info.topicTitle);
        startActivity(CircleCommontActivity.class, bundle);
    }

    @Override
    public void onclickVideo(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);
        bundle.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "CIRCLE");
        // A video always opens at position 0 of the "CIRCLE" list type, with the post id as "ID".
        bundle.putInt("POSITION", 0);
        startActivity(NewVideoDetailActivity.class, bundle);
    }
}
