/*
 * Stand-in for Matisse's MimeType (com.zhihu.matisse): the media types a pick may return.
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), WEBP("image/webp"),
    MPEG("video/mpeg"), MP4("video/mp4"), THREEGPP("video/3gpp"), QUICKTIME("video/quicktime");

    public final String mime;

    MimeType(String mime) {
        this.mime = mime;
    }

    /**
     * Matisse's own ofImage also holds BMP, and its ofVideo holds more formats.
     */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, THREEGPP, QUICKTIME);
    }
}
