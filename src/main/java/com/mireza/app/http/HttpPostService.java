/*
 * Declares the Retrofit endpoints that send data to the server with POST, PUT or DELETE, each
 * returning an rx Observable<String> that emits the raw response body. Callers such as LoginApi
 * obtain an implementation through getRetrofit().create(HttpPostService.class) and hand the
 * Observable to doHttpDeal. Parameters travel in one of three ways: a caller-built JSON
 * RequestBody (@Body), form fields (@FormUrlEncoded with @Field), or path segments and query
 * strings (@Path, @Query) on DELETE requests. Some names are overloaded (addLike, deleteLike,
 * orderPay) with different paths, so the argument list picks the endpoint. Relative paths resolve
 * against the base URL the caller set; makeFollow's path starts with "/" and so resolves from the
 * host root.
 */
package com.mireza.app.http;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 注册各种http请求服务
 */
public interface HttpPostService {
    //=========================用户相关=========================

    //发送登录注册手机验证码
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/app/phone_number_login/sms")
    Observable<String> sendSmsCaptcha(@Body RequestBody route);

    //获取登录注册手机验证码
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/app/phone_number_login/sms")
    Observable<String> getSmsCaptcha(@Body RequestBody route);

    //手机登录
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/app/phone_number_login")
    Observable<String> phoneNumberLogin(@Body RequestBody route);

    //绑定手机
    @FormUrlEncoded
    @Headers({"Accept: application/json, text/plain, */*"})
    @PUT("api/app/user_phone")
    Observable<String> bindPhone(@Field("token") String token,
                                 @Field("phoneNumber") String phoneNumber,
                                 @Field("smsCaptcha") String smsCaptcha);

    //发送绑定手机验证码
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/app/user_phone/sms")
    Observable<String> bindPhoneGetSms(@Body RequestBody route);

    //接口：我的-修改用户信息
    //参数：用户信息
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("api/app/user")
    Observable<String> putModifyUserInfo(@Field("token") String token,
                                         @Field("nickName") String nickName,
                                         @Field("headImage") String headImage,
                                         @Field("userPs") String userPs);

    //APP第三方微信登录
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("api/app/we_chart_login")
    Observable<String> WXLogin(@Field("openId") String openId,
                               @Field("unionId") String unionId,
                               @Field("userName") String userName,
                               @Field("headImage") String headImage,
                               @Field("sex") String sex);

    //=========================用户相关-END=========================

    //上传视频信息
    @POST("api/app/video")
    Observable<String> uploadAppVideoInfo3(@Body RequestBody route);

    //用户打赏
    @POST("api/app/user_reward")
    Observable<String> userReward(@Body RequestBody route);

    //视频评论回复
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/app/video_reply")
    Observable<String> videoReply(@Body RequestBody route);

    // 充值订单
    @Headers({"Content-Type: application/x-www-form-urlencoded;charset=UTF-8"})
    @FormUrlEncoded
    @POST("api/app/charge_order")
    Observable<String> chargeOrder(@Field("token") String token,
                                   @Field("chargeFee") String chargeFee);


    //添加 喜欢 喜欢主播
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("api/app/star/{addId}")
    Observable<String> addStar(@Field("token") String token,
                               @Field("type") String type,
                               @Path("addId") String atId);

    //添加 不喜欢
    @FormUrlEncoded
    @POST("api/app/like/{addId}")
    Observable<String> addLike(@Path("addId") String atId,
                               @Field("token") String token);

    //添加 不喜欢
    @FormUrlEncoded
    @POST("api/app/like/{addId}/{type}")
    Observable<String> addLike(@Path("addId") String atId,
                               @Path("type") String type,
                               @Field("token") String token);

    //删除 不喜欢
    @HTTP(method = "DELETE", path = "api/app/like/{delId}/{type}", hasBody = true)
    Observable<String> deleteLike(@Path("delId") String delId,
                                  @Path("type") String type,
                                  @Query("token") String token);


    @HTTP(method = "DELETE", path = "api/app/like/{delId}", hasBody = true)
    Observable<String> deleteLike(@Path("delId") String delId,
                                  @Query("token") String token);

