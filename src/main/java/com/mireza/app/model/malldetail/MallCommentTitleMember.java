/*
 * Heading row above the product reviews, carrying the review count as text.
 */
package com.mireza.app.model.malldetail;

public class MallCommentTitleMember {
    public String commonNum;//评论数
}
