/*
 * Wraps one SmallVideoEvalsRspEntity.DataObject, created eagerly so eval starts non-null.
 */
package com.mireza.app.model.videodetail;

import com.mireza.app.model.SmallVideoEvalsRspEntity;

public class ViewCommentsModle {

	public SmallVideoEvalsRspEntity.DataObject eval = new SmallVideoEvalsRspEntity.DataObject();
}
