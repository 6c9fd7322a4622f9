/*
 * Holds the list of purchasable VIP tiers, each with a code, name, label, image, price and
 * description.
 */
package com.mireza.app.model;

import java.util.List;

public class VipListResp {
    public List<VipItem> list;
    public static class VipItem{
        public String id;
        public String chargeCode;//vip标识(vip1,vip2,vip3)
        public String chargeName;//vip名称
        public String chargeLabel;//vip标签
        public String chargeImg;//vip图片
        public String goldIngotPrice;//购买vip价格
        public String remark;//vip描述
        /**
         * is_check defaults to false on a new item.
         */
        public boolean is_check;//是否选中
    }
}
