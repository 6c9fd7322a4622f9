/*
 * Declares the client's HTTP endpoints for Retrofit. Each abstract method pairs a path and a verb
 * with how its arguments travel: @Path into the URL, @Query into the query string, @Field into a
 * form body, or @Body as a prebuilt RequestBody. Retrofit generates the implementation, and each
 * call returns an RxJava 2 Observable, so no request goes out until something subscribes. Results
 * arrive in one of two envelopes, BaseResponse or V2BaseResponse. Older endpoints pass token and
 * source themselves, while many V2 ones send neither. One method returns the RxJava 1
 * rx.Observable, so the Retrofit instance also needs a call adapter for that type.
 */
package com.mireza.app.net;

import com.mireza.app.activity.circle.FollowsResp;
import com.mireza.app.activity.circle.TopicsResp;
import com.mireza.app.activity.message.InteractiveMsgCountResp;
import com.mireza.app.activity.message.NotifyMsgCountResp;
import com.mireza.app.activity.message.NotifySysResp;
import com.mireza.app.activity.message.YYMsgListResp;
import com.mireza.app.bean.AccountListResp;
import com.mireza.app.bean.AccountsListResp;
import com.mireza.app.bean.AliPayBean;
import com.mireza.app.bean.ChargeBean;
import com.mireza.app.bean.FollowListResp;
import com.mireza.app.bean.IMUserInfo;
import com.mireza.app.bean.MiniImageBean;
import com.mireza.app.bean.MyHomeUserInfo;
import com.mireza.app.bean.PhotoAlbumResp;
import com.mireza.app.bean.PhotoListResp;
import com.mireza.app.bean.PhotoWallInfo;
import com.mireza.app.bean.PhotoWallResp;
import com.mireza.app.bean.RYToken;
import com.mireza.app.bean.ScrollScrollTabResp;
import com.mireza.app.bean.ShareUrlResp;
import com.mireza.app.bean.TalentHomeIndexMainData;
import com.mireza.app.bean.TalentHomeIndexRedPacketData;
import com.mireza.app.bean.TalentInfo;
import com.mireza.app.bean.TalentUserInfo;
import com.mireza.app.bean.VideoPrefopBean;
import com.mireza.app.bean.WXNumResp;
import com.mireza.app.model.ActivityDetailResp;
import com.mireza.app.model.CategoryChildRspEntity;
import com.mireza.app.model.DarenPostBarResp;
import com.mireza.app.model.FindMainResp;
import com.mireza.app.model.GoldListResp;
import com.mireza.app.model.HasFreeShareInfo;
import com.mireza.app.model.HelpGiftRspEntity;
import com.mireza.app.model.Home.IndexMainEntity;
import com.mireza.app.model.Home.ShopIndexTopData;
import com.mireza.app.model.Home.ShopIndexTopicData;
import com.mireza.app.model.HomeListResp;
import com.mireza.app.model.InsertTbUserResp;
import com.mireza.app.model.InterestRes;
import com.mireza.app.model.KefuResp;
import com.mireza.app.model.LoginRes;
import com.mireza.app.model.MallSpecialProductEntity;
import com.mireza.app.model.NewMsgCount;
import com.mireza.app.model.OpenStoreInfo;
import com.mireza.app.model.OrderDetailInfoResp;
import com.mireza.app.model.PhoneNumberLoginRspEntity;
import com.mireza.app.model.PlayerVideosResp;
import com.mireza.app.model.PostCodeEntity;
import com.mireza.app.model.QRCodePicListResp;
import com.mireza.app.model.ReceiveGiftRes;
import com.mireza.app.model.ReturnOrderDetailResp;
import com.mireza.app.model.SendGiftResp;
import com.mireza.app.model.ShareInfoRes;
import com.mireza.app.model.ShareShopProductResp;
import com.mireza.app.model.ShopCustom;
import com.mireza.app.model.ShopScoreInfo;
import com.mireza.app.model.SmallVideoEvalsRspEntity;
import com.mireza.app.model.StoreInfoRspEntity;
import com.mireza.app.model.TalentFootInfoEntity;
import com.mireza.app.model.TopicDetailResp;
import com.mireza.app.model.UploadTokenRspEntity;
import com.mireza.app.model.UserAttributes;
import com.mireza.app.model.UserInfoRspEntity;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.model.VipListResp;
import com.mireza.app.model.VisitorListResp;
import com.mireza.app.model.WeekTaskRecordRspEntity;
import com.mireza.app.model.WxPayEntity;
import com.mireza.app.model.circle.CircleBarsEntity;
import com.mireza.app.model.circle.CirclePostbarsEntity;
import com.mireza.app.model.circle.CirclePostbarsEntity1;
import com.mireza.app.model.circle.MomentsRspEntity;
import com.mireza.app.model.postdetail.PostDetailRsp;
import com.mireza.app.model.postdetail.PostDetailRspEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

//TODO 注意区分 V2BaseResponse 和 BaseResponse

public interface Api {

    /**
     * Interface fields are implicitly public, static and final, so this is a compile-time constant
     * that the compiler copies into every class that reads it; changing it means rebuilding those
     * callers. The os parameters below are plain String and do not refer to it. Whether a request
     * carries this value therefore depends entirely on what the caller passes. Retrofit leaves a
     * null os argument out of the query string or form body rather than sending the text null.
     */
    public static final String OS= "ANDROID";//平台

    //设置消息已读
    @PUT("api/messageIsread/{notieyKind}")
    Observable<V2BaseResponse> setMessageRead(@Path("notieyKind") String notieyKind);

    //星币充值全部档位
    @GET("api/charge_gold_configs")
    Observable<V2BaseResponse<GoldListResp>> getChargeGolds();

    //获取第一条未读公告消息
    @GET("api/messageLastOne")
    Observable<BaseResponse<NotifyMsgCountResp>> getNotifyMsgCount();


    //支付宝充值请求数据
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("alipay/pay")
    Observable<BaseResponse<AliPayBean>> aliPay(@Field("type") String type
            ,@Field("tradeNo") String tradeNo
            ,@Field("totalFee") String totalFee
            ,@Field("productName") String productName
            ,@Field("productId") String productId
            ,@Field("attach") String attach
            ,@Field("token") String token
            ,@Field("source") String source);



    //微信充值请求数据
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("wx/pay/unified")
    Observable<BaseResponse<WxPayEntity.WxPayModel>> wxPay(@Field("type") String type
            ,@Field("tradeNo") String tradeNo
            ,@Field("totalFee") String totalFee
            ,@Field("productName") String productName
            ,@Field("productId") String productId
            ,@Field("attach") String attach
            ,@Field("token") String token
            ,@Field("source") String source);


    //发送短信验证码
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/phone_number/sms")
    Observable<BaseResponse> send_sms_code(@Body RequestBody photo);


