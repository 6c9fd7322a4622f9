/*
 * Paged list response whose data bundles a request time, page counters and CirclesInfo posts. It
 * has the same shape as MomentsRspEntity.
 */
package com.mireza.app.model.circle;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 模块功能：打赏
 */

public class CircleBarsEntity {

    public String status;
    public String message;
    public Data data = new Data();

    public static class Data  {

        public String requestTime;
        public PageInfo page;
        /**
         * Empty by default, so looping over a new instance runs zero times.
         */
        public List<CirclesInfo> list = new ArrayList<>();
    }

    public static class PageInfo {

        public String counts;
        public String count;
        public String page;
        public String pages;
    }
}
