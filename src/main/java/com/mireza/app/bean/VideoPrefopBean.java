/*
 * Holds a processing response with a code, a description, ids and an input location, plus
 * ItemsEntity results that each carry a command, a code, a hash and a key.
 */
package com.mireza.app.bean;

import java.util.List;

public class VideoPrefopBean {

    public int code;
    public String desc;
    public String id;
    public String inputBucket;
    public String inputKey;
    public String pipeline;
    public String reqid;
    public List<ItemsEntity> items;

    /**
     * ItemsEntity is a non-static inner class, so creating one directly needs an enclosing
     * VideoPrefopBean instance.
     */
    public class ItemsEntity {

        public String cmd;
        public int code;
        public String desc;
        public String hash;
        public String key;
        public int returnOld;
    }
}
