/*
 * Response to publishing a post: status and message plus PostInfo, the saved post as the server
 * returns it. PostInfo includes the author, bar, location, counters and the viewer's like, collect
 * and follow flags. All fields are Strings, even counts and flags, so callers compare or parse
 * text instead of using numbers or booleans.
 */
package com.mireza.app.model.circle;

public class CirclePostRspEntity {

    public String status;
    public String message;
    /**
     * Begins as an empty PostInfo, not null.
     */
    public PostInfo data = new PostInfo();

    public static class PostInfo {
        public String id;
        public String createDate;
        public String updateDate;
        public String createDateStr;
        public String updateDateStr;
        public String createPerson;
        public String updatePerson;
        public String disabled;
        public String disabledName;
        public String topicTitle;
        public String topicContent;
        public String topicTheme;
        public String userId;
        public String nickName;
        public String sex;
        public String topicImage;
        public String userGrade;
        public String userCoverImg;
        public String postBarId;
        public String terminalType;
        public String cityName;
        public String provinceName;
        public String postBarName;
        public String postBarImage;
        /**
         * Counters such as replyNum, likeCount and collectCount arrive as text.
         */
        public String replyNum;
        public String likeCount;
        public String collectCount;
        public String stickSort;
        public String sticky;
        public String stickyName;
        public String postAnchorId;
        /**
         * ifLike, ifCollect and ifFollower are text flags tied to the requesting user.
         */
        public String ifLike;
        public String ifCollect;
        public String ifFollower;
        public String evalCount;
        public String evals;
        public String fansCount;
        public String barSum;
        public String isOwner;
    }
}
