/*
 * Wraps a paged list of user posts: a status and message, then PhotoData with PageInfo counters
 * and a list of PhotoInfo. Each PhotoInfo describes one topic with author, bar and image fields.
 * Every value is a String.
 */
package com.mireza.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonPhotoRspEntity {

    public String status;
    public String message;
    public PhotoData data;

    public static class PhotoData {

        public PageInfo page;

        /**
         * Starts as an empty list, so reading it before assignment yields no entries instead of
         * null.
         */
        public List<PhotoInfo> list = new ArrayList<>();

    }

    public static class PageInfo {

        public String count;
        public String counts;
        public String page;
        public String pages;

    }

    /**
     * Implements Serializable, so a PhotoInfo can be written with Java serialization. Every field
     * is a String, which is itself serializable.
     */
    public static class PhotoInfo implements Serializable{

        public String id;
        public String nickName;
        public String anchorGrade;

        public String cityName;

        public String createDate;
        public String createDateStr;

        public String createPerson;

        public String disabled;
        public String disabledName;

        public String replyNum;

        public String postBarId;
        public String postBarImage;
        public String postBarName;

        public String sex;
        public String stickSort;
        public String sticky;
        public String stickyName;
        public String terminalType;
        public String topicContent;
        public String topicImage;

        public String topicTheme;
        public String topicTitle;
        public String updateDate;
        public String updateDateStr;
        public String updatePerson;

        public String userCoverImg;
        public String userId;
        public String userGrade;
    }
}
