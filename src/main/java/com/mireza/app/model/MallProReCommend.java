/*
 * Wraps a paged list of recommended products as status, message and a DataObject holding the list
 * and a PageInfo. DataObject's list and each RecommendMallInfo's anchorList start empty, so both
 * can be iterated without a null check. data and page have no initializer and begin null. Every
 * product field is a String, prices and dates included. MallProductsRspEntity.MallInfo reuses this
 * file's AnchorInfo for its anchor list.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class MallProReCommend {
    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {
        public List<RecommendMallInfo> list = new ArrayList<>();
        public PageInfo page;
    }

    public static class RecommendMallInfo {
        public String id;
        public String productId;
        public String skuName;
        public String productCoverImg;
        public String skuId;
        /**
         * tagBgColor, tagColor, tagType and tagTypeName are independent Strings. Nothing here
         * checks that a color is present when a tag type is.
         */
        public String tagBgColor;
        public String sort;
        /**
         * Each price comes as both a plain field and a Str-suffixed field, all Strings. No
         * derivation links them, so a display value and a numeric value can disagree.
         */
        public String goldIngotPriceStr;
        public String sjGoldPriceStr;
        public String goldPriceStr;
        public String provinceName;
        public String productInfoImages;
        public String skuSummary;
        public String tagType;
        public String productSummary;
        public String shopName;
        public String sortName;
        public String sjGoldPrice;
        public String skuGoldPrice;
        public String createDate;
        public String createDateStr;
        public String shopId;
        public String tjStartDateStr;
        /**
         * tjStartDate and tjEndDate are Strings here, unlike the long fields of the same names in
         * FindMainResp.ProductSpecialsBean.
         */
        public String tjEndDate;
        public List<AnchorInfo> anchorList = new ArrayList<>();
        public String cityName;
        public String skuInfoImages;
        public String tjStartDate;
        public String infoImages;
        public String sjGoldIngotPriceStr;
        public String tagTypeName;
        public String sjGoldIngotPrice;
        public String skuGoldIngotPrice;
        public String disabledName;
        public String disabled;
        public String updateDate;
        public String regionName;
        public String updateDateStr;
        public String tjEndDateStr;
        public String tagColor;
        public String productName;
        public String deliverScope;
    }

    //卖此商品的主播
    public static class AnchorInfo {
        /**
         * userId and anchorId are held separately; nothing here links one to the other.
         */
        public String userId;
        public String anchorId;
        public String userCoverImg;
    }

    public static class PageInfo {
        /**
         * count, counts, page and pages are Strings, so stepping to the next page needs parsing
         * first.
         */
        public String count;
        public String counts;
        public String page;
        public String pages;
    }
}
