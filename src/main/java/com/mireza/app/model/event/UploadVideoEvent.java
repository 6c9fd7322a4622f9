/*
 * Video upload event whose type string marks success, switch or send. It carries processing data,
 * a represent record, titles, covers and qiniu metadata. The constructor sets only type; the
 * sender sets every other field afterward.
 */
package com.mireza.app.model.event;

import com.mireza.app.model.PrefopRspEntity;
import com.mireza.app.model.RepresentEntity;

import org.json.JSONObject;

public class UploadVideoEvent {
    public String type;
    public PrefopRspEntity.DataObject prefopData;
    public RepresentEntity.RepresentInfo representInfo;
    //增加参数
    public String image1;
    public String image2;
    public String persistentId;
    public String videoCateIds;
    public String representGoldIngotPrice;
    public String qiniuCoverPath;
    /**
     * qiniuJson holds a parsed JSONObject, while qniuJson keeps text.
     */
    public JSONObject qiniuJson;
    public String etTitleStr;
    public String etDescStr;
    public String qiniuFileCoverAuto;
    public String qniuJson;

    public static final String TYPE_UPLOAD_SUCCESS = "1";
    public static final String TYPE_UPLOAD_SWITCH = "2";
    public static final String TYPE_UPLOAD_SEND = "3";


    public UploadVideoEvent(String type) {
        prefopData = null;
        this.type = type;
    }
}
