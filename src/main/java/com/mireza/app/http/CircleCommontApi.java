/*
 * Sends the circle comment and the reply to a comment. Each method configures the inherited
 * HttpManagerApi state (no cache, the progress indicator on, the NetConfig base URL and the method
 * path the listener's onNext switches on), builds the form POST and passes it to doHttpDeal.
 */
package com.mireza.app.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.base.NetConfig;

/**
 * 圈子评论API
 */
public class CircleCommontApi extends HttpManagerApi {

    public CircleCommontApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * 评论帖子
     */
    public void barReply(String token, String topicId, String replyContent) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bar_reply");
        getRetrofit().baseUrl();
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpService.barReply(token, topicId, replyContent));
    }

    /**
     * 回复评论（楼中楼）
     */
    public void barStorey(String token, String replyId, String storeyId, String replyContent, String topicVideo) {
        setCache(false);
        setShowProgress(true);
        setBaseUrl(NetConfig.getInstance().getBaseUrl());
        setMethod("api/app/bar_storey");
        getRetrofit().baseUrl();
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        doHttpDeal(httpService.barStorey(token, replyId, storeyId, replyContent, topicVideo));
    }
}
