/*
 * The Application. It keeps app-wide state that screens share: the Qiniu upload token, whether a
 * video upload is running, the located city, unread message counts, the cached video categories
 * of the two video pages and the open activities (newest last), and it builds the Qiniu upload
 * configuration, whose upload host comes from NetConfig. At start it sets up the IM kit and its
 * gift message provider.
 */
package com.mireza.app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.mireza.app.bean.VideoCategorysBean;
import com.mireza.app.im.CustomGiftMessageMessageProvider;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;

public class MyAppliction extends Application {
    public static MyAppliction instance;
    //七牛上传凭证
    public static String mUploadToken;

    public final List<Activity> activities = new ArrayList<>();
    //视频上传中
    public boolean upload_video_ing;
    public String city;
    public long gid;
    public int im_messsage_count;
    public int sys_messsage_count;
    //首页、逛逛要选中的分类
    public String TYPE;
    public String SECOND_TYPE;

    private List<VideoCategorysBean> videoTypes;
    private List<VideoCategorysBean> secondVideoTypes;

    public static MyAppliction getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //融云IM，礼物消息的展示
        IMCenter.init(this);
        RongIM.registerMessageTemplate(new CustomGiftMessageMessageProvider());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * 七牛上传配置
     */
    public Configuration initQiniu() {
        return new Configuration.Builder()
                .zone(new FixedZone(new String[]{NetConfig.getInstance().getUploadHost()}))
                .useHttps(false)
                .build();
    }

    public String getDeviceId_2() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public List<VideoCategorysBean> getVideoTypes() {
        return videoTypes;
    }

    public void setVideoTypes(List<VideoCategorysBean> videoTypes) {
        this.videoTypes = videoTypes;
    }

    public List<VideoCategorysBean> getSecondVideoTypes() {
        return secondVideoTypes;
    }

    public void setSecondVideoTypes(List<VideoCategorysBean> secondVideoTypes) {
        this.secondVideoTypes = secondVideoTypes;
    }
}
