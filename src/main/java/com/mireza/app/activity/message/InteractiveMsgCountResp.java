/*
 * Unread count of interaction messages.
 */
package com.mireza.app.activity.message;

public class InteractiveMsgCountResp {
    public int count;
}
