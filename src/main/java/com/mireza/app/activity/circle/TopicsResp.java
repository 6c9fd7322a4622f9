/*
 * Response body for topic lists. list starts empty, so it is non-null unless a deserializer sets
 * it null; each TopicItem holds one topic's fields.
 */
package com.mireza.app.activity.circle;

import java.util.ArrayList;
import java.util.List;

public class TopicsResp {
    public String paramStr;

    public List<TopicItem> list = new ArrayList<>();

    public static class TopicItem {
        public String hotTopicId;
        public String hotTopicType;
        public String hotTopicContent;
        public int hotTopicCounts;
        public int isNew;
    }
}
