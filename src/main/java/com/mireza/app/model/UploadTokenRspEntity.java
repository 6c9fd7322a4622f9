/*
 * Response wrapper whose data carries only a token string.
 */
package com.mireza.app.model;

/**
 * 获取上传视频的Token
 */
public class UploadTokenRspEntity {
    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {
        public String token;
    }
}
