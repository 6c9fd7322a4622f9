/*
 * Gathers the inputs for one video upload as public fields: text, category and topic ids as
 * strings, video and thumbnail paths, city and province, and a RepresentEntity.RepresentInfo
 * reference that may stay null.
 */
package com.mireza.app.bean;

import com.mireza.app.model.RepresentEntity;

public class UploadVideoBean {
    public String title;
    public String desc;
    public String cateIds;
    public String skuId;
    public String uploadVideoPath;
    public String thumb_img_path;
    public String atTopicUserIds;
    public String hotTopics;
    public String representId;
    public String representGoldIngotPrice;
    public RepresentEntity.RepresentInfo representInfo;
    public String collectionId;
    public String city;
    public String province;
}
