/*
 * Wraps a status, a message and one LikeData record whose fields are all Strings. data stays null
 * until assigned.
 */
package com.mireza.app.model;

public class LikeRspEntity {
    public String status;
    public String message;
    public LikeData data;

    public static class LikeData {
        public String id;
        public String followerId;
        public String userId;
        public String collectType;
        public String updatePerson;
        public String createPerson;
        public String relationType;
        public String disabled;
    }
}
