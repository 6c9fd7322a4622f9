/*
 * Main screen of the app: it holds five tab fragments in one container and switches between them
 * by showing and hiding, and it starts app-wide services. initView adds the home fragment, asks
 * for location permission, listens for incoming IM messages and binds the push alias. If no user
 * is logged in, it clears the session and opens the code-login screen instead. Each onResume
 * reloads the profile, unread counts and location, then connects IM, fetching a token first if
 * none is cached. EventBus subscribers handle a background video upload followed by a post, a
 * gift-reward popup, the tab badge and navigation to detail screens, all sharing index and
 * isForeground.
 */
package com.mireza.app.activity.mireza;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jmessage.support.google.gson.Gson;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;

import com.gyf.barlibrary.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.RabbitDetailActivity;
import com.mireza.app.activity.message.NotifyMsgCountResp;
import com.mireza.app.activity.mireza.fragment.HomeFragment;
import com.mireza.app.activity.mireza.fragment.MeFragment;
import com.mireza.app.activity.mireza.fragment.MessageFragment;
import com.mireza.app.activity.mireza.fragment.ShareFragment;
import com.mireza.app.activity.mireza.fragment.SquareFragment;
import com.mireza.app.activity.mireza.login.LoginByCodeActivity;
import com.mireza.app.activity.mireza.me.MoneyBagActivity;
import com.mireza.app.adapter.GiftDialogAdapter;
import com.mireza.app.adapter.circle.ShowRewardEvent;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.base.NetConfig;
import com.mireza.app.bean.GotoRabbitEvent;
import com.mireza.app.bean.IMUserInfo;
import com.mireza.app.bean.MessageCountChange;
import com.mireza.app.bean.RYToken;
import com.mireza.app.bean.UploadVideoProgressEvent;
import com.mireza.app.bean.UploadVideoTieEvent;
import com.mireza.app.constant.Constants;
import com.mireza.app.im.IMExtensionConfig;
import com.mireza.app.im.MyConversationActivity;
import com.mireza.app.im.MyConversationListActivity;
import com.mireza.app.model.BuyVipSuccess;
import com.mireza.app.model.HelpGiftRspEntity;
import com.mireza.app.model.LoginRes;
import com.mireza.app.model.SendGiftResp;
import com.mireza.app.model.YYLogout;
import com.mireza.app.model.event.OpenTalentActivityEvent;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.AppChannelUtil;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.JsonUtils;
import com.mireza.app.utils.Notify;
import com.mireza.app.video.ComparisonResultFragment;
import com.mireza.app.view.GridDecoration;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tabs map to index values 0 home, 1 square, 2 share, 3 messages and 4 me. The selected tab gets
 * the icon_yy_*_sel drawable and text colour #B59672. Every other tab gets its _nor drawable and
 * #999999. Any new tab must follow the same pattern in onViewClicked and change2Share.
 */
