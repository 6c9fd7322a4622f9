/*
 * Wraps one SmallVideoRewardRspEntity.DataObject, created eagerly so rewardData is non-null from
 * construction.
 */
package com.mireza.app.model.videodetail;

import com.mireza.app.model.SmallVideoRewardRspEntity;

public class VideoRewardModle {

	public SmallVideoRewardRspEntity.DataObject rewardData = new SmallVideoRewardRspEntity.DataObject();
}
