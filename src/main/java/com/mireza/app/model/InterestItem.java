/*
 * Holds one selectable preference with an id, name and image.
 */
package com.mireza.app.model;

public class InterestItem {

    public String id;
    public String preferenceName;
    public String preferenceImg;

    /**
     * Not set by the constructor, so every new item starts unselected (false).
     */
    public boolean is_sel;

    public InterestItem(String id, String preferenceName, String preferenceImg) {
        this.id = id;
        this.preferenceName = preferenceName;
        this.preferenceImg = preferenceImg;

    }
}
