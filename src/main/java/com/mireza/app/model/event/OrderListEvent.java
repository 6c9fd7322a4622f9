/*
 * Order list event whose type is one of eight TYPE_ codes covering item clicks, returns, payment,
 * cancel and confirm. Only type is set by the constructor; id, orderId, itemId and productInfo
 * stay null until the sender sets them.
 */
package com.mireza.app.model.event;

import com.mireza.app.model.OrderListRspEntity;

public class OrderListEvent {

    public static final int TYPE_CLICK_ORDERITEM = 1;
    public static final int TYPE_SINGLE_RETURN_FUN = 2;
    public static final int TYPE_PAY_SUCCESS = 3;
    public static final int TYPE_ALLRETURN_FUN = 4;
    public static final int TYPE_UNDO_ORDER = 5;
    public static final int TYPE_CONFIRM_ORDER = 6;
    public static final int TYPE_RETURN_FUN = 7;
    public static final int TYPE_PAY_SUCCESS_JUMP_ORDER = 8;

    public int type;

    public String id;

    public String orderId;

    public OrderListRspEntity.ProductInfo productInfo;

    public String itemId;

    public OrderListEvent(int type) {
        this.type = type;
    }
}
