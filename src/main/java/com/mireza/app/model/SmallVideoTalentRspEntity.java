/*
 * The talent behind a video: name, avatar, and whether the viewer follows them (1 yes).
 */
package com.mireza.app.model;

public class SmallVideoTalentRspEntity {
    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {
        public String nickName;
        public String userCoverImg;
        public int ifFollow;//1 已关注
    }
}
