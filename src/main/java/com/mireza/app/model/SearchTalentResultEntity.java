/*
 * Talents found by a search, one page of them. data.page.pages is the page count as text.
 */
package com.mireza.app.model;

import java.util.List;

public class SearchTalentResultEntity {
    public String status;
    public String message;
    public ResultData data;

    public static class ResultData {
        public List<TanlentTypeInfo> list;
        public PageInfo page;
    }

    public static class PageInfo {
        public String pages;//总页数
    }

    public static class TanlentTypeInfo {
        public String anchorId;
        public String nickName;
        public String sex;
        public String userCoverImg;
        public String isSignancor;
        public String userLevel;
        public String userGrade;
        public String followerSum;
        public String fanss;
    }
}
