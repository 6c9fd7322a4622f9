/*
 * Data holder for a gift message's JSON content, filled by JsonUtils during binding.
 */
package com.mireza.app.im;

public class CustomGiftBean {
    public String senderId, senderName, receiverId, receiverName, rewardRecordId, img;
    public String name;
}
