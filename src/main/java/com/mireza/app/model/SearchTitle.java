/*
 * Heading row above one kind of search result.
 */
package com.mireza.app.model;

public class SearchTitle {
    public String title;

    public SearchTitle(String title) {
        this.title = title;
    }
}
