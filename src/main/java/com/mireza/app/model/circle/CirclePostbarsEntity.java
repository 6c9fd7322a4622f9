/*
 * Paged list of post bars: page counters, a list of PostbarsInfo entries and a show_tips flag. Its
 * nested PageInfo and PostbarsInfo are separate types from the same-named classes in other
 * entities, so they cannot be swapped for each other.
 */
package com.mireza.app.model.circle;

import java.util.ArrayList;
import java.util.List;

public class CirclePostbarsEntity {

    public String status;
    public String message;
    /**
     * Starts as an empty Data whose list is also empty, so reading data.list on a new instance
     * gives an empty list.
     */
    public Data data = new Data();

    public static class Data {

        public PageInfo page;
        public List<PostbarsInfo> list = new ArrayList<>();

        /**
         * The only non-String field here; it reads false until set.
         */
        public boolean show_tips;
    }

    public static class PostbarsInfo {

        public String id;
        public String createDate;
        public String updateDate;
        public String createDateStr;
        public String updateDateStr;
        public String createPerson;
        public String updatePerson;
        public String disabled;
        public String disabledName;
        public String postBarName;
        public String postBarImage;
        public String postBarRank;
        public String userId;
        public String userName;
        public String userType;
        public String managerUserId;
        public String managerUserType;
        public String postAnchorId;
    }

    public static class PageInfo {

        public String counts;
        public String count;
        public String page;
        public String pages;
    }
}