    //绑定手机号
    @FormUrlEncoded
    @PUT("api/app/user_phone")
    Observable<BaseResponse<PhoneNumberLoginRspEntity.PhoneNumData>> bindPhone(@Field("token") String token
            ,@Field("phoneNumber") String phoneNumber
            ,@Field("smsCaptcha") String smsCaptcha);

    //获取系统消息
    @GET("api/notify_firsts")
    Observable<BaseResponse<NotifySysResp>> getSysMessage(@Query("token")String token
            , @Query("page")int page
            , @Query("size")int size
            , @Query("source")String source);

    //获取互动消息
    @GET("api/interactive_count")
    Observable<BaseResponse<InteractiveMsgCountResp>> getInteractiveMsgCount(@Query("token")String token
            , @Query("source")String source);

    //获取通知消息
    @GET("api/messages")
    Observable<V2BaseResponse<YYMsgListResp>> getNotifyList(@Query("notieyKind")String notieyKind
            , @Query("page")int page
            , @Query("size")int size);

    //获取通知未读数
    @GET("api/notify_read_num")
    Observable<BaseResponse<NewMsgCount>> getNotifyReadNum(@Query("token")String token
            , @Query("source")String source);

    //获取二级通知列表
    @GET("api/notify_seconds")
    Observable<BaseResponse<YYMsgListResp>> getNotifySeconds(@Query("actionType")String actionType
            , @Query("token")String token
            , @Query("page")int page
            , @Query("size")int size
            , @Query("source")String source);

    //全部标记已读
    @FormUrlEncoded
    @PUT("api/notify/read")
    Observable<BaseResponse> putReadAll(@Field("token") String token
            , @Field("source") String source);

    //给系统发送消息
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("api/notify")
    Observable<BaseResponse> sendMsgToSys(@Field("token") String token
            , @Field("source") String source
            , @Field("targetUserId") String targetUserId);

    //话题详情
    @GET("api/v2/topicDetails")
    Observable<V2BaseResponse<TopicDetailResp>> getTopicDetail(@Query("source")String source
                                                            ,@Query("token")String token
                                                            ,@Query("hotTopic")String hotTopic
                                                            ,@Query("hotTopicType")String hotTopicType
                                                            ,@Query("page")int page
                                                            ,@Query("size")int size);

    //话题热搜
    @GET("api/v2/topicHotSearch")
    Observable<V2BaseResponse<TopicsResp>> getTopicList1000(@Query("token")String token
                                                            ,@Query("source")String source);

    //话题热门
    @GET("api/v2/topicHot")
    Observable<V2BaseResponse<TopicsResp>> getTopicHotList(@Query("token")String token
                                        ,@Query("source")String source);

    //绑定
    @FormUrlEncoded
    @POST("api/app/bindanchor/hm")
    Observable<BaseResponse<Object>> bindTgt(@Field("anchorAid") String anchorAid
            , @Field("token") String token);

    //解除绑定
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @PUT("api/app/bindanchor/{advisorUserId}/status")
    Observable<BaseResponse> unBindTgt(@Path("advisorUserId") String advisorUserId
            , @Field("token") String token);

    //获取用户中心积分
    @GET("api/app/user_center_score/{userId}")
    Observable<BaseResponse<TalentFootInfoEntity>> getUserCenterScorebyId(@Path("userId")String userId);

    //取消关注
    @HTTP(method = "DELETE", path = "api/app/follow/{userId}")
    Observable<BaseResponse> deleteFollow(@Path("userId")String userId, @Query("token")String token);

    //支付宝充值请求数据
    @GET("api/alipay/sign")
    Observable<BaseResponse<AliPayBean>> aliPay(@Query("chargeConfigId")String chargeConfigId
                                                ,@Query("title")String title
                                                ,@Query("attach")String attach);

    //微信充值请求数据
    @GET("api/wx/unifiedOrder")
    Observable<V2BaseResponse<WxPayEntity.WxPayModel>> WXPay(@Query("chargeConfigId")String chargeConfigId
                                                ,@Query("title")String title
                                                ,@Query("attach")String attach);


    //关注
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/app/follow/{userId}")
    Observable<BaseResponse> makeFollow(@Path("userId")String userId
            , @Field("token")String token);

    //顾问主页
    @GET("api/app/user/{userId}")
    Observable<BaseResponse<UserInfoRspEntity.UserInfo>> getAdvisorUserInfo(@Path("userId")String userId);

    //店铺信息
    @GET("api/app/shop/{userId}")
    Observable<BaseResponse<StoreInfoRspEntity.StoreInfo>> getShopInfo(@Path("userId") String userId
            , @Query("token")String token);

    //获取店铺信用积分
    @GET("api/app/shop/{userId}/score")
    Observable<BaseResponse<ShopScoreInfo>> getShopScoreInfo(@Path("userId")String shopId
            , @Query("token")String token);

    //获取店铺客服
    @GET("/api/customerService")
    Observable<BaseResponse<ShopCustom>> getCustomService(@Query("shopId")String shopId
            , @Query("token")String token
            , @Query("source")String source);

    //加载店铺商品图片
    @GET("api/share/good_pics/{shopId}")
    Observable<BaseResponse<ShareShopProductResp>> loadPriductImgs(@Path("shopId")String shopId
            , @Query("token")String token
            , @Query("source")String source
            , @Query("page")int page
            , @Query("size")int size);

    //获取视频信息
    @GET("api/app/video/{videoId}")
    Observable<BaseResponse<VideoListRspEntity.VideoInfo>> getVideoInfo(@Path("videoId")String videoId, @Query("token")String token);

    //获取商品品类
    @GET("api/shopNavigationList")
    Observable<BaseResponse<CategoryChildRspEntity.CategoryData>> getGoodsTypes();

    //获取礼物列表
    @GET("api/gifts")
    Observable<HelpGiftRspEntity> getGifts();

    //领取周任务
    @FormUrlEncoded
    @PUT("api/week/isReceived")
    Observable<BaseResponse> putRecord(@Field("token") String token
            , @Field("weekTaskId") String weekTaskId
            , @Field("source") String source);

    //发现页数据
    @GET("api/find_main")
    @Headers("Cache-Control:public ,max-age=300")
    Observable<BaseResponse<FindMainResp>> getFindMain(@Query("token")String token, @Query("source")String source, @Query("os")String os);

    //首页列表
    @GET("api/index_main")
    Observable<V2BaseResponse<HomeListResp>> getHomeList(@Query("page")int page
            , @Query("size")int size
            , @Query("authStatus")String authStatus
            , @Query("cityName")String cityName
            , @Query("show")String show
            , @Query("requestTime")String requestTime);

    //取消退货订单
    @FormUrlEncoded
    @PUT("api/app/returned_order_cancel/{orderId}")
    Observable<BaseResponse> returned_order_cancel(@Path("orderId")String orderId
            , @Field("cancelReason") String reason
            , @Field("token") String token
            , @Field("source") String source);

