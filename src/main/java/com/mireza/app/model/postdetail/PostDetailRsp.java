/*
 * Flat holder for a post's details. It mixes numeric types (long timestamps, int counts and
 * grades) with Strings for other counts and flags such as evalCount, likeCount and ifLike.
 */
package com.mireza.app.model.postdetail;

import com.mireza.app.model.circle.EvalsInfo;

import java.util.List;

public class PostDetailRsp {

	public String createDateStr;
	public String cityName;
	/**
	 * updateDate and createDate are longs kept alongside their String display forms updateDateStr
	 * and createDateStr; nothing here keeps each pair in step.
	 */
	public long updateDate;
	public String createPerson;
	public String provinceName;
	public long createDate;
	public String sex;
	public String updateDateStr;
	public int ifFollower;
	public String nickName;
	/**
	 * Left uninitialized, so evals is null until assigned; a null check is needed before
	 * iterating.
	 */
	public List<EvalsInfo> evals;
	public String podcastId;
	public String disabled;
	public int videoDuration;
	public String qiniuImage2;
	public String userCoverImg;
	public String qiniuVideo;
	public String videoRatio;
	public String disabledName;
	public int userGrade;
	public int anchorGrade;
	public String ifLike;
	public int replyNum;
	public int viewCount;
	public String evalCount;// 评论数
	public String sticky;
	public String postAnchorId;
	public String stickyName;
	public String id;
	public String collectCount;
	public String terminalType;
	public String userId;
	public String postBarId;
	public String topicTitle;
	public String postBarName;
	public String videoDescription;// 视频描述
	public String topicContent;
	public String videoLeandwd;
	public String topicVideo;// 话题视频
	public String topicTheme;
	public String updatePerson;
	public String anchorId;
	public String videoTitle;// 视频标题
	public String isOwner; // 是否是自己发的帖子
	public int fansCount;
	public String postBarImage;
	public String ifCollect;
	public String likeCount;
	public int barSum;
	public int diffWeek;
	public int stickSort;
}
