/*
 * Paged list of post topics: PosttopData holds PosttopInfo entries and a PageInfo whose count
 * fields are all strings.
 */
package com.mireza.app.model.circle;

import java.util.ArrayList;
import java.util.List;

public class PosttopicsEntity {

    /**
     * Unlike the sibling entities, data has no default, so it stays null until assigned and
     * readers must check it first.
     */
    public PosttopData data;
    public String status;
    public String message;


    public static class PosttopData {
        public List<PosttopInfo> list = new ArrayList<>();

        public PageInfo page;
    }

    public static class PosttopInfo {

        public String topicId;
        public String topicTitle;
        /**
         * topicSum, isTop and isDelete are text, so compare or parse them as strings.
         */
        public String topicSum;
        public String isTop;
        public String isDelete;
        public String createDate;
        public String updateDate;
        public String createDateStr;
        public String updateDateStr;
        public String createPerson;
        public String updatePerson;
        public String disabled;
        public String disabledName;
    }

    public static class PageInfo {

        public String counts;
        public String count;
        public String page;
        public String pages;

    }

}
