package com.mireza.app.model;

/**
 * 检查是否有未支付的租赁订单
 */
public class CheckOrderResp {

    /**
     * 装扮订单号
     */
    public String orderId;
}
