/*
 * Holds a list of activity entries with titles, colors, banners and long timestamps. list is null
 * until assigned.
 */
package com.mireza.app.model;

import java.util.List;

public class GroupActivityListResp {

    public List<OrderRecordUser> list;

    /**
     * Not static, so creating an OrderRecordUser needs an existing GroupActivityListResp instance.
     */
    public class OrderRecordUser {
        public String activityId;
        /**
         * endTime, perBeginTime and perEndTime are longs that read 0 when unset. Nothing here
         * checks that a begin time comes before its end time.
         */
        public long endTime;
        public String fontColor;
        public String backgroundColor;
        public String activityTitle;
        public String titleExplain;
        public String activityIntroduce;
        public int activityStatus;
        public String perPic;
        public String perBanner;
        public long perBeginTime;
        public long perEndTime;
        public String actBanner;
    }
}
