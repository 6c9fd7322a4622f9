/*
 * Declares the Retrofit endpoints that read data from the server with GET, each returning an rx
 * Observable<String> that emits the raw response body, the counterpart of HttpPostService. The
 * *Api classes obtain it through getRetrofit().create(HttpGetService.class) and hand the
 * Observable to doHttpDeal. Values travel as path segments (@Path) and query strings (@Query);
 * getCityName takes its whole address through @Url. Relative paths resolve against the base URL
 * the caller set (NetConfig's, or WeChat's for the sns/ endpoints). Some names are overloaded, so
 * the argument list picks the endpoint. Query names follow what the screens actually pass down
 * through the *Api classes, whose own parameter names do not always match.
 */
package com.mireza.app.http;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 注册各种http查询服务
 */
public interface HttpGetService {
    //=========================用户相关=========================

    //获取已登录用户的信息
    @GET("api/app/user")
    Observable<String> getUserInfo(@Query("token") String token);

    /**
     * Same path and token query as getUserInfo(token) above, so both produce the same request, for
     * example api/app/user?token=abc. Only the capital letter in the method name differs.
     */
    @GET("api/app/user")
    Observable<String> GetUserInfo(@Query("token") String token);

    /**
     * Hits api/app/user with no query parameters at all, so this method places no token in the
     * URL.
     */
    @GET("api/app/user")
    Observable<String> getAppUserInfo();

    //登录页广告
    @GET("api/app/login_ads")
    Observable<String> getLoginAds(@Query("os") String os);

    //弹窗广告
    @GET("api/app/dialog_ads")
    Observable<String> getDialogAds(@Query("os") String os);

    //用户中心积分
    @GET("api/user_center_score")
    Observable<String> getUserCenterScore(@Query("token") String token,
                                          @Query("source") String source);

    /**
     * Takes the user id as a path segment instead of token and source queries, and its path has
     * the app/ segment that getUserCenterScore's lacks: userId "42" gives
     * api/app/user_center_score/42. Retrofit percent-encodes path values, so a '/' inside userId
     * does not add a segment.
     */
    @GET("api/app/user_center_score/{userId}")
    Observable<String> getUserCenterScorebyId(@Path("userId") String userId);

    //未读消息数
    @GET("api/app/notify_read_num")
    Observable<String> getNotifyReadNum(@Query("token") String token,
                                        @Query("source") String source);

    //本周任务记录
    @GET("api/week/weekTaskRecord")
    Observable<String> getWeekTaskRecord(@Query("token") String token,
                                         @Query("source") String source,
                                         @Query("week") String week);

    //=========================微信=========================

    //微信授权换取access_token
    @GET("sns/oauth2/access_token")
    Observable<String> getAccessToken(@Query("appid") String appId,
                                      @Query("secret") String secret,
                                      @Query("code") String code,
                                      @Query("grant_type") String grantType);

    //微信用户信息
    @GET("sns/userinfo")
    Observable<String> getUserInfo(@Query("openid") String openId,
                                   @Query("access_token") String accessToken);

    //绑定提现账号
    @GET("api/app/extract_account")
    Observable<String> bindOpenId(@Query("account") String account,
                                  @Query("accountType") String accountType,
                                  @Query("scene") String scene,
                                  @Query("unionId") String unionId);

    //=========================主播/达人=========================

    @GET("api/app/talent/{id}")
    Observable<String> GetTalentInfo(@Path("id") String id,
                                     @Query("token") String token);

    /**
     * Sends only the token query.
     */
    @GET("api/app/anchor_label")
    Observable<String> getAnchorLabels(@Query("token") String token);

    //达人的帖子
    @GET("api/app/bars/{anchorUserId}/user")
    Observable<String> getPhotoList(@Path("anchorUserId") String anchorUserId,
                                    @Query("token") String token,
                                    @Query("page") String page,
                                    @Query("size") String size);

    //=========================视频=========================

    @GET("api/app/videos_hot")
    Observable<String> GetVideoList(@Query("token") String token,
                                    @Query("page") String page,
                                    @Query("size") String size);

    /**
     * The id fills the path and the rest go as queries: id "3", page "1", size "10", token "t"
     * gives api/app/videos/3?page=1&size=10&token=t.
     */
    @GET("api/app/videos/{id}")
    Observable<String> GetVideoTypelist(@Path("id") String id,
                                        @Query("page") String page,
                                        @Query("size") String size,
                                        @Query("token") String token);

