/*
 * Holds a list of user entries; list is null until assigned.
 */
package com.mireza.app.model;

import java.util.List;

public class InsertTbUserResp {

    public List<InsertTbUserItem> list;

    public static class InsertTbUserItem {
        /**
         * brokerGrade, anchorGrade, userGrade and level are ints that read 0 when absent. sex is a
         * String here but an int in LoginRes and HomeListResp.
         */
        public int brokerGrade;
        public String createDateStr;
        public String sex;
        public String isSignancor;
        public int anchorGrade;
        public int userGrade;
        public String userLevel;
        public String goldNumStr;
        public String userCoverImg;
        public int level;
        public String nickName;
    }
}
