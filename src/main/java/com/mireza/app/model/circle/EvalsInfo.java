/*
 * Holds a comment on a topic together with its replies. The top level holds the commenter, the
 * content and the praise state, while stores lists the StoresInfo replies, each of which carries
 * its own topicId and replyId. Both levels also keep a spannableStr text field beside the raw
 * replyContent.
 */
package com.mireza.app.model.circle;

import java.util.ArrayList;
import java.util.List;

public class EvalsInfo {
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
    public String userId;
    public String userType;
    public String nickName;
    public String sex;
    public String userCoverImg;
    public String anchorId;
    public String anchorGrade;
    public String replyContent;
    /**
     * Replies under this comment; empty by default.
     */
    public List<StoresInfo> stores = new ArrayList<>();

    public String topicVideo;
    public String praiseNum;
    /**
     * praiseNum and isPraise are text, like every other scalar field here.
     */
    public String isPraise;
    public String userGrade;

    public String spannableStr;


    public static class StoresInfo {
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
        public String replyId;
        public String userId;
        public String userType;
        public String nickName;
        public String sex;
        public String userCoverImg;
        public String anchorId;
        public String anchorGrade;
        /**
         * replyName is stored beside nickName as a separate string.
         */
        public String replyName;
        public String replyContent;
        public String userGrade;

        public String topicVideo;
        public String spannableStr;
    }
}
