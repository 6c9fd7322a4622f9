/*
 * One page of messages of a category: title and text, time in milliseconds, and for gift
 * messages the sender with name and avatar and the picture of what was gifted on.
 */
package com.mireza.app.activity.message;

import java.util.List;

public class YYMsgListResp {
    public List<YYMsgItem> list;

    public static class YYMsgItem {
        public String title;
        public String content;
        public long createDate;
        public String sender;//发送人 id
        public String nickName;
        public String userCoverImg;
        public String targetImg;
    }
}
