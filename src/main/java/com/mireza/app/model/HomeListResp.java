/*
 * Holds one page of user profile items plus a requestTime String and a PageBean. list and page
 * have no initializer, so both are null until assigned.
 */
package com.mireza.app.model;

import java.util.List;

public class HomeListResp {

    public String requestTime;
    public List<HomeListItem> list;
    public PageBean page;

    public static class HomeListItem {

        /**
         * authStatus and sex are ints that read 0 when absent. age, height, weight and income are
         * Strings.
         */
        public int authStatus;
        public String userCoverImg;
        public String updateDateStr;
        /**
         * loginDate and sysDate are longs, separate from the String updateDateStr.
         */
        public long loginDate;
        public String height;
        public String income;
        public String mylable;
        public String occupation;
        public long sysDate;
        public String weight;
        public String emotional;
        public String introduce;
        public String cityName;
        public String userId;
        public String age;
        public int sex;
        public String nickName;

    }

    /**
     * Unlike the String-based PageInfo classes, these four paging values are ints and need no
     * parsing.
     */
    public static class PageBean {
        public int count;
        public int counts;
        public int page;
        public int pages;

    }
}
