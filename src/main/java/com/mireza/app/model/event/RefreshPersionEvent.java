/*
 * Event that carries one productId whose state is to be refreshed.
 */
package com.mireza.app.model.event;

//视频打开分享旋转之后修改状态

public class RefreshPersionEvent {


    public String productId;

    public RefreshPersionEvent(String productId) {
        this.productId = productId;
    }
}
