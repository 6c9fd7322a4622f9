/*
 * Shows a paged list of training-camp videos in a RecyclerView with two rows: a header drawn by
 * TopBinder and one AppHotVideosModel row whose videos list XlyVideoBinder renders. initView
 * builds the adapter and the load-more listener, initData asks the presenter for page 1, and the
 * presenter answers through refreshListVideo, which either replaces or appends to
 * hotVideos.videos. Each result is also cached by trainType in videos_1 or videos_2. That cache
 * lets a TrainingCampEvent that switches type swap a list in without a new request. Load-more asks
 * for another page only while fewer videos are shown than the server's total.
 */
package com.mireza.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mireza.app.R;
import com.mireza.app.adapter.home.TopBinder;
import com.mireza.app.adapter.home.XlyVideoBinder;
import com.mireza.app.contract.XlyVideoContract;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.Home.AppHotVideosModel;
import com.mireza.app.model.TrainingCampEvent;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.present.XlyVideoPresent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainingCampActivity extends BaseActivity<XlyVideoContract.Precent> implements XlyVideoContract.View {

    @BindView(R.id.layout_back)
    RelativeLayout mBack;

    private Context mContext;
    private MultiTypeAdapter mAdapter;
    /**
     * After initView this holds exactly two entries, the header key and hotVideos. Rows are
     * matched to binders by the item's class.
     */
    private Items mItems = new Items();
    TopBinder topBinder;
    XlyVideoBinder xlyVideoBinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private FullyLinearLayoutManager mLayoutManager;
    private int lastVisibleItem;
    /**
     * The single object shown in the list row. Code mutates its videos list in place and then
     * notifies xlyVideoBinder, so the adapter's items never need replacing.
     */
    AppHotVideosModel hotVideos = new AppHotVideosModel();
    /**
     * Cache for trainType "1"; videos_2 caches every other type, and both are filled in
     * refreshListVideo.
     */
    public List<VideoListRspEntity.VideoInfo> videos_1 = new ArrayList<>();
    public List<VideoListRspEntity.VideoInfo> videos_2 = new ArrayList<>();
    /**
     * Decides how a response is merged: 1 replaces the shown list, any other value appends to it.
     */
    int page = 1;
    private int PAGE_SIZE = 10;
    private boolean isTopShow = true;

    String trainType = "1";
    String orderType = "cDate";
    String ascOrDesc = "DESC";

    /**
     * Server-side total from page.counts, kept as text. A response overwrites it only with a
     * non-empty value, so a response without counts keeps the last total. A type switch restores
     * the total kept for that type.
     */
    String all_count = "";
    String all_count_1 = "";
    String all_count_2 = "";
    boolean isRefreshing = false;
    private boolean hasMore = true;

    @Override
    public void initView() {
        mContext = this;
        // Pull-to-refresh is switched off; reloads come from TrainingCampEvent instead, and the
        // swipe gesture only triggers load-more.
        refresh.setEnableRefresh(false);
        if ("SCOUT".equals(AppLoginInfo.getInstance().userType)) {
            headerHeight = 489;
        } else {
            headerHeight = 550;
        }
        // initData and loadMore call mPresenter, so it must be set here first.
        mPresenter = new XlyVideoPresent(this);
        mPresenter.bindActivity(this);
        topBinder = new TopBinder();
        xlyVideoBinder = new XlyVideoBinder();


        mAdapter = new MultiTypeAdapter();
        mAdapter.register(String.class, topBinder);
        mAdapter.register(AppHotVideosModel.class, xlyVideoBinder);

        // The empty string is never read; its String class is what selects TopBinder for the
        // header row.
        mItems.add("");
        mItems.add(hotVideos);
        mLayoutManager = new FullyLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter.setItems(mItems);
        mAdapter.notifyDataSetChanged();
        initRefreshView();
    }


    @Override
    public void initData() {
        // Resetting to 1 makes refreshListVideo replace the list rather than append to it.
        page = 1;
        mPresenter.getVedioData(trainType, orderType, ascOrDesc, page, PAGE_SIZE);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_training_camp;
    }

    @OnClick({R.id.layout_back})
    public void onViewClicked(View view) {
        // finish() runs only when HelpUtils.isFastClick() returns true.
        if (HelpUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void showErr(String message) {

    }

    @Override
    public void login(LoginEvent mLogin) {

    }


    @Override
    public void refreshListVideo(VideoListRspEntity resultEntity) {
        // The total is copied only when data and page are both present.
        if (resultEntity.data != null && resultEntity.data.page != null) {
            if (!TextUtils.isEmpty(resultEntity.data.page.counts)) {
                all_count = resultEntity.data.page.counts;
                if (trainType.equals("1")) {
                    all_count_1 = all_count;
                } else {
                    all_count_2 = all_count;
                }
            }
        }

        // The binder gets the current sort before any notify, so it redraws with the same
        // trainType and order that were requested.
        xlyVideoBinder.setSort(trainType, orderType, ascOrDesc);
        // pos is where new rows begin. With 10 videos shown and a page of 10 appended, pos is 10;
        // a page-1 reply resets it to 0.
        int pos = hotVideos.videos.size();
        if (page == 1) {
            if (trainType.equals("1")) {
                videos_1.clear();
                videos_1.addAll(resultEntity.data.list);
            } else {
                videos_2.clear();
                videos_2.addAll(resultEntity.data.list);
            }
            hotVideos.videos.clear();
            hotVideos.videos.addAll(resultEntity.data.list);
            xlyVideoBinder.notifyDataSetChanged();
            pos = 0;
        } else {
            if (trainType.equals("1")) {
                videos_1.addAll(resultEntity.data.list);
            } else {
                videos_2.addAll(resultEntity.data.list);
            }
            hotVideos.videos.addAll(resultEntity.data.list);
        }
        // Stops both indicators and clears the flag set in the load-more listener.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        isRefreshing = false;
        // A reply of under 20 items redraws the whole row. Larger replies use the partial notify
        // starting at pos.
        if (resultEntity.data.list.size() < 20) {
            xlyVideoBinder.notifyDataSetChanged();
        } else {
            xlyVideoBinder.notifyDataSetChanged(pos, true);
        }
    }

    private void initRefreshView() {
        refresh.setOnRefreshListener(refreshLayout -> {
            initData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // Compares the shown count with the server total. With 20 shown and all_count "35" the
            // next page loads; with 35 shown the indicator just closes after one second.
            if (!TextUtils.isEmpty(all_count) && hotVideos.videos.size() < Integer.parseInt(all_count)) {
                page++;
                isRefreshing = true;
                loadMore();
            } else {
                new Handler().postDelayed(() -> {
                    refresh.finishLoadMore();
                    refresh.finishRefresh();
                }, 1000);
            }
        });
    }

    final void loadMore() {
        new Handler().postDelayed(() -> {
            // The page is recomputed from the list size, overriding the page++ done in the
            // listener. For example, 20 videos / 10 + 1 gives page 3.
            page = (hotVideos.videos.size() / PAGE_SIZE) + 1;
            mPresenter.getVedioData(trainType, orderType, ascOrDesc, page, PAGE_SIZE);
        }, 1000);
    }


    int scrollY = 0;
    int top_y = 0;
    int headerHeight = 550;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnTrainingCampEvent(TrainingCampEvent mTrainingCampEvent) {
        // Events flagged need_jump are ignored completely.
        if (mTrainingCampEvent.need_jump) {
            return;
        }
        // need_refresh 1 reloads page 1 with the current type and sort.
        if (mTrainingCampEvent.need_refresh == 1) {
            initData();
            return;
        }
        // On a type change the cached list for the new type is shown. Only type "2"-style caches
        // that are still empty trigger a request; switching back to "1" never fetches.
        if (!trainType.equals(mTrainingCampEvent.trainType)) {
            trainType = mTrainingCampEvent.trainType;
            all_count = trainType.equals("1") ? all_count_1 : all_count_2;
            orderType = mTrainingCampEvent.orderType;
            ascOrDesc = mTrainingCampEvent.ascOrDesc;

            if (trainType.equals("1")) {
                hotVideos.videos.clear();
                hotVideos.videos.addAll(videos_1);
                xlyVideoBinder.notifyDataSetChanged();
            } else {
                hotVideos.videos.clear();
                hotVideos.videos.addAll(videos_2);
                xlyVideoBinder.notifyDataSetChanged();
                if (videos_2 == null || videos_2.size() == 0) {
                    initData();
                }
            }
        } else {
            // The type is the same, so only the sort may differ. The list is reloaded from page 1
            // with the new order.
            trainType = mTrainingCampEvent.trainType;
            orderType = mTrainingCampEvent.orderType;
            ascOrDesc = mTrainingCampEvent.ascOrDesc;
            initData();
        }
    }
}
