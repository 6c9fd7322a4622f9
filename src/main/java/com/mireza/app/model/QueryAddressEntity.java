/*
 * Wraps a paged list of saved addresses: a status and message, then AddressData with PageInfo
 * counters and AddressInfo entries. Each entry stores the receiver name and phone, province, city
 * and region names with codes, and an isDefault flag kept as a String.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class QueryAddressEntity {

    public String status;
    public String message;

    public AddressData data;


    public static class AddressData {

        public PageInfo page;
        /**
         * Starts empty, so an unfilled reply yields no addresses instead of null.
         */
        public List<AddressInfo> list = new ArrayList<>();

    }

    public static class AddressInfo {

        public String addrDetail;
        public String addrNumber;
        public String cityCode;
        public String cityName;
        public String createDate;
        public String createDateStr;
        public String custerName;           //收货人
        public String custerPhone;
        public String disabled;
        public String id;
        public String isDefault;
        public String provinceCode;
        public String provinceName;
        public String regionCode;
        public String regionName;
        public String sex;
        public String updateDate;
        public String updateDateStr;
        public String userId;

    }

    public static class PageInfo {

        public String count;
        public String counts;
        public String page;
        public String pages;

    }
}
