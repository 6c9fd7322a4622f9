/*
 * Fetches one article for the sub screen. loadSub lazily builds a SubApi with this object as
 * listener, and onNext parses the "api/get_article/{id}" reply into a SubDetailEntity, handing its
 * data to the view on success or its message to showErr otherwise.
 */
package com.mireza.app.present;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.activity.SubActivity;
import com.mireza.app.constant.Constants;
import com.mireza.app.contract.SubContract;
import com.mireza.app.http.SubApi;
import com.mireza.app.model.SubDetailEntity;

public class SubActivtyPrecent implements SubContract.SubPrecent, HttpOnNextListener {
    private SubApi mSubApi;
    private SubActivity activity;
    private SubContract.SubView mView;

    public SubActivtyPrecent(SubActivity activity, SubContract.SubView mView) {
        this.activity = activity;
        this.mView = mView;
    }

    @Override
    public void loadSub(String articleId) {
        // Created once on first load and reused for later article requests.
        if (mSubApi == null) {
            mSubApi = new SubApi(this, activity);
        }
        mSubApi.getSub(articleId);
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
     * Only the article key is handled; responses under any other key are ignored.
     */
    @Override
    public void onNext(String result, String method) {
        switch (method) {
            case "api/get_article/{id}":
                SubDetailEntity detailEntity = JSONObject.parseObject(result, new TypeReference<SubDetailEntity>() {
                });
                if (Constants.RequestCode.Success.equals(detailEntity.status)) {
                    mView.refreshSub(detailEntity.data);
                } else {
                    mView.showErr(detailEntity.message);
                }
                break;


        }
    }
}
