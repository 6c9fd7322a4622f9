/*
 * Price and title row of a product page: current and old price in fen, name, description, the
 * ranking badge type and its level text, the picture, the optional time-limited offer, and the
 * dealer's settlement fee range.
 */
package com.mireza.app.model.malldetail;

public class MallInfoMember {
    public String sb;//现价（分）
    public String oldSb;//原价（分）
    public String productName;
    public String productDesc;
    /**
     * 榜单类型：最吸睛、最新潮、最抢手
     */
    public String type;
    public String level;
    public String image_url;
    public MallTimingMember timingMember;//限时抢购，没有时为 null
    public String settleFeeMin;
    public String settleFeeMax;
}
