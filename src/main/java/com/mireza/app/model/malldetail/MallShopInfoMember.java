/*
 * Shop row of a product page, read from the product response: the shop's name, summary, logo,
 * its three star ratings and its level. The whole response goes with the "go to shop" event.
 */
package com.mireza.app.model.malldetail;

public class MallShopInfoMember {
    public SkuRspEntity mSkuRspEntity;

    public String getShopName() {
        return mSkuRspEntity.data.shopName;
    }

    public String getShopSummary() {
        return mSkuRspEntity.data.shopSummary;
    }

    public String getShopImg() {
        return mSkuRspEntity.data.shopImg;
    }

    public String getProductRating() {
        return mSkuRspEntity.data.productRating;
    }

    public String getServerRating() {
        return mSkuRspEntity.data.serverRating;
    }

    public String getPostRating() {
        return mSkuRspEntity.data.postRating;
    }

    public String getShopLevel() {
        return mSkuRspEntity.data.shopLevel;
    }
}