    @GET("api/app/videos")
    Observable<String> GetTalentVideoList(@Query("videoId") String videoId,
                                          @Query("podcastId") String podcastId,
                                          @Query("page") String page,
                                          @Query("size") String size);

    /**
     * Identical request to getCatagorie below; either name can be used.
     */
    @GET("api/app/video_categories")
    Observable<String> GetVideoCategories();

    @GET("api/app/video_categories")
    Observable<String> getCatagorie();

    /**
     * No parameters, and the path has no app/ segment, unlike most endpoints here.
     */
    @GET("api/videoNextCategory")
    Observable<String> getVideoNextCategory();

    /**
     * id fills the path segment; page and size follow as queries.
     */
    @GET("api/nextCategoryVideo/{id}")
    Observable<String> getNextCategoryVideo(@Path("id") String id,
                                            @Query("page") String page,
                                            @Query("size") String size);

    //关注的达人动态
    @GET("api/app/talents_actives")
    Observable<String> getTalentsActives(@Query("page") String page,
                                         @Query("size") String size,
                                         @Query("token") String token);

    //训练营
    @GET("api/trainCamp")
    Observable<String> getTrainCampList(@Query("trainType") String trainType,
                                        @Query("orderType") String orderType,
                                        @Query("ascOrDesc") String ascOrDesc,
                                        @Query("page") int page,
                                        @Query("size") int size,
                                        @Query("token") String token,
                                        @Query("source") String source,
                                        @Query("type") String type);

    /**
     * The path starts with app/ and not api/, so it resolves to a different place under the base
     * URL than the api/app/ endpoints. page and size are ints that Retrofit writes as decimal
     * text, so page 2 and size 20 give page=2&size=20.
     */
    @GET("app/videos/all")
    Observable<String> getSmallVideos(@Query("page") int page,
                                      @Query("size") int size,
                                      @Query("token") String token);

    /**
     * Also starts with app/ rather than api/; sorts and categoryId go along with the paging
     * values.
     */
    @GET("app/videos_collection")
    Observable<String> getCollectionVideos(@Query("page") String page,
                                           @Query("size") String size,
                                           @Query("sorts") String sorts,
                                           @Query("categoryId") String categoryId,
                                           @Query("token") String token);

    //小视频详情
    @GET("api/app/video/{id}")
    Observable<String> GetVideoInfo(@Path("id") String id,
                                    @Query("token") String token);

    //小视频打赏榜
    @GET("api/app/user_rewards")
    Observable<String> GetAppRewardInfo(@Query("videoId") String videoId,
                                        @Query("token") String token);

    //打赏列表
    @GET("api/app/user_rewards")
    Observable<String> GetAppRewardInfo(@Query("videoId") String videoId,
                                        @Query("podcastId") String podcastId,
                                        @Query("author") String author,
                                        @Query("userId") String userId,
                                        @Query("token") String token,
                                        @Query("postType") String postType);

    //小视频评论
    @GET("api/app/video_evals/{id}")
    Observable<String> GetEvalInfo(@Path("id") String id,
                                   @Query("token") String token,
                                   @Query("page") String page,
                                   @Query("size") String size);

    //礼物列表
    @GET("api/app/gifts")
    Observable<String> getGift(@Query("videoId") String videoId,
                               @Query("token") String token,
                               @Query("type") String type);

    //七牛上传凭证
    @GET("api/qiniu/token")
    Observable<String> getUploadKey(@Query("type") String type,
                                    @Query("ops") String ops);

    //七牛处理结果
    @GET("api/qiniu/prefop")
    Observable<String> getPrefop(@Query("id") String id);

    //地址解析
    @GET
    Observable<String> getCityName(@Url String url,
                                   @Query("output") String output,
                                   @Query("address") String address,
                                   @Query("ak") String ak);

    /**
     * representId fills the path, for example api/app/represent/7?token=t.
     */
    @GET("api/app/represent/{representId}")
    Observable<String> getRepresentbyRNId(@Path("representId") String representId,
                                          @Query("token") String token);

    /**
     * Shares the api/app/sku/{…} template with GetProductDetail below; this one sends token, and
     * that one sends page.
     */
    @GET("api/app/sku/{skuId}")
    Observable<String> getSkuByRNId(@Path("skuId") String skuId,
                                    @Query("token") String token);

