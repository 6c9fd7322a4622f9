/*
 * Wraps a paged list of XshwInfo product records under data, beside a status and message, with
 * paging counters in PageInfo. Each record carries product and SKU identifiers, several price
 * pairs, tag styling, time ranges and a list of MallProReCommend.AnchorInfo entries. All scalar
 * values are Strings, including prices and dates, so callers parse them before arithmetic.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class PersonXSHWRspEntity {

    public String status;
    public String message;
    public XshwData data;

    public static class XshwData {

        public PageInfo page;

        /**
         * Starts empty, so iteration before assignment sees no records.
         */
        public List<XshwInfo> list = new ArrayList<>();

    }

    public static class PageInfo {

        public String count;
        public String counts;
        public String page;
        public String pages;

    }

    public static class XshwInfo {

        public String cityName;
        public String createDate;
        public String createDateStr;
        public String createPerson;
        public String disabled;
        public String id;
        public String infoImages;
        public String skuId;
        public String skuInfoImages;
        public String productId;
        public String provinceName;
        /**
         * Starts as an empty list of MallProReCommend.AnchorInfo, so each new record can be read
         * without a null check.
         */
        public List<MallProReCommend.AnchorInfo> anchorList = new ArrayList<>();

        /**
         * Prices are kept as text in separate sku, sj and represent groups, and nothing in this
         * class relates one group to another.
         */
        public String skuGoldIngotPrice;
        public String skuGoldPrice;

        public String sjskuGoldIngotPrice;
        public String sjskuGoldPrice;

        public String sjGoldPriceStr;
        public String sjGoldIngotPriceStr;

        public String isNot;

        public String isAgain;

        public String isReceived;

        public String productName;

        public String productCoverImage;
        public String productCoverImg;
        public String productInfoImage;
        public String productInfoImages;

        public String representType;

        public String representGoldIngotPrice;
        public String representGoldIngotPriceShop;

        /**
         * tagColor and tagBgColor are plain Strings; any color parsing happens outside this class.
         */
        public String tagColor;
        public String tagBgColor;

        public String tagType;
        public String tagTypeName;
        /**
         * Each period has a raw date and a Str display form, and both are Strings.
         */
        public String tjEndDate;
        public String tjEndDateStr;
        public String tjStartDate;
        public String tjStartDateStr;

        public String sortName;
        public String status;

        public String updateDate;
        public String updateDateStr;
        public String updatePerson;
        public String updateVersion;
        public String videoId;
        public String userId;

        public String skuSummary;
        public String skuName;

        public String productSummary;

    }
}
