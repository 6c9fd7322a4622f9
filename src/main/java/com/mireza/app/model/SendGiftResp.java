/*
 * Answer to sending a gift: the sender's coin balance after paying for it.
 */
package com.mireza.app.model;

public class SendGiftResp {
    public int goldIngotPrice;//剩余金币
}
