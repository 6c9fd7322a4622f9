/*
 * "More" row under one kind of result in the combined search: its text and which tab it opens
 * (MORE_TYPE_VIDEO, MORE_TALENT, MORE_PRODUCT, MORE_SHOP, MORE_RABBIT).
 */
package com.mireza.app.model;

public class SearchMore {
    public String moreType;
    public String moreText;

    public SearchMore(String moreType, String moreText) {
        this.moreType = moreType;
        this.moreText = moreText;
    }
}
