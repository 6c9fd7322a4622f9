/*
 * The people who sent gifts to a video: who they are, how much they gave, their counts and level,
 * and whether the viewer follows them ("0" not yet).
 */
package com.mireza.app.model;

import java.util.List;

public class SmallVideoRewardRspEntity {
    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {
        public List<Reward> list;
    }

    public static class Reward {
        public String rewardUserId;
        public String rewardAnchorId;
        public String rewardName;
        public String rewardCoverImg;
        public String rewardGoldIngotStr;//助力金额
        public String userPs;
        public String attentionCount;
        public String fansCount;
        public String isSignancor;//1 签约达人
        public String userLevel;
        public String ifFollower;//0 未关注
    }
}
