/*
 * Topic detail response without the usual status and message fields. Its result carries the
 * topic's id and counters, and its list carries one page of CirclesInfo items with paging
 * metadata.
 */
package com.mireza.app.model;

import com.mireza.app.model.circle.CirclesInfo;

import java.util.List;

public class TopicDetailResp {

    public TopicDetail result;
    public TopicDetailListBean list;

    public static class TopicDetail {
        public String hotTopicId;
        public int barTopicCount;//话题数
        public int topicCommentSum;//话题总转评赞数
    }

    public static class TopicDetailListBean {

        public List<CirclesInfo> result;
        public int total;
        public int size;
        public int current;
        /**
         * Paging flags are booleans and the counters are ints here, unlike the String paging
         * blocks elsewhere.
         */
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int pageCount;
        public int pageSize;

    }

}
