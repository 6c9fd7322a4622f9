/*
 * Home row of hot topics: the topics shown in its banner, each with its child products.
 */
package com.mireza.app.model.Home;

import java.util.List;

public class AppHotSubjectModel {
    public List<IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem> topicsShows;
}
