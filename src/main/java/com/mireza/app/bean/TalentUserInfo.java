/*
 * Holds a detailed user page payload in five nested parts: the profile, a weekly task rank, game
 * info with games, evaluations and evaluation styles, a bonus pool, and video collections. Each
 * part is a separate object that stays null when never set, and its lists can be null too, so
 * readers check every level. Only UserInfoBean implements Serializable, so it is the only part
 * that Java serialization accepts.
 */
package com.mireza.app.bean;

import java.io.Serializable;
import java.util.List;

public class TalentUserInfo {

    public UserInfoBean userInfo;
    public WeekTaskRank weekTaskRank;
    public GameInfoBean gameInfo;
    public BarBonusPoolBean barBonusPool;
    public VideoCollectionMap videoCollectionMap;

    /**
     * rank and totalScore are strings, so ordering by them needs parsing first; in plain string
     * order "10" sorts before "9".
     */
    public static class WeekTaskRank {

        public String anchorId;
        public String rank;
        public String totalScore;
        public String userId;

    }

    public static class GameInfoBean {
        public List<GameListBean> gameList;
        public List<EvalListBean> evalList;
        public List<EvalStylelistBean> evalStylelist;

        public static class GameListBean {

            public String authStatus;
            public String chargingType;
            public long createDate;
            /**
             * The counts and prices here, from evelCount and gold to minMoney and orderCount, are
             * ints that read 0 when never set.
             */
            public int evelCount;
            public String firstOffer;
            public String gameId;
            public String gameName;
            public int gold;
            public int goldIngot;
            public int goodEvelRate;
            public String isWork;
            public String mainPlay;
            public int maxMoney;
            public int minMoney;
            public int orderCount;
            public String gamePic;
        }

        public static class EvalListBean {

            public String evalContent;
            public String evalDate;
            public String evalId;
            public String evalStyle;
            public String evalType;
            public String gameName;
            public String gamePic;
            /**
             * isAnonymous is an int, and this class neither gives its values a meaning nor clears
             * nickName or userImg.
             */
            public int isAnonymous;
            public String nickName;
            public String sex;
            public String userId;
            public String userImg;

        }

        public static class EvalStylelistBean {

            public String content;
            public String evalCode;
            public int evalCount;

        }
    }

    public static class BarBonusPoolBean {

        /**
         * Holds a double despite its Str suffix, while signGoldStr beside it is a String.
         */
        public double barBonusPoolGoldNumStr;
        public int isPostBarSign;
        public String signGoldStr;
    }

    /**
     * Implements Serializable with only String and int fields, so an instance can be serialized by
     * itself; with no serialVersionUID declared, Java computes a default one from the class.
     */
    public static class UserInfoBean implements Serializable {

        public String anchorAid;
        public String anchorId;
        public String backGroundImg;
        public String constellation;
        public int followerSum;
        public int followsSum;
        public int footmarkScore;
        public String goodEvelRate;
        public int ifFollower;
        public String ifWeekTaskFinish;
        public String isAnchorBlack;
        public int isSignancor;
        public int memberCount;
        public String nickName;
        public String phoneNumber;
        public String postBarId;
        public String qrCode;
        public String qywxUserId;
        public String sensationRank;
        public String sex;
        public String shopId;
        public String userCoverImg;
        public String userId;
        public String userLevel;
        public String userPs;
        public String userStyle;
        public String advisorUserName;
        public String advisorUserId;
    }

    /**
     * Wraps a list of VideoCollectionItem id and name pairs, so readers check the map and then its
     * list.
     */
    public static class VideoCollectionMap {
        public List<VideoCollectionItem> list;
    }

    public static class VideoCollectionItem {
        public String id;
        public String collectionName;
    }
}
