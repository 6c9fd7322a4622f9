/*
 * Copies eleven display fields of a SmallVideoInfoRspEntity.DataObject into a standalone object.
 */
package com.mireza.app.model.videodetail;

import com.mireza.app.model.SmallVideoInfoRspEntity;

public class VideoInfoModel {

	public String videoTitle;
	public String updateDateStr;
	public String createDateStr;
	public String viewCount;
	public String likeCount;
	public String collectCount;
	public String videoFavor;
	public String ifLike;
	public String ifCollect;
	public String productId;
	public String id;

	/**
	 * Copies field by field, so the object must not be null. The copied values are Strings and the
	 * source fields are later reassigned rather than changed in place, so such changes do not show
	 * up here.
	 */
	public VideoInfoModel(SmallVideoInfoRspEntity.DataObject object) {
		this.videoTitle = object.videoTitle;
		this.updateDateStr = object.updateDateStr;
		this.createDateStr = object.createDateStr;
		this.viewCount = object.viewCount;
		this.likeCount = object.likeCount;
		this.collectCount = object.collectCount;
		this.videoFavor = object.videoFavor;
		this.ifLike = object.ifLike;
		this.ifCollect = object.ifCollect;
		this.productId = object.productId;
		this.id = object.id;
	}
}
