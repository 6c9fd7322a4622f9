/*
 * Bridge object whose methods a WebView page calls. Each call turns its argument into a
 * HomeSubjectEvent with a fixed type code and posts it on the default EventBus for a subscriber to
 * act on. Codes 1 to 6 map one to one to the open, cart and apply methods, while toPlay picks 7 or
 * 8 from a playback position.
 */
package com.mireza.app.activity;

import android.webkit.JavascriptInterface;

import com.mireza.app.model.HomeSubjectEvent;

import org.greenrobot.eventbus.EventBus;

public class JsApi {

    // 供 JavaScript 调用的 Java 方法

    @JavascriptInterface
    public void openShop(Object obj) {
        // These methods run on the WebView's bridge thread, not the main thread, and EventBus
        // posts from that thread. Subscribers that touch the UI must choose their own thread mode.
        HomeSubjectEvent homeSubjectEvent = new HomeSubjectEvent(1, obj.toString());
        EventBus.getDefault().post(homeSubjectEvent);
    }


    @JavascriptInterface
    public void openAnchor(Object obj) {
        HomeSubjectEvent homeSubjectEvent = new HomeSubjectEvent(2, obj.toString());
        EventBus.getDefault().post(homeSubjectEvent);
    }

    @JavascriptInterface
    public void openVideo(Object obj) {
        HomeSubjectEvent homeSubjectEvent = new HomeSubjectEvent(3, obj.toString());
        EventBus.getDefault().post(homeSubjectEvent);
    }

    @JavascriptInterface
    public void openProduction(Object obj) {
        HomeSubjectEvent homeSubjectEvent = new HomeSubjectEvent(4, obj.toString());
        EventBus.getDefault().post(homeSubjectEvent);
    }

    @JavascriptInterface
    public void addToCart(Object obj) {
        HomeSubjectEvent homeSubjectEvent = new HomeSubjectEvent(5, obj.toString());
        EventBus.getDefault().post(homeSubjectEvent);
    }

    @JavascriptInterface
    public void toApply(Object obj) {
        HomeSubjectEvent homeSubjectEvent = new HomeSubjectEvent(6, obj.toString());
        EventBus.getDefault().post(homeSubjectEvent);
    }

    @JavascriptInterface
    public void toPlay(Object obj) { // 各段以 shitu_tushi_shitu_tushi 分隔，第三段为 当前:总时长
        // Example: parts a, b and 30:30 give current 30 and total 30, so isOver is true and type 8
        // is posted with a and b. A third part of 30:120 posts type 7.
        int total = 0;
        int current = 0;
        String[] split = obj.toString().split("shitu_tushi_shitu_tushi");
        boolean isOver = false;
        try {
            String[] playTime = split[2].split(":");
            current = Integer.valueOf(playTime[0]);
            total = Integer.valueOf(playTime[1]);
            isOver = current >= total;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isOver) {
            HomeSubjectEvent homeSubjectEvent = new HomeSubjectEvent(8, split[0], split[1]);
            EventBus.getDefault().post(homeSubjectEvent);
        } else {
            HomeSubjectEvent homeSubjectEvent = new HomeSubjectEvent(7, split[0], split[1]);
            EventBus.getDefault().post(homeSubjectEvent);
        }

    }

}
