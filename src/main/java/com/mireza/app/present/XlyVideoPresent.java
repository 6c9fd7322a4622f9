/*
 * Presenter for the training-camp video list: getVedioData sends a filtered, paged request through
 * VideoApi, and onNext parses the reply and either refreshes the view's list or shows the server
 * message. The API object is built lazily from the bound activity, so bindActivity must run before
 * the first data request.
 */
package com.mireza.app.present;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.activity.TrainingCampActivity;
import com.mireza.app.constant.Constants;
import com.mireza.app.contract.XlyVideoContract;
import com.mireza.app.http.VideoApi;
import com.mireza.app.model.VideoListRspEntity;

public class XlyVideoPresent implements XlyVideoContract.Precent, HttpOnNextListener {

    XlyVideoContract.View mView;
    private TrainingCampActivity activity;
    private VideoApi mVideoApi;

    public XlyVideoPresent(XlyVideoContract.View view) {
        this.mView = view;
    }

    @Override
    public void bindActivity(TrainingCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getVedioData(String category, String title, String sort, int pageNo, int pageSize) {
        if (mVideoApi == null) {
            // Created once with whatever activity is bound at that moment; later bindActivity
            // calls do not reach this instance.
            mVideoApi = new VideoApi(this, activity);
        }
        // Paging and filter arguments are passed unchanged; the result arrives asynchronously in
        // onNext.
        mVideoApi.getTrainCampList(category, title, sort, pageNo, pageSize);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void onNext(String response, String method) {
        // Replies for any path other than the training-camp list fall through the switch
        // unhandled.
        switch (method) {
            case "api/trainCamp"://训练营视频列表响应
                VideoListRspEntity videoListRspEntity = JSONObject.parseObject(response,
                        new TypeReference<VideoListRspEntity>() {
                        });
                if (Constants.RequestCode.Success
                        .equals(videoListRspEntity.status)) {
                    mView.refreshListVideo(videoListRspEntity);
                } else {
                    mView.showErr(videoListRspEntity.message);
                }
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        Log.e("~~~~","~~~~");
    }
}
