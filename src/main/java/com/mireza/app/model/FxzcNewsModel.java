/*
 * Holds a list of News entries, each with a title, content and an int id. The list starts as an
 * empty ArrayList, not null.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class FxzcNewsModel {

    public List<News> list = new ArrayList<>();

    public static class News {
        public String title;
        public String content;
        public int id;
    }
}