    //热门视频列表
    @GET("api/app/videos_hot")
    Observable<BaseResponse<VideoListRspEntity.DataObject>> getVideosByType(@Query("page")int page
            ,@Query("size")int size
            ,@Query("token")String token
            ,@Query("source")String source
            ,@Query("os")String os);

    //按分类获取视频列表
    @GET("api/app/videos/{id}")
    Observable<BaseResponse<VideoListRspEntity.DataObject>> getVideosByType(@Path("id")String id
            , @Query("page")int page
            ,@Query("size")int size
            ,@Query("token")String token
            ,@Query("source")String source
            ,@Query("os")String os);

    /**
     * Has the same parameters and response type as the path-based getVideosByType but targets
     * api/nextCategoryVideo/{id}. The two differ only in the endpoint, so swapping one call for
     * the other compiles silently. Retrofit throws IllegalArgumentException if id is null, because
     * a path segment cannot be omitted. page and size are primitive ints and are therefore always
     * sent; for example, page 1 and size 20 give page=1&size=20. A null token, source or os is
     * simply dropped from the query string.
     */
    @GET("api/nextCategoryVideo/{id}")
    Observable<BaseResponse<VideoListRspEntity.DataObject>> getGuangGuangByType(@Path("id") String id
            , @Query("page") int page
            , @Query("size") int size
            , @Query("token") String token
            , @Query("source") String source
            , @Query("os") String os);

    //达人动态列表
    @GET("api/app/talents_actives")
    Observable<BaseResponse<VideoListRspEntity.DataObject>> getTalentsActives(@Query("page") String page, @Query("size") String size, @Query("token") String token);

    //订单详情
    @GET("api/app/order_apply_returned/{orderId}")
    Observable<BaseResponse<OrderDetailInfoResp>> getOrderInfo(@Path("orderId")String orderId
            , @Query("itemId")String itemId
            , @Query("token")String token
            , @Query("source")String source);

    //发送退款订单
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("/api/app/returned_order")
    Observable<BaseResponse<ReturnOrderDetailResp>> sendTui(@Field("orderId")String orderId
            , @Field("refundType")String refundType
            , @Field("refundMemo")String refundMemo
            , @Field("refundImg")String refundImg
            , @Field("orderItems")String orderItems
            , @Field("token")String token
            , @Field("source")String source);

    //订单退款详情
    @GET("/api/app/returned_order/{returnId}")
    Observable<BaseResponse<ReturnOrderDetailResp>> getReturnOrder(@Path("returnId")String returnId
            , @Query("token")String token
            , @Query("source")String source);

    //发送售后协商
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/app/returned_order_consult")
    Observable<BaseResponse> sendConsult(@Field("refundId")String refundId
            , @Field("consultContent")String consultContent
            , @Field("imgInfo")String imgInfo
            , @Field("token")String token
            , @Field("source")String source);

    //填写退货物流信息
    @FormUrlEncoded
    @PUT("api/app/returned_order_express/{orderId}")
    Observable<BaseResponse> returned_order_express(@Path("orderId")String orderId
            , @Field("shipFee")String shipFee
            , @Field("shipNumber")String shipNumber
            , @Field("expressCode")String expressCode
            , @Field("token")String token
            , @Field("source")String source);


    //店铺投诉
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/app/shop_complain")
    Observable<BaseResponse> sendTs(@Field("orderId")String orderId
                                    ,@Field("content")String content
                                    ,@Field("imgInfo")String imgInfo
                                    ,@Field("token")String token
                                    ,@Field("source")String source);

    //发送客户服务
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/app/custom_service")
    Observable<BaseResponse> sendService(@Field("orderId")String orderId
            , @Field("refundId")String refundId
            , @Field("content")String content
            , @Field("imgInfo")String imgInfo
            , @Field("token")String token
            , @Field("source")String source);

    //电竞直接付款
    @FormUrlEncoded
    @PUT("api/game/v1/orderPay")
    Observable<BaseResponse> payOrder(@Field("orderId")String orderId
            , @Field("payMoney")int payMoney
            , @Field("token")String token
            , @Field("source")String source
            , @Field("os")String os);

    //电竞订单原因
    @FormUrlEncoded
    @PUT("api/game/v1/orderReason")
    Observable<V2BaseResponse> orderReason(@Field("orderId")String orderId
            , @Field("reasonName")String reasonName
            , @Field("reason")String reason
            , @Field("token")String token
            , @Field("source")String source
            , @Field("os")String os);

    //电竞订单评价
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("api/game/v1/orderEval")
    Observable<V2BaseResponse> sendOrderEval(@Field("orderId")String orderId
            , @Field("evalType")String evalType
            , @Field("evalCode")String evalCode
            , @Field("evalContent")String evalContent
            , @Field("isAnonymous")String isAnonymous
            , @Field("token")String token
            , @Field("source")String source
            , @Field("os")String os);

    //电竞完成付款
    @FormUrlEncoded
    @PUT("api/game/v1/orderComplete")
    Observable<BaseResponse> orderComplete(@Field("orderId")String orderId
            , @Field("token")String token
            , @Field("source")String source
            , @Field("os")String os);

    //电竞退款
    @FormUrlEncoded
    @PUT("api/game/v1/orderRefund")
    Observable<BaseResponse> orderRefund(@Field("orderId")String orderId
            , @Field("operationRemark")String operationRemark
            , @Field("token")String token
            , @Field("source")String source
            , @Field("os")String os);

    //电竞取消
    @FormUrlEncoded
    @PUT("api/game/v1/orderCancel")
    Observable<BaseResponse> orderCancel(@Field("orderId")String orderId
            , @Field("operationRemark")String operationRemark
            , @Field("token")String token
            , @Field("source")String source
            , @Field("os")String os);

    //主播更新电竞订单状态
    @FormUrlEncoded
    @PUT("api/game/v1/orderStatusByAnchor")
    Observable<BaseResponse> anchorUpdateOrderStatus(@Field("orderId")String orderId
            , @Field("orderStatus")int  orderStatus
            , @Field("operationRemark")String operationRemark
            , @Field("token")String token
            , @Field("source")String source
            , @Field("os")String os);

    //根据经纬度获取地址
    @GET("api/qq/geo")
    Observable<BaseResponse<PostCodeEntity>> getPostCode(@Query("lat")String lat, @Query("lng")String lng);

    //评论提交
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("api/bar_reply")
    Observable<BaseResponse<Object>> barReply(@Field("token") String token
            , @Field("topicId") String topicId
            , @Field("replyContent") String replyContent
            , @Field("hotTopics") List<String> hotTopics
            , @Field("atTopicUserIds") List<String> atTopicUserIds);


    //评论提交
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/bar_reply")
    Observable<V2BaseResponse<Object>> barReply(@Body RequestBody body);

    //楼中楼回复
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("api/app/bar_storey")
    Observable<BaseResponse<Object>> barStorey(@Field("token") String token
            , @Field("replyId") String replyId
            , @Field("storeyId") String storeyId
            , @Field("replyContent") String replyContent
            , @Field("topicVideo") String topicVideo
            , @Field("hotTopics") List<String> hotTopics
            , @Field("atTopicUserIds") List<String> atTopicUserIds);

