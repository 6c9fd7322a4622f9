/*
 * Holds one circle post as it appears in feeds, and is shared by CircleBarsEntity and
 * MomentsRspEntity. Besides the post itself, it carries the post's bar, location, counters, viewer
 * flags, sticky state and a list of EvalsInfo comments. It then adds separate groups for sharing,
 * collected videos and the qiniu media fields. Nearly every field is a String; redPriceStr is the
 * only int.
 */
package com.mireza.app.model.circle;

import java.util.ArrayList;
import java.util.List;

public class CirclesInfo {
    public String id;
    public String createDate;
    public String createDateStr;
    public String createPerson;
    public String updateDate;
    public String updateDateStr;
    public String updatePerson;
    public String disabled;
    public String disabledName;
    public String topicType;//0图文  1视频
    public String topicTitle;
    public String topicContent;
    public String topicTheme;
    public String userId;//用户Id，
    public String nickName;
    public String sex;//用户性别
    public String userCoverImg;//用户头像路径
    public String topicImage;//话题图路径
    public String topicImageHeight;//话题图高度
    public String topicImageWidth;//话题图宽度
    public String topicVideo;//话题视频
    public String videoDuration;//视频时长
    public String postBarId;//帖子吧ID
    public String terminalType;//终端类型
    public String viewCount;//浏览数
    public String cityName;//用户所在城市
    public String provinceName;//用户所在省份
    public String postBarName;//帖子吧名
    public String postBarImage;//帖子吧头像路径
    public String replyNum;//回复数
    public String likeCount;//点赞数
    public String collectCount;//收藏数
    public String stickSort;//置顶排序
    public String sticky;//置顶状态，0  不是置顶，1：新推荐，2：热门，3：行吧爆文
    public String stickyName;//置顶名称，只有置顶贴才行此属性
    public String postAnchorId;//如果不为空，则是主播，点击可以进入主播主页，为空进入用户主页
    public String ifLike;//当前用户是否点过赞，false没有点过
    public String ifCollect;//当前用户是否收藏过此条动态，false没有收藏
    public String evalCount;
    /**
     * A primitive int, so it reads 0 when unset rather than null.
     */
    public int redPriceStr;
    public String userGrade;
    public String shareName;
    /**
     * Comments attached to the post; the list starts empty, so a fresh object never holds a null
     * list here.
     */
    public List<EvalsInfo> evals = new ArrayList<>();


    //点击分享需要的参数
    public String smId; //分享关系Id
    /**
     * Continues the share parameters begun by smId, running on through the buyer, anchor, goods
     * and shop fields below.
     */
    public String sourceId;
    public String buyUserId; //购买人用户id
    public String anchorId; //视频拥有人锚点Id(talent_id)
    public String anchorGrade;
    public String goodIds;  //商品编号
    public String goodPics;
    public String limitPrice;
    public String originalPrice;
    public String shopGrade;
    public String shopLogo;
    public String shopkeeperName;

    /****** 收藏视频需要用到的字段 *****************************/
    public String videoTitle;   //视频标题
    public String videoCoverUrl; //视频封面图
    public String videoLeandwd;  // 视频地址
    public String videoDescription;  // 视频描述
    public String introduction;
    public String videoRatio;  //视频比例   如果是图集，则以小时区分

    /**
     * The qiniu media fields form a separate group from topicImage and topicVideo; both sets are
     * plain strings, and nothing here keeps them in step.
     */
    public String qiniuVideo;
    public String qiniuImage1;
    public String qiniuImage2;
    public String qiniuImageWidth;
    public String qiniuImageHeight;

}
