/*
 * Groups two PhotoWall wrappers, photoWallBig and photoWallSmall, each around a PhotoWallItem
 * list; either wrapper or its list can be null, so callers check both levels.
 */
package com.mireza.app.bean;

import java.util.List;

public class PhotoWallResp {
    public PhotoWall photoWallBig;
    public PhotoWall photoWallSmall;

    public static class PhotoWall {
        public List<PhotoWallItem> list;
    }

    public static class PhotoWallItem {
        public String id;
        public String userId;
        public String topicId;
        public String imageUrl;
        public String photoScaleType;

    }
}
