/*
 * Message object carrying a type String, set through its only constructor.
 */
package com.mireza.app.model;

public class RefreshTabs {

    public String type;

    public RefreshTabs(String type) {
        this.type = type;
    }
}
