/*
 * Hot search words, as one comma-separated text.
 */
package com.mireza.app.model;

public class SearchHotEntity {
    public String status;
    public String message;
    public HotData data;

    public static class HotData {
        public String text;//逗号分隔
    }
}
