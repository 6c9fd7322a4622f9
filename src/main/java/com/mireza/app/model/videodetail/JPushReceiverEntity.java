/*
 * Six String fields for one notification: id, kind, type, target, message and action.
 */
package com.mireza.app.model.videodetail;

public class JPushReceiverEntity {

	public String notifyId;
	public String notifyKind;
	public String notifyType;
	public String targetType;
	public String message;
	public String actionType;
}
