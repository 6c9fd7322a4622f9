/*
 * Paged category list response: status and message wrap CategoriesData, which pairs PageInfo
 * counters with a list of CategoriesInfo items.
 */
package com.mireza.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoriesEntity {

    /**
     * message : OK
     * status : 200
     */

    public String message;
    /**
     * Has no initializer, so it stays null unless filled; only the list inside CategoriesData is
     * pre-created.
     */
    public CategoriesData data;
    public String status;

    public static class CategoriesData {
        /**
         * page : {"pages":"1","counts":"4","count":"4","page":"1"}
         */

        public PageInfo page;
        /**
         * Starts as an empty ArrayList, so code that reads it without a null check gets an empty
         * list if nothing replaces it.
         */
        public List<CategoriesInfo> list = new ArrayList<>();
    }

    /**
     * All four counters are Strings that must be parsed before any arithmetic; in the sample,
     * pages 1 and counts 4 mean a single page holding all four records.
     */
    public static class PageInfo {
        /**
         * 页码
         */
        public String page;
        /**
         * 总页数
         */
        public String pages;
        /**
         * 当前页的记录
         */
        public String count;
        /**
         * 总记录数
         */
        public String counts;
    }

    /**
     * Implements Serializable, so an item, made only of String and int fields, can be written
     * whole by Java serialization.
     */
    public static class CategoriesInfo implements Serializable {
        /**
         * createDate : 2018-08-10 15:24:16
         * sort : 1
         * name : 唐装
         * id : 29a07a8310d04916902ae6a6a80e8f64
         * parentId : 0
         * updatePerson : 超级管理员
         * createDateStr : 2018/08/10 15:24
         * createPerson : 超级管理员
         * disabled : 0
         * disabledName : 启用
         * updateDate : 2018-08-10 15:24:16
         * updateDateStr : 2018/08/10 15:24
         */

        public String createDate;
        public String sort;
        public String name;
        public String id;
        public String parentId;
        public String image;
        public String updatePerson;
        public String createDateStr;
        public String createPerson;
        public String disabled;
        public String disabledName;
        public String updateDate;
        public String updateDateStr;
        public String memo;
        public String checkImage;

        /**
         * Plain int resource ids that stay 0 when unset, held beside the String image and
         * checkImage fields.
         */
        public int imageResId;
        public int checkImageResId;
    }
}
