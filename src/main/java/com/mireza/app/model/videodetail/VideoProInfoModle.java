/*
 * Builds a standalone product snapshot from a SmallVideoInfoRspEntity.DataObject by copying fields
 * one by one in the constructor: images, prices, dates, SKU identity, location and summaries. All
 * fields are Strings.
 */
package com.mireza.app.model.videodetail;

import com.mireza.app.model.SmallVideoInfoRspEntity;

public class VideoProInfoModle {

	/**
	 * skuImages infoImages skuInfoImages productInfoImages
	 * productCoverImage goldIngotPriceStr goldPriceStr sjGoldIngotPriceStr
	 * sjGoldPriceStr tjEndDate tjEndDateStr tjStartDate tjStartDateStr
	 * productName skuGoldIngotPrice skuGoldPrice skuId skuName
	 * sjskuGoldIngotPrice sjskuGoldPrice productCityName
	 * productProvinceName productSummary skuSummary
	 */

	public String skuImages;
	public String infoImages;
	public String skuInfoImages;
	public String productInfoImages;
	public String productCoverImage;
	public String goldIngotPriceStr;
	public String goldPriceStr;
	public String sjGoldIngotPriceStr;
	public String sjGoldPriceStr;
	public String tjEndDate;
	public String tjEndDateStr;
	public String tjStartDate;
	public String tjStartDateStr;
	public String productName;
	public String skuGoldIngotPrice;
	public String skuGoldPrice;
	public String skuId;
	public String skuName;
	public String sjskuGoldIngotPrice;
	public String sjskuGoldPrice;
	public String productCityName;
	public String productProvinceName;
	public String productSummary;
	public String skuSummary;
	/**
	 * productId is not set by the constructor, so it stays null until assigned afterwards.
	 */
	public String productId;

	/**
	 * Passing a null object throws NullPointerException on the first read. Field names match the
	 * source one to one, with one exception noted below.
	 */
	public VideoProInfoModle(SmallVideoInfoRspEntity.DataObject object) {

		this.skuImages = object.skuImages;
		this.infoImages = object.infoImages;
		this.skuInfoImages = object.skuInfoImages;
		// The only renamed copy: productInfoImages takes its value from the source's productImage
		// field, so renaming either one means changing this line.
		this.productInfoImages = object.productImage;
		this.productCoverImage = object.productCoverImage;
		this.goldIngotPriceStr = object.goldIngotPriceStr;
		this.goldPriceStr = object.goldPriceStr;
		this.sjGoldIngotPriceStr = object.sjGoldIngotPriceStr;
		this.sjGoldPriceStr = object.sjGoldPriceStr;
		this.tjEndDate = object.tjEndDate;
		this.tjEndDateStr = object.tjEndDateStr;
		this.tjStartDate = object.tjStartDate;
		this.tjStartDateStr = object.tjStartDateStr;
		this.productName = object.productName;
		this.skuGoldIngotPrice = object.skuGoldIngotPrice;
		this.skuGoldPrice = object.skuGoldPrice;
		this.skuId = object.skuId;
		this.skuName = object.skuName;
		// The sjsku prices are copied as separate fields from the sj display strings above; both
		// sets come straight from the source with no conversion.
		this.sjskuGoldIngotPrice = object.sjskuGoldIngotPrice;
		this.sjskuGoldPrice = object.sjskuGoldPrice;
		this.productCityName = object.productCityName;
		this.productProvinceName = object.productProvinceName;
		this.productSummary = object.productSummary;
		this.skuSummary = object.skuSummary;
	}
}