public class YYMainActivity extends NewBaseActivity {
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_square)
    ImageView ivSquare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_me)
    ImageView ivMe;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;

    /**
     * Index of the selected tab, from 0 to 4. It starts at 0 because initView shows the home
     * fragment first. onKeyUp reads it to choose between the exit prompt and returning to home.
     */
    int index = 0;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    /**
     * Every tab fragment added to the container so far, in creation order. hideOthersFragment
     * hides all entries except its target, so a new fragment must be appended here before it is
     * passed with add=true, or it would be added but never shown.
     */
    List<Fragment> mFragments = new ArrayList<>();
    HomeFragment homeFragment;
    SquareFragment squareFragment;
    ShareFragment shareFragment;
    MeFragment meFragment;
    MessageFragment messageFragment;
    private FragmentManager mSupportFragmentManager;
    /**
     * Holds the most recent transaction. hideOthersFragment begins a fresh one on each call
     * because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction mTransaction;
    /**
     * True between onResume and onPause. onShowRewardEvent and onOpenRabbitEvent return early
     * while it is false, so they open no UI while another screen is on top.
     */
    public boolean isForeground = false;  //是否在此界面
    /**
     * Cached Rong IM connection token. Empty means onResume must fetch one with getRYIMToken
     * before connecting. connectIM clears it when the token has expired, so the next resume
     * fetches a fresh one.
     */
    String ry_token = "";
    /**
     * Kept in a field so onDestroy can remove the same listener instance that initView registered.
     */
    private RongIMClient.OnReceiveMessageWrapperListener receiveMessageListener;

    @Override
    public void initView() {
        // Makes the status bar transparent with light icons and lets content draw under it, with
        // keyboard handling enabled.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).keyboardEnable(true).init();
        mSupportFragmentManager = this.getSupportFragmentManager();
        mTransaction = mSupportFragmentManager.beginTransaction();
        homeFragment = new HomeFragment();
        mFragments.add(homeFragment);
        // At this point mFragments holds only the home fragment, so the transaction adds and shows
        // it and hides nothing.
        hideOthersFragment(homeFragment, true);
        initPermission();
        // Every IM message received re-reads the total unread count from the IM client, so the tab
        // badge follows incoming chats while this activity exists.
        IMCenter.getInstance().addOnReceiveMessageListener(receiveMessageListener = new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i, boolean b, boolean b1) {
                Log.e("~~~~~", "~~~~");
                refreshIMNoReadMessageCount();
                return false;
            }
        });
        // Called last because when no user is logged in it finishes this activity and opens the
        // login screen.
        initJGPush();
    }

    /**
     * With a logged-in user whose userId is non-empty, resumes push and sets the push alias to
     * that user id. The callback calls initJGPush again on any non-zero result code, so it keeps
     * repeating until the alias call reports 0. Otherwise it takes the logout path below.
     */
    private void initJGPush() {
        if (AppUserInfo.getInstance().isLogin() && !TextUtils.isEmpty(AppUserInfo.getInstance().userInfo.userId)) {
            JPushInterface.resumePush(getApplicationContext());
            JPushInterface.setAlias(getApplicationContext(), "" + AppUserInfo.getInstance().userInfo.userId, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    Log.e("~~~", "~~~~" + i + s + JsonUtils.x2json(set));
                    if (i != 0) {
                        initJGPush();
                    }
                }
            });
        } else {
            // Logout path: clears the in-memory user, blanks the stored login token, user id and
            // user info, posts YYLogout for subscribers, then replaces this screen with
            // LoginByCodeActivity.
            AppUserInfo.getInstance().clearInfo();
            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN, "");
            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_LOGIN_USEREID, "");
            MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_USER_INFO, "");
            EventBus.getDefault().post(new YYLogout());
            startActivity(LoginByCodeActivity.class);
            finish();
        }
    }

    @Override
    public void initData() {
        // The SHOW_COMPARISON_RESULT extra defaults to false. Only an intent that sets it to true
        // opens the comparison result dialog.
        if (getIntent().getBooleanExtra("SHOW_COMPARISON_RESULT", false)) {
            showComparisonResultTips();
        }
    }

    /**
     * Builds one transaction that optionally adds the target to fragment_content, shows the target
     * and hides every other entry in mFragments, then commits. Fragment.equals is identity-based,
     * so exactly the target instance stays visible. Example: with mFragments = [home, square, me],
     * switching to square with add=false shows square and hides home and me.
     */
    private void hideOthersFragment(Fragment toFraggment, boolean add) {
        mTransaction = mSupportFragmentManager.beginTransaction();
        if (add) {
            mTransaction.add(R.id.fragment_content, toFraggment);
        }
        for (Fragment fragment : mFragments) {
            if (toFraggment.equals(fragment)) {
                mTransaction.show(fragment);
            } else {
                mTransaction.hide(fragment);
            }
        }
        mTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // Every resume refreshes the profile, IM unread count, system message count and location.
        // sendLocation drops uploads sent within 30 seconds of the last one, so quick resumes do
        // not flood the server.
        loadUserInfo();
        refreshIMNoReadMessageCount();
        getSystemMessageCount();
        getLocation();
        // Registers the IM extension config and routes Rong's conversation list and conversation
        // screens to this app's own activities.
        RongExtensionManager.getInstance().setExtensionConfig(new IMExtensionConfig());
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationListActivity, MyConversationListActivity.class);
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, MyConversationActivity.class);

        // Rong asks for the profile of an unknown user id. This provider starts an async fetch and
        // returns null at once. refreshIMUser later pushes the result into Rong's cache, so names
        // and avatars show up once it arrives.
        UserDataProvider.UserInfoProvider userInfoProvider = new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                //根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK。
                refreshIMUser(userId);
                return null;
            }
        };
        RongUserInfoManager.getInstance().setUserInfoProvider(userInfoProvider, true);
        // When the server blocks a private message, inserts a local outgoing notice in that
        // conversation, timestamped now, warning the sender about sensitive words.
        RongIMClient.getInstance().setMessageBlockListener(blockedMessageInfo -> {
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, blockedMessageInfo.getTargetId(), Message.SentStatus.SENT, InformationNotificationMessage.obtain("你发送的聊天内容中包含敏感词汇，请注意文明用语。"), System.currentTimeMillis(), null);
        });
        // Only logged-in users connect. An empty token means fetch one first; getRYIMToken then
        // calls connectIM itself.
        if (AppUserInfo.getInstance().isLogin()) {
            if (TextUtils.isEmpty(ry_token)) {
                getRYIMToken();
            } else {
                connectIM();
            }
        }
    }

    /**
     * Stores Rong's total unread count in the application-wide im_messsage_count and posts
     * MessageCountChange so the badge is recomputed. On error the previous count stays.
     */
    private void refreshIMNoReadMessageCount() {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                MyAppliction.getInstance().im_messsage_count = integer;
                EventBus.getDefault().post(new MessageCountChange());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    private void refreshIMUser(String userId) {
        NetTool.getApi().getRYIMUser(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<IMUserInfo>>() {
            @Override
            public void onData(V2BaseResponse<IMUserInfo> response) {
                if (response.getStatus() == 200) {
                    String headImage = response.data.userCoverImg;
                    if (!TextUtils.isEmpty(headImage) && !headImage.startsWith("http")) {
                        headImage = NetConfig.getInstance().getBaseImageUrl() + headImage;
                    }
                    UserInfo userInfo = new UserInfo(userId, response.data.nickName, Uri.parse(headImage));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Only status 200 stores the token and connects. Any other status leaves ry_token empty, so
     * the next onResume tries again.
     */
    private void getRYIMToken() {
        NetTool.getApi().getRYToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<RYToken>>() {
            @Override
            public void onData(V2BaseResponse<RYToken> response) {
                if (response.getStatus() == 200) {
                    ry_token = response.data.token;
                    connectIM();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every video player when the screen leaves the foreground, so playback
        // does not go on behind another activity.
        JCVideoPlayer.releaseAllVideos();
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before initView has assigned the listener.
        if (receiveMessageListener != null) {
            IMCenter.getInstance().removeOnReceiveMessageListener(receiveMessageListener);
        }
        super.onDestroy();
    }


    /**
     * Time of the last back press on the home tab. It starts at 0, so the first press always shows
     * the hint.
     */
    private long exitTime = 0; // 记录第一次点击时的时间

    /**
     * On the home tab, two back releases within 2000 ms exit. Example: a press at t=10000 shows a
     * toast and records the time. A press at t=11500 (difference 1500) finishes, while one at
     * t=12500 (2500) shows the toast again. On other tabs, back calls JCVideoPlayer.backPress when
     * the current player's state equals 2, otherwise it returns to home. Back is not passed to
     * super.onKeyUp on either path.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && index == 0) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                RxToast.showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && index != 0) {
            if (JCVideoPlayerManager.getCurrentJcvd() != null && JCVideoPlayerManager.getCurrentJcvd().currentState == 2) {
                JCVideoPlayer.backPress();
            } else {
                // callOnClick runs onViewClicked for rl_home, including its isEffectiveClick
                // check. If that check rejects the click, the tab does not change.
                rlHome.callOnClick();
            }
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_yy_main;
    }

    /**
     * Each tab case ignores the click when HelpUtils.isEffectiveClick() returns false or the tab
     * is already selected. Otherwise it sets index, restyles all five icons and labels, and shows
     * its fragment. Home is created in initView, so it is only ever shown.
     */
    @OnClick({R.id.rl_home, R.id.rl_square, R.id.rl_share, R.id.rl_msg, R.id.rl_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home:
                if (!HelpUtils.isEffectiveClick() || index == 0) {
                } else {
                    index = 0;
                    hideOthersFragment(homeFragment, false);
                    ivHome.setBackgroundResource(R.drawable.icon_yy_home_sel);
                    ivSquare.setBackgroundResource(R.drawable.icon_yy_square_nor);
                    ivShare.setBackgroundResource(R.drawable.icon_yy_tab_3_nor);
                    ivMsg.setBackgroundResource(R.drawable.icon_yy_msg_nor);
                    ivMe.setBackgroundResource(R.drawable.icon_yy_me_nor);
                    tvHome.setTextColor(Color.parseColor("#B59672"));
                    tvSquare.setTextColor(Color.parseColor("#999999"));
                    tvShare.setTextColor(Color.parseColor("#999999"));
                    tvMsg.setTextColor(Color.parseColor("#999999"));
                    tvMe.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case R.id.rl_square:
                if (!HelpUtils.isEffectiveClick() || index == 1) {
                } else {
                    index = 1;

                    ivHome.setBackgroundResource(R.drawable.icon_yy_home_nor);
                    ivSquare.setBackgroundResource(R.drawable.icon_yy_square_sel);
                    ivShare.setBackgroundResource(R.drawable.icon_yy_tab_3_nor);
                    ivMsg.setBackgroundResource(R.drawable.icon_yy_msg_nor);
                    ivMe.setBackgroundResource(R.drawable.icon_yy_me_nor);
                    tvHome.setTextColor(Color.parseColor("#999999"));
                    tvSquare.setTextColor(Color.parseColor("#B59672"));
                    tvShare.setTextColor(Color.parseColor("#999999"));
                    tvMsg.setTextColor(Color.parseColor("#999999"));
                    tvMe.setTextColor(Color.parseColor("#999999"));
                    // Created lazily on first visit and appended to mFragments before being added,
                    // so it is shown. Later visits only show and hide it, which keeps the
                    // fragment's state between switches.
                    if (squareFragment == null) {
                        squareFragment = new SquareFragment();
                        mFragments.add(squareFragment);
                        hideOthersFragment(squareFragment, true);//这个方法里只有第一次添加了fragment,其他时候切换都只是隐藏与显示
                    } else {
                        hideOthersFragment(squareFragment, false);
                    }
                }
                break;
            case R.id.rl_share:
                if (!HelpUtils.isEffectiveClick() || index == 2) {
                } else {
                    index = 2;

                    ivHome.setBackgroundResource(R.drawable.icon_yy_home_nor);
                    ivSquare.setBackgroundResource(R.drawable.icon_yy_square_nor);
                    ivShare.setBackgroundResource(R.drawable.icon_yy_tab_3_sel);
                    ivMsg.setBackgroundResource(R.drawable.icon_yy_msg_nor);
                    ivMe.setBackgroundResource(R.drawable.icon_yy_me_nor);
                    tvHome.setTextColor(Color.parseColor("#999999"));
                    tvSquare.setTextColor(Color.parseColor("#999999"));
                    tvShare.setTextColor(Color.parseColor("#B59672"));
                    tvMsg.setTextColor(Color.parseColor("#999999"));
                    tvMe.setTextColor(Color.parseColor("#999999"));

                    if (shareFragment == null) {
                        shareFragment = new ShareFragment();
                        mFragments.add(shareFragment);
                        hideOthersFragment(shareFragment, true);//这个方法里只有第一次添加了fragment,其他时候切换都只是隐藏与显示
                    } else {
                        hideOthersFragment(shareFragment, false);
                    }
                }
                break;
            case R.id.rl_msg:
                if (!HelpUtils.isEffectiveClick() || index == 3) {
                } else {
                    index = 3;
                    ivHome.setBackgroundResource(R.drawable.icon_yy_home_nor);
                    ivSquare.setBackgroundResource(R.drawable.icon_yy_square_nor);
                    ivShare.setBackgroundResource(R.drawable.icon_yy_tab_3_nor);
                    ivMsg.setBackgroundResource(R.drawable.icon_yy_msg_sel);
                    ivMe.setBackgroundResource(R.drawable.icon_yy_me_nor);
                    tvHome.setTextColor(Color.parseColor("#999999"));
                    tvSquare.setTextColor(Color.parseColor("#999999"));
                    tvShare.setTextColor(Color.parseColor("#999999"));
                    tvMsg.setTextColor(Color.parseColor("#B59672"));
                    tvMe.setTextColor(Color.parseColor("#999999"));

                    if (messageFragment == null) {
                        messageFragment = new MessageFragment();
                        mFragments.add(messageFragment);
                        hideOthersFragment(messageFragment, true);//这个方法里只有第一次添加了fragment,其他时候切换都只是隐藏与显示
                    } else {
                        hideOthersFragment(messageFragment, false);
                    }
                }
                break;
            case R.id.rl_me:
                if (!HelpUtils.isEffectiveClick() || index == 4) {
                } else {
                    //状态栏透明和间距处理
                    immersiveStatusBar.setStatusTextAndIconColor(false);
                    // Only the me tab changes the status bar here. Switching back to another tab
                    // does not restore it in this method.
                    immersiveStatusBar.setColorBar(getResources().getColor(R.color.transparent));
                    index = 4;

                    ivHome.setBackgroundResource(R.drawable.icon_yy_home_nor);
                    ivSquare.setBackgroundResource(R.drawable.icon_yy_square_nor);
                    ivShare.setBackgroundResource(R.drawable.icon_yy_tab_3_nor);
                    ivMsg.setBackgroundResource(R.drawable.icon_yy_msg_nor);
                    ivMe.setBackgroundResource(R.drawable.icon_yy_me_sel);
                    tvHome.setTextColor(Color.parseColor("#999999"));
                    tvSquare.setTextColor(Color.parseColor("#999999"));
                    tvShare.setTextColor(Color.parseColor("#999999"));
                    tvMsg.setTextColor(Color.parseColor("#999999"));
                    tvMe.setTextColor(Color.parseColor("#B59672"));

                    if (meFragment == null) {
                        meFragment = new MeFragment();
                        mFragments.add(meFragment);
                        hideOthersFragment(meFragment, true);//这个方法里只有第一次添加了fragment,其他时候切换都只是隐藏与显示
                    } else {
                        hideOthersFragment(meFragment, false);
                    }
                }
                break;
        }
    }

    /**
     * Opens ComparisonResultFragment as a dialog under the tag "dialog".
     */
    private void showComparisonResultTips() {
        ComparisonResultFragment comparisonResultFragment = new ComparisonResultFragment();
        comparisonResultFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Last whole-percent progress posted. It starts at -1 so the first callback, even at 0%, is
     * posted.
     */
    private int progress = -1;
    /**
     * Cancellation flag polled by the uploader through the signal lambda and checked again in
     * uploadVideo. It is volatile because upload callbacks and this EventBus background thread may
     * read and write it on different threads. Each new upload resets it to false.
     */
    private volatile boolean isCancelled = false;

    /**
     * Runs on an EventBus background thread. It uploads the local video at topicImage to Qiniu
     * with the app's upload token. On success it reads the video's size and duration, rewrites the
     * event to point at the uploaded key and creates the post through uploadVideo. Every failure
     * ends in uploadViewErr.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void OnUploadVideo(UploadVideoTieEvent uploadVideoTieEvent) {
        new Notify(this).setNotification("奢派", "视频上传中...");
        resetUpLoadeVideoInfo();
        // The in-progress flag stays true until the success path in uploadVideo or uploadViewErr
        // clears it.
        MyAppliction.getInstance().upload_video_ing = true;
        isCancelled = false;
        final String uploadFilePath = uploadVideoTieEvent.topicImage;
        final UploadManager uploadManager = new UploadManager(MyAppliction.getInstance().initQiniu());
        File uploadFile = new File(uploadFilePath);
        String key = AppUserInfo.getInstance().userInfo.userCode + "_" + HelpUtils.getUUID();
        String token = MyAppliction.mUploadToken;
        // Captured so the lambdas below can read and write this activity's progress and
        // isCancelled fields.
        YYMainActivity activity = this;
        //进度回调
        UploadOptions uploadOptions = new UploadOptions(null, null, false, (key1, percent) -> {
            double dp = new BigDecimal(percent).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            int p = (int) (dp * 100);
            if (p != activity.progress) {
                activity.progress = p;
                EventBus.getDefault().post(new UploadVideoProgressEvent(activity.progress));
                new Notify(activity).setNotification("奢派", "视频上传中..." + (dp * 100) + "%");
            }
            Log.e("~~~~~~~~~", "上传进度" + dp);
        }, () -> activity.isCancelled);
        uploadManager.put(uploadFile, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        //获取视频高宽
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        // Reads the local file's metadata. A rotation of 90 or 270 means the
                        // frames are stored sideways, so width and height are swapped to match how
                        // the video displays. Example: a stored 1920x1080 frame with rotation 90
                        // gives width "1080" and height "1920".
                        mmr.setDataSource(uploadFilePath);
                        String orientation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                        String videoWidth, videoHeight;
                        if (!TextUtils.isEmpty(orientation) && (orientation.contains("90") || orientation.contains("270"))) {
                            videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        } else {
                            videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        }
                        try {
                            mmr.release();
                        } catch (Exception ignored) {
                        }
                        uploadVideoTieEvent.topicImageHeight = videoHeight;
                        uploadVideoTieEvent.topicImageWidth = videoWidth;
                        // Expects the upload response JSON to carry "key" and
                        // avinfo.video.duration. The key is used for both video and cover. A
                        // missing field throws JSONException and leads to uploadViewErr.
                        uploadVideoTieEvent.topicVideo = response.getString("key");
                        uploadVideoTieEvent.topicImage = response.getString("key");
                        String videoDuration = response.getJSONObject("avinfo").getJSONObject("video").getString("duration");
                        // Keeps only the whole seconds, so "12.345" becomes "12". Without a dot
                        // the value is kept unchanged.
                        if (videoDuration.contains(".")) {
                            videoDuration = videoDuration.split("\\.")[0];
                        }
                        uploadVideoTieEvent.videoDuration = videoDuration;
                        uploadVideo(uploadVideoTieEvent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        uploadViewErr();
                    }
                } else {
                    uploadViewErr();
                }
            }
        }, uploadOptions);
    }

    /**
     * Clears the application-wide flag that marks a video upload as running.
     */
    private void resetUpLoadeVideoInfo() {
        MyAppliction.getInstance().upload_video_ing = false;
    }

    /**
     * Sending the post is skipped as a failure if isCancelled was set after the upload. Otherwise
     * the event is sent as JSON to doCirclePosting. Progress 101, outside the 0–100 range, is
     * posted on both success and failure to mark the upload finished. Both paths also remove the
     * stored UPLOAD_VIDEO preference.
     */
    private void uploadVideo(UploadVideoTieEvent uploadVideoTieEvent) {
        if (isCancelled) {
            uploadViewErr();
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(uploadVideoTieEvent));
        NetTool.getApi().doCirclePosting(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<Object>>() {
            @Override
            public void onData(V2BaseResponse<Object> response) {
                if (response.getStatus() == 200) {
                    EventBus.getDefault().post(new UploadVideoProgressEvent(101));
                    new Notify(mContext).setNotification("奢派", "视频上传成功");
                    RxToast.showToast("视频上传成功");
                    resetUpLoadeVideoInfo();
                    MyPreferences.getInstance().remove(Constants.EXP_CONSTATN.UPLOAD_VIDEO);
                } else {
                    uploadViewErr();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                uploadViewErr();
            }
        });
    }

    /**
     * Same finalisation as the success path (progress 101, flag cleared, UPLOAD_VIDEO preference
     * removed), but with failure text in the notification and toast.
     */
    private void uploadViewErr() {
        EventBus.getDefault().post(new UploadVideoProgressEvent(101));
        new Notify(mContext).setNotification("奢派", "视频上传失败");
        RxToast.showToast("视频上传失败");
        resetUpLoadeVideoInfo();
        MyPreferences.getInstance().remove(Constants.EXP_CONSTATN.UPLOAD_VIDEO);
    }

    /**
     * Runs on the main thread, only while this screen is in front. It loads the gift list behind a
     * progress dialog. A success status with a non-null list opens the gift popup, while an error
     * only closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRewardEvent(ShowRewardEvent event) {
        if (!isForeground) {
            return;
        }
        showProgressDialog();
        NetTool.getApi().getGifts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<HelpGiftRspEntity>() {
            @Override
            public void onData(HelpGiftRspEntity response) {
                dismissProgressDialog();
                if (Constants.RequestCode.Success.equals(response.status) && response.data != null && response.data.list != null) {
                    showHelpGift(response.data.list, event);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }

    private PopupWindow mPopupWindow;

    /**
     * Builds a bottom popup with a 4-column gift grid, the user's gold balance and a send button.
     * Send applies the click debounce, then compares the selected gift's price with the balance. A
     * gift dearer than the balance offers a recharge screen instead of sending. Example: with
     * balance 50, an 80 gift opens the dialog and a 30 gift goes to sendGifts.
     */
    public void showHelpGift(List<HelpGiftRspEntity.HelpGiftInfo> infos, ShowRewardEvent event) {
        GiftDialogAdapter adapter = new GiftDialogAdapter(mContext, infos);

        View view = LayoutInflater.from(mContext).inflate(R.layout.helper_dialog_layout, null);
        RecyclerView helpRecyclerView = view.findViewById(R.id.help_recyclerView);
        TextView sbHelpView = view.findViewById(R.id.tv_sb_help);
        TextView sendHelpView = view.findViewById(R.id.tv_send_help);
        sbHelpView.setText("" + AppUserInfo.getInstance().userInfo.goldIngotPrice);
        sendHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HelpUtils.isEffectiveClick()) {
                    return;
                }
                if (adapter.getCurHelpInfo().goldIngotPrice > AppUserInfo.getInstance().userInfo.goldIngotPrice) {
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText("当前金币余额不足，是否马上充值？")
                            .setPositive("去充值", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, MoneyBagActivity.class));
                                }
                            }).setTextColor(Color.parseColor("#834700"))
                            .setNegative("取消", null)
                            .show(getSupportFragmentManager());
                    return;
                }
                HelpGiftRspEntity.HelpGiftInfo helpGiftInfo = adapter.getCurHelpInfo();
                sendGifts(helpGiftInfo, event);
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // Grid divider of width 0 in grey, with offsets enabled on all four sides of every item.
        GridDecoration gridDecoration = new GridDecoration(this, 0, Color.parseColor("#979797")) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                boolean[] booleans = new boolean[4];
                booleans[0] = true;
                booleans[1] = true;
                booleans[2] = true;
                booleans[3] = true;
                return booleans;
            }
        };
        helpRecyclerView.setLayoutManager(gridLayoutManager);
        helpRecyclerView.addItemDecoration(gridDecoration);
        helpRecyclerView.setAdapter(adapter);


        // Full-width, content-height popup. It is kept in a field so sendGifts can update its
        // balance label and dismiss it after a successful send.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置动画
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // or a back press dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置 popupwindow里的按钮不会被虚拟按键遮挡.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // backgroundAlpha(0.8f) before showing is paired with backgroundAlpha(1f) in the dismiss
        // listener below, so every way of closing the popup restores it.
        backgroundAlpha(0.8f);
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // Anchored at the bottom of the activity_main root view with zero offsets.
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
     * Posts giftId, rewardType, anchorUserId and videoId as JSON. On status 200 with data, the
     * balance is replaced by the server's goldIngotPrice rather than computed locally. It is then
     * persisted with HelpUtils.updateUser, shown in the label, and the popup closes. Other
     * statuses toast the server message and leave the popup open so the user can pick again.
     */
    private void sendGifts(HelpGiftRspEntity.HelpGiftInfo helpGiftInfo, ShowRewardEvent event) {
        showProgressDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("giftId", helpGiftInfo.id);
        param.put("rewardType", event.rewardType);
        param.put("anchorUserId", event.anchorUserId);
        param.put("videoId", event.videoId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));

        NetTool.getApi().sendGift(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<SendGiftResp>>() {
            @Override
            public void onData(V2BaseResponse<SendGiftResp> response) {
                dismissProgressDialog();
                if (response.getStatus() == 200 && response.data != null) {
                    AppUserInfo.getInstance().userInfo.goldIngotPrice = response.data.goldIngotPrice;
                    HelpUtils.updateUser();
                    TextView sbHelpView = mPopupWindow.getContentView().findViewById(R.id.tv_sb_help);
                    sbHelpView.setText("" + response.data.goldIngotPrice);
                    RxToast.showToast("打赏成功");
                    mPopupWindow.dismiss();
                } else {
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

    /**
     * Requests fine and coarse location together. requestEachCombined emits one Permission whose
     * granted is true only if both were granted. The result is not acted on here; getLocation
     * still runs on every resume.
     */
    private void initPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                        } else if (permission.shouldShowRequestPermissionRationale) {
                        }
                    }
                });
    }

    /**
     * JCVideoPlayer.backPress returns true when the player consumed the press. Only otherwise does
     * the default back handling run.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Time of the last location upload, in milliseconds. It starts at 0, so the first fix is
     * always sent.
     */
    long send_location_time;

    /**
     * Static, so it uses the context passed in. When gid is above 0, it looks up that group
     * through JMessage. If the group is not on do-not-disturb (getNoDisturb() == 0), it plays the
     * default notification sound and vibrates for 50 ms. Without a default notification URI it
     * does nothing.
     */
    private static void startAlarm(Context mContext) {
        if (MyAppliction.getInstance().gid > 0) {
            JMessageClient.getGroupInfo(MyAppliction.getInstance().gid, new GetGroupInfoCallback() {
                @Override
                public void gotResult(int i, String s, GroupInfo groupInfo) {
                    if (groupInfo != null) {
                        //不屏蔽则响应通知
                        if (groupInfo.getNoDisturb() == 0) {
                            Uri system = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            if (system == null)
                                return;

                            Ringtone r = RingtoneManager.getRingtone(mContext, system);
                            r.play();
                            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(50);
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces the cached user with the server's profile and persists it. A failed request or a
     * status other than 200 keeps the old profile.
     */
    private void loadUserInfo() {
        NetTool.getApi().getYYUserInfo(AppUserInfo.getInstance().token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<LoginRes.YYUserInfo>>() {
            @Override
            public void onData(V2BaseResponse<LoginRes.YYUserInfo> response) {
                if (response.getStatus() == 200 && response.data != null) {
                    AppUserInfo.getInstance().userInfo = response.data;
                    HelpUtils.updateUser();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Asks Tencent's location SDK for one fresh fix, with callbacks on the main looper. Only a
     * result whose reason string is "OK" stores the city, broadcasts the location on EventBus and
     * forwards it to sendLocation.
     */
    public void getLocation() {
        TencentLocationManager locationManager = TencentLocationManager.getInstance(mContext);
        locationManager.requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                if ("OK".equals(s)) {
                    MyAppliction.getInstance().city = tencentLocation.getCity();
                    EventBus.getDefault().post(tencentLocation);
                    sendLocation(tencentLocation);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
                Log.e("~~~~~", "~~~~");
            }
        }, Looper.getMainLooper());

    }

    private void sendLocation(TencentLocation tencentLocation) {
        // Throttle: drops a fix arriving within 30 seconds of the last upload. Example: sent at
        // t=0, a fix at 20000 ms is dropped, while one at 31000 ms is sent and becomes the new
        // reference. The time is recorded before the request, so a failed upload also starts a new
        // 30-second window.
        if (System.currentTimeMillis() - send_location_time < 30 * 1000) {
            return;
        }
        send_location_time = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        // Body fields: device id, longitude, latitude, city name and the install channel id.
        params.put("machineCode", MyAppliction.getInstance().getDeviceId_2());
        params.put("longitude", tencentLocation.getLongitude());
        params.put("latitude", tencentLocation.getLatitude());
        params.put("cityName", tencentLocation.getCity());
        params.put("downloadRoute", AppChannelUtil.getChannelId());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        NetTool.getApi().sendLocation(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse>() {
            @Override
            public void onData(V2BaseResponse response) {
                // The response status is read but not used for anything.
                response.getStatus();
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });


    }

    /**
     * Handles a JMessage message event: plays the group alert, then sets im_messsage_count from
     * JMessage's unread total. Rong's listener also writes im_messsage_count, so whichever runs
     * last sets the badge value.
     */
    public void onEvent(MessageEvent event) {
        startAlarm(this);
        MyAppliction.getInstance().im_messsage_count = JMessageClient.getAllUnReadMsgCount();
        EventBus.getDefault().post(new MessageCountChange());
    }

    /**
     * Runs on the main thread, so MessageCountChange can be posted from any callback thread and
     * still update the badge view safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCountChange(MessageCountChange messageCountChange) {
        resetMessageCount();
    }

    /**
     * Badge shows system count plus IM count, written as "99+" when above 99, and hidden when both
     * are zero. Example: sys 3 and im 120 give 123, shown as "99+". Sys 2 and im 5 show "7".
     */
    private void resetMessageCount() {
        if (MyAppliction.getInstance().sys_messsage_count > 0 || MyAppliction.getInstance().im_messsage_count > 0) {
            int count = MyAppliction.getInstance().sys_messsage_count + MyAppliction.getInstance().im_messsage_count;
            if (count == 0) {
                tvMsgCount.setVisibility(View.GONE);
            } else if (count > 99) {
                tvMsgCount.setText("99+");
                tvMsgCount.setVisibility(View.VISIBLE);
            } else {
                tvMsgCount.setText(count + "");
                tvMsgCount.setVisibility(View.VISIBLE);
            }
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }

    }

    /**
     * Adds noReads of systemMessage and giftMessage, each counted only when present with a
     * non-empty title. Example: system 4 with a title and gift 2 with an empty title give 4. It
     * also re-reads the IM count from JMessage before posting MessageCountChange.
     */
    private void getSystemMessageCount() {
        NetTool.getApi().getNotifyMsgCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<NotifyMsgCountResp>>() {
            @Override
            public void onData(BaseResponse<NotifyMsgCountResp> response) {

                if (response.status == 200 && response.data != null) {
                    int sysaddCount = 0;
                    if (response.data.systemMessage != null && !TextUtils.isEmpty(response.data.systemMessage.title)) {
                        sysaddCount = sysaddCount + response.data.systemMessage.noReads;
                    }
                    if (response.data.giftMessage != null && !TextUtils.isEmpty(response.data.giftMessage.title)) {
                        sysaddCount = sysaddCount + response.data.giftMessage.noReads;
                    }
                    MyAppliction.getInstance().sys_messsage_count = sysaddCount;
                    MyAppliction.getInstance().im_messsage_count = JMessageClient.getAllUnReadMsgCount();
                    EventBus.getDefault().post(new MessageCountChange());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * Seeds Rong's cache with the current user's name and avatar, using the same relative-path
     * prefixing as refreshIMUser, so the user's own profile is known before connecting. A null
     * cover gives a null avatar Uri. It then connects with ry_token and a timeout argument of 0.
     */
    public void connectIM() {
        String headImage = AppUserInfo.getInstance().userInfo.userCoverImg;
        if (headImage != null && !headImage.startsWith("http")) {
            headImage = NetConfig.getInstance().getBaseImageUrl() + headImage;
        }
        UserInfo userInfo = new UserInfo(AppUserInfo.getInstance().userInfo.userId, AppUserInfo.getInstance().userInfo.nickName, headImage == null ? null : Uri.parse(headImage));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        RongIM.connect(ry_token, 0, new RongIMClient.ConnectCallback() {
            /**
             * 连接融云成功
             */
            @Override
            public void onSuccess(String userid) {
                Log.e("~~~", "~~~3");
            }


            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Log.e("~~~", "~~~4");
                // An existing connection is not an error. An expired token clears ry_token so the
                // next onResume fetches a new one. Other errors are only logged.
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST)) {
                    return;
                }
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                    ry_token = "";
                } else if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                }
            }

            /**
             * 消息数据库打开
             */
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                if (RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(databaseOpenStatus)) {
                    Log.e("~~~", "~~~1");
                } else {
                    Log.e("~~~", "~~~2");
                }
            }
        });
    }


    /**
     * Opens TalentActivity with the event's id under "ID". Unlike onOpenRabbitEvent, it is not
     * gated on isForeground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenTalentActivityEvent(OpenTalentActivityEvent openRabbitActivityEvent) {
        Intent intent = new Intent(mContext, TalentActivity.class);
        intent.putExtra("ID", openRabbitActivityEvent.id);
        mContext.startActivity(intent);
    }


    /**
     * Public switch to the share tab for other code. It skips the click debounce and the
     * already-selected check that onViewClicked applies. Its styling and lazy creation repeat the
     * rl_share case, so both must change together.
     */
    public void change2Share() {
        index = 2;

        ivHome.setBackgroundResource(R.drawable.icon_yy_home_nor);
        ivSquare.setBackgroundResource(R.drawable.icon_yy_square_nor);
        ivShare.setBackgroundResource(R.drawable.icon_yy_tab_3_sel);
        ivMsg.setBackgroundResource(R.drawable.icon_yy_msg_nor);
        ivMe.setBackgroundResource(R.drawable.icon_yy_me_nor);
        tvHome.setTextColor(Color.parseColor("#999999"));
        tvSquare.setTextColor(Color.parseColor("#999999"));
        tvShare.setTextColor(Color.parseColor("#B59672"));
        tvMsg.setTextColor(Color.parseColor("#999999"));
        tvMe.setTextColor(Color.parseColor("#999999"));

        if (shareFragment == null) {
            shareFragment = new ShareFragment();
            mFragments.add(shareFragment);
            hideOthersFragment(shareFragment, true);//这个方法里只有第一次添加了fragment,其他时候切换都只是隐藏与显示
        } else {
            hideOthersFragment(shareFragment, false);
        }
    }


    /**
     * Only while in front, opens RabbitDetailActivity with the event id under "TOPIC_ID".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenRabbitEvent(GotoRabbitEvent openRabbitActivityEvent) {
        if (!isForeground) {
            return;
        }
        Intent intent = new Intent(mContext, RabbitDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("TOPIC_ID", openRabbitActivityEvent.id);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * Without a threadMode, EventBus calls this on the posting thread. The request itself then
     * runs on io and delivers on the main thread.
     */
    @Subscribe
    public void onBuyVipSuccessEvent(BuyVipSuccess buyVipSuccess) {
        refreshUserInfo();
    }

    /**
     * Same request and handling as loadUserInfo. It replaces and persists the cached profile on
     * status 200 with data, so VIP changes show up right after purchase.
     */
    private void refreshUserInfo() {
        NetTool.getApi().getYYUserInfo(AppUserInfo.getInstance().token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(V2BaseResponse<LoginRes.YYUserInfo> response) {
                        if (response.getStatus() == 200 && response.data != null) {
                            AppUserInfo.getInstance().userInfo = response.data;
                            HelpUtils.updateUser();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
