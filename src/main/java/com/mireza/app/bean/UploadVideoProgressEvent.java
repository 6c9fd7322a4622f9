/*
 * Carries one int progress value named pro, given through its only constructor; no range is
 * enforced.
 */
package com.mireza.app.bean;

public class UploadVideoProgressEvent {
    public int pro;

    public UploadVideoProgressEvent(int pro) {
        this.pro = pro;
    }
}
