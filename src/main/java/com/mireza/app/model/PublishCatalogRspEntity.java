/*
 * Wraps a paged list of Catagoris entries under data. Each entry is a named category with a
 * parentId and a sort value, all stored as Strings.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class PublishCatalogRspEntity {

    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {

        public PageInfo page;
        public List<Catagoris> list = new ArrayList<>();

    }


    /**
     * Package-private, so code outside com.mireza.app.model cannot name this type, though it can
     * still read the public page field.
     */
    static class PageInfo {

        public String count;
        public String counts;
        public String page;
        public String pages;

    }

    public static class Catagoris {

        public String createDate;
        public String createDateStr;
        public String createPerson;
        public String disabled;
        public String disabledName;
        public String id;
        public String memo;
        public String name;
        public String parentId;
        public String sort;
        public String updateDate;
        public String updateDateStr;
        public String updatePerson;

    }
}
