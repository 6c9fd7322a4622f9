/*
 * Paged feed response of CirclesInfo posts with a request time and page counters; it has the same
 * layout as CircleBarsEntity, but its nested types are distinct classes.
 */
package com.mireza.app.model.circle;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 模块功能：行吧动态
 */

public class MomentsRspEntity {

    public String status;
    public String message;
    public Data data = new Data();

    public static class Data  {

        public String requestTime;
        public PageInfo page;
        public List<CirclesInfo> list = new ArrayList<>();
    }

    public static class PageInfo {

        public String counts;
        public String count;
        public String page;
        public String pages;
    }
}
