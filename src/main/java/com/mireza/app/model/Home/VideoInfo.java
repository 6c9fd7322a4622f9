/*
 * Holds one video record as public String fields: review and status values, upload details such as
 * file name, duration, size and the cover and play URLs, the linked product and uploader, and the
 * view, like, collect and comment counts.
 */
package com.mireza.app.model.Home;

public class VideoInfo {
    /**
     * Every field is a String, including the counts, dates and sizes, so sorting or summing needs
     * parsing first; for example, a viewCount of "12" must become 12 before comparison.
     */
    public String id;
    public String checkDate;
    public String checkPerson;
    public String disabled;
    public String disabledName;
    public String productId;
    public String videoStatus;
    public String videoType;
    public String videoTitle;
    public String videoCateId;
    public String videoLeandwd;
    public String videoFileName;
    public String videoVid;
    public String videoDuration;
    public String videoSize;
    public String videoCoverUrl;
    public String videoPlayUrl;
    public String videoRatio;
    public String isSignVideo;
    public String videoIsRe;
    public String createDate;
    public String createPerson;
    public String updateDate;
    public String updatePerson;
    public String userId;
    public String productImage;
    public String podcastId;
    public String realName;
    public String nickName;
    public String productName;
    public String productCoverImage;
    public String userCoverImg;
    public String representTaskId;
    public String representGoldIngotPriceStr;
    public String representGoldIngotPrice;
    public String representAtive;
    public String createDateStr;
    public String updateDateStr;
    public String evalCount;
    public String qiniuImage1;
    public String qiniuImage2;
    public String viewCount;
    public String likeCount;
    public String collectCount;
    public String userRewardGoldIngotStr;

}
