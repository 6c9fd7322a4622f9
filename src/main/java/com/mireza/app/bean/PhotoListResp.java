/*
 * Wraps PhotoListItem entries that hold image or video strings, int photoType and authStatus
 * values, and a check flag that starts false.
 */
package com.mireza.app.bean;

import java.util.List;

public class PhotoListResp {

    public List<PhotoListItem> list;

    public static class PhotoListItem {

        public String photoId;
        public String photoImg;
        public int photoType;
        public int authStatus;
        public boolean check;
        public String photoVideo;
    }
}
