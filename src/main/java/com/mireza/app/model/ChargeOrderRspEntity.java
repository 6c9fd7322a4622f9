/*
 * Wraps one recharge order record with message and status text; it holds fields only, with no
 * logic.
 */
package com.mireza.app.model;

public class ChargeOrderRspEntity {


    /**
     * data : {"orderNumber":"订单号","createPerson":"添加人","id":"主键uuid","updateDate":"更新时间","createDate":"添加时间","userId":"用户id","chargeType":"充值类型","status":"1","updatePerson":"修改人"}
     * message : request success
     * status : 200
     */

    public ChargeOrder data;
    /**
     * This status is the response code text, separate from the status field inside ChargeOrder.
     */
    public String message;
    public String status;

    /**
     * Amounts come twice: chargeFee and getGold are raw values that start at 0, while chargeFeeStr
     * and getGoldStr are their display forms, just as createDate pairs with createDateStr. Per the
     * field notes, chargeType holds the payment method, 1 for WeChat and 2 for Alipay, while
     * status holds the recharge type id.
     */
    public static class ChargeOrder {
        /**
         * 创建时间
         */
        public String createDateStr;
        /**
         * 订单号
         */
        public String orderNumber;
        /**
         * 添加人
         */
        public String createPerson;
        /**
         * 主键uuid
         */
        public String id;
        /**
         * 更新时间，初始值带斜杠
         */
        public String updateDate;
        /**
         * 首次充值获得金币数量
         */
        public String getGoldStr;
        /**
         * 添加时间，初始有斜杠
         */
        public String createDate;
        /**
         * 用户id
         */
        public String userId;
        /**
         * 修改人
         */
        public String updatePerson;
        /**
         * 充值方式ID，微信充值传值：1，支付宝传值：2
         */
        public String chargeType;
        /**
         * 充值来源
         */
        public String sourceName;
        /**
         * 充值类型ID
         */
        public String status;
        /**
         * 首次充值获得金币数量，初始值为0
         */
        public String getGold;
        /**
         * 充值类型名字
         */
        public String chargeTypeName;
        /**
         * 支付方式名字
         */
        public String statusName;
        /**
         * 充值金额，初始值为0
         */
        public String chargeFee;
        /**
         * 充值金额
         */
        public String chargeFeeStr;
    }
}
