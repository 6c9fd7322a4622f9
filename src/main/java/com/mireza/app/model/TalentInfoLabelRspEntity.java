/*
 * Response wrapper pairing an anchorId with its list of label name and image entries.
 */
package com.mireza.app.model;

import java.util.List;

/**
 * 达人标签信息
 */
public class TalentInfoLabelRspEntity {
    public String status;
    public String message;
    public TalentLabelsInfo data;

    public static class TalentLabelsInfo{
        public String anchorId;
        /**
         * labelList has no initializer, so it is null until assigned.
         */
        public  List<LabelInfo> labelList;
    }

    public static class LabelInfo{
        public String labelName;
        public  String labelImg;
    }
}
