/*
 * Shows one user's posts as a paged, scrolling feed with pull-to-refresh and load-more. initView
 * builds a MultiTypeAdapter that picks a binder for each post from its topicType. initData resets
 * paging, and getMomentData fetches one page; refreshMomentView merges the page into
 * mCircleInfoList without duplicates, and refreshView copies that list into the adapter's items.
 * The EventBus subscribers update a post after a comment, reload the feed or one post on
 * CircleEvent, and open a gift popup whose send flow posts to the server and stores the new gold
 * balance. onResume and onPause set isForeground, so only the visible screen reacts to reward
 * events.
 */
package com.mireza.app.activity.mireza.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jmessage.support.google.gson.Gson;

import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.CircleCommontActivity;
import com.mireza.app.activity.LoginMainActivity;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.activity.RabbitDetailActivity;
import com.mireza.app.activity.circle.TopicsResp;
import com.mireza.app.adapter.GiftDialogAdapter;
import com.mireza.app.adapter.circle.AttentionBinder;
import com.mireza.app.adapter.circle.CircleBinder;
import com.mireza.app.adapter.circle.CirclePhotoBinder;
import com.mireza.app.adapter.circle.CircleProductBinder;
import com.mireza.app.adapter.circle.CircleRedBagBinder;
import com.mireza.app.adapter.circle.CircleShopBinder;
import com.mireza.app.adapter.circle.CircleVideoBinder;
import com.mireza.app.adapter.circle.PosttopicsBinder;
import com.mireza.app.adapter.circle.ShowRewardEvent;
import com.mireza.app.adapter.circle.TopicBinder;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.bean.GotoRabbitEvent;
import com.mireza.app.constant.Constants;
import com.mireza.app.contract.CircleSquareFragmentContract;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.HelpGiftRspEntity;
import com.mireza.app.model.SendGiftResp;
import com.mireza.app.model.circle.CirclePostbarsEntity;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.model.circle.MomentsRspEntity;
import com.mireza.app.model.circle.PosttopicsEntity;
import com.mireza.app.model.event.CircleCommentEvent;
import com.mireza.app.model.event.CircleEvent;
import com.mireza.app.model.postdetail.PostDetailRsp;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.SoftKeyboardUtil;
import com.mireza.app.view.GridDecoration;
import com.mireza.app.view.RecyclerViewNoBugLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.MultiTypeAsserts;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view of the circle-square contract and as the click listener of every post binder,
 * so the adapter-refresh callbacks and the like, collect, comment and video clicks all arrive
 * here.
 */
public class MyTiesActivity extends NewBaseActivity implements CircleSquareFragmentContract.CircleSquareView,CircleBinder.CicleOPClickListener {
    private MultiTypeAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    public boolean isForeground = false;
    private CircleVideoBinder mCircleVideoBinder;
    private CirclePhotoBinder mCirclePhotoBinder;
    private CircleShopBinder mCircleShopBinder;
    private CircleProductBinder mCircleProductBinder;
    private CircleRedBagBinder mCircleRedBagBinder;
    /**
     * Kept as a string because the API takes page arguments as strings; it is sent with every feed
     * request.
     */
    private final String PAGE_SIZE = "20";
    /**
     * One-based page number. initData resets it to 1 and load-more increments it. Page 1 makes
     * refreshMomentView replace the list and lets an empty answer show the empty layout.
     */
    private int page = 1;
    /**
     * Set with mCurpostion in onclickComment, so that a later CircleCommentEvent knows which post
     * and which row to update.
     */
    private CirclesInfo mCurMomentsInfo;
    private boolean hasMore =true;
    private CirclePostbarsEntity mCirclePostbarsEntity;
    private int mCurpostion;
    private PosttopicsEntity.PosttopData mPosttopData;
    private boolean isTopShow = true;
    /**
     * All loaded posts across pages, with no repeated ids. refreshView copies this list into
     * items, and the post-detail refresh searches it by id.
     */
    private  List<CirclesInfo> mCircleInfoList=new ArrayList<>();
    private int lastVisibleItem;
    /**
     * Value returned with each page and sent back with the next request; null for the first page.
     */
    private String requestTime;
    int type=0;
    /**
     * Cleared when a like click is accepted and set back to true by refreshAdapter;
     * camClickCollect is the matching flag for collect clicks and refreshAdapterByCollect.
     */
    public boolean isCanLike=true;
    private boolean camClickCollect=true;
    /**
     * Kept in a field so sendGifts can update the popup's balance text and dismiss it after a
     * successful send.
     */
    private PopupWindow mPopupWindow;

