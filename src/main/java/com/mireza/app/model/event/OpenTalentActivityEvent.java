/*
 * Event that carries the id of the anchor whose home page should open.
 */
package com.mireza.app.model.event;

/**
 * 模块功能：点击视频打开主播主页
 */
public class OpenTalentActivityEvent {

    public String id;

    public OpenTalentActivityEvent(String id) {
        this.id = id;
    }
}