    //删除 喜欢
    @HTTP(method = "DELETE", path = "api/app/star/{delId}", hasBody = true)
    Observable<String> deleteStar(@Path("delId") String accSugId,
                                  @Query("type") String type,
                                  @Query("token") String token);

    //搜索记录，清空
    @HTTP(method = "DELETE", path = "api/app/search_log", hasBody = true)
    Observable<String> clearSearchHot(@Query("token") String token);


    //关注
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded",
    })
    @POST("/api/app/follow/{userId}")
    Observable<String> makeFollow(@Path("userId") String userId,
                                  @Field("token") String token);

    //取消关注
    @HTTP(method = "DELETE", path = "api/app/follow/{userId}")
    Observable<String> deleteFollow(@Path("userId") String userId,
                                    @Query("token") String token);

    //添加地址
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/app/address")
    Observable<String> addAddress(@Body RequestBody route);

    //添加/修改/删除 购物车
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/app/cart")
    Observable<String> addCard(@Body RequestBody route);

    // 主播评价
    @Headers({"Accept: application/json, text/plain, */*"})
    @POST("api/app/video_eval")
    Observable<String> evalVideo(@Body RequestBody route);

    //=========================订单相关=======================================

    //接口 订单-订单预览
    //参数 用户token,sku的jarray,地址ID
    //返回 订单预览信息
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/app/order_cart_preview_sku")
    Observable<String> orderCartPreview(@Field("token") String token,
                                        @Field("skuJson") String skuJson,
                                        @Field("addressId") String addressId);

    //接口 订单-提交订单
    //参数 用户token,sku的jarray,地址ID
    //返回 订单ID
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/app/order_cart_sku")
    Observable<String> commitOrder(@Field("token") String token,
                                   @Field("addressId") String addressId,
                                   @Field("skuJson") String skuJson,
                                   @Field("commentsJson") String commentsJson,
                                   @Field("idCardNo") String idCardNo,
                                   @Field("idCardPhotoFront") String idCardPhotoFront,
                                   @Field("idCardPhotoBack") String idCardPhotoBack,
                                   @Field("isBalancePay") String isBalancePay);

    //接口 订单-单商品预览
    //参数 用户token,skuID,地址ID,购买数量,代购ID
    //返回 订单预览信息
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/app/order_preview_sku")
    Observable<String> orderRepresentPreviewSku(@Field("token") String token,
                                                @Field("addressId") String addressId,
                                                @Field("skuId") String skuId,
                                                @Field("quantity") String quantity,
                                                @Field("representId") String representId);

    //接口 订单-单商品预览
    //参数 用户token,skuID,地址ID
    //返回 订单预览信息
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/app/order_preview_sku")
    Observable<String> orderPreviewSku(@Field("token") String token,
                                       @Field("addressId") String addressId,
                                       @Field("skuId") String skuId,
                                       @Field("quantity") String quantity);

    //接口 单商品 订单-提交订单
    //参数 用户token,sku,地址ID,购买数量
    //返回 订单ID
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/app/order_sku")
    Observable<String> commitSingleOrder(@Field("token") String token,
                                         @Field("skuId") String skuId,
                                         @Field("addressId") String addressId,
                                         @Field("quantity") String quantity,
                                         @Field("comments") String comments,
                                         @Field("idCardNo") String idCardNo,
                                         @Field("idCardPhotoFront") String idCardPhotoFront,
                                         @Field("idCardPhotoBack") String idCardPhotoBack,
                                         @Field("isBalancePay") String isBalancePay);


    //接口 单商品 代购订单-提交订单
    //返回 订单ID
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/app/order_sku_represent")
    Observable<String> commitSingleRepresentOrder(@Field("token") String token,
                                                  @Field("addressId") String addressId,
                                                  @Field("skuJson") String skuJson,
                                                  @Field("commentsJson") String commentsJson,
                                                  @Field("representId") String represent,
                                                  @Field("idCardNo") String idCardNo,
                                                  @Field("idCardPhotoFront") String idCardPhotoFront,
                                                  @Field("idCardPhotoBack") String idCardPhotoBack,
                                                  @Field("isBalancePay") String isBalancePay);

    //支付宝支付
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("alipay/pay")
    Observable<String> aliPay(@Field("type") String type,
                              @Field("tradeNo") String tradeNo,
                              @Field("totalFee") String totalFee,
                              @Field("productName") String productName,
                              @Field("productId") String productId,
                              @Field("attach") String attach);

    //微信统一下单
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("wx/pay/unified")
    Observable<String> orderPay(@Field("type") String type,
                                @Field("tradeNo") String tradeNo,
                                @Field("totalFee") String totalFee,
                                @Field("productName") String productName,
                                @Field("productId") String productId,
                                @Field("attach") String attach);



    // 清空购物车
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded;charset=UTF-8"})
    @PUT("api/app/cart")
    Observable<String> clearCartById(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/cartTopics")
    Observable<String> cartTopics(@Field("skuId") String skuId,
                                  @Field("source") String source,
                                  @Field("token") String token);

    //订单-删除购物车
    //参数 skuIds,token
    @HTTP(method = "DELETE", path = "api/app/cart_sku/{ids}", hasBody = true)
    Observable<String> deleteCartById(@Path("ids") String ids,
                                      @Query("token") String token);

    //购物车商品移入收藏
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @PUT("api/app/cart_product_collect")
    Observable<String> moveSkuCollect(@Field("skuId") String skuId,
                                      @Field("token") String token);

    //接口 订单-订单取消
    //参数 订单ID 用户token ，订单取消理由
    //返回是否成功
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @PUT("api/app/order_cancel/{id}")
    Observable<String> orderCancel(@Path("id") String id,
                                   @Field("token") String token,
                                   @Field("cancelReason") String cancelReason);


    //接口 订单-确认收货
    // 参数 订单ID 确认收货 token
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @PUT("api/app/order_confirm_receipt/{id}")
    Observable<String> orderConfirmReceipt(@Path("id") String id,
                                           @Field("token") String token);

    //订单支付
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @PUT("api/order_pay")
    Observable<String> orderPay(@Field("token") String token,
                                @Field("source") String source,
                                @Field("orderId") String orderId,
                                @Field("payGoldIngotPrice") String payGoldIngotPrice,
                                @Field("payGoldPrice") String payGoldPrice);


    //订单-支付校验
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/orderPayCheck")
    Observable<String> orderPayCheck(@Field("token") String token,
                                     @Field("payId") String payId,
                                     @Field("rmb") String payMoney,
                                     @Field("orderPayType") String payType,
                                     @Field("source") String soura);


    //=========================订单相关===========================================


    //添加订单评论
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/app/goods_review_arr")
    Observable<String> multiCommentOrder(@Field("isAnonymity") String isAnonymity,
                                         @Field("reviewJson") String jsonUrl,
                                         @Field("token") String token);

    //禁用帖子
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @PUT("api/bar/{topicId}/disabled")
    Observable<String> disabled(@Path("topicId") String topicId,
                                @Field("token") String token,
                                @Field("source") String source);

    //绑定推送ID
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/app/push_bind")
    Observable<String> pushBind(@Field("token") String token,
                                @Field("pushToken") String pushToken,
                                @Field("pushType") String pushType);

    /**
     * 主播将该用户加入黑名单
     */

    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })

    @POST("api/app/anchor_black")
    Observable<String> addAnchorBlack(@Field("token") String token,
                                      @Field("targetId") String targetId);

    //删除黑名单
    @HTTP(method = "DELETE", path = "api/app/anchor_black", hasBody = true)
    Observable<String> delAnchorBlack(@Query("token") String token,
                                      @Query("targetId") String targetId);

    //删除回复
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @PUT("api/app/bar_reply/{replyId}")
    Observable<String> delReply(@Path("replyId") String replyId,
                                @Field("token") String token,
                                @Field("topicVideo") String topicVideo);

    //删除楼层回复
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @PUT("api/app/bar_storey/{storeId}")
    Observable<String> delStore(@Path("storeId") String replyId,
                                @Field("token") String token,
                                @Field("topicVideo") String topicVideo);

    @HTTP(method = "DELETE", path = "api/app/video_eval_praise")
    Observable<String> delVideoEvalPraise(@Query("token") String token,
                                          @Query("evalId") String evalId);

    /**
     * Bar-reply counterpart of delVideoEvalPraise: the same query-only DELETE with no body, plus
     * topicVideo. It undoes makeBarEvalPraise, so token, evalId and topicVideo should match the
     * values used when the praise was added.
     */
    @HTTP(method = "DELETE", path = "api/app/bar_reply_praise")
    Observable<String> delBarEvalPraise(@Query("token") String token,
                                        @Query("evalId") String evalId,
                                        @Query("topicVideo") String topicVideo);

    // 视频评论点赞 参数 evalId,token
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/app/video_eval_praise")
    Observable<String> makeVideoEvalPraise(@Field("token") String token,
                                           @Field("evalId") String evalId);

    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/app/bar_reply_praise")
    Observable<String> makeBarEvalPraise(@Field("token") String token,
                                         @Field("evalId") String evalId,
                                         @Field("topicVideo") String topicVideo);

    //发布主播圈帖子
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/bar")
    Observable<String> doCirclePosting(@Field("token") String token,
                                       @Field("topicImage") String topicImage,
                                       @Field("topicTheme") String topicTheme,
                                       @Field("postBarId") String postBarId,
                                       @Field("topicTitle") String topicTitle,
                                       @Field("topicContent") String topicContent,
                                       @Field("topicId") String topicId,
                                       @Field("topicImageWidth") String topicImageWidth,
                                       @Field("topicImageHeight") String topicImageHeight,
                                       @Field("source") String source,
                                       @Field("provinceCode") String provinceCode,
                                       @Field("cityCode") String cityCode,
                                       @Field("hotTopics") List<String> hotTopics,
                                       @Field("atTopicUserIds") List<String> atTopicUserIds);


    /**
     * 主播圈帖子回复
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })

    @POST("api/app/bar_reply")
    Observable<String> barReply(@Field("token") String token,
                                @Field("topicId") String topicId,
                                @Field("replyContent") String replyContent);

    /**
     * 主播圈楼层回复
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/app/bar_storey")
    Observable<String> barStorey(@Field("token") String token,
                                 @Field("replyId") String replyId,
                                 @Field("storeyId") String storeyId,
                                 @Field("replyContent") String replyContent,
                                 @Field("topicVideo") String topicVideo);

    //圈子管理-签到
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/app/bar_sign")
    Observable<String> barSign(@Field("token") String token,
                               @Field("postBarId") String postBarId);

    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/jpush")
    Observable<String> debugAlasPush(@Field("userId") String userId,
                                     @Field("message") String message,
                                     @Field("title") String title,
                                     @Field("messageId") String barId,
                                     @Field("messageKind") String badge,
                                     @Field("messageType") String jpushType);

    /**
     * Same api/jpush call as debugAlasPush, but it targets a group. Its first argument is named
     * userId in Java yet goes out under the userGroup key. The remaining fields use the same
     * renamed keys: messageId, messageKind and messageType.
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/jpush")
    Observable<String> debugtagPush(@Field("userGroup") String userId,
                                    @Field("message") String message,
                                    @Field("title") String title,
                                    @Field("messageId") String barId,
                                    @Field("messageKind") String badge,
                                    @Field("messageType") String jpushType);

    /**
     * Minimal api/jpush call that sends only the target plus message and title, without the
     * messageId, messageKind or messageType keys. Both userId and userGroup are declared, and
     * passing null for one leaves that key out of the form body, so a single method can address
     * either a user or a group.
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded;charset=UTF-8",
    })
    @POST("api/jpush")
    Observable<String> debugPush(@Field("userId") String userId,
                                 @Field("userGroup") String userGroup,
                                 @Field("message") String message,
                                 @Field("title") String title);
}