    //楼中楼回复
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/bar_storey")
    Observable<V2BaseResponse<Object>> barStorey(@Body RequestBody body);

    //发布帖子
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/bar")
    Observable<V2BaseResponse<Object>> doCirclePosting(@Body RequestBody body);

    //取消转发/收藏
    @HTTP(hasBody = true, method = "DELETE", path = "api/app/star/{delId}")
    Observable<BaseResponse<Object>> deleteStar(@Path("delId") String delId
            , @Query("token") String token
            , @Query("type") String type);

    //分享商品
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/share/main_info")
    Observable<BaseResponse> sendShareProduct(@Field("source") String source
            , @Field("token") String token
            , @Field("shareType") String shareType
            , @Field("sourceType") String sourceType
            , @Field("sourceID") String sourceID
            , @Field("targetID") String targetID
            , @Field("shareUserID") String shareUserID
            , @Field("content") String content
            , @Field("isCharge") String isCharge
            , @Field("hotTopics") String hotTopics
            , @Field("atTopicUserIds") String atTopicUserIds);

    //小视频评论
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/app/video_reply")
    Observable<BaseResponse<SmallVideoEvalsRspEntity.EvalReply>> sendVideoReply(@Body RequestBody body);

    //记录视频播放
    @FormUrlEncoded
    @POST("api/app/video_view_log")
    Observable<BaseResponse> sendPlayLog(@Field("videoId") String videoId
            , @Field("anchorId") String anchorId
            , @Field("token") String token);

    //账户收益
    @GET("api/app/user_accounts")
    Observable<BaseResponse<AccountListResp>> getAccount(@Query("flagType") String flagType
            , @Query("page") int page
            , @Query("size") int size
            , @Query("token") String token
            , @Query("source") String source
            , @Query("os") String os);


    //提取现金
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/extract_record")
    Observable<V2BaseResponse> doWithdrawMoney(@Body RequestBody body);

    //首页数据
    @GET("api/index_main_data")
    Observable<BaseResponse<TalentHomeIndexMainData>> get_index_main_data(@Query("token")String token
            , @Query("source")String source
            , @Query("os")String os);

    //红包详情
    @GET("api/index_redPacket")
    Observable<BaseResponse<TalentHomeIndexRedPacketData>> get_index_redPacket(@Query("token")String token
            , @Query("source")String source
            , @Query("os")String os);

    //打开app
    @FormUrlEncoded
    @POST("api/v2/insertLoginUserActive")
    Observable<BaseResponse> noticeOpen(@Field("token") String token
            , @Field("source") String source);

    //电竞首页
    @GET("api/game/v1/hall/video_list")
    Observable<BaseResponse<PlayerVideosResp>> getPlayerVideos(@Query("page") String page
            , @Query("size") String size
            , @Query("token") String token
            , @Query("source") String source
            , @Query("os") String os);

    //电竞认证
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/game/v1/my_auth")
    Observable<BaseResponse> gameTalentAuth(@Field("token") String token
            , @Field("source") String source
            , @Field("os") String os
            , @Field("headPic") String headPic
            , @Field("style") String style
            , @Field("authType") String authType
            , @Field("gameId") String gameId
            , @Field("gamePic")String gamePic);

    //电竞认证（视频）
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/game/v1/my_auth")
    Observable<BaseResponse> representTalentAuth(@Field("token") String token
            , @Field("source") String source
            , @Field("os") String os
            , @Field("headPic") String headPic
            , @Field("style") String style
            , @Field("authType") String authType
            , @Field("videos") String videos);
    //游戏认证
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/game/v1/game_auth")
    Observable<BaseResponse> gameAuth(@Field("token") String token
            , @Field("source") String source
            , @Field("os") String os
            , @Field("gameId") String gameId
            , @Field("gamePic") String gamePic);

    //提交电竞设置
    @FormUrlEncoded
    @PUT("api/game/v1/game_data")
    Observable<BaseResponse> updateAuthGameSet(@Field("token") String token
            , @Field("source") String source
            , @Field("os") String os
            , @Field("goldIngot") String goldIngot
            , @Field("firstOffer") String firstOffer
            , @Field("isWork") String isWork
            , @Field("mainPlay") String mainPlay
            , @Field("gameId") String gameId);

    //合集视频列表
    @GET("api/videos_collection")
    Observable<BaseResponse<VideoListRspEntity.DataObject>> getCollectionVideoList(@Query("collectionId")String collectionId
            , @Query("anchorUserId")String anchorUserId
            , @Query("page")int page
            , @Query("size")int size
            , @Query("token")String token
            , @Query("source")String source
            , @Query("os")String os);

    //从合集删除视频
    @DELETE("api/vide_collection_relation_del")
    Observable<BaseResponse> delVideoToCollection(@Query("vcrIds") String vcrIds
            , @Query("token") String token
            , @Query("source") String source
            , @Query("os") String os);

    //获取用户粉丝等数据
    @GET("api/user_center")
    Observable<V2BaseResponse<TalentInfo>> getTalentInfo(@Query("anchorUserId")String anchorUserId);

    //获取用户粉丝等数据
    @GET("api/user_center")
    Observable<V2BaseResponse<TalentUserInfo>> getTalentInfo(@Query("anchorId")String anchorId
            , @Query("anchorUserId")String anchorUserId
            , @Query("token")String token
            , @Query("source")String source
            , @Query("os")String os);

    //移动视频到合集
    @FormUrlEncoded
    @POST("api/vide_collection_add")
    Observable<BaseResponse> addVideoToCollection(@Field("collectionId") String collectionId
            , @Field("videoIds") String videoIds
            , @Field("token") String token
            , @Field("source") String source
            , @Field("os") String os);

    //置顶所选视频
    @FormUrlEncoded
    @PUT("api/collection_istop")
    Observable<BaseResponse> makeTop(@Field("vcrId") String vcrId
            , @Field("isTop") int isTop
            , @Field("token") String token
            , @Field("source") String source
            , @Field("os") String os);


    //贴吧签到
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("api/app/bar_sign")
    Observable<BaseResponse> barSign(@Field("token") String token
            , @Field("postBarId") String postBarId);



    //设置贴吧头部背景
    @FormUrlEncoded
    @PUT("api/app/postbar/{id}")
    Observable<BaseResponse> putTopBackground(@Path("id") String id
            , @Field("token") String token
            , @Field("backGroundImg") String backGroundImg);

    //贴吧助力赠送
    @FormUrlEncoded
    @POST("api/app/bar_bonus_pool")
    Observable<BaseResponse<Object>> send_assistance_tb(@Field("token") String token
            , @Field("postBarId") String postBarId
            , @Field("goldNum") String goldNum);

