/*
 * One product picture of a shop offered for sharing, with whether it is picked and its place in
 * the pick order.
 */
package com.mireza.app.model;

public class ShareShopProductImgInfo {
    public String productImg;
    public boolean isSel;
    public int sel_num;//选择顺序，从 1 开始
}
