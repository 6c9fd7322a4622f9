/*
 * Runs the app's startup screen, choosing between a three-page intro carousel, a timed splash ad
 * or going straight on. initView starts the login_ads request, and onNext handles the response and
 * chains the dialog_ads request, whose body is cached in preferences. Each route ends by sending
 * message 1 to startMainHandler, which forwards a push bundle or lets jumpToMain route by link
 * data, then finishes this screen. initData separately restores the cached user profile into the
 * shared AppLoginInfo and registers the push alias and tag, while loadUserInfo refreshes that
 * profile from the network.
 */
package com.mireza.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.adapter.LoadingPagerAdatper;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.constant.Constants;
import com.mireza.app.http.LoadingApi;
import com.mireza.app.jpush.TagAliasOperatorHelper;
import com.mireza.app.model.AdsRspEntity;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.LoginAdsRspEntity;
import com.mireza.app.model.UserInfoRspEntity;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.SplashView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoadingActivity extends BaseActivity implements HttpOnNextListener {
    /**
     * VERSION_INFO names the private SharedPreferences file, and VERSION_CODE is the key holding
     * the version code for which the intro was last shown; a missing key reads as -1.
     */
    private static final String VERSION_INFO = "version_info";
    private static final String VERSION_CODE = "version_code";

    //请求引导广告
    private LoadingApi mLoadingApi;
    /**
     * Set when a tap on the splash ad opens a screen, so that onSplashViewDismiss does not send message 1;
     * navigation then waits for onActivityResult with request code 10.
     */
    private boolean isClickAds = false;
    /**
     * Cleared when the splash is dismissed, after which taps on the ad are ignored.
     */
    private boolean isShowSplash = true;
    /**
     * Set once the login_ads request has answered or failed.
     */
    private boolean isLoginAdsDone = false;
    /**
     * Holds the first ad of the latest list, written either by the login_ads response or by a
     * splash tap.
     */
    private AdsRspEntity mAdsRspEntity;
    private List<View> mViewList;

    @BindView(R.id.in_viewpager)
    ViewPager inViewpager;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.iv_light_dots)
    ImageView ivLightDots;
    @BindView(R.id.rl_dots)
    RelativeLayout rlDots;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void login(LoginEvent event) {

    }

    @Override
    public void onError(ApiException e) {
        if (!isLoginAdsDone) {
            isLoginAdsDone = true;
            startMainHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * Message 1 is the one exit route from this screen. If the launching intent carries the push
     * extra bundle, that bundle is passed unchanged to YYMainActivity; otherwise jumpToMain
     * decides the target from the intent's URI. finish() then removes this screen on both
     * branches, and other message codes are ignored.
     */
    Handler startMainHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (getIntent().getBundleExtra(Constants.EXP_CONSTATN.JPUSH_EXTRA_EXTRA) != null) {
                    Bundle bundle = getIntent().getBundleExtra(Constants.EXP_CONSTATN.JPUSH_EXTRA_EXTRA);
                    Intent intent = new Intent(LoadingActivity.this,YYMainActivity.class);
                    intent.putExtra(Constants.EXP_CONSTATN.JPUSH_EXTRA_EXTRA,bundle);
                    startActivity(intent);
                } else {
                    jumpToMain();
                }
                finish();
            }
        }
    };

    @Override
    public void initData() {
        // The request is asynchronous, so the cached copy below is applied first and the network
        // result later overwrites the fields both of them set.
        loadUserInfo();
        String userInfoData = MyPreferences.getInstance().getValue(Constants.EXP_CONSTATN.EXT_USER_INFO);
        if (!TextUtils.isEmpty(userInfoData)) {
            // Cached user JSON is copied into AppLoginInfo only when it is non-empty and its
            // status equals the success code.
            UserInfoRspEntity entity = JSONObject.parseObject(userInfoData, new TypeReference<UserInfoRspEntity>() {
            });
            if (Constants.RequestCode.Success.equals(entity.status)) {
                AppLoginInfo.getInstance().anchorGrade = entity.data.user.anchorGrade;
                AppLoginInfo.getInstance().certStatus = entity.data.user.certStatus;
                AppLoginInfo.getInstance().consumeTotalPrice = entity.data.user.consumeTotalPrice;
                AppLoginInfo.getInstance().createDate = entity.data.user.createDate;
                AppLoginInfo.getInstance().createDateStr = entity.data.user.createDateStr;
                AppLoginInfo.getInstance().followerSum = entity.data.user.followerSum;
                AppLoginInfo.getInstance().followsSum = entity.data.user.followsSum;
                AppLoginInfo.getInstance().isVideo = entity.data.user.isVideo;
                AppLoginInfo.getInstance().likeCount = entity.data.user.likeCount;
                AppLoginInfo.getInstance().telePhone = entity.data.user.telePhone;
                AppLoginInfo.getInstance().updateDate = entity.data.user.updateDate;
                AppLoginInfo.getInstance().updateDateStrselectTokenWeiByToken = entity.data.user.updateDateStrselectTokenWeiByToken;
                AppLoginInfo.getInstance().userGrade = entity.data.user.userGrade;
                AppLoginInfo.getInstance().talentId = entity.data.user.talentId;
                AppLoginInfo.getInstance().talentCode = entity.data.user.talentCode;
                AppLoginInfo.getInstance().goldIngotNumberStr = entity.data.user.goldIngotNumberStr;
                AppLoginInfo.getInstance().goldNumberStr = entity.data.user.goldNumberStr;
                AppLoginInfo.getInstance().scoutCode = entity.data.user.scoutCode;
                AppLoginInfo.getInstance().userType = entity.data.user.userType;
                AppLoginInfo.getInstance().userId = entity.data.user.userId;
                AppLoginInfo.getInstance().advisorUserId = entity.data.user.advisorUserId;
                AppLoginInfo.getInstance().gameAnchorStatus = entity.data.user.gameAnchorStatus;
                AppLoginInfo.getInstance().constellation = entity.data.user.constellation;
                // The push alias is the user id with hyphens turned into underscores, e.g.
                // "ab-12-cd" becomes "ab_12_cd"; the user type becomes the single push tag, and
                // both calls pass the same sequence number.
                String alis = AppLoginInfo.getInstance().userId.replaceAll("-", "_");
                String tags = AppLoginInfo.getInstance().userType;
                //设置别名
                JPushInterface.setAlias(this, TagAliasOperatorHelper.sequence, alis);
                Set<String> tagSet = new HashSet<>();
                tagSet.add(tags);
                //设置标签
                JPushInterface.setTags(this, TagAliasOperatorHelper.sequence, tagSet);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.loading_layout;
    }

    @Override
    public void initView() {
        // This activity is both the context and the HttpOnNextListener, so every LoadingApi result
        // comes back through onNext, keyed by its method path.
        mLoadingApi = new LoadingApi(this, this);
        mLoadingApi.getLoginAds("ANDROID");
    }

    /**
     * Builds the three intro pages from their layouts; only a click on the third page or on btNext
     * ends the intro, each by sending message 1.
     */
    private void initViewPager() {
        mViewList = new ArrayList<>();
        View v1, v2, v3;
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        v1 = inflater.inflate(R.layout.we_indicator1, null);
        v2 = inflater.inflate(R.layout.we_indicator2, null);
        v3 = inflater.inflate(R.layout.we_indicator3, null);
        mViewList.add(v1);
        mViewList.add(v2);
        mViewList.add(v3);
        v3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainHandler.sendEmptyMessage(1);
            }
        });
        inViewpager.setAdapter(new LoadingPagerAdatper(mViewList));
        moveDots();

        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Swaps the highlighted dots image to match the selected page: positions 0, 1 and 2 use their
     * own image, position 3 reuses the third one, and btNext is set GONE in every listed case.
     */
    private void moveDots() {
        inViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        ImageUtil.load(LoadingActivity.this, R.mipmap.intro_ctrl1, ivLightDots);
                        btNext.setVisibility(View.GONE);
                        break;
                    case 1:
                        ImageUtil.load(LoadingActivity.this, R.mipmap.intro_ctrl2, ivLightDots);
                        btNext.setVisibility(View.GONE);
                        break;
                    case 2:
                        ImageUtil.load(LoadingActivity.this, R.mipmap.intro_ctrl3, ivLightDots);
                        btNext.setVisibility(View.GONE);
                        break;
                    case 3:
                        ImageUtil.load(LoadingActivity.this, R.mipmap.intro_ctrl3, ivLightDots);
                        btNext.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 开屏页广告
     */
    private void showSplash(AdsRspEntity entity) {
        // Hands SplashView the value 6, the launch image as the default picture, the chosen ad and
        // the listener below, whose two callbacks decide whether this screen moves on now or after
        // an ad screen returns.
        SplashView.showSplashView(this, 6, R.mipmap.launch_img, entity, new SplashView.OnSplashViewActionListener() {
            @Override
            public void onSplashImageClick(String actionUrl) {
                // The action string is parsed with the same LoginAdsRspEntity shape as the
                // login_ads body handed to SplashView.updateSplashData in onNext, and the first ad
                // of its list decides where the tap leads.
                if (!TextUtils.isEmpty(actionUrl) && isShowSplash) {
                    //跳转到广告页面
                    LoginAdsRspEntity entity = JSONObject.parseObject(actionUrl, new TypeReference<LoginAdsRspEntity>() {
                    });
                    if (entity != null && entity.data != null && entity.data.list.size() > 0) {
                        mAdsRspEntity = entity.data.list.get(0);
                        // VIDEO, OTHER and TALENT each open a screen with request code 10, so
                        // returning from it reaches onActivityResult; VIDEO passes the ad's typeId
                        // as both video id and vid, OTHER passes the ad URL, TALENT the typeId.
                        switch (mAdsRspEntity.type) {
                            case "VIDEO":
                                VideoListRspEntity.VideoInfo videoInfo = new VideoListRspEntity.VideoInfo();
                                videoInfo.id = mAdsRspEntity.typeId;
                                videoInfo.podcastId = "";
                                videoInfo.videoVid = mAdsRspEntity.typeId;
                                Bundle mBudel = new Bundle();
                                mBudel.putSerializable(Constants.EXP_CONSTATN.EXT_VIDEO_INFO, videoInfo);
                                isClickAds = true;
                                startActivityForResult(NewVideoDetailActivity.class, mBudel, 10);
                                break;
                            case "RANKING":
                                Bundle bundle1 = new Bundle();
                                break;
                            case "ACTIVE":
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("eventId", mAdsRspEntity.typeId);
                                break;
                            case "OTHER":
                                Intent intent = new Intent(LoadingActivity.this, LoadingWebAdsActivity.class);
                                Bundle bundle3 = new Bundle();
                                bundle3.putString("URL", mAdsRspEntity.url);
                                intent.putExtras(bundle3);
                                isClickAds = true;
                                startActivityForResult(intent, 10);
                                break;
                            case "TALENT":
                                Intent intent4 = new Intent(LoadingActivity.this, TalentHomeActivity.class);
                                intent4.putExtra("talentId", mAdsRspEntity.typeId);
                                isClickAds = true;
                                startActivityForResult(intent4, 10);
                                break;
                            case "NONE":
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onSplashViewDismiss(boolean initiativeDismiss) {
                isShowSplash = false;
                if (!isClickAds) {
                    startMainHandler.sendEmptyMessage(1);
                }
            }
        });

    }

    /**
     * 推送调用，消息打开统计
     */
    private void noticeOpen() {
        // Reports a push-triggered open with the current token and "APP", subscribing on the io
        // scheduler and observing on the main thread; the response itself is not used.
        NetTool.getApi().noticeOpen(AppLoginInfo.getInstance().token, "APP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onData(BaseResponse basePageResponse) {

                    }
                });
    }

    /**
     * 跳转主页面
     */
    private void jumpToMain() {
        // Routes a launch that carries URI data. The query parameters arg0, arg1 and arg2 hold the
        // share type, the shared item id and the sharing user. For example, a link ending in
        // ?arg0=post&arg1=42 opens RabbitDetailActivity with TOPIC_ID "42" and returns without
        // opening the main screen.
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri data = intent.getData();
        System.out.println("scheme        --> " + scheme);
        if (data != null) {
            noticeOpen();
            // "http"/"https" + "://" + host:port + path + "?" + queryString;
            String host = data.getHost();
            String dataString = intent.getDataString();
            String id = data.getQueryParameter("d");
            String path = data.getPath();
            String path1 = data.getEncodedPath();
            String queryString = data.getQuery();
            System.out.println("host        --> " + host);
            System.out.println("dataString  --> " + dataString);
            System.out.println("id          --> " + id);
            System.out.println("path        --> " + path);
            System.out.println("path1       --> " + path1);
            System.out.println("queryString --> " + queryString);

            String shareType = data.getQueryParameter("arg0");
            String shareId = data.getQueryParameter("arg1");
            String shareUser = data.getQueryParameter("arg2");
            // The token falls back to the one saved in preferences; the sharing user is reported
            // only when a token exists and the type is not "group".
            String token = AppLoginInfo.getInstance().token;
            if (TextUtils.isEmpty(token)) {
                token = MyPreferences.getInstance().
                        getValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN);
            }
            if (!TextUtils.isEmpty(shareUser) && !TextUtils.isEmpty(token) && !"group".equals(shareType)) {
                sendShareUserId(shareUser);
            }

            // A shared video opens the detail screen with the id, the list type "CIRCLE" and
            // position 0.
            if ("video".equals(shareType)) {
                //视频
                Bundle mBundle = new Bundle();
                mBundle.putString("ID", shareId);
                mBundle.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "CIRCLE");
                mBundle.putInt("POSITION", 0);
                startActivity(NewVideoDetailActivity.class, mBundle);
                return;
            }
            if ("post".equals(shareType)) {
                //帖子
                Log.e("~post~~~~~~", String.valueOf(shareId));
                Intent intent1 = new Intent(this, RabbitDetailActivity.class);
                Bundle anchorBundle = new Bundle();
                anchorBundle.putString("TOPIC_ID", shareId);
                intent1.putExtras(anchorBundle);
                startActivity(intent1);
                return;
            }
            // A skill_assessment link opens TalentHomeActivity, passing the shared id as
            // anchorUserId.
            if ("skill_assessment".equals(shareType) ) {
                //指定达人
                //主播个人页
                Intent intent2 = new Intent(this, TalentHomeActivity.class);
                intent2.putExtra("anchorUserId", shareId);
                startActivity(intent2);
                return;
            }

        }

        // Reached when there is no URI data or the share type matches none of the cases above.
        startActivity(YYMainActivity.class);
    }

    /**
     * 分享用户id上传
     */
    private void sendShareUserId(String userId) {
        // Uses the same token fallback as jumpToMain before reporting the sharing user id with
        // "APP".
        String token = AppLoginInfo.getInstance().token;
        if (TextUtils.isEmpty(token)) {
            token = MyPreferences.getInstance().
                    getValue(Constants.EXP_CONSTATN.EXT_LOGIN_TOKEN);
        }
        NetTool.getApi().sendShareUserId(userId, token, "APP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onData(BaseResponse basePageResponse) {

                    }
                });
    }

    /**
     * Returns 0 when the package lookup fails; since the stored default is -1, even 0 counts as
     * newer, so the intro still shows on a first run.
     */
    public int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void onNext(String str, String mothed) {
        switch (mothed) {
            case "api/app/login_ads":
                isLoginAdsDone = true;
                mLoadingApi.getDialogAds("ANDROID");
                LoginAdsRspEntity entity = JSONObject.parseObject(str, new TypeReference<LoginAdsRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(entity.status)) {
                    // 2.判断是否是第一次开启应用
                    SharedPreferences sp = getSharedPreferences(VERSION_INFO, Context.MODE_PRIVATE);
                    // Example: on a fresh install the stored code is -1 and the current one is,
                    // say, 5, so the intro shows and 5 is saved; on the next launch 5 > 5 fails
                    // and the splash branch runs.
                    int versionCode = sp.getInt(VERSION_CODE, -1);
                    // 获取当前版本号
                    int currentVersionCode = getVersionCode(this);
                    // 版本新
                    if (currentVersionCode > versionCode) {
                        // 2.1是----显示新手引导页
                        activityMain.setVisibility(View.VISIBLE);
                        initViewPager();
                        // 2.2将当前版本号存入
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt(VERSION_CODE, currentVersionCode);
                        editor.apply();
                    } else {
                        // 2.2否
                        if (entity.data.list.size() > 0) {
                            mAdsRspEntity = entity.data.list.get(0);
                            String imageUrl = HelpUtils.getImgUrl(mAdsRspEntity.image);
                            String jumpUrl = mAdsRspEntity.url;
                            SplashView.updateSplashData(this, imageUrl, str, mAdsRspEntity.time);
                            showSplash(mAdsRspEntity);
                        } else {
                            startMainHandler.sendEmptyMessage(1);
                        }
                    }
                } else {
                    startMainHandler.sendEmptyMessage(1);
                }
                break;
            case "api/app/dialog_ads":

                // The dialog ads body is cached under "dialog_ads" only when its status equals the
                // success code.
                LoginAdsRspEntity entity1 = JSONObject.parseObject(str, new TypeReference<LoginAdsRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(entity1.status)) {
                    MyPreferences.getInstance().putValue("dialog_ads", str);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is used by every screen opened from a splash-ad tap, so coming back from
        // any of them continues to the main route.
        if (requestCode == 10) {
            startMainHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 加载用户资料的数据
     */
    private void loadUserInfo() {
        // Fetches the profile with the current token and, when the integer status is 200 and data
        // is present, copies it into the shared AppLoginInfo. headImage fills both headImage and
        // headimgurl, and sexIndex goes into sex. Errors are left to BaseObserver.
        NetTool.getApi().getUserInfo(AppLoginInfo.getInstance().token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<UserInfoRspEntity.UserData>>() {
            @Override
            public void onData(BaseResponse<UserInfoRspEntity.UserData> userDataBaseResponse) {
                if (userDataBaseResponse.getStatus() == 200) {
                    if (userDataBaseResponse.data != null) {
                        AppLoginInfo.getInstance().goldIngotNumber = userDataBaseResponse.data.user.goldIngotNumber;
                        AppLoginInfo.getInstance().goldNumber = userDataBaseResponse.data.user.goldNumber;
                        AppLoginInfo.getInstance().headImage = userDataBaseResponse.data.user.headImage;
                        AppLoginInfo.getInstance().headimgurl = userDataBaseResponse.data.user.headImage;
                        AppLoginInfo.getInstance().nickName = userDataBaseResponse.data.user.nickName;
                        AppLoginInfo.getInstance().realName = userDataBaseResponse.data.user.realName;
                        AppLoginInfo.getInstance().status = userDataBaseResponse.data.user.status;
                        AppLoginInfo.getInstance().sysLevel = userDataBaseResponse.data.user.sysLevel;
                        AppLoginInfo.getInstance().userCode = userDataBaseResponse.data.user.userCode;
                        AppLoginInfo.getInstance().userId = userDataBaseResponse.data.user.userId;
                        AppLoginInfo.getInstance().userPs = userDataBaseResponse.data.user.userPs;
                        AppLoginInfo.getInstance().userType = userDataBaseResponse.data.user.userType;
                        AppLoginInfo.getInstance().advisorUserId = userDataBaseResponse.data.user.advisorUserId;
                        AppLoginInfo.getInstance().sex = userDataBaseResponse.data.user.sexIndex;
                        AppLoginInfo.getInstance().anchorGrade = userDataBaseResponse.data.user.anchorGrade;
                        AppLoginInfo.getInstance().certStatus = userDataBaseResponse.data.user.certStatus;
                        AppLoginInfo.getInstance().consumeTotalPrice = userDataBaseResponse.data.user.consumeTotalPrice;
                        AppLoginInfo.getInstance().createDate = userDataBaseResponse.data.user.createDate;
                        AppLoginInfo.getInstance().createDateStr = userDataBaseResponse.data.user.createDateStr;
                        AppLoginInfo.getInstance().followerSum = userDataBaseResponse.data.user.followerSum;
                        AppLoginInfo.getInstance().followsSum = userDataBaseResponse.data.user.followsSum;
                        AppLoginInfo.getInstance().isVideo = userDataBaseResponse.data.user.isVideo;
                        AppLoginInfo.getInstance().likeCount = userDataBaseResponse.data.user.likeCount;
                        AppLoginInfo.getInstance().telePhone = userDataBaseResponse.data.user.telePhone;
                        AppLoginInfo.getInstance().updateDate = userDataBaseResponse.data.user.updateDate;
                        AppLoginInfo.getInstance().updateDateStrselectTokenWeiByToken = userDataBaseResponse.data.user.updateDateStrselectTokenWeiByToken;
                        AppLoginInfo.getInstance().userGrade = userDataBaseResponse.data.user.userGrade;
                        AppLoginInfo.getInstance().talentId = userDataBaseResponse.data.user.talentId;
                        AppLoginInfo.getInstance().talentCode = userDataBaseResponse.data.user.talentCode;
                        AppLoginInfo.getInstance().goldIngotNumberStr = userDataBaseResponse.data.user.goldIngotNumberStr;
                        AppLoginInfo.getInstance().goldNumberStr = userDataBaseResponse.data.user.goldNumberStr;
                        AppLoginInfo.getInstance().scoutCode = userDataBaseResponse.data.user.scoutCode;
                        AppLoginInfo.getInstance().userType = userDataBaseResponse.data.user.userType;
                        AppLoginInfo.getInstance().advisorUserId = userDataBaseResponse.data.user.advisorUserId;
                        AppLoginInfo.getInstance().postBarId = userDataBaseResponse.data.user.postBarId;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
