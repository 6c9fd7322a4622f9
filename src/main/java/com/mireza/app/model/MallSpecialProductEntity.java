/*
 * Wraps a paged list of special-price items in a status, message and data shape. DataObject's list
 * starts empty, while data and page begin null. SpecialProductInfo implements Serializable so an
 * item can be written out as one value. Most of its fields are Strings, with ints only for the
 * ingot prices and red packet amounts.
 */
package com.mireza.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MallSpecialProductEntity {
    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {
        public List<SpecialProductInfo> list = new ArrayList<>();
        public PageInfo page;
    }

    /**
     * No serialVersionUID is declared, so any change to the field set alters the computed
     * identifier and breaks reading data serialized before the change.
     */
    public static class SpecialProductInfo implements Serializable {
        public String id;
        public String productId;	                        /**微商城商品ID*/
        public String skuId;	                            /**微商城商品SKUID*/
        public String productName;	                        /**商品名称*/
        public String skuName;	                            /**规格名称*/
        public String productSummary;                       /**商品副标题*/
        public String skuSummary;	                        /**规格副标题*/
        public String sjGoldPrice;	                        /**sku原价*/
        public String sjGoldPriceStr;                     /**sku原价*/
        /**
         * The special-price window is two String dates. Nothing here parses them or checks that
         * the start comes before the end.
         */
        public String tjStartDate;                        /**特价开始时间*/
        public String tjStartDateStr;                     /**特价开始时间*/
        public String tjEndDate;                          /**特价结束时间*/
        public String tjEndDateStr;                       /**特价结束时间*/
        public String skuGoldIngotPriceStr;               /**特价元宝价*/
        /**
         * sjGoldIngotPrice and skuGoldIngotPrice are ints, while the sku gold prices and every Str
         * field are Strings. Numeric comparison is direct only for the two ints.
         */
        public int sjGoldIngotPrice;	                    /**sku原价 元宝*/
        public String sjGoldIngotPriceStr;	                /**sku原价 元宝*/
        public String skuGoldPrice;	                        /**sku特价*/
        public String skuGoldPriceStr;                    /**特价*/
        public String productMemo;	                        /**说明*/
        /**
         * stockCount, saleStoreNum and personBuyNum are Strings here but ints in
         * FindMainResp.ProductSpecialsBean.
         */
        public String stockCount;	                        /**库存数*/
        public String saleStoreNum;	                        /**发货商家数量*/
        public String personBuyNum;	                        /**抢购人数*/
        public int skuGoldIngotPrice;                      /**特价元宝价*/
        public String infoImages;	                        /**商品详情图*/
        public String skuInfoImages;	                    /**SKU详情图*/
        public String sort;	                                /**排序*/
        public String status;	                            /**状态*/
        /**
         * A String here, while the field of the same name in FindMainResp.ProductSpecialsBean is a
         * long. Time arithmetic against the tj dates needs parsing first.
         */
        public String serverTime;                         /**服务器时间*/

        public String productCoverImg;                    /**商品主图*/
        public String skuImage;	                            /**SKU主图*/
        public String productInfoImages;	                /**商品详情图*/
        /**
         * skuRedPacketMoney and redPacketMaxMoney are ints that read 0 when absent.
         */
        public int skuRedPacketMoney;	                   /**红包金额*/
        public String shopId;	                            /**店铺ID*/
        public String shopName;	                          /**店铺名称*/
        public int redPacketMaxMoney;
    }


    /**
     * Carries a title alongside the four String paging values, like LoginAdsRspEntity.PageInfo.
     */
    public static class PageInfo {
        public String count;
        public String counts;
        public String page;
        public String pages;
        public String title;
    }
}
