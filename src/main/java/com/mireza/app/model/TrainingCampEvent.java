/*
 * Event object for the training camp screens. Each constructor sets only its own fields and leaves
 * the rest at their defaults.
 */
package com.mireza.app.model;

public class TrainingCampEvent {
    public boolean need_jump = false;
    public int need_refresh=0; //0不刷新  1=刷新页面 2=刷新页面并获取12所有列表课程
    public String trainType="1";//1收费课程2免费课程
    public String orderType="cDate";//是否排序
    public String ascOrDesc="DESC";//升序或者降序

    public TrainingCampEvent(boolean need_jump) {
        this.need_jump = need_jump;
    }

    /**
     * For example, new TrainingCampEvent(2) yields need_jump false, trainType "1", orderType
     * "cDate" and ascOrDesc "DESC".
     */
    public TrainingCampEvent(int need_refresh) {
        this.need_refresh = need_refresh;
    }

    public TrainingCampEvent(String trainType, String orderType, String ascOrDesc) {
        this.trainType = trainType;
        this.orderType = orderType;
        this.ascOrDesc = ascOrDesc;
    }
}