    //=========================广场=========================

    @GET("api/app/bars")
    Observable<String> getMomentInfo(@Query("token") String token,
                                     @Query("page") String page,
                                     @Query("size") String size,
                                     @Query("topicId") String topicId,
                                     @Query("source") String source);

    /**
     * Same path as getMomentInfo but without a token: it sends requestTime instead and takes
     * topicId first in its argument list, so callers must follow each method's own order.
     */
    @GET("api/app/bars")
    Observable<String> getHotSuqareData(@Query("topicId") String topicId,
                                        @Query("page") String page,
                                        @Query("size") String size,
                                        @Query("requestTime") String requestTime,
                                        @Query("source") String source);

    /**
     * Token, source and cityName travel as queries next to page and size.
     */
    @GET("api/app/bars/attention")
    Observable<String> getRabbitAttention(@Query("page") String page,
                                          @Query("size") String size,
                                          @Query("token") String token,
                                          @Query("source") String source,
                                          @Query("cityName") String cityName);

    /**
     * Like getRabbitAttention on a sibling path, plus anchorId. cityName comes before source in
     * this argument list, the reverse of getRabbitAttention.
     */
    @GET("api/app/bars/anchor")
    Observable<String> getAnchorAttention(@Query("page") String page,
                                          @Query("size") String size,
                                          @Query("token") String token,
                                          @Query("anchorId") String anchorId,
                                          @Query("cityName") String cityName,
                                          @Query("source") String source);

    /**
     * No parameters and no token.
     */
    @GET("api/app/posttopics/rands")
    Observable<String> getHotTopicRunds();

    /**
     * Sends only the token query.
     */
    @GET("api/app/postbars/attention_desc")
    Observable<String> getPostbarsAttention(@Query("token") String token);

    /**
     * The path holds postBarUserId while the separate id travels as a query, for example
     * api/app/post_bar/5?id=9.
     */
    @GET("api/app/post_bar/{postBarUserId}")
    Observable<String> getPostBar(@Path("postBarUserId") String postBarUserId,
                                  @Query("id") String id);

    /**
     * topicId fills the path; token is a query.
     */
    @GET("api/app/bar/{topicId}")
    Observable<String> getPostDetailInfo(@Path("topicId") String topicId,
                                         @Query("token") String token);

    //=========================搜索=========================

    @GET("api/app/search_log")
    Observable<String> getSearchLog(@Query("token") String token);

    /**
     * Same single token query as getSearchLog, on the hot_search path.
     */
    @GET("api/app/hot_search")
    Observable<String> getSearchHot(@Query("token") String token);

    /**
     * Retrofit percent-encodes query values, so a name with spaces or non-ASCII characters such as
     * Chinese text is sent encoded.
     */
    @GET("api/app/index_search")
    Observable<String> indexSearch(@Query("name") String name,
                                   @Query("token") String token);

    /**
     * Paged search limited by type. token comes first in this argument list, while indexSearch
     * takes name first.
     */
    @GET("api/app/index_search_by_type")
    Observable<String> indexSearchByType(@Query("token") String token,
                                         @Query("page") String page,
                                         @Query("size") String size,
                                         @Query("type") String type,
                                         @Query("name") String name);

    /**
     * id fills the path; no token is sent, and the path has no app/ segment.
     */
    @GET("api/get_article/{id}")
    Observable<String> getSub(@Path("id") String id);

    //=========================商城=========================

    @GET("api/app/product_recommends")
    Observable<String> GetProductsList(@Query("page") String page,
                                       @Query("size") String size);

    /**
     * Same path as GetProductsList; the only difference is the token query this one adds.
     */
    @GET("api/app/product_recommends")
    Observable<String> getRankList(@Query("token") String token,
                                   @Query("page") String page,
                                   @Query("size") String size);

    /**
     * Sends paging only, with no token.
     */
    @GET("api/app/product_specials")
    Observable<String> GetSpecialProducts(@Query("page") String page,
                                          @Query("size") String size);

    //商品品类
    @GET("api/shopNavigationList")
    Observable<String> GetChildCategory();

