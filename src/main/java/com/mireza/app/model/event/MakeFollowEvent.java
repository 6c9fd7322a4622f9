package com.mireza.app.model.event;

/**
 * 修改关注状态
 */
public class MakeFollowEvent {
}
