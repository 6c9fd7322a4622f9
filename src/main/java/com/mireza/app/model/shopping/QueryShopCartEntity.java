/*
 * Holds a status, a message and a CartData payload: a list of StoreInfo entries, each owning its
 * own list of CartItem lines. Both list levels start empty, and each level carries its own
 * isSelect flag. Prices appear as raw strings with matching Str display fields, while stockCount
 * and quantity are ints.
 */
package com.mireza.app.model.shopping;

import java.util.ArrayList;
import java.util.List;

// 查询购物车
public class QueryShopCartEntity {

	public String status;
	public String message;
	/**
	 * Null until assigned, unlike the lists inside it, which start empty.
	 */
	public CartData data;

	public static class CartData {
		public List<StoreInfo> list = new ArrayList<StoreInfo>();
	}

	public static class StoreInfo {

		public String shopId;// --商铺ID
		public String shopImg;// --商铺图片
		public String shopName;// -- 商铺名称
		public List<CartItem> cartItems = new ArrayList<CartItem>();
		/**
		 * Defaults to false; nothing in this class ties a store's flag to the isSelect flags of
		 * its cartItems, so keeping the two levels in step is up to the caller.
		 */
		public boolean isSelect;// 是否被选中
	}

	public static class CartItem {
		public String productId;// --属产品ID
		public String skuId;// --所属规格ID
		public String productName;// --产品名称
		public String skuName;// --规格名称
		public String productCoverImg;// --产品封面图
		public String skuImage;// --规格图片
		public String tjStartDate;// --产品推荐开始时间
		public String tjEndDate;// --产品推荐结束时间
		public String tjStartDateStr;// --产品推荐开始时间string
		public String tjEndDateStr;// --产品推荐结束时间string
		public String shopId;// --店铺
		public String weight;// --商品重量
		public String sjGoldPrice;// --原价(冷宝)
		public String sjGoldPriceStr;// --原价(冷宝) string
		public String sjGoldIngotPrice;// --原价(冷币)
		public String sjGoldIngotPriceStr;// --原价(冷币) string
		public String shopImg;// -- 商铺图片
		public String carriageTemplateId;// --运费模板id
		public String pieceMethod;// --计件方式 1：按件数 2:按重量
		public String totalSkuWeight;// --总重量
		public String isPinkage;// -- 活动模板类型 1：单品规格 2：店铺条件 3:不满足条件
		public String pinkageConditions;// 活动条件
		public String pinkageConditionsDetail;// 满足条件详情（可选择）
		public String isPlitorder;// --是否需要拼单：0：否、1：是
		public boolean isSelect;// 是否被选中
		public String ctId;// 购物车id
		public String productInfoImages;// 产品详情图
		public String infoImages;// 商品详情图
		public String skuInfoImages;// 规格详情图
		public int skuRedPacketMoney;//发给达人红包（冷币）
		/**
		 * stockCount and quantity are ints defaulting to 0, so quantity can be compared directly
		 * against stockCount (for example 3 against 5). The price fields below are Strings and
		 * need parsing before any arithmetic.
		 */
		public int stockCount;// -- 库存数量
		public int quantity;// -- 购买数量
		public String cartGoldIngotPrice;// -- 购物车（冷币）单价
		public String cartGoldIngotPriceStr;// -- 购物车（冷币）单价string
		public String cartGoldPrice;// -- 购物车（冷宝）单价
		public String cartGoldPriceStr;// -- 购物车（冷宝）单价string
		public String totalGoldIngotPrice;// -- 总（冷币）
		public String totalGoldIngotPriceStr;// -- 总（冷币）string
		public String totalGoldPrice;// -- 总（冷宝）
		public String totalGoldPriceStr;// -- 总（冷宝）string
		public String goldIngotPrice;// -- 推荐价(冷币)单价
		public String goldPrice;// -- 市场价(冷宝)
		public String goldIngotPriceStr;// --推荐价(冷币)单价string
		public String goldPriceStr;// --市场价(冷宝) string
		public String updateDate;// --更新日期
		public String updateDateStr;// --更新日期string
		public String updatePerson;// --更新操作人
		public String updateVersion;// --更新版本
	}
}
