/*
 * Wraps a paged product list in a status, message and data shape, with MallInfo as the item type.
 * DataObject's list and each MallInfo's anchorList start as empty ArrayLists. data and page begin
 * null. MallInfo implements Serializable so a whole item can be written out or passed as one
 * value. Its fields mix Strings with a few ints, so price and fee values come in both numeric and
 * String forms.
 */
package com.mireza.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 微商城商品
 */

public class MallProductsRspEntity {
    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {
        public List<MallInfo> list = new ArrayList<>();
        public PageInfo page;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping a field changes it, and data serialized before such a change can no
     * longer be read back.
     */
    public static class MallInfo implements Serializable {
        public String productId;
        public String skuId;
        public String infoImages;                 //商品详情图片
        public String productCoverImg;        //	商品封 面
        public String goldPriceStr;
        public String goldIngotPriceStr;   //元宝
        /**
         * profit and profitStr are separate fields; nothing here derives one from the other.
         */
        public String profit;		//收益
        public String sjGoldPriceStr;	// 市场价
        public String productName;		             //商品名称
        public String productSummary;		     //描述
        public String isPutWay;	//是否上架
        public String disabled;		//是否禁用
        public String disabledName;
        public String cityName;		//城市名称
        public String provinceName;		//省份名称
        public String deliverScope;		       //配送范围
        public String createDate;             //创建时间
        public String createDateStr;
        public String createPerson;		    //创建人
        public String updateDate;		//修改时间
        /**
         * basePriceStr, agentPriceStr and agentPrice are all Strings, so comparing margins needs
         * parsing first.
         */
        public String basePriceStr;	//底价
        public String agentPriceStr;	//代理价格
        public String agentPrice;	//代销售价
        public String updateDateStr;
        public String profitStr;	//收益
        public String skuName;	//规格名称
        public String skuSummary;	//SKU副标题
        public String skuGoldPrice;	//SKU规格金币
        /**
         * stockCount and productSalesCount are Strings, so an empty or non-numeric value must be
         * handled before any count is used.
         */
        public String stockCount;	//库存
        public String productSalesCount;	//商品销量
        public String skuInfoImages;	//SKU 详图
        public String basePrice;	//商品底价
        public String skuImage;	//SKU 头图
        public String productInfoImages;			//商品详情大图
        /**
         * Uses MallProReCommend.AnchorInfo rather than a class of its own, so changing AnchorInfo
         * affects both responses.
         */
        public List<MallProReCommend.AnchorInfo> anchorList = new ArrayList<>();

        public String tagBgColor;		/**标签背景色*/
        public String tagColor;		/**标签字体颜色*/
        public String tagType;		/**标签类型*/
        public String tagTypeName;		/**标签类型名称*/
        public String shopId;		/**店铺ID*/
        public String sort;		/**按商品分类显示微商城商品先后顺序*/
        public String updateVersion;		/**版本*/
        public String sortName;		/**分类显示类别*/
        public String weight;		/**排序参数*/
        public String weightStr;		/**权重参数*/
        public String productMemo;		/**描述*/
        public String tjStartDate;		/**特价开始时间*/
        public String tjStartDateStr;		/**特价开始时间*/
        public String tjEndDate;		/**特价结束时间*/
        public String tjEndDateStr;		/**特价结束时间*/
        /**
         * redPacketMaxMoney reads 0 when absent, the same as a real zero, so redPacketMaxSkuId is
         * the only hint that a red packet exists.
         */
        public int redPacketMaxMoney;
        public String redPacketMaxSkuId;
        /**
         * Nothing here keeps settleFeeMin at or below settleFeeMax; both read 0 when absent.
         */
        public int settleFeeMin;
        public int settleFeeMax;
        /**
         * The ingot prices are ints, while sjGoldIngotPriceStr and goldIngotPriceStr are separate
         * Strings for the same kind of value.
         */
        public int sjGoldIngotPrice;
        public int skuGoldIngotPrice;
        public String sjGoldIngotPriceStr;   //元宝
    }

    public static class PageInfo {
        public String count;
        public String counts;
        public String page;
        public String pages;
    }
}
