/*
 * Wraps a status, a message and one OrderCartSkuData describing an order's prices. data stays null
 * until assigned.
 */
package com.mireza.app.model;

import java.io.Serializable;

public class OrderCartSkuRspEntity {
    public String status;
    public String message;
    public OrderCartSkuData data;

    /**
     * Serializable with no serialVersionUID, so changing its fields alters the computed identifier
     * and breaks reading older serialized forms.
     */
    public static class OrderCartSkuData implements Serializable {
        public String orderId;
        /**
         * isBalancePay is a String flag, and every price comes as a plain String and a separate
         * Str String with no derivation between them.
         */
        public String isBalancePay;
        public String rmbPrice;
        public String payGoldPrice;
        public String payGoldPriceStr;
        public String productName;
        public String rmbPriceStr;
        public String payGoldIngotPrice;
        public String payGoldIngotPriceStr;
    }
}
