/*
 * One selectable picture; is_sel and is_local_pic both start false.
 */
package com.mireza.app.model;

public class QRCodePicListItem {
    public String pic;
    public int id;
    public int sort;
    public boolean is_sel;
    public boolean is_local_pic;
}
