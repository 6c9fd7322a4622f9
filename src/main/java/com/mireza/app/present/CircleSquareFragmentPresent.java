/*
 * Sends moment, topic, like and collect requests through a MomenApi and receives every result as a
 * raw JSON string in onNext, keyed by a method string. bindActivity must run first, because it
 * creates the MomenApi the other calls use. Like and collect calls record the target item and its
 * list position before the request is sent. The matching response then updates that item's flag
 * and count in place and asks the view to redraw that row. Loading hot topics chains on to the
 * first moment page, which in turn requests attention bars.
 */
package com.mireza.app.present;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.constant.Constants;
import com.mireza.app.contract.CircleSquareFragmentContract;
import com.mireza.app.http.MomenApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.model.circle.MomentsRspEntity;
import com.mireza.app.model.circle.PosttopicsEntity;
import com.mireza.app.mvp.BaseActivity;

public class CircleSquareFragmentPresent implements CircleSquareFragmentContract.CircleSquarePresent, HttpOnNextListener {

private  BaseActivity  activity;
private MomenApi mMomentApi;
private CircleSquareFragmentContract.CircleSquareView mView;
private CirclesInfo mCurMomentsInfo;
private int mCurPosition;
// A collect keeps its own item, so a like and a collect in flight together each update theirs.
private CirclesInfo mCurCollectInfo;
private int mCurCollectPosition;
public CircleSquareFragmentPresent(CircleSquareFragmentContract.CircleSquareView myView) {
       this.mView=myView;
}
    @Override
    public void bindActivity(BaseActivity mActivity) {
        activity = mActivity;
        // The presenter passes itself as the listener, so every MomenApi response arrives in
        // onNext or onError below.
        mMomentApi = new MomenApi(this, activity);

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void addLike(String token, String addId, String type, CirclesInfo curMomentsInfo, int curPosition) {
        // The item and position are kept in fields because the like response handled in onNext
        // carries no reference to the item that was liked.
        mCurMomentsInfo = curMomentsInfo;
        mCurPosition = curPosition;
        mMomentApi.addLike(token, addId, type);
    }

    @Override
    public void delLike(String token, String delId, String type, CirclesInfo info, int curPosition) {
        mCurMomentsInfo = info;
        mCurPosition = curPosition;
        mMomentApi.deleteLike(token, delId, type);
    }

    @Override
    public void addCollect(String token, String addId, String type, CirclesInfo entity, int curPosition) {
        mCurCollectInfo = entity;
        mCurCollectPosition = curPosition;
        mMomentApi.addStar(token, addId, type);

    }

    @Override
    public void delCollect(String token, String delId, String type, CirclesInfo entity, int curPosition) {
        mCurCollectInfo = entity;
        mCurCollectPosition = curPosition;
        mMomentApi.deleteStar(token, delId, type);
    }

    @Override
    public void getMomentData(String token, String page, String pageSize, String topicId) {
        // Calls made before bindActivity are dropped here; the like, collect and topic-detail
        // methods have no such check.
        if (mMomentApi != null) {
            mMomentApi.getMomentInfo(token, page, pageSize, topicId);
        }
    }

    @Override
    public void getHotTopicData() {
        if (mMomentApi != null) {
            mMomentApi.getHotTopicRunds();
        }
    }

    @Override
    public void getTopicDetail(String token, String topicId, String lastTime, String requestTime) {
        mMomentApi.getHotSuqareData(token, topicId, lastTime, requestTime);

    }

    @Override
    public void onNext(String resulte, String mothead) {
        // Responses are routed by endpoint path. The key with the topic: prefix marks a second
        // kind of bars response, which goes to refreshTopicView instead of the main list.
        switch (mothead) {
            case "api/app/bars":
                MomentsRspEntity momentsInfo = JSON.parseObject(resulte, new TypeReference<MomentsRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(momentsInfo.status)) {
                    mView.refreshMomentView(momentsInfo.data.list, momentsInfo.data.requestTime);
                } else {
                    mView.showErr(momentsInfo.message);
                }
                // Attention bars are requested after every bars response, whether or not its
                // status was success.
                mMomentApi.getPostbarsAttention(AppLoginInfo.getInstance().token);
                break;
            case "api/app/posttopics/rands":
                PosttopicsEntity posttopicsEntity = JSON.parseObject(resulte, new TypeReference<PosttopicsEntity>() {
                });
                if (Constants.RequestCode.Success.equals(posttopicsEntity.status)) {
                    mView.refreshHotTopic(posttopicsEntity.data);
                } else {
                    mView.showErr(posttopicsEntity.message);
                }
                // Hot topics are followed by page 1 of 20 moments with no topic filter, so one
                // getHotTopicData call loads topics, then moments, then attention bars.
                this.getMomentData(AppLoginInfo.getInstance().token, "1", "20", null);
                break;
            case "topic:api/app/bars":
                MomentsRspEntity topicsRespData = JSON.parseObject(resulte, new TypeReference<MomentsRspEntity>() {
                });
                if (Constants.RequestCode.Success.equals(topicsRespData.status)) {
                    mView.refreshTopicView(topicsRespData.data.list);
                } else {
                    mView.showErr(topicsRespData.message);
                }

                break;
            case "api/app/like/{addId}/{type}":
                // The response status is checked first; the stored item is then updated directly: for
                // example, likeCount "5" becomes "6" and ifLike becomes "1". A non-numeric count
                // makes Integer.parseInt throw NumberFormatException.
                if (!isSuccess(resulte)) {
                    break;
                }
                mCurMomentsInfo.ifLike = "1";
                int addLikeCount = Integer.parseInt(mCurMomentsInfo.likeCount) + 1;
                mCurMomentsInfo.likeCount = String.valueOf(addLikeCount);
                mView.refreshAdapter(mCurPosition);
                break;
            case "api/app/like/{delId}/{type}":
                if (!isSuccess(resulte)) {
                    break;
                }
                mCurMomentsInfo.ifLike = "0";
                int delLikeCount = Integer.parseInt(mCurMomentsInfo.likeCount) - 1;
                mCurMomentsInfo.likeCount = String.valueOf(delLikeCount);
                mView.refreshAdapter(mCurPosition);
                break;
            case "api/app/star/{addId}":
                if (!isSuccess(resulte)) {
                    break;
                }
                mCurCollectInfo.ifCollect = "1";
                int collectLikeCount = Integer.parseInt(mCurCollectInfo.collectCount) + 1;
                mCurCollectInfo.collectCount = String.valueOf(collectLikeCount);
                mView.refreshAdapterByCollect(mCurCollectPosition);
                break;
            case "api/app/star/{delId}":
                // Uncollecting mirrors the collect case: for example, collectCount "3" becomes
                // "2", and only the collect row refresh is requested.
                if (!isSuccess(resulte)) {
                    break;
                }
                mCurCollectInfo.ifCollect = "0";
                int delCollectCount = Integer.parseInt(mCurCollectInfo.collectCount) - 1;
                mCurCollectInfo.collectCount = String.valueOf(delCollectCount);
                mView.refreshAdapterByCollect(mCurCollectPosition);
                break;
            default:
                break;
        }
    }

    private boolean isSuccess(String resulte) {
        JSONObject body = JSON.parseObject(resulte);
        if (body != null && Constants.RequestCode.Success.equals(body.getString("status"))) {
            return true;
        }
        mView.showErr(body == null ? null : body.getString("message"));
        return false;
    }

    @Override
    public void onError(ApiException e) {
        mView.showErr(e.getMessage());
    }
}
