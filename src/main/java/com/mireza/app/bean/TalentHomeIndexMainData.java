/*
 * Holds a home index payload in three parts: BannerBean entries under sliedShowMap, video
 * categories, and AnchorListBean entries. Reaching the banners means checking sliedShowMap and
 * then its list for null.
 */
package com.mireza.app.bean;

import java.util.List;

public class TalentHomeIndexMainData {

    public SliedShowMapBean sliedShowMap;
    public List<VideoCategorysBean> videoCategorys;
    public List<AnchorListBean> anchorList;

    public static class SliedShowMapBean {
        public List<BannerBean> list;
    }

    public static class AnchorListBean {

        public String anchorAid;
        public String anchorId;
        public String chargingType;
        public String gameName;
        public String goldIngot;
        public String nickName;
        public String sex;
        public String style;
        public String text;
        public String userId;
        public String userImg;

    }

    public static class BannerBean {

        public String description;
        public String from;
        public String image;
        public String title;
        public String type;
        public String url;
        public String typeId;
        public String id;
        /**
         * imgWidth and imgHeight read 0 when never set, so any ratio such as imgHeight / imgWidth
         * must guard against dividing by zero.
         */
        public int imgWidth;
        public int imgHeight;
    }
}
