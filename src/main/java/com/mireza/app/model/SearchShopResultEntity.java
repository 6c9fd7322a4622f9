/*
 * Shops found by a search, one page of them. data.page.pages is the page count as text.
 */
package com.mireza.app.model;

import java.util.List;

public class SearchShopResultEntity {
    public String status;
    public String message;
    public ResultData data;

    public static class ResultData {
        public List<ShopTypeInfo> list;
        public PageInfo page;
    }

    public static class PageInfo {
        public String pages;//总页数
    }

    public static class ShopTypeInfo {
        public String shopId;
        public String shopName;
        public String shopSummary;
        public String shopImg;
    }
}
