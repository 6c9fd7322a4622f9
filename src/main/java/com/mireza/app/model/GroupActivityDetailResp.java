/*
 * Holds one page of activity products together with paging counters and
 * hasNextPage/hasPreviousPage flags. result has no initializer and stays null until assigned.
 */
package com.mireza.app.model;

import java.util.List;

public class GroupActivityDetailResp {

    public int total;
    public int pageSize;
    public int pageCount;
    public boolean hasNextPage;
    public boolean hasPreviousPage;
    public int current;
    public int size;

    public List<ActivityDetail> result;

    /**
     * Not static, so each ActivityDetail holds a reference to an enclosing GroupActivityDetailResp
     * and can only be created through one.
     */
    public class ActivityDetail {
        public String productId;
        public String productName;
        public String productSummary;
        public String productCoverImg;
        /**
         * highAnchorSettleFee, shareSettleFee and skuGoldIngotPrice are ints that read 0 when
         * absent.
         */
        public int highAnchorSettleFee;
        public int skuGoldIngotPrice;
        public String skuId;
        public String skuImg;
        public int shareSettleFee;
        public String skuName;
        public String shopName;
    }
}
