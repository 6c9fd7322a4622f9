/*
 * One page of the hot-topic banner: its picture URL, a title, and the topic entry it came from.
 */
package com.mireza.app.view;

import com.mireza.app.model.Home.IndexMainEntity;

public class UIBannerItem {
    private String title;
    private String url;
    /**
     * 该页对应的专题
     */
    public IndexMainEntity.DataBean.TopicsShowBean.TopicsShowItem item;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
