/*
 * Holds the fields of one topic post as strings, including the duration, image size and area
 * codes, so width and height need parsing before any arithmetic.
 */
package com.mireza.app.bean;

public class UploadVideoTieEvent {
    public String topicTitle;
    public String topicType;
    public String topicContent;
    public String topicImage;
    public String topicVideo;
    public String postBarId;

    public String videoDuration;

    public String topicImageWidth;
    public String topicImageHeight;

    public String cityCode;
    public String provinceCode;
}
