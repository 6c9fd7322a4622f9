/*
 * Pairs a list of PhotoWallResp.PhotoWallItem entries with an int type that reads 0 when never
 * set.
 */
package com.mireza.app.bean;

import java.util.List;

public class ShowPhotoWallItem {

    public List<PhotoWallResp.PhotoWallItem> list;

    public int type;
}
