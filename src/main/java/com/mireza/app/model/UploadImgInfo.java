/*
 * Tracks one upload slot's local and uploaded paths, file type and status.
 */
package com.mireza.app.model;

public  class UploadImgInfo {
    public static final String IS_SEL_IMG = "2";
    public static final String IS_COMPLETE = "0";
    public static final String IS_UPLOADING = "1";
    public String localImgPath;//本地图片地址
    public String uploadImgPath;//上传图片地址
    public int file_type;// 1.图片 3.视频【封面】上传的时候分开传值用。
    /**
     * Holds one of the three constants above. A new instance starts null, which matches none of
     * them.
     */
    public String uploadType;//上传状态 0：完成 1：上传中 2：正在选择图片
}