    @BindView(R.id.recyclerView)RecyclerView recyclerView;
    @BindView(R.id.refresh)SmartRefreshLayout refresh;
    @BindView(R.id.bt_refresh) TextView btRefresh;
    @BindView(R.id.layout_emty)LinearLayout layoutEmty;
    @BindView(R.id.tv_title)TextView tvTitle;
    /**
     * The same Items instance the adapter holds; refreshView clears it and refills it in place.
     */
    private ArrayList<Object> items;
    /**
     * Id of the user whose posts are shown, read from the "ID" extra and passed to every
     * getMomentData call.
     */
    String id;

    @Override
    public int getContentView() {
        return R.layout.my_ties_activity;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        id = getIntent().getStringExtra("ID");
        // equals is called on the logged-in user's id, so a missing "ID" extra returns false and
        // shows the other-user title.
        if (AppUserInfo.getInstance().userInfo.userId.equals(id)) {
            tvTitle.setText("我的动态");
        } else {
            tvTitle.setText("Ta的动态");
        }
        items = new Items();
        // Every post binder gets this activity as its click listener; only the photo binder is
        // also told to show evals info.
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
        // The anonymous subclass makes each child fill the list's width and wrap its own height.
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(CirclePostbarsEntity.class, new AttentionBinder());
        mAdapter.register(TopicsResp.class, new TopicBinder());
        mAdapter.register(PosttopicsEntity.PosttopData.class, new PosttopicsBinder());
        // The linker returns an index into the to(...) list: topicType "1" is photo, "2" video,
        // "3" shop, "4" product, "10" red bag, and any other value, null included, falls back to
        // photo. For example, "3" returns 2, which selects mCircleShopBinder.
        mAdapter.register(CirclesInfo.class)
                .to(mCirclePhotoBinder, mCircleVideoBinder, mCircleShopBinder,mCircleProductBinder,mCircleRedBagBinder)
                .withLinker((position, info) -> {
                    //根据动态对象中的type属性确定什么类型对象，然后适配不同的itemBinder
                    if ("1".equals(info.topicType)) {
                        return 0;
                    } else if ("2".equals(info.topicType)) {
                        return 1;
                    } else if ("3".equals(info.topicType)) {
                        return 2;
                    } else if ("4".equals(info.topicType)) {
                        return 3;
                    } else if ("10".equals(info.topicType)) {
                        return 4;
                    }else {
                        return 0;
                    }
                });
        recyclerView.setAdapter(mAdapter);
        // The adapter starts with the empty shared list; it is filled later by refreshView.
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        // Fails at once if the RecyclerView does not use this adapter instance.
        MultiTypeAsserts.assertHasTheSameAdapter(recyclerView, mAdapter);
        initRefreshView();
    }

    @Override
    public void initData() {
        // Page 1 and a null requestTime make the next response replace the list rather than append
        // to it.
        page=1;
        requestTime=null;
        getMomentData();
    }

