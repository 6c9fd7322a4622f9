/*
 * Shopping cart event whose type picks select all, update count or refresh UI. The selection flag,
 * cart id, quantities, sku ids, tbCount and sbCount are carried along with it.
 */
package com.mireza.app.model.event;

public class UpdateShopCartEvent {

   public static final int TYPE_SET_ALL= 1;
   public static final int TYPE_UPDATE_COUNT= 2;
   public static final int TYPE_REFRESH_UI= 3;

   public int type;

   public boolean isAllSel;

    public String ctId;

   public String quantitys;

   public String skuIds;

   public String tbCount; //打榜数

   public String sbCount; //打钻数

    public UpdateShopCartEvent(int type) {
        this.type = type;
    }
}
