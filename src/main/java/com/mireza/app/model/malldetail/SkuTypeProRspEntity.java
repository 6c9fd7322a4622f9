/*
 * Holds a result made of a status, a message and a TypeData payload. TypeData groups four
 * collections: current SKU records (TypeProInfo), older-shape SKU records (OldTypeProInfo), paging
 * counters (PageInfo), and a two-level spec tree in which TypeInfo parents each hold TypeChildInfo
 * children. Every class is a bag of public fields with no behavior. Any checking or parsing of the
 * many numeric-looking String fields therefore falls to the caller.
 */
package com.mireza.app.model.malldetail;

import java.util.ArrayList;
import java.util.List;

public class SkuTypeProRspEntity {

	public String status;
	public String message;
	/**
	 * Not initialized, so it is null until assigned; the collections inside TypeData exist only
	 * once a TypeData instance exists.
	 */
	public TypeData data;

	public static class TypeData {

		/**
		 * All four TypeData members start as empty objects, so a freshly constructed TypeData
		 * yields empty lists and a blank PageInfo rather than null.
		 */
		public List<TypeProInfo> list = new ArrayList<TypeProInfo>();
		public List<OldTypeProInfo> oldSkuNorms = new ArrayList<OldTypeProInfo>();
		public PageInfo page = new PageInfo();
		public List<TypeInfo> skuNormCartesians=new ArrayList<TypeInfo>();

	}

	/**
	 * Parent node of the spec tree; its children in itemChildList carry the same level, normCode
	 * and parentId fields, plus a per-child selection state.
	 */
	public static class TypeInfo {
		public String level;
		public String normCode;
		public String normName;
		public String normMgrName;
		public String parentId;
		public List<TypeChildInfo> itemChildList=new ArrayList<TypeChildInfo>();
	}

	/**
	 * Leaf entry of the spec tree, kept under a TypeInfo's itemChildList; parentNormName lets a
	 * child be shown or matched without walking back to its parent.
	 */
	public static class TypeChildInfo {
		public String level;
		public String normCode;
		public String normName;
		public String normMgrName;
		public String parentId;
		public String parentNormName;
		/**
		 * isSel is a primitive that starts false; canSel is a boxed Boolean that starts true but
		 * can also hold null, and unboxing a null in a condition throws NullPointerException.
		 */
		public boolean isSel=false;
		public Boolean canSel=true;
	}

	/**
	 * Most values appear as a raw field plus a matching Str field for display; the two are stored
	 * separately and nothing here keeps them consistent. Money is split between int fields
	 * (subsidyMoney, skuRedPacketMoney, settleFee, defaulting to 0) and String fields, so
	 * arithmetic on the String ones needs parsing first.
	 */
	public static class TypeProInfo {
		public String skuId;// 规格明细ID
		public String skuName;// 规格名称
		public String shopId;// 所属商户ID
		public String productId;// 所属产品ID
		public String sortName;
		public String tagTypeName;
		public int subsidyMoney;// -- 补贴金额
		public String subsidyAmountStr;// -- 补贴金额
		public String isAgent;// -- 是否 代理：0,否；1，无期限；2，期限
		public String tjStartDate;// -- 推荐开始时间
		public String tjEndDate;// -- 推荐结束时间
		public String tjStartDateStr;// -- 推荐开始时间
		public String tjEndDateStr;// -- 推荐结束时间
		public String basePrice;// -- 采购价(冷币)
		public String basePriceStr;// -- 采购价(冷币)显示
		public int skuRedPacketMoney;// -- 发给达人红包(冷币)
		public String skuRedPacketMoneyStr;// -- 发给达人红包(冷币)显示
		public int settleFee;// -- 结算手续费
		public String settleFeeStr;// -- 结算手续费显示
		public String provinceName;// -- 发货省份
		public String cityName;// --发货城市
		public String deliverScope;// --发货范围
		public String weight;// -- 重量(千克)
		public String weightStr;// -- 商品重量显示
		public String stockCount;// -- 库存数量
		public String profit;// -- 经营利润(冷币)
		public String profitStr;// -- 经营利润(冷币)显示
		public String productMemo;// -- 产品备注(不做产品描述)
		public String updateDate;// --更新日期
		public String updateDateStr;// --更新日期显示
		public String updatePerson;// --更新操作人
		public String createDate;// --创建日期
		public String createDateStr;// --创建日期显示
		public String createPerson;// --创建操作人
		public String updateVersion;// -- 更新版本
		public String sort;// --自定义排序
		public String disabled;// --是否禁用，0否1是
		public String disabledName;// --是否禁用，0否1是
		public String productName;// -- 商品名称
		public String productCoverImg;// -- 商品封面图
		public String productSummary;// -- 商品简介（标题）
		public String productInfoImages;// -- 商品-商品详情(多张逗号分隔)
		public String infoImages;// -- 详情图多张
		public String skuInfoImages;// -- 详情图多张拼接
		public String tagBgColor;// -- 标签背景色
		public String tagColor;// -- 标签字体色
		public String skuSummary;// -- 二级商品简介（描述）
		public String isPutWay;
		public String productSalesCount;//成交量
		public String skuNormCodeStr;//规格名称
		public String goldPriceStr;// -- 市场价(冷宝)显示
		public String goldIngotPriceStr;// -- 推荐价(冷币)显示
		public String agentPrice;// -- 采购价(冷币)
		public String agentPriceStr;// -- 采购价(冷币)显示
		public String skuGoldPrice;// -- 市场价(冷宝)
		public String skuGoldIngotPrice;// -- 推荐价(冷币)
		public String sjGoldPriceStr;// -- 市场价(冷宝)显示
		public String sjGoldIngotPriceStr;// -- 推荐价(冷币)显示
	}

