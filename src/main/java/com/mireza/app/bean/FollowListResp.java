/*
 * Wraps a list of FollowListItem entries describing users; every item field, including age,
 * height, weight and sex, is a String, so any numeric use needs parsing by the caller first.
 */
package com.mireza.app.bean;

import java.util.List;

public class FollowListResp {

    public List<FollowListItem> list;

    public static class FollowListItem {

        public String age;
        public String followerId;
        public String height;
        public String income;
        public String introduce;
        public String isCouple;
        public String mylable;
        public String nickName;
        public String sex;
        public String targetId;
        public String userCoverImg;
        public String userId;
        public String userPs;
        public String weight;

    }
}
