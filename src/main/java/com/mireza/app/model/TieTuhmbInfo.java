/*
 * Describes one image in a post by its URL, with width and height held as Strings.
 */
package com.mireza.app.model;

/**
 * 帖子中的图片信息
 */
public class TieTuhmbInfo {
    public String url;
    public String width;
    public String height;
}
