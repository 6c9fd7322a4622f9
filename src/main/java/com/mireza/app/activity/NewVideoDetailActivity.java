/*
 * Video detail screen. It plays one video of a list and shows, under the player, the talent bar,
 * the video's info row (likes, help, collect), its helpers and its comments, with a comment box at
 * the bottom. Callers give either a whole list with "POSITION" (EXT_VIDEO_LIST, from the home and
 * video tabs, with "TYPE", "SECOND_TYPE" or "IS_HOME_BANNER"), one VideoInfo (EXT_VIDEO_INFO, from
 * the splash ad) or one id ("ID", with EXT_VIDEO_LIST_TYPE and, for TALENTID, "TALENTID"). A fling
 * up or down on the player moves to the next or previous video; reaching the last one asks for the
 * next page of the list the caller came from. A tap pauses or resumes. Requests go through
 * NewVideoDetailActivtyPrecent, whose answers arrive in the refresh methods below; the comment
 * rows report praise and reply taps as sticky VideoDetailEvents. Share opens
 * ShareVideoDialogFragment, whose choices VideoShareHandler routes back here.
 */
package com.mireza.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.adapter.HelpDialogAdapter;
import com.mireza.app.adapter.videodetail.VideoInfoViewBinder;
import com.mireza.app.adapter.videodetail.VideoRewardViewBinder;
import com.mireza.app.adapter.videodetail.ViewCommentsViewBinder;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.NetConfig;
import com.mireza.app.constant.Constants;
import com.mireza.app.contract.NewVideoDetailContract;
import com.mireza.app.contract.VideoDetailContract;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.HelpGiftRspEntity;
import com.mireza.app.model.SmallVideoEvalsRspEntity;
import com.mireza.app.model.SmallVideoInfoRspEntity;
import com.mireza.app.model.SmallVideoRewardRspEntity;
import com.mireza.app.model.SmallVideoTalentRspEntity;
import com.mireza.app.model.UserInfoRspEntity;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.model.event.VideoDetailEvent;
import com.mireza.app.model.malldetail.PostTypeEntity;
import com.mireza.app.model.videodetail.VideoInfoModel;
import com.mireza.app.model.videodetail.VideoRewardModle;
import com.mireza.app.model.videodetail.ViewCommentsModle;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.present.NewVideoDetailActivtyPrecent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.video.ShareVideoDialogFragment;
import com.mireza.app.view.QNVideoPlayer;
import com.mireza.app.wxapi.wechat.share.WechatShareTools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps an ordered list of VideoInfo entries and an index into it; showVideo is the only method
 * that changes the index. It resets the comment box, rebuilds the row models, restarts playback
 * and sends the detail, helper, comment and talent requests for the new entry. The presenter's
 * answers fill the row models and call refreshItems, which rebuilds the adapter's items from them.
 * Paging state (page, hasMore, isLoadingMore) is moved by initData, loadMore, refreshListVideo and
 * showErr. The share methods near the end read videoInfo and are package-visible for
 * VideoShareHandler.
 */
public class NewVideoDetailActivity extends NewBaseActivity implements NewVideoDetailContract.VideoDetailView, VideoDetailContract.VideoDetailView {
    /**
     * Size of one page of the caller's list; initData also uses it to turn the length of a list
     * handed in into a page count.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Comments are always requested as page 1 of this size, so at most the first 20 the server
     * returns are shown.
     */
    private static final int EVAL_PAGE_SIZE = 20;

    /**
     * Kept here rather than the base class's field, because VideoShareHandler reads it from this
     * package.
     */
    Context mContext;
    /**
     * Serves both contracts' requests; its answers come back through the refresh and callback
     * methods below.
     */
    NewVideoDetailActivtyPrecent mPresent;
    /**
     * The video now shown; VideoShareHandler and the presenter read its id, ifCollect and
     * podcastId.
     */
    public VideoListRspEntity.VideoInfo videoInfo;

