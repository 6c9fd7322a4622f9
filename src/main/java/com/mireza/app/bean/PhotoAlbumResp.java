/*
 * Holds one page of album results, with paging fields such as current, pageSize, pageCount, total
 * and hasNextPage beside the result list; nothing here keeps those fields consistent with the
 * list's length.
 */
package com.mireza.app.bean;

import java.util.List;

public class PhotoAlbumResp {

    public boolean hasPreviousPage;
    public int size;
    public int total;
    public int current;
    public int pageCount;
    public int pageSize;
    public boolean hasNextPage;
    public List<PhotoAlbumRespItem> result;

    public static class PhotoAlbumRespItem {

        public long createDate;
        public String topicId;
        public String topicImage;
        public String topicType;
        public String topicVideo;
    }
}
