/*
 * Holds a processing-job status reply with the job code, description and identifiers, the input
 * bucket and key, and one Item per command with its own code and result key.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class PrefopRspEntity {
    public String status;
    public String message;
    public DataObject data;

    public static class DataObject {
        /**
         * Starts empty, so a job with no items iterates without a null check.
         */
        public List<Item> items = new ArrayList<>();

        public String code;
        public String desc;
        public String id;
        public String inputBucket;
        public String inputKey;
        public String pipeline;
        public String reqid;
    }

    public static class Item {
        public String cmd;
        public String code;
        public String desc;
        public String hash;
        public String key;
        public String returnOld;
    }
}