    /**
     * After initData, entries are only appended at the end, by refreshListVideo, so mPosition
     * stays valid as pages arrive.
     */
    private final List<VideoListRspEntity.VideoInfo> mList = new ArrayList<>();
    /**
     * Index of videoInfo in mList; showVideo sets the two together.
     */
    private int mPosition;
    /**
     * Only "TALENTID" is tested, in loadMore.
     */
    private String mListType;
    /**
     * In loadMore, "1" together with SECOND_TYPE asks for the next category page, "-1" for the
     * general list, and any other non-empty value for that type's list; empty means there is no
     * list to page.
     */
    private String mType;
    private String mSecondType;
    /**
     * Also the podcastId of a video opened by id, and the talent id when paging a talent's videos.
     */
    private String mTalentId;
    /**
     * Last page of the caller's list that is already held; the next request asks for page + 1.
     */
    private int page;
    /**
     * Made false for the home banner, for lists without a source, and when a page adds no new
     * video; nothing sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * True from a page request until refreshListVideo or showErr runs; stops a second request
     * during repeated flings.
     */
    private boolean isLoadingMore = false;

    private QNVideoPlayer mVideoView;
    private ImageView ivCover;
    private ImageView ivPlay;
    private ImageView ivHead;
    private TextView tvNickName;
    private TextView tvFollow;
    private EditText etComment;
    private MultiTypeAdapter mAdapter;
    /**
     * Backing list of mAdapter; refreshItems clears and refills it in place.
     */
    private final Items items = new Items();
    /**
     * A field because showVideo and refreshSmallVideo both pass it the shown video's product id.
     */
    private final VideoInfoViewBinder mVideoInfoBinder = new VideoInfoViewBinder();
    /**
     * Null until the detail answer arrives, so the info row is absent while it loads.
     */
    private VideoInfoModel mInfoModel;
    private VideoRewardModle mRewardModle;
    private ViewCommentsModle mCommentsModle;
    /**
     * Follow state for the talent bar; it starts from the list entry and is replaced by the talent
     * answer.
     */
    private boolean mIsFollow;
    /**
     * Comment a reply goes to; null while the box writes a new comment.
     */
    private String mReplyEvalId;
    /**
     * Kept so doHelpSuccess can close the gift sheet.
     */
    private PopupWindow mGiftPopup;

    @Override
    public int getContentView() {
        return R.layout.activity_new_video_detail;
    }

