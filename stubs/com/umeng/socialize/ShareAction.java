/*
 * Stand-in for the Umeng share SDK's share builder, acting as the device's share sheet: when the
 * chosen platform's app (QQ and Qzone: com.tencent.mobileqq, Weibo: com.sina.weibo) is installed
 * on the device, share() keeps what was shared (platform, text, link, image) in SHARED, where the
 * receiving app's side can read it, and calls onStart and onResult on the main thread; when it is
 * not installed, onStart and then onError, as a share to a missing client ends.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareAction {
    /** What reached an installed app, oldest first. */
    public static final List<ShareAction> SHARED = new CopyOnWriteArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private String text;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    /** The shared link card, or null when an image alone was shared. */
    public UMWeb getWeb() {
        return media instanceof UMWeb ? (UMWeb) media : null;
    }

    /** The shared image, or the link card's thumbnail. */
    public UMImage getImage() {
        return media instanceof UMImage ? (UMImage) media : media instanceof UMWeb ? ((UMWeb) media).getThumb() : null;
    }

    private static String packageOf(SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : "com.tencent.mobileqq";
    }

    public void share() {
        boolean installed;
        try {
            activity.getPackageManager().getPackageInfo(packageOf(platform), 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            SHARED.add(this);
        }
        if (listener == null) {
            return;
        }
        boolean delivered = installed;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (delivered) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, new Throwable("没有安装应用: " + platform));
            }
        });
    }
}
