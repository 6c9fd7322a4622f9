/*
 * Share result event that pairs a KIND_ code with the id of the shared item; the constructor sets
 * both.
 */
package com.mireza.app.model.event;

public class ShareResEvent {

    public static final int KIND_VIDEO = 0x001;
    public static final int KIND_TGT= 0x002;
    public static final int KIND_WW_PLAYER= 0x004;
    public static final int KIND_REDBAG= 0x002;
    public static final int KIND_RED_BAG_SUB= 0x003;

    public int type;

    public String id;

    public ShareResEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
