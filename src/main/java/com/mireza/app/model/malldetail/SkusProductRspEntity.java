/*
 * Holds a status, a message and a SkusData payload that pairs a list of ProductInfo SKU records
 * with a PageInfo of paging counters. The list and page start as empty objects, while data itself
 * stays null until assigned. All fields are public and unchecked.
 */
package com.mireza.app.model.malldetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkusProductRspEntity {

	public String status;
	public String message;
	public SkusData data;

	public static class SkusData {

		public List<ProductInfo> list = new ArrayList<ProductInfo>();
		public PageInfo page = new PageInfo();

	}

	/**
	 * Implements Serializable so a record can go through Java object serialization; every field is
	 * a String, so nothing else is needed for the whole object to serialize.
	 */
	public static class ProductInfo implements Serializable {
		public String skuId;// -- 规格明细ID
		public String skuName;// -- 规格名称
		public String shopId;// -- 所属商户ID
		public String productId;// -- 所属产品ID
		public String tjStartDate;// -- 推荐开始时间
		public String tjEndDate;// -- 推荐结束时间
		public String tjStartDateStr;// -- 推荐开始时间
		public String tjEndDateStr;// -- 推荐结束时间
		public String basePrice;// -- 采购价(冷币)
		public String basePriceStr;// -- 采购价(冷币)显示
		public String agentPrice;
		public String agentPriceStr;
		public String provinceName;// -- 发货省份
		public String cityName;// -- 发货城市
		public String deliverScope;// -- 发货范围
		public String weight;// -- 重量(千克)
		public String weightStr;// -- 商品重量显示
		public String stockCount;// -- 库存数量
		public String profit;// -- 经营利润(冷币)
		public String profitStr;// -- 经营利润(冷币)显示
		public String productMemo;// -- 产品备注(不做产品描述)
		public String updateDate;// -- 更新日期
		public String updateDateStr;// -- 更新日期显示
		public String createDate;// -- 创建日期
		public String createDateStr;// -- 创建日期显示
		public String deliverPrice;// -- 发货价(冷币)
		public String deliverPriceStr;// -- 发货价(冷币)显示
		public String disabled;// -- 是否禁用，0否1是
		public String disabledName;// -- 是否禁用，0否1是
		public String productName;// -- 商品名称
		public String regionName;// -- 商品所属分区
		public String productCoverImg;// -- 商品封面图
		public String productInfoImages;// -- 商品-商品详情(多张逗号分隔)
		public String productSummary;// -- 商品简介（标题）
		public String sort;// -- 自定义排序
		public String sortName;// -- 商品对应分类
		public String goldPriceStr;// -- 市场价(冷宝)显示
		public String goldIngotPriceStr;// -- 推荐价(冷币)显示
		/**
		 * sjGoldIngotPrice, sjGoldPrice, skuGoldPrice and skuGoldIngotPrice are raw price strings
		 * stored beside their display Str forms; nothing here derives one from the other.
		 */
		public String sjGoldIngotPrice;
		public String sjGoldPrice;
		public String sjGoldIngotPriceStr;// -- 原价(冷币)显示
		public String sjGoldPriceStr;// -- 原冷宝
		public String skuGoldPrice;
		public String skuGoldIngotPrice;
		public String skuInfoImages;
		public String tagTypeName;
		public String tagBgColor;
		public String tagColor;
		public String skuSummary;
		public String id;
		public String shopName;
		public String tagType;
	}

	/**
	 * Same shape as SkuTypeProRspEntity.PageInfo but a distinct nested type, so an instance of one
	 * cannot be assigned to the other.
	 */
	public static class PageInfo {
		public String counts;
		public String page;
		public String pages;
		public String count;
	}
}
