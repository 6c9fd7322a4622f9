/*
 * One page of visitors. The page field carries int paging counters, and list carries one entry per
 * visitor with profile details and visit time.
 */
package com.mireza.app.model;

import java.util.List;

public class VisitorListResp {

    public PageBean page;
    public List<VisitorListItem> list;

    public static class PageBean {
        /**
         * Paging counters are ints here, unlike the String PageInfo classes of the other list
         * responses.
         */
        public int counts;
        public int count;
        public int page;
        public int pages;
    }

    public static class VisitorListItem {
        public String bossId;
        public String userPs;  //自己的标签
        public String userCoverImg;
        public String weight;
        public String isCouple;//    0=>单身,1=>恋爱中,2=>已婚,3=>同性
        public String sex;
        public int num;//我的课程
        public String visitTimeStr;//访问时间
        public String age;
        public String mylable;//伴侣标签
        public String nickName;
        public String height;
        public String income;//收入
        public boolean is_last;//是否是最后一个
    }
}
