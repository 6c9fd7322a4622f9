/*
 * Models a slideshow response with a status, a message and a data wrapper listing SliedShowsInfo
 * entries. Unlike ShopIndexDataEntity.SliedShowItem, these entries carry no image size or from
 * field.
 */
package com.mireza.app.model.Home;

import java.util.ArrayList;
import java.util.List;

public class SliedShowsRspEntity {

    public String status;
    public String message;
    public SliedShowsData data;

    public static class SliedShowsData {
        public List<SliedShowsInfo> list;

        public SliedShowsData() {
            list = new ArrayList<>();
        }
    }

    public static class SliedShowsInfo {
        public String id;
        public String description;
        public String image;
        public String title;
        public String type;
        public String typeId;
        public String url;

    }


}
