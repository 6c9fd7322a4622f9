/*
 * Stand-in for the Baidu face SDK's hand-over holder: keeps the Base64 face image that the
 * liveness screen leaves for the next screen, until release.
 */
package com.baidu.idl.face.platform.ui.utils;

public class IntentUtils {
    private static final IntentUtils INSTANCE = new IntentUtils();
    private String bitmap;

    public static IntentUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void setBitmap(String base64) {
        bitmap = base64;
    }

    public synchronized String getBitmap() {
        return bitmap;
    }

    public synchronized void release() {
        bitmap = null;
    }
}
