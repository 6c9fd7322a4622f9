/*
 * Response holder with one summary entry each for system and gift messages; each entry carries
 * title, content, time and an unread count.
 */
package com.mireza.app.activity.message;

public class NotifyMsgCountResp {

    public SystemInfoBean systemMessage;
    public SystemInfoBean giftMessage;

    public static class SystemInfoBean {

        public String id;
        public String title;
        public String content;
        public long createDate;
        public String createDateStr;
        public int noReads;
    }
}
