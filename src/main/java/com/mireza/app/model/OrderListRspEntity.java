/*
 * Describes a paged order-list reply: a status and message, then OrderData with paging counters in
 * PageInfo and a list of OrderEntity. Each OrderEntity owns a productList of ProductInfo lines.
 * The STATUS_ constants are Strings, matching the String orderStatus in OrderEntity, so a caller
 * compares them with equals. ProductInfo.orderStatus is an int, so these constants cannot be
 * compared with it directly.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class OrderListRspEntity {

    /**
     * The codes are not contiguous: 2, 8 and 9 have no constant here, so a chain of comparisons
     * built only from these constants leaves such values unmatched.
     */
    public final static String STATUS_PAYMENT = "0";
    public final static String STATUS_DELIVERY = "1";
    public final static String STATUS_CONFIRM = "3";
    public final static String STATUS_EVALUATION = "4";
    public final static String STATUS_SUCCESS = "5";        //交易成功
    public final static String STATUS_REFUND = "6";        //申请退款
    public final static String STATUS_REFUND_CONFIRM = "7";        //退款已确认
    /**
     * This code has two characters, so compare whole strings with equals rather than a leading
     * character.
     */
    public final static String STATUS_CLOSE = "10";        //关闭
    public final static String STATUS_SERVICE = "11";        //售后

    public String status;
    public String message;

    /**
     * Stays null until assigned.
     */
    public OrderData data;

    public static class OrderData {

        /**
         * All four paging values are Strings, so they must be parsed before any numeric
         * comparison.
         */
        public PageInfo page;
        /**
         * Starts empty, so an OrderData that is never filled iterates as empty.
         */
        public List<OrderEntity> list = new ArrayList<>();

    }

    public static class OrderEntity {

        public String addrDetail;
        public String cancelPerson;
        public String cityCode;
        public String cityName;
        public String comments;
        public String createDate;
        public String createDateStr;
        public String createPerson;
        public String deliveryDateStr;
        public String disabled;
        public String disabledName;
        public String expressCode;
        public String expressName;
        public String finishDate;
        public String finishDateStr;
        public String goldIngotToGold;
        public String id;
        public String isBalancePay;         //是否使用余额支付
        public String isPrompt;
        public String isPromptName;
        public String isReminded;
        public String isRemindedName;
        public String oldShipPrice;
        public String oldShipPriceStr;
        public String orderNumber;
        public String orderStatus;
        public String orderStatusName;
        public String orderType;
        public String orderTypeName;
        public String parentId;
        public String payGoldIngotNumber;
        public String payGoldIngotPrice;
        public String payGoldIngotPriceStr;
        public String payGoldNumber;
        public String payGoldPrice;
        public String payGoldPriceStr;
        public String payMethod;
        public String payMethodName;
        public String paymentDateStr;
        public String provinceCode;
        public String provinceName;
        public String receivedDateStr;
        public String receiverContactPhone;
        public String receiverGender;
        public String receiverName;
        public String regionCode;
        public String regionName;
        public String rmb;
        public String rmbStr;
        public String rmbToGold;
        public String rmbToGoldStr;
        public String shipCreateDateStr;
        public String shipNumber;
        public String shipPrice;
        public String shipPriceStr;
        public String shopId;
        public String shopImg;
        public String shopName;
        public String totalGoldIngotPrice;
        public String totalGoldIngotPriceStr;
        public String totalGoldPrice;
        public String totalGoldPriceStr;
        public String updateDate;
        public String updateDateStr;
        public String updatePerson;
        public String updateVersion;

        /**
         * Starts empty. One OrderEntity may hold several ProductInfo lines.
         */
        public List<ProductInfo> productList = new ArrayList<>();

    }

    public static class ProductInfo {
        public String buyOrderId;
        public String createDate;
        public String createDateStr;
        public String createPerson;
        public String goldIngotPrice;
        public String goldIngotPriceStr;
        public String goldPrice;
        public String goldPriceStr;
        public String infoImages;
        public String itemId;
        public String itemStatusName;
        public String orderId;
        public int orderStatus;
        public String productCount;
        public String productCoverImg;
        public String productId;
        public String productImages;
        public String productInfoImages;
        public String productName;
        public String remark;
        public String returnQuantity;
        public String skuId;
        public String skuImage;
        public String skuImages;
        public String skuName;
        public String status;
        public String updateDate;
        public String updateDateStr;
        public String updatePerson;

        /**
         * These three are ints and read as 0 when never assigned.
         */
        public int shareStatus;
        public int getRedAmount;
        public int redPacketAmount;
    }

    public static class PageInfo {

        public String count;
        public String counts;
        public String page;
        public String pages;
    }
}