    @FormUrlEncoded
    @PUT("api/bar/{id}/sticky")
    Observable<BaseResponse> doSticky(@Path("id") String id
            , @Field("sticky") String sticky);

    /**
     * Targets the same endpoint as the two-argument doSticky and adds token, source and os as
     * further form fields. All five parameters are String, so arguments in the wrong order still
     * compile. For example, doSticky(id, token, sticky, source, os) would send the token under the
     * sticky key. Each null field is left out of the form body, so a caller with no token produces
     * the same body as the shorter overload. The response is a raw BaseResponse with no typed
     * payload, so callers can only read its envelope.
     */
    @FormUrlEncoded
    @PUT("api/bar/{id}/sticky")
    Observable<BaseResponse> doSticky(@Path("id") String id
            , @Field("sticky") String sticky
            , @Field("token") String token
            , @Field("source") String source
            , @Field("os") String os);




    //添加相册照片
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/photos")
    Observable<V2BaseResponse<Object>> addPhotos(@Body RequestBody body);

    //删除相册照片
    @HTTP(method = "DELETE", path = "api/photos")
    Observable<V2BaseResponse> deletePhoto(@Query("photoIds") String photoIds);

    //删除帖子
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded;charset=UTF-8"})
    @PUT("api/bar/{topicId}/disabled")
    rx.Observable<String> disabled(@Path("topicId") String topicId
            , @Field("token") String token
            , @Field("source") String source);




    //获取客服
    @GET("api/orgin")
    Observable<BaseResponse<KefuResp>> getKefu();


    //意见反馈
    @FormUrlEncoded
    @POST("api/feedback")
    Observable<BaseResponse> feedback(@Field("text") String text
            , @Field("feedbackType") String feedbackType
            , @Field("token") String token);

    //意见反馈（含联系方式）
    @FormUrlEncoded
    @POST("api/feedback")
    Observable<BaseResponse> feedback(@Field("text") String text
            , @Field("contactInformation") String contactInformation
            , @Field("feedbackType") String feedbackType
            , @Field("token") String token);

    //举报
    @FormUrlEncoded
    @POST("api/report")
    Observable<BaseResponse> report(@Field("reportType") String reportType
            , @Field("reportContent") String reportContent
            , @Field("targetNo") String targetNo
            , @Field("targetType") String targetType
            , @Field("token") String token);

    //举报
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/report")
    Observable<V2BaseResponse> report(@Body RequestBody body);



    //获取七牛上传token
    @GET("/api/qiniu/token")
    Observable<BaseResponse<UploadTokenRspEntity.DataObject>> getQiniuKey(@Query("type") String type
            , @Query("ops") String ops);


    //更新充值状态
    @FormUrlEncoded
    @PUT("api/update_charge_status")
    Observable<BaseResponse> update_charge_status(@Field("chargeId") String chargeId
            , @Field("status") int status
            , @Field("token") String token
            , @Field("source") String source
            , @Field("os") String os);


    //领取礼物
    @POST("api/user_reward_receive/{id}")
    Observable<V2BaseResponse<ReceiveGiftRes>> receiveGift(@Path("id") String rewardId);

    //查看周任务记录
    @GET("api/week/weekTaskRecord")
    Observable<BaseResponse<WeekTaskRecordRspEntity.WeekTaskRecord>> getWeekTaskRecord(
             @Query("token") String token
            , @Query("source") String source
            , @Query("week") String week);


    //赠送礼物
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/user_reward")
    Observable<V2BaseResponse<SendGiftResp>> sendGift(@Body RequestBody body);




//--------------------贴吧----------------------begin------

    //获取动态数据用户ID
    @GET("api/bars")
    Observable<MomentsRspEntity> getMomentData(@Query("anchorUserId") String anchorId
    , @Query("page") String page
    , @Query("size") String pageSize
    , @Query("requestTime") String requestTime);

    //获取关注的动态数据
    @GET("api/bars/attention")
    Observable<MomentsRspEntity> getRabbitAttention(
             @Query("token") String token
            ,  @Query("page") String page
            , @Query("size") String pageSize
            , @Query("requestTime") String requestTime
            , @Query("source") String source);

    //获取主播动态数据
    @GET("api/bars/anchor")
    Observable<CircleBarsEntity> getAnchorAttention(
            @Query("token") String token
            , @Query("page") int page
            , @Query("size") int pageSize
            , @Query("anchorUserId") String anchorUserId //查询某个主播帖子
            , @Query("sendUserId") String sendUserId //查询某个用户帖子
            , @Query("source") String source);

    //获取动态数据 同城数据
    @GET("api/bars")
    Observable<MomentsRspEntity> getSameCityMoment(@Query("page") String page
            , @Query("size") String size
            , @Query("cityName") String cityName
            , @Query("requestTime") String requestTime);
    @GET("api/bars")
    Observable<MomentsRspEntity> getMomentData(@Query("page") String page
            , @Query("size") String size
            , @Query("requestTime") String requestTime);

    /**
     * Adds token and source to the api/bars request, in the order token, page, size, requestTime,
     * source. Its five String parameters keep it distinct from the other overloads by count alone.
     * Because every parameter has the same type, however, a misplaced argument is sent under the
     * wrong key without a compile error; passing ("2", token, "10", ...) would send the token as
     * page. getRabbitAttention uses the same five keys in the same order but targets
     * api/bars/attention, so the two calls differ only in path.
     */
    @GET("api/bars")
    Observable<MomentsRspEntity> getMomentData(
            @Query("token") String token
            , @Query("page") String page
            , @Query("size") String size
            , @Query("requestTime") String requestTime
            , @Query("source") String source);


    //关注
    @POST("/api/follow/{userId}")
    Observable<V2BaseResponse> addFollow(@Path("userId") String userId);


    //取消关注
    @HTTP(method = "DELETE", path = "api/follow/{userId}")
    Observable<V2BaseResponse> deleteFollow(@Path("userId") String userId);

    //获取关注的贴吧
    @GET("api/app/postbars/attention")
    Observable<BaseResponse<CirclePostbarsEntity.Data>> getPostbarsAttention(@Query("token") String token
            , @Query("page") String loadType
            , @Query("size") String step
            , @Query("barName") String barName);

    /**
     * Returns CirclePostbarsEntity1 directly instead of wrapping it in BaseResponse or
     * V2BaseResponse. The converter therefore maps the whole JSON body onto that class, and any
     * status or message fields must be declared there for callers to read them. The method takes
     * no parameters, so the request is a bare GET api/anchor_signgold with no token or source in
     * the URL. The comment on the next line describes getPostBar, not this method.
     */
    @GET("api/anchor_signgold")
    Observable<CirclePostbarsEntity1> get_anchor_signgold();
    //获取贴吧信息
    @GET("api/app/post_bar/{postBarId}")
    Observable<BaseResponse<DarenPostBarResp>> getPostBar(@Path("postBarId") String postbarId);

