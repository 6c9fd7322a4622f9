/*
 * Product detail event keyed by a string TYPE_ code for finish, go shopping or refresh the cart
 * count; skuRspEntity and cartNum are set separately by the sender.
 */
package com.mireza.app.model.event;

import com.mireza.app.model.malldetail.SkuRspEntity;

/**
 * 详情页eventbus
 */
public class MallDetailEvent {

    public static final String TYPE_FINISH = "0";
    public static final String TYPE_GOTO_SHOPPING = "1";
    public static final String TYPE_REFRESH_CART_NUM = "2";

    public String eventType = TYPE_FINISH;
    public boolean isFinish = false;

    public SkuRspEntity skuRspEntity;
    public int cartNum;

    public MallDetailEvent(String eventType) {
        this.eventType = eventType;
    }
}