    private void getMomentData() {
        // Clears the end-of-data flag before each request, so an earlier end does not keep
        // load-more disabled after a refresh.
        refresh.setNoMoreData(false);
        NetTool.getApi().getMomentData(id,String.valueOf(page),PAGE_SIZE,requestTime).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MomentsRspEntity>() {
                    @Override
                    public void onData(MomentsRspEntity entity) {
                        // Both spinners are stopped because the same request serves
                        // pull-to-refresh and load-more.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // Success needs the string status "200" and a non-empty list; any other
                        // answer is treated as the end of data.
                        if (Constants.RequestCode.Success.equals(entity.status)&&entity.data!=null&& entity.data.list!=null&&entity.data.list.size()>0) {
                            refreshMomentView(entity.data.list,entity.data.requestTime);
                        } else {
                            refresh.setNoMoreData(true);
                            // The empty layout appears only on page 1. On later pages an empty
                            // answer just disables load-more and keeps the loaded posts visible.
                            if(page==1&&(entity.data==null||entity.data.list==null||entity.data.list.size()==0)){
                                layoutEmty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                mAdapter.notifyItemChanged(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinners stop and a failed load-more page is stepped back; the list
                        // is left as it was.
                        super.onError(e);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                });
    }

    /**
     * 功能描述：话题列表获取成功后刷新
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicsLoaded(TopicsResp resp) {
        // Posted on the refresh layout so the row-0 redraw runs one second later on the main
        // thread.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemChanged(0);
            }
        },1000);
    }

    @Override
    public void refreshTopicView(List<CirclesInfo> circlesInfo) {

    }

    /**
     * Description: 社区子项评论点击后的回调刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CircleCommentEvent event) {
        // Prepends the new comment to the post remembered by onclickComment and redraws only its
        // row; the event is ignored until onclickComment has run.
        if (mCurMomentsInfo == null) {
            return;
        }
        mCurMomentsInfo.evals.add(0,event.mEvalsInfo);
        mAdapter.notifyItemChanged(mCurpostion);
    }

    @Subscribe
    public void onCircleEvent(CircleEvent event){
        // With no thread mode this runs on the posting thread. Types 3 and 9 reload from page 1,
        // type 0 hides the keyboard, and type 1 fetches one post by itemId and copies its state
        // into the loaded copy.
        switch (event.eventType){
            case 3:
                initData();
                break;
            case 9:
                initData();
                break;
            case 0:
                SoftKeyboardUtil.hideSoftKeyboard(MyTiesActivity.this);
                break;
            case 1:

                NetTool.getApi().getPostDetailInfo(event.itemId, AppLoginInfo.getInstance().token).
                        subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<PostDetailRsp>>() {
                            @Override
                            public void onData(BaseResponse<PostDetailRsp> response) {
                                // Every loaded entry whose id matches the response gets its like
                                // and collect flags and its counts overwritten.
                                for (int i = 0; i< mCircleInfoList.size(); i++){
                                    if (mCircleInfoList.get(i).id.equals(response.data.id)){
                                        mCircleInfoList.get(i).ifCollect = response.data.ifCollect;
                                        mCircleInfoList.get(i).ifLike = response.data.ifLike;
                                        mCircleInfoList.get(i).collectCount = response.data.collectCount;
                                        mCircleInfoList.get(i).evalCount = response.data.evalCount;
                                        mCircleInfoList.get(i).likeCount = response.data.likeCount;
                                        // Comments are replaced only when the local list exists,
                                        // and at most the first three are kept: a response with 5
                                        // comments adds 3, one with 2 adds both.
                                        if (mCircleInfoList.get(i).evals != null){
                                            mCircleInfoList.get(i).evals.clear();
                                            if (response.data.evals != null){
                                                if (response.data.evals.size() > 3){
                                                    for (int j= 0; j<3; j++){
                                                        mCircleInfoList.get(i).evals.add(response.data.evals.get(j));
                                                    }
                                                }else {
                                                    mCircleInfoList.get(i).evals.addAll(response.data.evals);
                                                }

                                            }
                                        }
                                    }
                                }
                                // Redraws the whole feed even when no id matched.
                                refreshView();
                            }
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshMomentView(List<CirclesInfo> list,String requestTime) {
        // Stored so the next load-more sends it back.
        this.requestTime=requestTime;
        // Page 1 replaces the list; later pages append to it.
        if(page==1){
            mCircleInfoList.clear();
        }
        // Despite its name, repeatList collects the posts not yet loaded; each incoming id is
        // compared with every loaded id. With A and B loaded and a page of B and C, only C is
        // appended.
        List<CirclesInfo>repeatList=new ArrayList();
        for(int i=0 ;i<list.size();i++){
            boolean isrepet=false;
            for (int j=0;j<mCircleInfoList.size();j++){
                if(mCircleInfoList.get(j).id.equals(list.get(i).id)){
                    isrepet=true;
                    break;
                }
            }
            if(!isrepet){
                repeatList.add(list.get(i));
            }
        }
        mCircleInfoList.addAll(repeatList);
        refreshView();
    }

    @Override
    public void refreshHotTopic(PosttopicsEntity.PosttopData posttopData) {
        this.mPosttopData = posttopData;
    }

    private void refreshView() {
        // Rebuilds the shared items list from mCircleInfoList instead of patching it, so every
        // refresh redraws all rows.
        items.clear();
        mAdapter.notifyDataSetChanged();
        if ( mCircleInfoList.size() > 0) {
            items.addAll(mCircleInfoList);
        }
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        // The list and the empty layout swap visibility depending on whether any post is loaded.
        if(items.size()>0){
            layoutEmty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            layoutEmty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void refreshAdapter(int type) {
        // Re-sets the items, redraws, and re-enables like clicks; refreshAdapterByCollect does the
        // same for collect clicks.
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        isCanLike = true;
    }

    @Override
    public void refreshAdapterByCollect(int type) {
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        camClickCollect=true;
    }

    @Override
    public void showErr(String msg) {
        RxToast.showToast(msg);
    }

    /**
     * Description: 下拉刷新和上滑加载
     */
    private void initRefreshView(){
        //刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 through initData.
                initData();
            }
        });
        //加载
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the requestTime from the previous
                // response is sent with it.
                page=page+1;
                getMomentData();
            }
        });
    }

    @Override
    public void OnclickLike(CirclesInfo info, int position,boolean isExpandList, ImageView imageView) {
        // A non-empty token counts as logged in; without one the login screen opens for result
        // with request code 100, as in the collect and comment handlers.
        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            if(isCanLike){
                isCanLike=false;
            }
        } else {
            startActivityForResult(new Intent(mContext, LoginMainActivity.class), 100);
        }

    }

    @Override
    public void onclickCollect(CirclesInfo info, int position, boolean isExpandList) {
        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            if(camClickCollect){
                camClickCollect=false;
            }
        } else {
            startActivityForResult(new Intent(mContext, LoginMainActivity.class), 100);
        }
    }

    @Override
    public void onclickComment(CirclesInfo momentsInfo, int postion) {
        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            // The post and its position are stored before the comment screen opens, so the
            // returning CircleCommentEvent can update that row.
            this.mCurMomentsInfo = momentsInfo;
            mCurpostion = postion;
            Bundle bundle = new Bundle();
            bundle.putString("COMMONT_ID",momentsInfo.id);
            bundle.putString("COMMON_TITLE",momentsInfo.topicTitle);
            startActivity(CircleCommontActivity.class,bundle);

        } else {
            startActivityForResult(new Intent(mContext, LoginMainActivity.class), 100);
        }
    }

    @Override
    public void onclickVideo(String id) {
        // Opens the video detail with the post id, list type "CIRCLE" and start position 0.
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);
        bundle.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE,"CIRCLE");
        bundle.putInt("POSITION", 0);
        startActivity(NewVideoDetailActivity.class, bundle);

    }
    /**
     * Description: 系统请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Description: 点击
     */
    @OnClick({R.id.layout_back})
    public void onClick(View view) {
        // Tapping the back layout closes the screen.
        if (view.getId() == R.id.layout_back) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRewardEvent(ShowRewardEvent event) {

        // Reward events are ignored while the activity is paused, so only the visible instance
        // opens the popup.
        if (!isForeground)
            return;
        // The progress dialog is dismissed on both success and error.
        showProgressDialog();
        NetTool.getApi().getGifts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HelpGiftRspEntity>() {
                    @Override
                    public void onData(HelpGiftRspEntity entity) {
                        dismissProgressDialog();
                        // The popup opens only for status "200" with a gift list; any other answer
                        // just closes the progress dialog.
                        if (Constants.RequestCode.Success.equals(entity.status) && entity.data != null && entity.data.list != null) {
                            showHelpGift(entity.data.list, event);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Builds the gift popup: a four-column grid of gifts, the current gold balance, and a send
     * button that checks the selected gift's price against that balance.
     */
    public void showHelpGift(List<HelpGiftRspEntity.HelpGiftInfo> data, ShowRewardEvent event) {

        GiftDialogAdapter adapter = new GiftDialogAdapter(mContext, data);

        View view = LayoutInflater.from(mContext).inflate(R.layout.helper_dialog_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.help_recyclerView);
        TextView tv_sb_help = view.findViewById(R.id.tv_sb_help);
        TextView tv_send_help = view.findViewById(R.id.tv_send_help);
        tv_sb_help.setText(AppUserInfo.getInstance().userInfo.goldIngotPrice + "");
        tv_send_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when HelpUtils.isEffectiveClick allows the click.
                if (HelpUtils.isEffectiveClick()) {

                    // A price above the balance opens the recharge dialog and stops; an equal
                    // price is allowed. With a balance of 10, a gift costing 10 is sent and one
                    // costing 11 opens the dialog.
                    if (adapter.getCurHelpInfo().goldIngotPrice > AppUserInfo.getInstance().userInfo.goldIngotPrice) {
                        CircleDialog.Builder builder2 = new CircleDialog.Builder();
                        builder2.setTitle("提示")
                                .setWidth(0.7f)
                                .setText("当前金币余额不足，是否马上充值？")
                                .setPositive("去充值", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, MoneyBagActivity.class));
                                    }
                                })
                                .setTextColor(Color.parseColor("#834700"))
                                .setNegative("取消", null)
                                .show(getSupportFragmentManager());
                        return;
                    }
                    HelpGiftRspEntity.HelpGiftInfo info = adapter.getCurHelpInfo();

                    sendGifts(info, event);
                }
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Every grid item gets an offset on all four sides.
        GridDecoration itemDecoration = new GridDecoration(this, 0, Color.parseColor("#979797")) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                boolean[] offsets = {true, true, true, true};
                return offsets;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // Full width and content height; being focusable and outside-touchable with a transparent
        // background lets a tap outside close it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // backgroundAlpha is set to 0.8 while the popup is open and back to 1 by the dismiss
        // listener.
        backgroundAlpha(0.8f);
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // Anchored at the bottom of the R.id.activity_main view.
            mPopupWindow.showAtLocation((View) findViewById(R.id.activity_main), Gravity.BOTTOM, 0, 0);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });

        }
    }
    /**
     * Sends the chosen gift id with the reward type, anchor user and video id from the event as a
     * JSON body built by Gson.
     */
    private void sendGifts(HelpGiftRspEntity.HelpGiftInfo info, ShowRewardEvent event) {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("giftId", info.id);
        params.put("rewardType", event.rewardType);
        params.put("anchorUserId", event.anchorUserId);
        params.put("videoId", event.videoId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(params));
        NetTool.getApi().sendGift(requestBody)
              .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<SendGiftResp>>() {
                    @Override
                    public void onData(V2BaseResponse<SendGiftResp> response) {
                        dismissProgressDialog();
                        // This response type compares status as the integer 200, unlike the string
                        // "200" used elsewhere.
                        if (response.getStatus() == 200 && response.data != null) {
                            // Stores the new balance in AppUserInfo before calling
                            // HelpUtils.updateUser, then shows the same value in the popup.
                            AppUserInfo.getInstance().userInfo.goldIngotPrice = response.data.goldIngotPrice;
                            HelpUtils.updateUser();
                            // Reads the popup from the mPopupWindow field, so showHelpGift must
                            // have created it.
                            View view = mPopupWindow.getContentView();
                            TextView tv_sb_help = view.findViewById(R.id.tv_sb_help);
                            tv_sb_help.setText(response.data.goldIngotPrice + "");
                            RxToast.showToast("打赏成功");
                            mPopupWindow.dismiss();
                        }else{
                            RxToast.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, and cleared in onPause, so reward events are handled only
        // while the screen is visible.
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenRabbitEvent(GotoRabbitEvent event) {
        // Opens the rabbit detail screen with the event id as "TOPIC_ID".
        Intent intent = new Intent(mContext, RabbitDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID", event.id);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
