/*
 * Holds an id and name pair; the two-argument constructor sets both, while the no-argument one
 * leaves both null.
 */
package com.mireza.app.bean;

public class VideoCategorysBean {

    public VideoCategorysBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public VideoCategorysBean() {
    }

    public String id;
    public String name;
}
