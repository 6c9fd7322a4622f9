/*
 * Pairs a name with an isSel flag; its only constructor requires both, so no no-argument
 * constructor exists.
 */
package com.mireza.app.bean;

public class WWOrderRejectItem {

    public WWOrderRejectItem(String name, boolean isSel) {
        this.name = name;
        this.isSel = isSel;
    }
    public String name;
    public boolean isSel;
}
