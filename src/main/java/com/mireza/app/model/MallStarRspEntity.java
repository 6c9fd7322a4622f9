/*
 * Wraps a status, a message and one StarInfo relation record, all Strings. It is a smaller shape
 * than LikeRspEntity.LikeData, lacking updatePerson and disabled.
 */
package com.mireza.app.model;

public class MallStarRspEntity {
    public String status;
    public String message;
    public StarInfo data;

    public static class StarInfo {
        public String id;
        public String followerId;
        public String userId;
        public String collectType;
        public String createPerson;
        public String relationType;
    }
}
