package com.mireza.app.model;

/**
 * Description: 删除多人对戏内容
 */
public class DelMultPlayer {


    /**
     * 广告ID
     */
    public String id;
    /**
     * 广告跳转位置，后面接ID，video,article,webView等
     */
    public String adPosition;
    /**
     * 创建时间
     */
    public String createDate;
    /**
     * 创建时间带斜杠
     */
    public String createDateStr;
    /**
     * 创建人
     */
    public String createPerson;
    /**
     * type为webView时，必填，网页链接
     */
    public String url;
    /**
     * 结束时间带斜杠
     */
    public String endTimeStr;
    /**
     * 广告类型
     */
    public String from;
    /**
     * 广告图片
     */
    public String image;
    /**
     * 启用状态, 0启用 1禁用
     */
    public String disabled;

    /**
     * 拼接的ID
     */
    public String typeId;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 持续时长
     */
    public String time;
    /**
     * 拼接的标题
     */
    public String title;
    /**
     * 启用状态中文
     */
    public String disabledName;
    /**
     * 更新时间
     */
    public String updateDate;
    /**
     * 更新时间带斜杠
     */
    public String updateDateStr;
    /**
     * 广告拖动排序
     */
    public String sort;
    /**
     * 广告
     */
    public String desc;
    /**
     * 更新人
     */
    public String updatePerson;
    /**
     * 广告类型：戏聊：live，语音恋爱：voiceLove，视频恋爱：videoLove，交友：friend，影视剧本杀：multiPlayer，电影品鉴会：filmShow
     */
    public String type;
    /**
     * 启动页广告图片
     */
    public String image2;
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 开始时间带斜杠
     */
    public String startTimeStr;
    /**
     * 广告展示版位，0:启动页，1:首页banner
     */
    public String deviceType;
}
