/*
 * Response holder for the message overview: a list of entries, each describing a message by kind,
 * title, content, time and count, plus user and target details. SysMsgListActiviy appends these to
 * its list and passes messageKind and kindId on when a row is tapped.
 */
package com.mireza.app.activity.message;

import java.util.List;

public class NotifySysResp {

    public List<NotifySysItem> list;

    public static class NotifySysItem {
        public String messageKindName;
        public String messageKind;
        public String title;
        public String content;
        public long createDate;
        public String messageShopId;
        public int msgCount;
        public String kindId;

        public String userId;
        public String userNickName;
        public String targetId;
        public String kindType;

        public int isBlack;
        public String logo;
        public String targetImg;
        public String userCoverImg;
    }
}
