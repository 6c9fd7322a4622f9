/*
 * Response wrapper holding one article's title, content, author and disabled flag.
 */
package com.mireza.app.model;

public class SubDetailEntity {
    public String status;
    public String message;
    public SubDetail data;

    public static class SubDetail{
        public String id;
        public String articleTitle;
        public String articleContent;
        public String createPerson;
        /**
         * createDate is a long rather than a formatted String.
         */
        public long createDate;
        public String disabled;
    }
}
