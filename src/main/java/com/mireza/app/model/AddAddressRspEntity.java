/*
 * Wraps the result of adding an address: message and status text around one nested AddAddress
 * record, with no behaviour of its own.
 */
package com.mireza.app.model;

public class AddAddressRspEntity {


    /**
     * data : {"addrDetail":"详细地址补充","userId":" 用户ID","custerPhone":"客户电话","cityCode":" 城市code","isDefault":"是否默认","custerName":"客户姓名","regionCode":"地区","id":"1","provinceCode":"省份","sex":"男"}
     * message : 请求成功
     * status : 200
     */

    public AddAddress data;
    public String message;
    /**
     * status is a String, so checking for a success code such as the sample's 200 has to be a text
     * comparison.
     */
    public String status;

    /**
     * Every address field, including id and isDefault, is a String; isDefault is not turned into a
     * boolean here, so callers decide which text means default.
     */
    public static class AddAddress {
        /**
         * addrDetail : 详细地址补充
         * userId :  用户ID
         * custerPhone : 客户电话
         * cityCode :  城市code
         * isDefault : 是否默认
         * custerName : 客户姓名
         * regionCode : 地区
         * id : 1
         * provinceCode : 省份
         * sex : 男
         */

        public String addrDetail;
        public String userId;
        public String custerPhone;
        public String cityCode;
        public String isDefault;
        public String custerName;
        public String regionCode;
        public String id;
        public String provinceCode;
        public String sex;
    }
}
