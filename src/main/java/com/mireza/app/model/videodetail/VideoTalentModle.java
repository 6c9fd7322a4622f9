/*
 * Wraps one SmallVideoTalentRspEntity.DataObject, created eagerly so talentData is non-null from
 * construction.
 */
package com.mireza.app.model.videodetail;

import com.mireza.app.model.SmallVideoTalentRspEntity;

public class VideoTalentModle {

	public SmallVideoTalentRspEntity.DataObject talentData = new SmallVideoTalentRspEntity.DataObject();
}
