/*
 * Carries the result of posting a reply in a bar: status, message and the stored BarReply with its
 * topic, author details and floor position.
 */
package com.mireza.app.model.circle;

public class BarReplyEntity {

    public String status;
    public String message;
    public BarReply data = new BarReply();

    public static class BarReply {

        public String id;
        public String createDate;
        public String updateDate;
        public String createDateStr;
        public String updateDateStr;
        public String createPerson;
        public String updatePerson;
        public String disabled;
        public String disabledName;
        public String topicId;
        public String replyContent;
        public String userId;
        public String userType;
        /**
         * storeyCount and storey are kept as text, so any ordering or arithmetic on them needs
         * parsing first.
         */
        public String storeyCount;
        public String userCoverImg;
        public String nickName;
        public String userGrade;
        public String terminalType;
        public String storey;
        public String sex;
    }
}
