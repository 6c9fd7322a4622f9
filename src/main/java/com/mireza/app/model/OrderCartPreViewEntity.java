/*
 * Describes an order preview as a tree: data holds orderList, one entry per shop, and each entry
 * holds orderVos. Each orderVos holds orderItems, and each item may hold subsidyMoneyRemark tips.
 * Every list except subsidyMoneyRemark starts as an empty ArrayList. The class names start in
 * lower case and are used as they stand. Amounts are mostly Strings, with ints only for the red
 * packet and subsidy money fields.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class OrderCartPreViewEntity {
    public String status;
    public String message;
    /**
     * data has no initializer, so reaching orderList needs a null check on data first.
     */
    public orderData data;

    public static class orderData {
        public String isOverseas;
        public List<orderListInfo> orderList = new ArrayList<>();
    }

    public static class orderListInfo {
        public String shopId;
        public String commonsContent;
        public String shopImg;
        public String shopName;
        /**
         * Named the same as its element class. Java keeps type and variable names apart, so this
         * compiles, but in an expression the bare name orderVos means the field.
         */
        public List<orderVos> orderVos = new ArrayList<>();
    }

    public static class orderVos {
        /**
         * An int at the order level, separate from the item-level skuRedPacketMoney; nothing here
         * sums items into the order.
         */
        public int skuRedPacketMoney;
        public String receiverContactPhone;
        public String regionCode;
        public String orderId;
        public String shopId;
        public String payGold;
        public String receiverName;
        public String operaPerson;
        public String addrDetail;
        public String parentId;
        public String orderType;
        public String payMethod;
        public String orderStatus;    //	订单状态
        /**
         * totalGold, payGold, shipPrice and totalGoldIngot are Strings, each with a separate Str
         * form. Totals are not computed from items here.
         */
        public String totalGold;
        public String cityCode;
        public String payGoldIngot;
        public String payGoldIngotStr;
        public String comments;
        public String shipPrice;
        public String provinceCode;
        public String shopName;
        public String payGoldStr;
        public String totalGoldStr;
        public String userCode;
        public String shipPriceStr;
        public String receiverGender;
        public String totalGoldIngotStr; //总元宝
        public String totalGoldIngot; //总元宝
        /**
         * Same name as its element class orderItems; in an expression the bare name resolves to
         * this field.
         */
        public List<orderItems> orderItems = new ArrayList<>();

    }

    public static class orderItems {
        public String productInfoImages;
        public String specialsNo;
        /**
         * subsidyMoney and skuPacketMaxMoney are ints that read 0 when absent.
         */
        public int subsidyMoney;
        /**
         * The only list in this file with no initializer, so it is null until assigned and must be
         * checked before iterating.
         */
        public List<Tips> subsidyMoneyRemark;
        public int skuRedPacketMoney;
        public String skuName;
        public String operaPerson;
        public String payGoldIngot;
        public String payGoldIngotStr;
        public String skuId;
        public String weight;
        public String shopId;
        public String infoImages;
        public String productId;
        public String payGoldStr;
        public String remark;
        public String skuImage;
        public String payGold;
        /**
         * quantity is a String, so any per-item total needs it parsed first.
         */
        public String quantity;
        public String productName;
        public String productCoverImg;
        public String orderId;
        public int skuPacketMaxMoney;
        public String skuInfoImages;

    }

    public static class Tips {
        /**
         * Each tip carries a single key String.
         */
        public String key;
    }
}
