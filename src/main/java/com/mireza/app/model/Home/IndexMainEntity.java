/*
 * Shop home answer: the hot topics, each with the products under it. It comes as the whole body,
 * without the usual envelope around it.
 */
package com.mireza.app.model.Home;

import java.util.List;

public class IndexMainEntity {
    public String status;
    public String message;
    public DataBean data;

    public static class DataBean {
        public TopicsShowBean topicsShow;

        public static class TopicsShowBean {
            public List<TopicsShowItem> list;

            public static class TopicsShowItem {
                public String id;
                public String image;
                public String type;
                public String typeId;
                public String title;
                public List<TopicsShowItemChildrenBean> children;

                public static class TopicsShowItemChildrenBean {
                    public String skuId;
                    public String productId;
                    public String productName;
                    public String skuImage;
                    public int skuGoldIngotPrice;//推荐价（分）
                    public int sjGoldIngotPrice;//活动价（分），0 表示没有
                }
            }
        }
    }
}
