/*
 * Groups album entries of type PhotoAlbumItem under time values.
 */
package com.mireza.app.model;

import java.util.List;

public class PhotoAlbumListItem {

    public long time;
    public long last_item_time;
    public List<PhotoAlbumItem> list;

    /**
     * Sets only last_item_time; time stays 0 and list stays null until assigned.
     */
    public PhotoAlbumListItem(long last_item_time) {
        this.last_item_time = last_item_time;
    }

    public static class PhotoAlbumItem {

        public String topicId;
        public String topicType;
        public long createDate;
        public String image;

    }
}
