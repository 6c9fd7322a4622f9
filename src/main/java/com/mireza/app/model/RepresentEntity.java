/*
 * Answer describing a product offered for endorsement: the variant and product, their prices as
 * display text, the endorsement price, and where it ships from.
 */
package com.mireza.app.model;

import java.io.Serializable;

public class RepresentEntity {
    public String status;
    public String message;
    public RepresentInfo data;

    public static class RepresentInfo implements Serializable {
        public String productId;
        public String skuId;
        public String productName;
        public String skuName;
        public String skuImage;
        public String productSummary;
        public String skuSummary;
        public String skuGoldIngotPriceStr;
        public String skuGoldPriceStr;
        public String goldIngotPriceStr;
        public String goldPriceStr;
        public String representGoldIngotPriceStr;//代言价
        public String productCityName;
        public String productProvinceName;
    }
}
