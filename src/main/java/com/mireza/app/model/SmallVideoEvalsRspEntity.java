/*
 * Comments on a video, each with its author, text, likes and the replies under it. Only entries
 * whose disabled is "0" are shown.
 */
package com.mireza.app.model;

import java.util.List;

public class SmallVideoEvalsRspEntity {
    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {
        public List<Eval> list;
    }

    public static class Eval {
        public String id;
        public String userId;
        public String anchorId;
        public String nickName;
        public String userCoverImg;
        public String sex;
        public String content;
        public String createDateStr;
        public String praiseNum;//点赞数
        public String isPraise;//1 已点赞
        public String disabled;
        public ReplyData replyData;
    }

    public static class ReplyData {
        public List<EvalReply> list;
    }

    public static class EvalReply {
        public String id;
        public String evalId;
        public String videoId;
        public String userId;
        public String anchorId;
        public String nickName;
        public String userCoverImg;
        public String receiveNickName;//被回复人
        public String content;
        public String createDateStr;
        public int isAuthor;//1 视频作者
        public String disabled;
        /**
         * 展示用的“某某回复某某：内容”，绑定时填入
         */
        public String spannaleString;
    }
}
