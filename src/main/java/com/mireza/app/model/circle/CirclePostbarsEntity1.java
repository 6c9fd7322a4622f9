/*
 * Paged list of people shown when entering a bar, as the class note says: page counters plus
 * PostbarsInfo rows with profile, follow and signing details.
 */
package com.mireza.app.model.circle;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 模块功能：当见入驻吧界面的时候
 */

public class CirclePostbarsEntity1 {

    public String status;
    public String message;
    public Data data = new Data();

    public static class Data {

        public PageInfo page;
        public List<PostbarsInfo> list = new ArrayList<>();
    }

    public static class PostbarsInfo {

        public String userId;
        public String anchorId;
        public String userImg;
        public String userName;
        public String userPs;
        public String userLevel;
        public String sex;
        /**
         * Unlike the String fields, isGuanzhu, signGold, level and poolGoldNum are primitives, so
         * they read false or 0 until set.
         */
        public boolean isGuanzhu;
        public String isSignancor;
        public int signGold;
        public int level;
        public int poolGoldNum;
    }

    public static class PageInfo {

        public String counts;
        public String count;
        public String page;
        public String pages;
    }
}
