/*
 * Carries the top-of-home-page subset of ShopIndexDataEntity: product specials, group subsidy
 * entries and slideshow items, without the topics fields.
 */
package com.mireza.app.model.Home;

import java.util.List;

/**
 * 首页置顶数据
 */
public class ShopIndexTopData {

    public List<ProductSpecialsInfo> productSpecials ;

    public List<GroupSubsidyBean> groupSubsidyList ;

    /**
     * A separate class from ShopIndexDataEntity.GroupSubsidyBean even though the fields are
     * identical, so an instance of one is not assignable to the other.
     */
    public class GroupSubsidyBean {
        public String skuId;
        public String productId;
        public String productName;
        public String productCoverImage;
        public int goldIngotPrice;
        public int sumSettleFee;

    }

    public List<SliedShowItem> sliedShows ;

    public class SliedShowItem {
        public String id;
        public String image;
        public String type;
        public int imgHeight;
        public int imgWidth;
        public String typeId;
        public String title;
        public String description;
        public String from;
        public String url;
    }


}
