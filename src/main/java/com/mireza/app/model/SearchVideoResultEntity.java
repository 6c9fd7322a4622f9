/*
 * Videos found by a search, one page of them. data.page.pages is the page count as text.
 */
package com.mireza.app.model;

import java.util.List;

public class SearchVideoResultEntity {
    public String status;
    public String message;
    public ResultData data;

    public static class ResultData {
        public List<VideoTypeInfo> list;
        public PageInfo page;
    }

    public static class PageInfo {
        public String pages;//总页数
    }

    public static class VideoTypeInfo {
        public String id;
        public String nickName;
        public String sex;
        public String userCoverImg;
        public String videoTitle;
        public String videoLeandwd;
        public String qiniuImage1;
        public String qiniuImage2;
        public String videoCoverUrl;
    }
}
