/*
 * Posts found by a search, one page of them. data.page.pages is the page count as text.
 */
package com.mireza.app.model;

import java.util.List;

public class SearchBARResultEntity {
    public String status;
    public String message;
    public ResultData data;

    public static class ResultData {
        public List<BarTypeInfo> list;
        public PageInfo page;
    }

    public static class PageInfo {
        public String pages;//总页数
    }

    public static class BarTypeInfo {
        public String id;
        public String nickName;
        public String sex;
        public String userCoverImg;
        public String topicTitle;
        public String createDateStr;
    }
}
