/*
 * Wraps an order-detail reply: a status and message, plus data of type orderInfo holding the order
 * header and its orderItemList. Unlike OrderDetailInfoResp, almost every value here is a String,
 * including amounts, counts and dates, so callers parse text before doing arithmetic.
 * orderItemListInfo also carries the fields used for reviewing an item: a star rating, review text
 * and uploaded images, each starting with a non-null default.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailRspEntity {

    public String status;
    public String message;

    /**
     * Stays null until assigned, so code reading a reply without data must check it before use.
     */
    public orderInfo data;

    /**
     * The lowercase type name is used as it stands. The class is static, so it exists
     * independently of the outer reply.
     */
    public static class orderInfo {

        /**
         * Starts as an empty list, so code looping over the items of a freshly built orderInfo
         * sees zero items rather than a null reference.
         */
        public List<orderItemListInfo> orderItemList = new ArrayList<>();
        public String addrDetail;
        public String attrProductIsOverseas;
        public String attrProductIsOverseasDate;
        public String attrProductIsOverseasIdCardNo;
        public String attrProductIsOverseasOrderSource;
        public String buyOrderId;
        public String cancelPerson;
        public String cityCode;
        public String cityName;
        public String comments;
        public String createDate;
        public String createDateStr;
        public String createPerson;
        public String disabled;
        public String disabledName;
        public String finishDateStr;
        public String fxSettleFee;
        public String fxSettleFeeStr;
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
        public String receiverContactPhone;
        public String receiverGender;
        public String receiverName;
        public String refundApplyDate;
        public String refundApplyDateStr;
        public String refundId;
        public String regionCode;
        public String regionName;
        public String rmb;
        public String rmbStr;
        public String rmbToGold;
        public String rmbToGoldStr;
        public String shipCreateDateStr;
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
    }

    public static class orderItemListInfo{
        /**
         * A float that starts at 0, and the only fractional field in this class.
         */
        public float proStarNum;
        public String productInfoImages;
        /**
         * Defaults to the empty string, so the review text is never null on a new instance.
         */
        public String evaluationContent= "";
        /**
         * Holds UploadImgInfo entries and starts empty, so images can be added without first
         * creating the list.
         */
        public List<UploadImgInfo> uploadImg = new ArrayList<>();

        public String buyOrderId;
        public String createDate;
        /**
         * getRedAmount and redPacketAmount are ints, while most amounts in this class are Strings.
         */
        public int getRedAmount;
        public String createDateStr;
        public String createPerson;
        public String goldIngotPrice;
        public String goldIngotPriceStr;
        public String goldPrice;
        public String goldPriceStr;
        public String itemId;
        public String orderId;
        public String infoImages;
        public int redPacketAmount;

        public String skuImages;
        public String skuInfoImages;
        public String returnQuantity;

        public String status;

        public String updateDateStr;

        /**
         * shareStatus and orderStatus are ints here, but orderInfo.orderStatus is a String.
         */
        public int shareStatus;

        public int orderStatus;

        public String remark;

        public String skuId;

        public String productCount;
        public String updateDate;
        public String updatePerson;

        public String productCoverImg;
        public String productName;
        public String shopId;
        public String itemStatusName;
        public String productId;
        public String productImages;

        public String skuImage;
        public String skuName;

    }
}
