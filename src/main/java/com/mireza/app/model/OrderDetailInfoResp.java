/*
 * Holds the full detail of one order as plain public fields: the receiver and region, the shop,
 * payment amounts and settlement figures, shipping and refund times, and a list of OrderItem
 * lines. Most amounts come as an int paired with a String field whose name ends in Str. Most times
 * come as a long paired with a Str string. Display code can read the prepared text while
 * arithmetic uses the number. Nothing is computed here; every value is whatever a caller or
 * deserializer assigns.
 */
package com.mireza.app.model;

import java.util.List;

public class OrderDetailInfoResp {

    /**
     * Timestamps are longs here, unlike the String dates in OrderDetailRspEntity, so values copied
     * between the two order types need conversion.
     */
    public long createDate;
    public String createDateStr;
    public String createPerson;
    public String disabled;
    public String disabledName;
    public String id;
    public int oldShipPrice;
    public String oldShipPriceStr;
    public String orderNumber;
    public String orderSource;
    public int orderStatus;
    public String orderStatusName;
    public String orderType;
    public String orderTypeName;
    public String parentId;
    public int payGoldNumber;
    public int payGoldPrice;
    public String payGoldPriceStr;
    public String payMethod;
    public String payMethodName;
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String regionCode;
    public String regionName;
    public String receiverContactPhone;
    public String receiverGender;
    public String receiverName;
    public int rmb;
    public String rmbStr;
    public String shipCreateDateStr;
    public String shipNumber;
    public int shipPrice;
    public String shipPriceStr;
    public String shopId;
    public String shopName;
    public String shopImg;
    public int totalGoldIngotPrice;
    public String totalGoldIngotPriceStr;
    public int totalGoldPrice;
    public String totalGoldPriceStr;
    public long updateDate;
    public String updateDateStr;
    public String updateVersion;

    /**
     * goldIngotToGold, rmbToGold and the js fields are plain ints with no logic here, and they
     * read as 0 when never assigned.
     */
    public int goldIngotToGold;

    /**
     * A String flag, not a boolean, so any check must compare text.
     */
    public String isBalancePay;         //是否余额支付

    public int rmbToGold;
    public String rmbToGoldStr;

    public int payGoldIngotNumber;
    public int payGoldIngotPrice;
    public String payGoldIngotPriceStr;

    /**
     * Has no initializer, so it stays null until assigned; check for null before iterating.
     */
    public List<OrderItem> itemList;

    public int fxSettleFee;
    public String fxSettleFeeStr;

    public int getRedTotal;
    public long refundApplyDate;        //申请退款时间
    public String refundApplyDateStr;

    public String isReminded;
    public String isRemindedName;

    public String isPrompt;

    public String isPromptName;

    public String paymentDateStr;

    public String deliveryDateStr;

    public String addrDetail;       //地址

    public String expressName;

    public String expressCode;

    public int payGoldPriceSettle;

    public int totalGoldPriceSettle;

    public int totalGoldIngotPriceSettle;

    public int payGoldIngotPriceSettle;

    public int jsToGold;
    public int jsReturnGold;
    public int jsReturnGoldIngot;

    /**
     * One line of the order; it is static, so it can be created without an enclosing
     * OrderDetailInfoResp.
     */
    public static class OrderItem {
        public long createDate;
        public String createDateStr;
        public String createPerson;
        public int goldIngotPrice;
        public String goldIngotPriceStr;
        public int goldPrice;
        public String goldPriceStr;
        public String orderId;
        public int getRedAmount;
        public int getRedTotal;
        public int redPacketAmount;

        /**
         * An int flag, used under its name as it stands; it reads as 0 when unassigned.
         */
        public int isUsedRedPackek;

        public String buyOrderId;

        public int returnQuantity;

        public String shopId;

        public int settleFee;

        public int subsidyMoney;               //抵扣金额

        public String shareStatus;

        public String itemId;       //订单详情id

        public String productName;

        public String remark;

        public String skuName;

        public String skuId;

        public String skuImage;

        public long updateDate;
        public String updateDateStr;
        public String updatePerson;

        public String productId;

        public long validTime;      //有效时间

        public String orderShopId;

        public String productImages;

        public String productInfoImages;

        public String status;

        public String parentId;

        public String skuImages;

        /**
         * This orderStatus is a String, while the enclosing order's orderStatus is an int.
         */
        public String orderStatus;

        public String itemStatusName;

        public String productCoverImg;

        public int productCount;

        public int redGrassTotal;

    }

}
