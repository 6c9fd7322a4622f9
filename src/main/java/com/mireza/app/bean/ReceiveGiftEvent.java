/*
 * Pairs an IM kit UiMessage with a rewardRecordId string; both arrive through the only constructor
 * and are stored as the same references.
 */
package com.mireza.app.bean;

import io.rong.imkit.model.UiMessage;

public class ReceiveGiftEvent {
    public UiMessage message;
    public String rewardRecordId;

    public ReceiveGiftEvent(UiMessage message, String rewardRecordId) {
        this.message = message;
        this.rewardRecordId = rewardRecordId;
    }
}
