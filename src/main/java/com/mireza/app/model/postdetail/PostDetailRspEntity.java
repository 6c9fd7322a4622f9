/*
 * Holds a status, a message and one PostInfo with a post's details and its evals list. Unlike
 * PostDetailRsp, every scalar in PostInfo is a String, including counts, grades, prices and image
 * sizes. Callers must parse them before any arithmetic or numeric comparison.
 */
package com.mireza.app.model.postdetail;

import com.mireza.app.model.circle.EvalsInfo;

import java.util.ArrayList;
import java.util.List;

public class PostDetailRspEntity {

	public String status;
	public String message;
	/**
	 * Null until assigned; only the evals list inside PostInfo has a default.
	 */
	public PostInfo data;

	public static class PostInfo {

		public String evalCount;
		public String disabled;
		public String topicImage;
		public String userCoverImg;
		public String ifLike;
		public String isOwner; // 是否是自己发的帖子
		public String collectCount;
		public String postAnchorId;
		public String buyUserId;
		public String anchorId;
		public String anchorGrade;
		public String qiniuImage2;
		public String postBarImage;
		public String smId;
		public String topicTheme;
		public String topicContent;
		public String userGrade;
		public String videoLeandwd;
		public String qiniuImage1;
		public String introduction;
		public String goodIds;
		public String qiniuVideo;
		public String sex;
		public String provinceName;
		public String postBarName;
		public String replyNum;
		public String disabledName;
		public String terminalType;
		public String sticky;
		public String videoDuration;
		public String likeCount;
		public String postBarUserId;
		public String createDate;
		public String shareName;
		public String updateDate;
		public String videoRatio;
		public String sourceId;
		/**
		 * Image sizes such as topicImageHeight and topicImageWidth are Strings; computing an
		 * aspect ratio from "1080" and "1920" needs both parsed to numbers first.
		 */
		public String topicImageHeight;
		public String redPrice;
		public String stickyName;
		public String id;// 帖子ID
		public String userId;
		public String stickSort;
		public String fansCount;
		public String topicImageWidth;
		public String videoDescription;
		public String updatePerson;
		public String topicType;
		public String originalPrice;
		public String createPerson;
		public String nickName;
		public String limitPrice;
		public String barSum;
		public String qiniuImageWidth;
		public String postBarId;
		public String viewCount;
		public String ifFollower;
		public String shopLogo;
		public String shopkeeperName;
		public String qiniuImageHeight;
		public String topicTitle;
		public String topicVideo;
		public String ifCollect;
		public String shopGrade;
		public String updateDateStr;
		public String goodPics;
		public String cityName;
		public String createDateStr;
		public String userType;
		public String videoCoverUrl;
		public String videoTitle;
		/**
		 * Starts as an empty list, so a PostInfo without comments yields zero evals rather than
		 * null.
		 */
		public List<EvalsInfo> evals = new ArrayList<EvalsInfo>();

	}
}
