/*
 * Lists everyone who helped (rewarded) one video, opened from the video detail with the extras
 * "VIDEO_ID" and "PODCAST_ID". The RewardContractPresent loads the list; pull-to-refresh loads it
 * again. A row's follow button follows or unfollows that user; the row remembered here has its
 * ifFollower flipped when the presenter reports success through refreshAdapter.
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.adapter.RewardAdapter;
import com.mireza.app.contract.RewardContract;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.SmallVideoRewardRspEntity;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.present.RewardContractPresent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the helper list for one video and lets a signed-in user follow or unfollow each helper.
 * initView builds the presenter, the adapter and its backing list. initListener wires
 * pull-to-refresh back to initData and the adapter's follow callback to the presenter. initData
 * reads the ids from the intent and requests the list. The presenter answers through
 * refreshRewardList, refreshAdapter and showErr. initData and the follow callback both use
 * mPresenter, which initView creates.
 */
public class HelpListActiviy extends BaseActivity<RewardContract.RewardPrecent> implements RewardContract.RewardView {
    SmartRefreshLayout mRefresh;
    LinearLayout layoutEmpty;
    private RewardAdapter mAdapter;
    /**
     * The same instance the adapter holds, so it is cleared and refilled in place; assigning a new
     * list would leave the adapter on the old rows.
     */
    private final List<SmallVideoRewardRspEntity.Reward> list = new ArrayList<>();
    private String mVideoId;
    private String mPodcastId;
    /**
     * The row whose follow button was tapped last; refreshAdapter flips its ifFollower.
     */
    private SmallVideoRewardRspEntity.Reward mFocusItem;

    @Override
    public int getContentView() {
        return R.layout.activity_my_follow_list;
    }

    @Override
    public void initView() {
        mPresenter = new RewardContractPresent(this, this);
        ((TextView) findViewById(R.id.tv_title)).setText("助力榜");
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        mRefresh = findViewById(R.id.refresh);
        layoutEmpty = findViewById(R.id.layout_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RewardAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mRefresh.setOnRefreshListener(refreshLayout -> initData());
        // The callback passes the row's current follow state and the user's id; without a token
        // the login screen opens and nothing is requested.
        mAdapter.setOnclickFocusListener((ifFollower, rewardUserId) -> {
            if (TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
                startActivity(new Intent(this, LoginMainActivity.class));
                return;
            }
            // The loop does not stop at a match, so if one user appears twice the last matching
            // row is the one remembered and later flipped.
            for (SmallVideoRewardRspEntity.Reward reward : list) {
                if (rewardUserId != null && rewardUserId.equals(reward.rewardUserId)) {
                    mFocusItem = reward;
                }
            }
            // "0" means not yet followed; any other value, null included, is treated as followed
            // and sends unFocus.
            if ("0".equals(ifFollower)) {
                mPresenter.addFocus(rewardUserId);
            } else {
                mPresenter.unFocus(rewardUserId);
            }
        });
    }

    @Override
    public void initData() {
        // The extras are read on every call, so pull-to-refresh asks again with the same ids.
        mVideoId = getIntent().getStringExtra("VIDEO_ID");
        mPodcastId = getIntent().getStringExtra("PODCAST_ID");
        mPresenter.loadRewwardData(mVideoId, mPodcastId, "", AppLoginInfo.getInstance().userId,
                AppLoginInfo.getInstance().token, "VIDEO");
    }

    @Override
    public void refreshRewardList(SmallVideoRewardRspEntity entity) {
        // The spinner is stopped first so it ends whether or not rows came back.
        mRefresh.finishRefresh();
        list.clear();
        // A null entity leaves the list empty without a toast; the server's message is shown only
        // when no list arrived.
        if (entity != null && entity.data != null && entity.data.list != null) {
            list.addAll(entity.data.list);
        } else if (entity != null && !TextUtils.isEmpty(entity.message)) {
            RxToast.showToast(entity.message);
        }
        mAdapter.notifyDataSetChanged();
        // The empty view and the list are exclusive: layoutEmpty shows exactly when there are no
        // rows.
        layoutEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        mRefresh.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refreshAdapter() {
        if (mFocusItem != null) {
            // "0" becomes "1" and anything else becomes "0", the same test the follow callback
            // uses to choose the request.
            mFocusItem.ifFollower = "0".equals(mFocusItem.ifFollower) ? "1" : "0";
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErr(String msg) {
        // An error only shows a toast; the rows stay as they were.
        RxToast.showToast(msg);
    }
}
