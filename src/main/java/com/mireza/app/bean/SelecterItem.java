/*
 * One entry of a bottom choice list: the text shown and an id for the caller.
 */
package com.mireza.app.bean;

public class SelecterItem {
    private final String name;
    private final String id;

    public SelecterItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