    @Override
    public void initView() {
        mContext = this;
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        // Created here because showVideo sends its requests through it.
        mPresent = new NewVideoDetailActivtyPrecent(this, this);

        mVideoView = findViewById(R.id.videoplayer);
        ivCover = findViewById(R.id.iv_img);
        ivPlay = findViewById(R.id.iv_play);
        ivHead = findViewById(R.id.iv_head);
        tvNickName = findViewById(R.id.tv_nick_name);
        tvFollow = findViewById(R.id.tv_follow);
        etComment = findViewById(R.id.et_comment);
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_share).setOnClickListener(v -> {
            // Share needs videoInfo, because the dialog and the link both read it.
            if (videoInfo != null && HelpUtils.isEffectiveClick()) {
                showShare();
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (HelpUtils.isEffectiveClick()) {
                sendComment();
            }
        });
        tvFollow.setOnClickListener(v -> {
            if (videoInfo != null && !needLogin() && HelpUtils.isEffectiveClick()) {
                // A video opened by id has no userId in its entry, only id and podcastId, so the
                // podcast id is followed instead.
                String userId = TextUtils.isEmpty(videoInfo.userId) ? videoInfo.podcastId : videoInfo.userId;
                if (mIsFollow) {
                    mPresent.delfllow(userId);
                } else {
                    mPresent.makefllow(userId);
                }
            }
        });
        ivHead.setOnClickListener(v -> {
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.podcastId)) {
                HelpUtils.gotoPersonHome(mContext, videoInfo.podcastId);
            }
        });

        mVideoView.setDisplayAspectRatio(1);
        // Restarting on completion loops the current video until the user flings away.
        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                mVideoView.start();
            }
        });
        // The cover stays over the player until the video reports a size.
        mVideoView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                ivCover.setVisibility(View.GONE);
            }
        });
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // onDown must return true, or GestureDetector drops the rest of the gesture and
                // neither tap nor fling fires.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed waits out the double-tap window, so a tap pauses or resumes
                // only after that delay.
                togglePlay();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly vertical flings move, and a negative velocityY is an upward fling to
                // the next video: velocityX 300 with velocityY -1200 moves from index 2 to 3.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    showVideo(velocityY < 0 ? mPosition + 1 : mPosition - 1);
                    return true;
                }
                return false;
            }
        });
        // The same detector is attached to the container, the player and the cover, so gestures
        // work whichever of them is on top.
        View.OnTouchListener touch = (v, event) -> detector.onTouchEvent(event);
        findViewById(R.id.fl_video).setOnTouchListener(touch);
        mVideoView.setOnTouchListener(touch);
        ivCover.setOnTouchListener(touch);

        // Each binder gets this activity as its contract, so taps in the rows arrive at
        // onclickLike, onclickHelp, onclickFavorite and onclickAllHelp.
        mVideoInfoBinder.setVideoDetailViewContract(this);
        VideoRewardViewBinder rewardBinder = new VideoRewardViewBinder();
        rewardBinder.setVideoDetailViewContract(this);
        ViewCommentsViewBinder commentsBinder = new ViewCommentsViewBinder();
        commentsBinder.setVideoDetailViewContract(this);
        // Each model class is drawn by exactly one binder; refreshItems adds only these three
        // classes.
        mAdapter = new MultiTypeAdapter(items);
        mAdapter.register(VideoInfoModel.class, mVideoInfoBinder);
        mAdapter.register(VideoRewardModle.class, rewardBinder);
        mAdapter.register(ViewCommentsModle.class, commentsBinder);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to show, so the screen closes.
        if (extras == null) {
            finish();
            return;
        }
        // Each key defaults to "", so the later equals and isEmpty tests need no null check.
        mListType = extras.getString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "");
        mType = extras.getString("TYPE", "");
        mSecondType = extras.getString("SECOND_TYPE", "");
        mTalentId = extras.getString("TALENTID", "");
        int position = extras.getInt("POSITION", 0);
        // EXT_VIDEO_INFO is taken over EXT_VIDEO_LIST, and that over ID; only the list path sets
        // page.
        if (extras.getSerializable(Constants.EXP_CONSTATN.EXT_VIDEO_INFO) != null) {
            mList.add((VideoListRspEntity.VideoInfo) extras.getSerializable(Constants.EXP_CONSTATN.EXT_VIDEO_INFO));
        } else if (extras.getSerializable(Constants.EXP_CONSTATN.EXT_VIDEO_LIST) != null) {
            mList.addAll((List<VideoListRspEntity.VideoInfo>) extras.getSerializable(Constants.EXP_CONSTATN.EXT_VIDEO_LIST));
            // Rounds up: 15 videos give (15 + 9) / 10 = 2 pages, so the next request asks for page
            // 3; 20 videos also give 2.
            page = (mList.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        } else if (!TextUtils.isEmpty(extras.getString("ID"))) {
            VideoListRspEntity.VideoInfo info = new VideoListRspEntity.VideoInfo();
            info.id = extras.getString("ID");
            // A bare-id entry gets the talent id as its podcast; the detail answer fills in the
            // rest.
            info.podcastId = mTalentId;
            mList.add(info);
        }
        // A list that belongs to the home banner is played as given.
        hasMore = !extras.getBoolean("IS_HOME_BANNER", false);
        // Also reached when ID was given but empty, or no source extra was given at all.
        if (mList.isEmpty()) {
            finish();
            return;
        }
        // POSITION is clamped into the list: 7 on a 5-entry list shows index 4, and -2 shows index
        // 0.
        showVideo(Math.max(0, Math.min(position, mList.size() - 1)));
    }

    /**
     * Moves to the list entry at index, resets the rows and asks for that video's detail, helpers
     * and comments. The last entry also asks for the next page of the list.
     */
    private void showVideo(int index) {
        // A downward fling on the first video does nothing.
        if (index < 0) {
            return;
        }
        // The index does not move past the end, so the user flings again once a page has arrived;
        // the toast is chosen after loadMore, so it says loading when a request is now running and
        // no more videos otherwise.
        if (index >= mList.size()) {
            loadMore();
            RxToast.showToast(isLoadingMore ? "正在加载..." : "没有更多视频了");
            return;
        }
        mPosition = index;
        videoInfo = mList.get(index);
        // A reply target left from the previous video is dropped.
        mReplyEvalId = null;
        etComment.setText("");
        etComment.setHint("说点什么...");
        mInfoModel = null;
        // Fresh row models mean the helper and comment rows start empty for the new video.
        mRewardModle = new VideoRewardModle();
        mCommentsModle = new ViewCommentsModle();
        mVideoInfoBinder.setShopId(videoInfo.productId);
        // ifFollow is an int here, and only 1 counts as followed.
        mIsFollow = videoInfo.ifFollow == 1;
        showTalent(videoInfo.nickName, videoInfo.userCoverImg);
        refreshItems();

        ivCover.setVisibility(View.VISIBLE);
        // The new cover is shown over the player before playback starts.
        ImageUtil.loadImg(mContext, ivCover, HelpUtils.getImgUrl(videoInfo.qiniuImage1));
        play();

        // These requests go out together, and each answer updates only its own row or the talent
        // bar.
        mPresent.loadVideoInfo(videoInfo.id);
        mPresent.loadRewardInfo(videoInfo.id);
        mPresent.loadEvalInfo(videoInfo.id, AppLoginInfo.getInstance().token, 1, EVAL_PAGE_SIZE);
        if (!TextUtils.isEmpty(videoInfo.podcastId)) {
            mPresent.loadTalentInfo(videoInfo.podcastId);
        }
        // Arriving on the last entry already asks for the next page, so the next upward fling
        // usually finds it loaded.
        if (index == mList.size() - 1) {
            loadMore();
        }
    }

    private void play() {
        // A bare-id entry has no video path yet; refreshSmallVideo fills it in and calls play
        // again.
        if (TextUtils.isEmpty(videoInfo.qiniuVideo)) {
            return;
        }
        // The path is appended to the configured prefix.
        mVideoView.setVideoPath(NetConfig.getInstance().getVedioCoverUrl() + videoInfo.qiniuVideo);
        mVideoView.start();
        ivPlay.setVisibility(View.GONE);
    }

    private void togglePlay() {
        // Tap toggle: the play icon shows only while paused.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            mVideoView.start();
            ivPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the next page of the list the caller came from; lists without a source, and the
     * home banner's, end where they are.
     */
    private void loadMore() {
        // At most one page request at a time, and none once hasMore is false.
        if (!hasMore || isLoadingMore) {
            return;
        }
        // page only advances in refreshListVideo, so after a failed request the same page is asked
        // for again.
        int next = page + 1;
        if ("TALENTID".equals(mListType) && !TextUtils.isEmpty(mTalentId)) {
            // Talent paging sends the first entry's id along with the talent id.
            mPresent.getTalentVideos(mList.get(0).id, mTalentId, String.valueOf(next), String.valueOf(PAGE_SIZE));
        } else if ("1".equals(mType) && !TextUtils.isEmpty(mSecondType)) {
            mPresent.getNextCategoryVideo(mSecondType, next);
        } else if ("-1".equals(mType)) {
            mPresent.getVedioData(next);
        } else if (!TextUtils.isEmpty(mType)) {
            mPresent.GetVideoTypelist(mType, next);
        } else {
            // No source to page from, so paging ends for good and isLoadingMore stays false.
            hasMore = false;
            return;
        }
        isLoadingMore = true;
    }

    private void refreshItems() {
        // Rebuilt from scratch each time, so the rows always run info, helpers, comments, with
        // missing ones skipped.
        items.clear();
        if (mInfoModel != null) {
            items.add(mInfoModel);
        }
        // The helper row reads rewardData.list without a check, so it waits for an answer.
        if (mRewardModle.rewardData != null && mRewardModle.rewardData.list != null) {
            items.add(mRewardModle);
        }
        // The comments row is always present, even before its answer.
        items.add(mCommentsModle);
        mAdapter.notifyDataSetChanged();
    }

    private void showTalent(String nickName, String headImg) {
        tvNickName.setText(nickName);
        ImageUtil.loadHeadImg(mContext, ivHead, headImg);
        // The label follows mIsFollow, which the caller sets before calling.
        tvFollow.setText(mIsFollow ? "已关注" : "关注");
    }

    private boolean needLogin() {
        // An empty token means not signed in; the login screen opens and every caller stops there.
        if (TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            startActivity(new Intent(mContext, LoginMainActivity.class));
            return true;
        }
        return false;
    }

    public void refreshSmallVideo(SmallVideoInfoRspEntity entity) {
        SmallVideoInfoRspEntity.DataObject data = entity.data;
        // An answer for a video the user has already moved away from is dropped.
        if (data == null || videoInfo == null || (data.id != null && !data.id.equals(videoInfo.id))) {
            return;
        }
        mInfoModel = new VideoInfoModel(data);
        // Any ifCollect other than "0", null included, counts as collected, and the share dialog
        // reads this value.
        videoInfo.ifCollect = "0".equals(data.ifCollect) ? 0 : 1;
        mVideoInfoBinder.setShopId(data.productId);
        // Only a missing video path is filled in, as for entries opened by id; an entry that
        // already has one keeps playing undisturbed.
        if (TextUtils.isEmpty(videoInfo.qiniuVideo) && !TextUtils.isEmpty(data.qiniuVideo)) {
            videoInfo.qiniuVideo = data.qiniuVideo;
            videoInfo.qiniuImage1 = data.qiniuImage1;
            ImageUtil.loadImg(mContext, ivCover, HelpUtils.getImgUrl(data.qiniuImage1));
            play();
        }
        // A video opened by id learns its title here (the share sends it).
        if (TextUtils.isEmpty(videoInfo.videoTitle)) {
            videoInfo.videoTitle = data.videoTitle;
        }
        // Once the podcast id becomes known, the talent bar is requested too.
        if (TextUtils.isEmpty(videoInfo.podcastId) && !TextUtils.isEmpty(data.podcastId)) {
            videoInfo.podcastId = data.podcastId;
            mPresent.loadTalentInfo(data.podcastId);
        }
        refreshItems();
    }

    public void refreshTalent(SmallVideoTalentRspEntity entity) {
        if (entity.data == null) {
            return;
        }
        // The talent's own follow state replaces the list entry's.
        mIsFollow = entity.data.ifFollow == 1;
        showTalent(entity.data.nickName, entity.data.userCoverImg);
    }

    public void refreshRewardVideo(SmallVideoRewardRspEntity entity) {
        // An answer without a list is ignored, so the helper row stays hidden.
        if (entity.data != null && entity.data.list != null) {
            mRewardModle.rewardData = entity.data;
            refreshItems();
        }
    }

    public void refreshEvalsVideo(SmallVideoEvalsRspEntity entity) {
        // Setting eval and rebuilding is enough, because the comments row is always in items.
        if (entity.data != null) {
            mCommentsModle.eval = entity.data;
            refreshItems();
        }
    }

    @Override
    public void showErr(String msg) {
        // Any error clears the loading flag, so loadMore can try the same page again.
        isLoadingMore = false;
        if (!TextUtils.isEmpty(msg)) {
            RxToast.showToast(msg);
        }
    }

    @Override
    public void refreshListVideo(VideoListRspEntity entity) {
        isLoadingMore = false;
        int added = 0;
        // Entries whose id is already in mList are skipped: if mList holds 10 and a page of 10
        // brings 3 repeats, 7 are added.
        if (entity.data != null && entity.data.list != null) {
            for (VideoListRspEntity.VideoInfo info : entity.data.list) {
                boolean known = false;
                for (VideoListRspEntity.VideoInfo old : mList) {
                    // |= keeps scanning the whole list; the check costs one pass over mList per
                    // incoming entry.
                    known |= old.id != null && old.id.equals(info.id);
                }
                if (!known) {
                    mList.add(info);
                    added++;
                }
            }
        }
        // page advances even when every entry was a repeat, and a page that adds nothing ends
        // paging.
        page++;
        if (added == 0) {
            hasMore = false;
        }
    }

    @Override
    public void refreshDetail() {
        // Re-reads the shown video's detail; refreshSmallVideo then rebuilds the info row.
        mPresent.loadVideoInfo(videoInfo.id);
    }

    @Override
    public void addNewComment(SmallVideoEvalsRspEntity.Eval eval) {
        etComment.setText("");
        hideKeyboard();
        loadNewComment();
    }

    @Override
    public void loadNewComment() {
        mPresent.loadEvalInfo(videoInfo.id, AppLoginInfo.getInstance().token, 1, EVAL_PAGE_SIZE);
    }

    @Override
    public void replySuccess() {
        // Reply mode ends here; the comment list is not reloaded by this method.
        mReplyEvalId = null;
        etComment.setText("");
        etComment.setHint("说点什么...");
        hideKeyboard();
    }

    @Override
    public void showHelpGift(HelpGiftRspEntity entity) {
        // Any money520 other than empty or "0" counts as present.
        boolean hasMoney520 = !TextUtils.isEmpty(videoInfo.money520) && !"0".equals(videoInfo.money520);
        HelpDialogAdapter adapter = new HelpDialogAdapter(mContext, entity.data.list, hasMoney520, videoInfo.podcastId);
        View view = LayoutInflater.from(mContext).inflate(R.layout.helper_dialog_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.help_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(adapter);
        ((TextView) view.findViewById(R.id.tv_sb_help)).setText(String.valueOf(AppUserInfo.getInstance().userInfo.goldIngotPrice));
        view.findViewById(R.id.tv_send_help).setOnClickListener(v -> {
            // Nothing is sent until a gift has been picked in the grid.
            if (HelpUtils.isEffectiveClick() && adapter.getCurHelpInfo() != null) {
                mPresent.userReward(AppLoginInfo.getInstance().token, adapter.getCurHelpInfo().id, videoInfo.id, "");
            }
        });
        // A focusable popup takes outside touches and the back key; the dim is undone in the
        // dismiss listener, however the popup closes.
        mGiftPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mGiftPopup.setOutsideTouchable(true);
        backgroundAlpha(0.8f);
        mGiftPopup.setOnDismissListener(() -> backgroundAlpha(1f));
        mGiftPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void doHelpSuccess(HelpGiftRspEntity.HelpData data) {
        // Closes the gift sheet and reloads the helpers so the new help appears in the helper row.
        RxToast.showToast("助力成功");
        if (mGiftPopup != null) {
            mGiftPopup.dismiss();
        }
        mPresent.loadRewardInfo(videoInfo.id);
    }

    @Override
    public void loadUserInfo(UserInfoRspEntity.UserInfo user) {

    }

    @Override
    public void refreshPost(PostTypeEntity entity) {

    }

    @Override
    public void onclickLike(String videoId, String ifLike) {
        if (needLogin()) {
            return;
        }
        // "0" means not liked yet; any other value sends the unlike request.
        if ("0".equals(ifLike)) {
            mPresent.addLike(videoId, AppLoginInfo.getInstance().token);
        } else {
            mPresent.deleteLike(videoId, AppLoginInfo.getInstance().token);
        }
    }

    @Override
    public void onclickHelp() {
        if (!needLogin()) {
            // Gifts are requested for this video; the answer opens the sheet through showHelpGift.
            mPresent.getGift(videoInfo.id, AppLoginInfo.getInstance().token, "VIDEO");
        }
    }

    /**
     * The star answer only shows the server's message, so the row's state is flipped here.
     */
    @Override
    public void onclickFavorite(String videoId, String ifCollect) {
        if (needLogin()) {
            return;
        }
        if ("0".equals(ifCollect)) {
            mPresent.addStar(videoId, AppLoginInfo.getInstance().token, "VIDEO");
        } else {
            mPresent.deleteStar(videoId, AppLoginInfo.getInstance().token, "VIDEO");
        }
        // Before the detail answer (mInfoModel null) only the request is sent and nothing flips;
        // collecting sets "1" on the row and 1 on videoInfo, which the share dialog reads.
        if (mInfoModel != null) {
            mInfoModel.ifCollect = "0".equals(ifCollect) ? "1" : "0";
            videoInfo.ifCollect = "0".equals(ifCollect) ? 1 : 0;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onclickAllHelp() {
        // Opens the full helper list with the two ids that screen reads.
        Intent intent = new Intent(mContext, HelpListActiviy.class);
        intent.putExtra("VIDEO_ID", videoInfo.id);
        intent.putExtra("PODCAST_ID", videoInfo.podcastId);
        startActivity(intent);
    }

    /**
     * Praise taps flip the comment's state here, because the presenter ignores their answers;
     * reply taps point the comment box at that comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onVideoDetailEvent(VideoDetailEvent event) {
        // Removed at once so the sticky event is not delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        if (videoInfo == null || needLogin()) {
            return;
        }
        if (VideoDetailEvent.TYPE_FAVORITE.equals(event.eventType)) {
            boolean praised = "1".equals(event.isPraise);
            if (praised) {
                mPresent.delVideoEvalPraise(event.evalId, AppLoginInfo.getInstance().token);
            } else {
                mPresent.makeVideoEvalPraise(event.evalId, AppLoginInfo.getInstance().token);
            }
            if (mCommentsModle.eval != null && mCommentsModle.eval.list != null) {
                for (SmallVideoEvalsRspEntity.Eval eval : mCommentsModle.eval.list) {
                    if (event.evalId != null && event.evalId.equals(eval.id)) {
                        // A comment with praiseNum "5" that was not praised becomes "6"; an
                        // unreadable count is taken as 0, so praising gives "1" and unpraising
                        // stays at "0".
                        eval.isPraise = praised ? "0" : "1";
                        int num = 0;
                        try {
                            num = Integer.parseInt(eval.praiseNum);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        eval.praiseNum = String.valueOf(Math.max(0, num + (praised ? -1 : 1)));
                    }
                }
                refreshItems();
            }
        } else {
            // Reply mode: sendComment sends text to this comment until replySuccess or a change of
            // video clears mReplyEvalId.
            mReplyEvalId = event.evalId;
            etComment.setHint(event.replyLabel);
            etComment.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etComment, 0);
        }
    }

    private void sendComment() {
        if (videoInfo == null || needLogin()) {
            return;
        }
        String content = etComment.getText().toString().trim();
        // Text that is only whitespace counts as empty.
        if (TextUtils.isEmpty(content)) {
            RxToast.showToast("请输入评论内容");
            return;
        }
        // With a reply target set the text goes as a reply; otherwise it becomes a new comment.
        if (mReplyEvalId != null) {
            mPresent.loadVideoReplay(videoInfo.id, mReplyEvalId, content);
        } else {
            mPresent.loadVideoEval(videoInfo.id, content);
        }
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etComment.getWindowToken(), 0);
    }

    private void showShare() {
        boolean isCollect = videoInfo.ifCollect == 1;
        ShareVideoDialogFragment fragment = new ShareVideoDialogFragment();
        // The handler gets this activity, the dialog and the collect state at the time the dialog
        // opened.
        fragment.show(isCollect, getSupportFragmentManager(), new VideoShareHandler(this, fragment, isCollect));
    }

    private String shareUrl() {
        // The link carries the video id and the current user's license.
        return NetConfig.getInstance().getBaseUrl() + "video/" + videoInfo.id + "?u=" + HelpUtils.getUserLicense() + "&s=app";
    }

    final void shareToWX(WechatShareTools.SharePlace sharePlace) {
        // Sharing needs a signed-in user; otherwise the login screen opens.
        if (!needLogin()) {
            HelpUtils.shareToWx(this, shareUrl(), videoInfo.videoTitle, videoInfo.videoDescription, videoInfo.qiniuImage1, sharePlace);
        }
    }

    final void shareToX(SHARE_MEDIA media) {
        if (!needLogin()) {
            HelpUtils.shareToX(this, shareUrl(), videoInfo.videoTitle, videoInfo.videoDescription, videoInfo.qiniuImage1, media);
        }
    }

    /**
     * Records on the server that this video was shared into the chat with targetId.
     */
    final void shareSkuToKF(String targetId) {
        // Sent on the io scheduler and answered on the main thread so the toast can show; status
        // 200 means sent, and anything else shows the server's message.
        NetTool.getApi().sendShareProduct("APP", AppLoginInfo.getInstance().token, "IM", "VIDEO", videoInfo.id,
                targetId, AppLoginInfo.getInstance().userId, videoInfo.videoTitle, "0", null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        RxToast.showToast(response.status == 200 ? "发送成功" : response.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to BaseObserver's own handling.
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground, with the play icon shown; nothing
        // resumes it automatically, and a tap starts it again.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            ivPlay.setVisibility(View.VISIBLE);
        }
    }
}
