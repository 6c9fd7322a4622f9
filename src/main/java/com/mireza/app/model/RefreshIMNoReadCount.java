/*
 * Message object carrying an unread count that is fixed at construction.
 */
package com.mireza.app.model;

public class RefreshIMNoReadCount {

    public int count;

    public RefreshIMNoReadCount(int count) {
        this.count = count;
    }
}
