/*
 * Pairs a message direction from the IM SDK's MessageDirect enum with a userId. Both are set once
 * in the constructor.
 */
package com.mireza.app.model;

import cn.jpush.im.android.api.enums.MessageDirect;

public class ImClickHeadEvent {

    public MessageDirect directmType;
    public String userId;

    public ImClickHeadEvent(MessageDirect directmType, String userId) {

        this.directmType = directmType;
        this.userId = userId;
    }
}
