/*
 * Presenter for the video publish screen: it forwards category, upload-token and publish requests
 * to PublishVideoApi and receives every reply through onNext, which dispatches on the request
 * path. Loading categories always chains into loading the upload token, so one loadCatagorie call
 * drives both view updates. Replies are parsed with fastjson and checked against the success
 * status before reaching the view. Publish results also act directly on the owning
 * UploadVideoActivity.
 */
package com.mireza.app.present;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.activity.UploadVideoActivity;
import com.mireza.app.constant.Constants;
import com.mireza.app.contract.VideoUploadContract;
import com.mireza.app.http.PublishVideoApi;
import com.mireza.app.model.PublishCatalogRspEntity;
import com.mireza.app.model.UploadTokenRspEntity;
import com.mireza.app.model.UploadVideoRspEntity;
import com.mireza.app.model.VideoParams;

/**
 * Describe:视频上传Present
 */
public class VideoUploadPresent implements VideoUploadContract.VideoUploadPrecent, HttpOnNextListener {

    private VideoUploadContract.VideoUploadView mView;
    private PublishVideoApi mPublishVideoApi;
    private UploadVideoActivity activity;
    private boolean mLoadingCatagorie;


    public VideoUploadPresent(UploadVideoActivity activity, VideoUploadContract.VideoUploadView mView) {
        this.activity = activity;
        this.mView = mView;
        // The presenter registers itself as the listener, so all replies from this API come back
        // to onNext below.
        mPublishVideoApi = new PublishVideoApi(this, activity);
    }


    @Override
    public void loadUploadKey() {
        mPublishVideoApi.loadUploadKey();
    }

    @Override
    public void loadCatagorie() {
        mLoadingCatagorie = true;
        mPublishVideoApi.loadCatagorie();
    }

    @Override
    public void publishVideoInfo(VideoParams entity) {
        // Passes the params straight through; the outcome arrives later in onNext under the video
        // publish path.
        mPublishVideoApi.uploadVideoInfo(entity);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void onNext(String response, String method) {

        // Dispatch relies on an exact string match of the method path; a reply whose path matches
        // no case is ignored.
        switch (method) {
            case "/api/qiniu/token"://拉取上传key响应
                UploadTokenRspEntity uploadTokenRspEntity = JSONObject.parseObject(response,
                        new TypeReference<UploadTokenRspEntity>() {
                        });
                String token = "";
                if (Constants.RequestCode.Success
                        .equals(uploadTokenRspEntity.status)) {
                    token = uploadTokenRspEntity.data.token;
                } else {
                    mView.showErr(uploadTokenRspEntity.message);
                }
                // Called on both branches, so the view is always given a token value, even after
                // an error message.
                mView.initQiniuKey(token);
                break;
            case "/api/app/video_categories"://拉取视频目录响应
                mLoadingCatagorie = false;
                PublishCatalogRspEntity publishCatalogRspEntity = JSONObject.parseObject(response,
                        new TypeReference<PublishCatalogRspEntity>() {
                        });
                if (Constants.RequestCode.Success
                        .equals(publishCatalogRspEntity.status)) {
                    mView.refreshCataGorie(publishCatalogRspEntity);
                } else {
                    mView.showErr(publishCatalogRspEntity.message);
                }
                // Runs whatever the category status was, so the token request follows every
                // category reply.
                loadUploadKey();
                break;
            case "api/app/video"://发布视频响应
                UploadVideoRspEntity uploadVideoRspEntity = JSONObject.parseObject(response,
                        new TypeReference<UploadVideoRspEntity>() {
                        });
                if (Constants.RequestCode.Success
                        .equals(uploadVideoRspEntity.status)) {
                    RxToast.showToast("发布成功，请耐心等待审核");
                    // Cleared on success before sendRnMessage and finish; the failure branch
                    // clears it too, so no publish reply leaves it set.
                    activity.mVideoSendFragment.mHasSend = false;
                    activity.sendRnMessage();
                    activity.finish();
                } else {
                    activity.mVideoSendFragment.mHasSend = false;
                    mView.showErr(uploadVideoRspEntity.message);
                }
                break;

        }
    }

    @Override
    public void onError(ApiException e) {
        if (activity.mVideoSendFragment != null) {
            activity.mVideoSendFragment.mHasSend = false;
        }
        mView.showErr(e.getMessage());
        if (mLoadingCatagorie) {
            mLoadingCatagorie = false;
            loadUploadKey();
        }
    }
}