    /**
     * Overloaded by argument count with the method below, but the two are not variants of one
     * request. This one calls GET api/bar/{topicId} and decodes PostDetailRspEntity.PostInfo
     * inside BaseResponse; the token overload calls api/app/bar/{topicId} and decodes
     * PostDetailRsp. Adding or removing the token argument therefore changes both the endpoint and
     * the type the subscriber receives, so code written against one result will not compile
     * against the other. A null topicId makes Retrofit throw IllegalArgumentException before any
     * request is made.
     */
    @GET("api/bar/{topicId}")
    Observable<BaseResponse<PostDetailRspEntity.PostInfo>> getPostDetailInfo(@Path("topicId") String topicId);

    /**
     * The token travels as a query parameter. A null token yields api/app/bar/{topicId} with no
     * query string rather than a failure on the client. topicId is percent-encoded into a path
     * segment, so an id of 12 produces api/app/bar/12?token=... delPost and the form-based
     * disabled call also take a topicId, but they use api/bar/{topicId}/disabled, which belongs to
     * the path family of the overload above rather than this one.
     */
    @GET("api/app/bar/{topicId}")
    Observable<BaseResponse<PostDetailRsp>> getPostDetailInfo(@Path("topicId") String topicId
            , @Query("token") String token);


    //贴吧点赞
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("api/app/like/{addId}/{type}")
    Observable<BaseResponse> addLike(@Path("addId") String addId
            , @Path("type") String type
            , @Field("token") String token);

    //取消贴吧点赞
    @HTTP(hasBody = true, method = "DELETE", path = "api/app/like/{delId}/{type}")
    Observable<BaseResponse> deleteLike(@Path("delId") String delId
            , @Path("type") String type
            , @Query("token") String token);

    //转发/收藏
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("api/app/star/{addId}")
    Observable<BaseResponse<Object>> addStar(@Path("addId") String addId
            , @Field("token") String token
            , @Field("type") String type);

    /**
     * Posts token and targetId as form fields to api/app/anchor_black. Its counterpart
     * delAnchorBlack carries the same two values as query parameters instead, so code that builds
     * both requests must not assume the same encoding. The separate addUserBlack and
     * deleteUserBlack pair puts the id in the path and passes no token. getMyBlack reads
     * api/user_blacks, which is the plural of that second pair's path, not this one's.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("api/app/anchor_black")
    Observable<BaseResponse> addAnchorBlack(@Field("token") String token
            , @Field("targetId") String targetId);

    /**
     * Counterpart of addAnchorBlack on the same path, sent as DELETE with token and targetId in
     * the query string, for example ...anchor_black?token=abc&targetId=42. Retrofit skips a null
     * query value, so a null targetId yields a request that names no target rather than raising a
     * client-side error. The response has no typed payload, only the BaseResponse envelope, so
     * success can be judged only from that envelope.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "api/app/anchor_black")
    Observable<BaseResponse> delAnchorBlack(@Query("token") String token
            , @Query("targetId") String targetId);

    /**
     * Unlike addAnchorBlack, this method puts the target in the URL path and sends no token or
     * source; for example, userId 42 gives POST api/user_black/42. A null userId makes Retrofit
     * throw IllegalArgumentException when the call is built, because path segments cannot be
     * omitted. The method declares no body, so Retrofit sends an empty one for the POST. The
     * result is a V2BaseResponse with no payload type, and deleteUserBlack targets the same path
     * with DELETE.
     */
    @POST("api/user_black/{userId}")
    Observable<V2BaseResponse> addUserBlack(@Path("userId") String userId);

    @HTTP(method = "DELETE", path = "api/user_black/{userId}")
    Observable<V2BaseResponse> deleteUserBlack(@Path("userId") String userId);

    //校验有效性
    @GET("api/checking")
    Observable<BaseResponse<Object>> checkEffective(@Query("checkTypeId") String checkTypeId, @Query("checkType") String checkType);


    //删除评论
    @Headers({"Accept: application/json, text/plain, */*"})
    @PUT("api/bar_reply/{replyId}")
    Observable<V2BaseResponse> delReply(@Path("replyId") String replyId
            , @Body RequestBody body);

    //删除楼中楼回复
    @Headers({"Accept: application/json, text/plain, */*"})
    @PUT("api/bar_storey/{storeId}")
    Observable<V2BaseResponse> delStore(@Path("storeId") String storeId
            , @Body RequestBody body);

    //取消回帖点赞
    @HTTP(method = "DELETE", path = "api/app/bar_reply_praise")
    Observable<BaseResponse> delBarEvalPraise(@Query("token") String token
            , @Query("evalId")String evalId
            , @Query("topicVideo")String topicVideo);

    //点赞回贴
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("api/app/bar_reply_praise")
    Observable<BaseResponse> makeBarEvalPraise(@Field("token") String token
            , @Field("evalId") String evalId
            , @Field("topicVideo") String topicVideo);

    //删除帖子
    @PUT("api/bar/{topicId}/disabled")
    Observable<V2BaseResponse> delPost(@Path("topicId") String topicId);

    /**
     * Reads GET api/app/bar_bonus_pools/{postBarId}, the plural of the api/app/bar_bonus_pool path
     * that send_assistance_tb posts to. Both take the same postBarId: here it is a path segment,
     * there a form field. The token goes in the query string and is dropped if null, while a null
     * postBarId throws IllegalArgumentException before any request. The payload decodes into
     * InsertTbUserResp inside the BaseResponse envelope, not V2BaseResponse.
     */
    @GET("api/app/bar_bonus_pools/{postBarId}")
    Observable<BaseResponse<InsertTbUserResp>> getInsertTbUserList(@Path("postBarId") String postBarId
            , @Query("token") String token);

//--------------------贴吧----------------------end------

    //商家入驻
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/app/staff")
    Observable<BaseResponse<OpenStoreInfo>> openStore(@Field("token") String token
            , @Field("phoneNumber") String phoneNumber
            , @Field("smsCaptcha") String smsCaptcha
            , @Field("pwd") String pwd
            , @Field("confirm_pwd") String pwd_confirm);

    //获取我的店铺
    @GET("api/staff/shop")
    Observable<BaseResponse<OpenStoreInfo>> getMyShop(@Query("token") String token
            , @Query("source") String source);

    //发送短信
    @FormUrlEncoded
    @POST("api/app/staff/sms")
    Observable<BaseResponse> getStaffSms(@Field("phoneNumber") String phoneNumber
            , @Field("token") String token);

    //用户登录
    @GET("api/login")
    Observable<V2BaseResponse<LoginRes>> login(@Query("telephone") String phoneNumber
            , @Query("smsCaptcha") String smsCaptcha
            , @Query("password") String password
            , @Query("os") String os
            , @Query("channel") String channel);

    /**
     * A bare GET api/node_time with no token or other parameter, decoding the payload as a boxed
     * Long inside BaseResponse. Because the type is Long rather than long, the decoded payload can
     * be null, and unboxing it into a long then throws NullPointerException, so callers need a
     * null check first. The interface fixes no unit or time base for the number. Code that
     * compares it with local clock readings must establish the unit before subtracting one from
     * the other.
     */
    @GET("api/node_time")
    Observable<BaseResponse<Long>> getNodeNowTime();

