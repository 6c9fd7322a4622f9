/*
 * Loads and updates the reward (help) list screen. A RewardApi built with this object as listener
 * sends requests, and onNext turns each JSON reply into a SmallVideoRewardRspEntity for the view.
 * Follow and unfollow outcomes only refresh the adapter or show the server error. bindActivity
 * swaps in a new activity and rebuilds the API around it.
 */
package com.mireza.app.present;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.activity.HelpListActiviy;
import com.mireza.app.constant.Constants;
import com.mireza.app.contract.RewardContract;
import com.mireza.app.http.RewardApi;
import com.mireza.app.model.SmallVideoRewardRspEntity;

public class RewardContractPresent implements RewardContract.RewardPrecent, HttpOnNextListener {
    private RewardApi mRewardApi;
    private HelpListActiviy activity;
    private RewardContract.RewardView mView;

    public RewardContractPresent(HelpListActiviy activity, RewardContract.RewardView mView) {
        this.activity = activity;
        this.mView = mView;
        // The API is built eagerly, so loadRewwardData, addFocus and unFocus can be called right
        // after construction.
        mRewardApi = new RewardApi(this, activity);
    }

    @Override
    public void bindActivity(HelpListActiviy activity) {
        // A new RewardApi is created so requests after this use the newly bound activity as their
        // context.
        this.activity = activity;
        mRewardApi = new RewardApi(this, activity);
    }

    @Override
    public void loadRewwardData(String video_id, String podcast_id, String author, String user_id, String token, String post_type) {
        mRewardApi.GetAppRewardInfo(video_id, podcast_id, author, user_id, token, post_type);
    }

    @Override
    public void addFocus(String id) {
        mRewardApi.makeFollow(id);
    }

    @Override
    public void unFocus(String id) {
        mRewardApi.delFollow(id);
    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * Routes replies by method key; unknown keys are ignored.
     */
    @Override
    public void onNext(String result, String method) {
        switch (method) {
            case "/api/app/user_rewards":
                SmallVideoRewardRspEntity smallVideoRewardRspEntity = JSONObject.parseObject(result, new TypeReference<SmallVideoRewardRspEntity>() {
                });
                // The reward list is passed on without checking status, so the view must handle
                // failed responses itself.
                mView.refreshRewardList(smallVideoRewardRspEntity);
                break;
            case "make/api/app/follow/{userId}":
                // Follow replies are parsed with the reward entity type; only status and message
                // are used.
                SmallVideoRewardRspEntity makeFollowRsp = JSONObject.parseObject(result, new TypeReference<SmallVideoRewardRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(makeFollowRsp.status)) {
                    mView.refreshAdapter();
                } else {
                    mView.showErr(makeFollowRsp.message);
                }
                break;
            case "del/api/app/follow/{userId}":
                SmallVideoRewardRspEntity delFollowRsp = JSONObject.parseObject(result, new TypeReference<SmallVideoRewardRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(delFollowRsp.status)) {
                    mView.refreshAdapter();
                } else {
                    mView.showErr(delFollowRsp.message);
                }
                break;

        }
    }
}
