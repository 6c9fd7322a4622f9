/*
 * Models circle posts as a three-level tree: Data holds CircleInfo posts, each post holds
 * Comments, and each comment holds ReplyInfo replies. Every level's list starts empty, so walking
 * down from fresh objects meets no null list. Both the post level and the comment level call their
 * child list comments, so the element type depends on which class is being read.
 */
package com.mireza.app.model.circle;

import java.util.ArrayList;
import java.util.List;

public class CircleRspEntity {

    public String status;
    public String message;
    public Data data = new Data();

    public static class Data {
        public List<CircleInfo> list = new ArrayList<>();
    }

    public static class CircleInfo {

        public String id;
        public String avatar;
        public String nickname;
        public String sex;
        public String image;
        public String title;
        public String text;
        public String time;
        public String date;
        public String city;
        public String star;
        public String like;
        public String count;
        /**
         * Top-level comments on this post.
         */
        public List<Comments> comments = new ArrayList<>();
    }

    public static class Comments {
        public String id;
        public String avatar;
        public String nickname;
        public String sex;
        public String level;
        public String text;
        public String time;
        public String sign;
        public String sb;
        public String follow;
        public String fans;
        public String like;
        public String review;
        public String power;
        public String tb;
        public String no;
        /**
         * Replies to this comment. ReplyInfo has no list of its own, so nesting stops at this
         * depth.
         */
        public List<ReplyInfo> comments = new ArrayList<>();
    }

    public static class ReplyInfo {
        public String id;
        public String avatar;
        public String nickname;
        public String sex;
        public String level;
        public String sign;
        public String text;
        public String reply;
        public String sb;
        public String follow;
        public String fans;
        public String like;
        public String review;
        public String power;
        public String tb;
        public String no;
        public String time;
    }
}
