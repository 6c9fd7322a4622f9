/*
 * Event that carries the picked images together with the parent list position and the selected
 * position. The list reference is stored exactly as passed, so later changes to that same list
 * show through.
 */
package com.mireza.app.model.event;

import com.mireza.app.model.UploadImgInfo;

import java.util.List;

public class UploadImgEvent {
    public List<UploadImgInfo> uploadImgInfos;
    public int parentPostion;
    public int selPostion;

    public UploadImgEvent(List<UploadImgInfo> uploadImgInfos, int parentPostion, int selPostion) {
        this.uploadImgInfos = uploadImgInfos;
        this.parentPostion = parentPostion;
        this.selPostion = selPostion;
    }
}
