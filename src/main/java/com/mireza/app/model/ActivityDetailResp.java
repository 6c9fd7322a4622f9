/*
 * Holds one activity's detail as public fields with no logic; anything left unset keeps Java's
 * defaults, 0 for the long and int fields and null for the strings.
 */
package com.mireza.app.model;

/**
 * Times are raw long values and the status is a raw int, with no conversion or range check here,
 * so callers must read them.
 */
public class ActivityDetailResp {

    /**
     * 创建日期
     */
    public long createDate;
    /**
     * 创建人
     */
    public String createPerson;
    /**
     * 活动ID
     */
    public String activityId;
    /**
     * 活动结束时间
     */
    public long endTime;
    /**
     * 活动介绍
     */
    public String activityIntroduce;
    /**
     * 活动详情页banner
     */
    public String actBanner;
    /**
     * 活动列表页图片
     */
    public String perPic;
    /**
     * 活动列表页banner
     */
    public String perBanner;
    /**
     * 活动列表页开始时间
     */
    public long perBeginTime;
    /**
     * 活动列表页结束时间
     */
    public long perEndTime;
    /**
     * 活动标题
     */
    public String activityTitle;
    /**
     * 活动状态
     */
    public int activityStatus;

}
