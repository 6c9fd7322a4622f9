/*
 * Request body for publishing a circle post, carrying the text, location, media and the target bar
 * or topic ids.
 */
package com.mireza.app.model.circle;

public class CirclePostReqEntity {

    public String topicTitle;
    public String topicContent;
    public String topicTheme;
    public String topicType;//0图文  1视频
    public String cityCode;
    public String provinceCode;
    public String topicImage;//逗号分隔
    public String topicVideo;
    public String videoDuration;//如果是视频必填
    public String videoSize;
    /**
     * postBarId and topicId tie the post to a bar and a topic.
     */
    public String postBarId;
    public String topicId;
    public String topicImageHeight;
    public String topicImageWidth;

}
