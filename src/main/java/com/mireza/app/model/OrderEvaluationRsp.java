/*
 * Holds one review for an order item: its identifiers, separate ratings, text and image, all
 * stored as Strings.
 */
package com.mireza.app.model;

public class OrderEvaluationRsp {
    public String goodsId;
    public String orderId;
    public String orderItemId;
    public String postRating;
    public String productRating;
    public String reviewContent;
    public String reviewImage;
    public String reviewRating;
    public String serverRating;
}
