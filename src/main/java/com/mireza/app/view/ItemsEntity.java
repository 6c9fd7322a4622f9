/*
 * One choice in a picker or label list: the name shown, the server id behind it, and whether it is
 * currently selected.
 */
package com.mireza.app.view;

public class ItemsEntity {
    public String name;
    public String id;
    public boolean is_sel;

    public ItemsEntity(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
