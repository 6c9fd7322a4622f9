/*
 * Help event: mType says whether to send a confirm request or to refresh after payment. mInfo, a
 * gift payload, stays null unless the sender sets it.
 */
package com.mireza.app.model.event;

import com.mireza.app.model.HelpGiftRspEntity;

public class HelpEvent {
    public static final int TYPE_SEND_CONFIRM = 1; //发送确认申请
    public static final int TYPE_REFRESH_INFO = 2; //我的约UI确认支付
    public int mType = TYPE_SEND_CONFIRM;
    public HelpGiftRspEntity.HelpGiftInfo mInfo;

    public HelpEvent(int type) {
        mType = type;
    }
}
