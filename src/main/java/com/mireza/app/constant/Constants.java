/*
 * Shared constants: the keys used for preferences, intent extras and bundles (EXP_CONSTATN), and
 * the status the server sends for a successful request (RequestCode).
 */
package com.mireza.app.constant;

public class Constants {

    public static class EXP_CONSTATN {
        //登录信息
        public static final String EXT_LOGIN_TOKEN = "EXT_LOGIN_TOKEN";
        public static final String EXT_LOGIN_USEREID = "EXT_LOGIN_USEREID";
        public static final String EXT_USER_INFO = "EXT_USER_INFO";
        //待上传的视频
        public static final String UPLOAD_VIDEO = "UPLOAD_VIDEO";
        //推送附带的数据
        public static final String JPUSH_EXTRA_EXTRA = "JPUSH_EXTRA_EXTRA";
        //视频详情页参数
        public static final String EXT_VIDEO_INFO = "EXT_VIDEO_INFO";
        public static final String EXT_VIDEO_LIST = "EXT_VIDEO_LIST";
        public static final String EXT_VIDEO_LIST_TYPE = "EXT_VIDEO_LIST_TYPE";
        public static final String EXT_TRAINTYPE = "EXT_TRAINTYPE";
        public static final String EXT_ORDERTYPE = "EXT_ORDERTYPE";
        public static final String EXT_ASCORDESC = "EXT_ASCORDESC";
    }

    public static class RequestCode {
        //请求成功
        public static final String Success = "200";
    }
}
