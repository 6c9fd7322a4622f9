/*
 * The user's search history.
 */
package com.mireza.app.model;

import java.util.List;

public class SearchLogEntity {
    public String status;
    public String message;
    public LogData data;

    public static class LogData {
        public List<SearchLogInfo> list;
    }

    /**
     * One past search. key holds the text the user searched for, so tapping it can repeat that
     * search.
     */
    public static class SearchLogInfo {
        public String key;
    }
}
