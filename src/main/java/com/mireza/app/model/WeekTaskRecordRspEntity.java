/*
 * Response wrapper for one weekly task record. It holds target counts (task fields) and achieved
 * counts (finish fields) for the same metrics, plus rank, total score, completion and reward
 * fields.
 */
package com.mireza.app.model;

public class WeekTaskRecordRspEntity {
    public WeekTaskRecord data;
    public String status;
    public String message;

    public static class WeekTaskRecord {

        public String weekTaskId;//周任务id
        public String anchorId;//达人id
        public String weekDate;//本周一日期
        public int rank;//本周任务排名名次
        public int taskXycnum;//发布悬赏令目标数量
        public int taskZlFee;//左树佣金目标数量(单位/分)
        public int taskVideoUploadNum;//发布MV目标数量
        public int taskTopicNum;//星球PT值的目标数量
        public int taskAllPraise;//点赞总数的目标数量
        public String userImg;//用户头像
        public String isSignancor;// 1=是签约经纪人
        public int weekIsSignancor;//1=是签约经纪人,奖励升级


        /**
         * Each finish field lines up with the task field of the same suffix, so progress can be
         * read as finish over task. For example, finishZlFee 2500 against taskZlFee 5000 is half;
         * both are in fen, so the target is 50.00 yuan.
         */
        public int finishXycnum;//完成悬赏令数
        public int finishZlFee;//完成任务左树任务佣金（单位分）
        public int finishVideoUploadNum;//完成MV数量
        public int finishTopicNum;//完成星球pt
        public int finishAllPraise;//完成点赞数
        public int isFinish;//是否完成任务（1是，0否）
        public int totalScore;//任务达成总分
        public int basicsGold;//初始奖励金币
        public int basicsGoldIngot;//初始奖励元宝
        public String isReceived;//是否领取（1是，0否）
        public int rewardGold;//领取奖励金币
        public int rewardGoldIngot;//领取奖励元宝
    }
}
