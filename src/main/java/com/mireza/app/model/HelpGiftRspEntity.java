/*
 * Wraps a gift list response. data starts as a new HelpData, and that HelpData's list starts as an
 * empty ArrayList, so data.list can be iterated with no null checks unless a field is replaced
 * with null. page has no initializer and stays null until set.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class HelpGiftRspEntity {
    public String status;
    public String message;
    public HelpData data = new HelpData();

    public static class HelpData {
        public List<HelpGiftInfo> list = new ArrayList<>();
        public PageInfo page;
        /**
         * An int despite the Str suffix, so a missing value reads as 0.
         */
        public int rewardGoldIngotStr;
        public String videoId;
    }

    public static class PageInfo {
        /**
         * All four paging values are Strings, so page arithmetic needs parsing first.
         */
        public String count;
        public String counts;
        public String page;
        public String pages;
    }

    public static class HelpGiftInfo {
        public String id;
        public String giftName;
        public String giftImg;
        /**
         * goldIngotPrice is an int and goldIngotPriceStr a separate String, with nothing deriving
         * one from the other.
         */
        public int goldIngotPrice;
        public String giftSort;
        public String goldIngotPriceStr;
        public String disabled;
        public String disabledName;
        public String remark;
        public String createPerson;
        public String createDate;
        public String createDateStr;
        public String updatePerson;
        public String updateDate;
        public String updateDateStr;
    }
}