	/**
	 * Shares most TypeProInfo fields and adds skuImage and deliverPrice, but has no province,
	 * city, tag or subsidy fields, so the two types cannot stand in for each other without
	 * mapping.
	 */
	public static class OldTypeProInfo {
		public String skuId;// 规格明细ID
		public String skuName;// 规格名称
		public String skuImage;// 图片
		public String shopId;// 所属商户ID
		public String productId;// 所属产品ID
		public String isAgent;// -- 是否 代理：0,否；1，无期限；2，期限
		public String tjStartDate;// -- 推荐开始时间
		public String tjEndDate;// -- 推荐结束时间
		public String tjStartDateStr;// -- 推荐开始时间
		public String tjEndDateStr;// -- 推荐结束时间
		public String basePrice;// -- 采购价(冷币)
		public String basePriceStr;// -- 采购价(冷币)显示
		public int skuRedPacketMoney;// -- 发给达人红包(冷币)
		public String skuRedPacketMoneyStr;// -- 发给达人红包(冷币)显示
		public int settleFee;// -- 结算手续费
		public String settleFeeStr;// -- 结算手续费显示
		public String deliverScope;// --发货范围
		public String weight;// -- 重量(千克)
		public String weightStr;// -- 商品重量显示
		public String stockCount;// -- 库存数量
		public String profit;// -- 经营利润(冷币)
		public String profitStr;// -- 经营利润(冷币)显示
		public String productMemo;// -- 产品备注(不做产品描述)
		public String updateDate;// --更新日期
		public String updateDateStr;// --更新日期显示
		public String updatePerson;// --更新操作人
		public String createDate;// --创建日期
		public String createDateStr;// --创建日期显示
		public String updateVersion;// -- 更新版本
		public String sort;// --自定义排序
		public String disabled;// --是否禁用，0否1是
		public String disabledName;// --是否禁用，0否1是
		public String productName;// -- 商品名称
		public String deliverPrice;// -- 发货价(冷币)
		public String deliverPriceStr;// -- 发货价(冷币)显示
		public String productCoverImg;// -- 商品封面图
		public String productInfoImages;// -- 商品-商品详情(多张逗号分隔)
		public String productSummary;// -- 商品简介（标题）
		public String infoImages;// -- 详情图多张
		public String skuInfoImages;// -- 详情图多张拼接
		public String goldPriceStr;// -- 市场价(冷宝)显示
		public String goldIngotPriceStr;// -- 推荐价(冷币)显示
		public String agentPrice;// -- 采购价(冷币)
		public String agentPriceStr;// -- 采购价(冷币)显示
		public String skuGoldPrice;// -- 市场价(冷宝)
		public String skuGoldIngotPrice;// -- 推荐价(冷币)
		public String sjGoldPriceStr;// -- 市场价(冷宝)显示
		public String sjGoldIngotPriceStr;// -- 推荐价(冷币)显示
	}

	/**
	 * Every paging value is a String, so comparing page to pages needs parsing first; compared as
	 * text, "10" orders before "2".
	 */
	public static class PageInfo {
		public String counts;
		public String page;
		public String pages;
		public String count;
	}
}
