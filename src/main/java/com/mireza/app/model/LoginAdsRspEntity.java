/*
 * Wraps a paged list of AdsRspEntity. data starts null, but a DataObject's list starts empty.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class LoginAdsRspEntity {
    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {
        public List<AdsRspEntity> list=new ArrayList<>();
        public PageInfo page;
    }

    /**
     * This PageInfo carries a title alongside the four String paging values.
     */
    public static class PageInfo {
        public String count;
        public String counts;
        public String page;
        public String pages;
        public String title;
    }
}