    /**
     * Overloaded with the method below: four arguments call api/selectProduct/{id}, and five call
     * api/selectProduct/{id}/fxzc with the extra type query. With id "2" and type "1", the second
     * gives api/selectProduct/2/fxzc?page=…&size=…&token=…&type=1.
     */
    @GET("api/selectProduct/{id}")
    Observable<String> GetProductsTypeList(@Path("id") String id,
                                           @Query("page") String page,
                                           @Query("size") String size,
                                           @Query("token") String token);

    @GET("api/selectProduct/{id}/fxzc")
    Observable<String> GetProductsTypeList(@Path("id") String id,
                                           @Query("page") String page,
                                           @Query("size") String size,
                                           @Query("token") String token,
                                           @Query("type") String type);

    /**
     * Same path as the four-argument GetProductsTypeList but sends only page, with no size or
     * token.
     */
    @GET("api/selectProduct/{id}")
    Observable<String> getSelectProductList(@Path("id") String id,
                                            @Query("page") String page);

    /**
     * Same path template as getSkuByRNId, with page sent in place of token.
     */
    @GET("api/app/sku/{id}")
    Observable<String> GetProductDetail(@Path("id") String id,
                                        @Query("page") String page);

    /**
     * id fills the middle path segment; no query is sent.
     */
    @GET("api/app/skus/{id}/product")
    Observable<String> GetProSelType(@Path("id") String id);

    /**
     * Reviews are selected by the productId query, not by a path segment.
     */
    @GET("api/app/goods_review")
    Observable<String> GetGoodsReview(@Query("productId") String productId,
                                      @Query("page") String page,
                                      @Query("size") String size);

    /**
     * Only platform is sent; this cart request puts no token in the URL.
     */
    @GET("api/app/cart")
    Observable<String> queryCart(@Query("platform") String platform);

    /**
     * Same single platform query as queryCart.
     */
    @GET("api/app/cart_product_count")
    Observable<String> cartProductCount(@Query("platform") String platform);

    /**
     * All four values are queries; Retrofit leaves a null title out of the URL.
     */
    @GET("api/app/represents_xinshuihaowu")
    Observable<String> GetXSHWList(@Query("order") String order,
                                   @Query("page") String page,
                                   @Query("size") String size,
                                   @Query("title") String title);

    //商品的邮费
    @GET("api/app/product/{id}/post")
    Observable<String> getPhotoList(@Path("id") String id,
                                    @Query("cityCode") String cityCode);

    /**
     * shopId fills the path; token and source follow as queries.
     */
    @GET("api/app/shop/{shopId}/custom")
    Observable<String> getCustom(@Path("shopId") String shopId,
                                 @Query("token") String token,
                                 @Query("source") String source);

    /**
     * Same api/app/shop/ prefix as getCustom but without the custom segment or the source query.
     */
    @GET("api/app/shop/{id}")
    Observable<String> getStoreInfo(@Path("id") String id,
                                    @Query("token") String token);

    /**
     * The sort and filter values are all queries; any left null are omitted from the URL.
     */
    @GET("api/app/skus/{id}/shop")
    Observable<String> getStoreProList(@Path("id") String id,
                                       @Query("page") String page,
                                       @Query("size") String size,
                                       @Query("orderType") String orderType,
                                       @Query("sortName") String sortName,
                                       @Query("keyWord") String keyWord);

    //=========================订单相关=========================

    @GET("api/orders")
    Observable<String> getOrderList(@Query("token") String token,
                                    @Query("status") String status,
                                    @Query("page") String page,
                                    @Query("size") String size,
                                    @Query("source") String source);

    /**
     * Retrofit binds by annotation, not by position, so token comes first in the argument list
     * although it ends up in the query: getOrderDetail("t", "9") requests api/app/order/9?token=t.
     */
    @GET("api/app/order/{id}")
    Observable<String> getOrderDetail(@Query("token") String token,
                                      @Path("id") String id);

    /**
     * Sends only the token query.
     */
    @GET("api/app/order_status_num")
    Observable<String> getOrderStatuNum(@Query("token") String token);

    /**
     * Same token-first argument order as getOrderDetail: orderLogistics("t", "9") requests
     * api/express/9?token=t.
     */
    @GET("api/express/{id}")
    Observable<String> orderLogistics(@Query("token") String token,
                                      @Path("id") String id);

    /**
     * Sends only the token query, on a path with the api/app/ prefix.
     */
    @GET("api/app/address")
    Observable<String> queryAddress(@Query("token") String token);
}