    //获取用户信息
    @GET("api/user")
    Observable<V2BaseResponse<LoginRes.YYUserInfo>> getYYUserInfo(@Query("token")String token);

    //获取我的主页信息
    @GET("api/myHomeMain")
    Observable<V2BaseResponse<MyHomeUserInfo>> myHomeMain(@Query("token")String token
            , @Query("source")String source
            , @Query("os")String os);

    //获取用户属性列表
    @GET("api/attributeList")
    Observable<V2BaseResponse<UserAttributes>> getAttributes(@Query("token")String token
            , @Query("os")String os);

    //获取兴趣偏好列表
    @GET("api/preferenceList")
    Observable<V2BaseResponse<InterestRes>> getInterests(@Query("token")String token
            , @Query("os")String os);

    //获取融云IM用户信息
    @GET("api/getUserInfoForRongyun")
     Observable<V2BaseResponse<IMUserInfo>> getRYIMUser(@Query("anchorUserId") String rabbitId);


    //获取融云的token
    @GET("api/getRongyunToken")
    Observable<V2BaseResponse<RYToken>> getRYToken();

    //获取七牛上传所需token
    @GET("api/getQiniuToken")
    Observable<V2BaseResponse<String>> getQiniuToken(
            @Query("token")String token
            , @Query("os")String os
    );

    //获取活动详情
    @GET("api/v2/groupActivityById")
    Observable<V2BaseResponse<ActivityDetailResp>> groupActivityById(@Query("activityId")String activityId
            , @Query("token")String token
            , @Query("source")String source);

    //获取大图二维码
    @GET("api/v2/getQRCodePicList")
    Observable<BaseResponse<QRCodePicListResp>> getQRCodePicList();


    //充值
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/app/charge_new")
    Observable<BaseResponse<ChargeBean>> chargeCheck(@Field("chargeFee") String chargeFee
            , @Field("chargeCode") String chargeCode
            , @Field("token") String token
            , @Field("source") String source);


    //获取小图二维码
    @FormUrlEncoded
    @POST("wx/miniGetUnlimited")
    Observable<BaseResponse<MiniImageBean>> getMiniImage(@Field("scene") String scene
            , @Field("page") String page
            , @Field("token") String token
            , @Field("source") String source
            , @Field("os") String os);



    //获取v币等配置列表
    @GET("api/charge_configs")
    Observable<V2BaseResponse<VipListResp>> getVipList();

    //上报位置
    @PUT("api/userLastLogin")
    Observable<V2BaseResponse> sendLocation(@Body RequestBody body);

    //获取浏览用户列表
    @GET("api/visitor")
    Observable<V2BaseResponse<VisitorListResp>> getVisitorList(@Query("page") int pageNo, @Query("size") int pageSize);

    //是否可免费分享
    @GET("api/share/free_mark")
    Observable<BaseResponse<HasFreeShareInfo>> getIfFreeShare(@Query("token")String token
                                                            , @Query("source")String source);

    //查看微信号
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/viewWechatRecord")
    Observable<V2BaseResponse<WXNumResp>> getWXNum(@Body RequestBody body);

    //推荐获取分享地址等参数
    @GET("api/share_code")
    Observable<V2BaseResponse<ShareUrlResp>> getShareUrl();

    //查看分享的收益
    @GET("api/selectShareRecordForShare")
    Observable<V2BaseResponse<ShareInfoRes>> getShareMoneyInfo(@Query("token") String token, @Query("os") String os);

    //提交分享人ID
    @FormUrlEncoded
    @POST("api/v2/userJoinGroup")
    Observable<BaseResponse> sendShareUserId(@Field("shareUserId") String shareUserId
            , @Field("token") String token
            , @Field("source") String source);

    //分享店铺信息
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/share/main_info")
    Observable<BaseResponse> sendShareShop(@Field("source") String source
            , @Field("token") String token
            ,@Field("shareType") String shareType
            ,@Field("sourceType") String sourceType
            ,@Field("sourceID") String sourceID
            , @Field("targetID") String targetID
            , @Field("shareUserID") String shareUserID
            , @Field("content") String content
            , @Field("goodIDS") String goodIDS
            , @Field("goodPics") String goodPics
            , @Field("isCharge")String isCharge);

    //商家中心头部标签
    @GET("api/shopIndexTop")
    Observable<BaseResponse<ShopIndexTopData>> getShopIndexTop(@Query("token") String token
            , @Query("source") String source);
    //商家中心话题
    @GET("api/shopIndexTopics")
    Observable<BaseResponse<ShopIndexTopicData>> getShopIndexTopics(@Query("token") String token
            , @Query("source") String source);

    /**
     * Returns its entity directly instead of inside BaseResponse or V2BaseResponse, so the
     * converter maps the entire response body onto IndexMainEntity. It sends no query parameters,
     * token or source, and uses a relative path, so the URL is the base URL plus api/shopHost. It
     * sits between getShopIndexTop and getShopIndexTopics, which both pass token and source, yet
     * shares neither their parameters nor their envelope.
     */
    @GET("api/shopHost")
    Observable<IndexMainEntity> getShopHost();

    //搜索达人
    @GET("api/v2/anchorList")
    Observable<V2BaseResponse<FollowsResp>> searchTalentList(@Query("nickName") String nickName, @Query("token") String token, @Query("source") String source);

    //获取关注列表
    @GET("api/follows")
    Observable<BaseResponse<FollowListResp>>getMyFollow(@Query("page") int page, @Query("size") int pageSize);

    //获取黑名单列表
    @GET("api/user_blacks")
    Observable<BaseResponse<FollowListResp>>getMyBlack(@Query("page") int page, @Query("size") int pageSize);

    //根据ID获取用户个人信息
    @GET("api/app/user/{userId}/info")
    Observable<BaseResponse<UserInfoRspEntity.UserInfo>> getIMUserInfo(@Path("userId") String userId);

    //获取用户信息
    @GET("api/app/user")
    Observable<BaseResponse<UserInfoRspEntity.UserData>>getUserInfo(@Query("token")String token);

    /**
     * page and size are primitive ints and always appear in the query string, while token and
     * source are dropped when null. For example, (1, 20, null, null) requests
     * api/app/product_specials?page=1&size=20. The payload decodes as the nested
     * MallSpecialProductEntity.DataObject inside BaseResponse. The parameter order is page, size,
     * token, source; getPlayerVideos, by contrast, takes page and size as Strings, so values
     * cannot be passed between the two without conversion.
     */
    @GET("api/app/product_specials")
    Observable<BaseResponse<MallSpecialProductEntity.DataObject>> getSaleProducts(
            @Query("page")int page,
            @Query("size")int size,
            @Query("token")String token,
            @Query("source")String source);

    //获取推荐首页商品分类列表
    @GET("api/videoNextCategory")
    Observable<BaseResponse<ScrollScrollTabResp>> getScrollScrollTabs(@Query("token") String token
            , @Query("source") String source
            , @Query("os") String os);

    //获取相册数据
    @GET("api/userPhotoAlbum")
    Observable<V2BaseResponse<PhotoAlbumResp>> getUserPhotoAlbum(@Query("page")int page
                                                                , @Query("size")int size
                                                                , @Query("token")String token
                                                                , @Query("source")String source
                                                                , @Query("os")String os);

    //修改用户信息
    @PUT("api/user")
    @Headers("Accept: application/json, text/plain, */*")
    Observable<BaseResponse<LoginRes.YYUserInfo>> updateUser(@Body RequestBody body);

    //获取照片墙详情
    @GET("api/photoWallInfo")
    Observable<BaseResponse<PhotoWallInfo>> getPhotoWallInfo(@Query("id")String id
            , @Query("token")String token
            , @Query("source")String source
            , @Query("os")String os);

    //获取照片墙
    @GET("api/photoWall")
    Observable<BaseResponse<PhotoWallResp>> get_photo_wall(@Query("token")String token
                                                            , @Query("source")String source
                                                            , @Query("os")String os
                                                            , @Query("page")int page
                                                            , @Query("size")int size);


    //获取关注列表
    @GET("api/app/follows")
    Observable<BaseResponse<FollowsResp>> getFollows(@Query("token")String token, @Query("source")String source);

    /**
     * Returns the same FollowsResp payload as getFollows and searchTalentList. getFollows wraps it
     * in BaseResponse and this method in V2BaseResponse, so switching between them changes the
     * envelope the subscriber must unwrap even though the inner object is the same. ifRecommend is
     * an extra String query value; passing null drops it and sends only token and source, for
     * example api/v2/followsList?token=abc&source=x. All three parameters are Strings, so the
     * caller must keep their order.
     */
    @GET("api/v2/followsList")
    Observable<V2BaseResponse<FollowsResp>> getFollowsList(@Query("token")String token, @Query("source")String source, @Query("ifRecommend") String ifRecommend);

    //设置用户扩展信息
    @Headers("Accept: application/json, text/plain, */*")
    @POST("api/user_extend")
    Observable<BaseResponse<LoginRes.YYUserInfo>> updateUserExtend(@Body RequestBody body);

    //注销用户
    @POST("api/user_extend_plat_status")
    Observable<BaseResponse> writeOffUser();

    //删除视频评论
    @FormUrlEncoded
    @PUT("api/app/video_eval/{id}/disabled")
    Observable<BaseResponse> delVideoEavl(@Path("id") String userId
            , @Field("disabled") String disabled
            , @Field("token") String token);

    //删除视频评论回复
    @FormUrlEncoded
    @PUT("api/app/video_reply/{id}/disabled")
    Observable<BaseResponse> delVideoReply(@Path("id") String userId
            , @Field("disabled") String disabled
            , @Field("token") String token);

    //上传视频
    @POST("api/video")
    Observable<BaseResponse> uploadAppVideo(@Body RequestBody body);

    //获取个人相册照片
    @GET("api/photos")
    Observable<BaseResponse<PhotoListResp>> getMyPhoto(@Query("anchorUserId") String anchorUserId
            , @Query("page") int page
            , @Query("size") int size);

    /**
     * Shares its last path segment with getAccount but differs in three ways. It resolves to
     * api/user_accounts rather than api/app/user_accounts, returns AccountsListResp rather than
     * AccountListResp, and uses V2BaseResponse instead of BaseResponse. The two payload type names
     * differ by a single letter, which makes them easy to confuse when reading subscribers. Only
     * page and size are sent, both primitive ints and therefore always present; page 0 and size 15
     * produce api/user_accounts?page=0&size=15. There is no flagType, token or os.
     */
    @GET("api/user_accounts")
    Observable<V2BaseResponse<AccountsListResp>> getMyBills(@Query("page") int page
            , @Query("size") int size);

    //获取七牛预处理状态
    @GET("api/qiniu/prefop")
    Observable<BaseResponse<VideoPrefopBean>> getPrefop(@Query("id")String id
            , @Query("key")String key);

    //注册IM用户
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("api/jm_register_user")
    Observable<BaseResponse> registerIM(@Field("userId") String userId
            , @Field("token") String token
            , @Field("source") String source);

    /**
     * The path starts with a slash, and Retrofit resolves such paths against the host root,
     * discarding any path the base URL has. addCollection and updateCollection use the relative
     * api/video_collection, which resolves against the full base URL. The three therefore reach
     * the same resource only when the base URL has no path after the host. All four parameters go
     * into the query string even though the method is DELETE. A null id is omitted rather than
     * throwing, since it is a query value and not a path segment.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/api/video_collection")
    Observable<BaseResponse> deleteCollection(@Query("id")String id
            , @Query("token")String token
            , @Query("source")String source
            , @Query("os")String os);

    /**
     * Posts a form body to the same api/share/main_info endpoint as sendShareProduct and
     * sendShareShop. Compared with sendShareShop, this method has no shareUserID field. Compared
     * with sendShareProduct, it sends goodIDS and goodPics instead of hotTopics and
     * atTopicUserIds. Retrofit leaves out any field whose value is null, so calling sendShareShop
     * with a null shareUserID produces the same request. All ten parameters are Strings in a fixed
     * order, so a misplaced argument reaches the server under the wrong key.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api/share/main_info")
    Observable<BaseResponse> sendProductToIm(@Field("source") String source
            ,@Field("token") String token
            ,@Field("shareType") String shareType
            ,@Field("sourceType") String sourceType
            ,@Field("sourceID") String sourceID
            , @Field("targetID") String targetID
            , @Field("content") String content
            , @Field("goodIDS") String goodIDS
            , @Field("goodPics") String goodPics
            , @Field("isCharge")String isCharge);

    //添加合集
    @FormUrlEncoded
    @POST("api/video_collection")
    Observable<BaseResponse> addCollection(@Field("collectionName")String collectionName
            , @Field("collectionImage")String collectionImage
            , @Field("collectionRemark")String collectionRemark
            , @Field("token")String token
            , @Field("source")String source
            , @Field("os")String os);
    //修改合集
    @FormUrlEncoded
    @PUT("api/video_collection")
    Observable<BaseResponse> updateCollection(@Field("id")String id
                                        , @Field("collectionName") String collectionName
                                        , @Field("collectionImage") String collectionImage
                                        , @Field("collectionRemark") String collectionRemark
                                        , @Field("token")String token
                                        , @Field("source")String source
                                        , @Field("os")String os);

    //微信分享回调
    @FormUrlEncoded
    @POST("api/week/shareCallBack")
    Observable<BaseResponse> shareCallBack(@Field("token")String token, @Field("source")String source, @Field("anchorId")String anchorId);
}
