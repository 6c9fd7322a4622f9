/*
 * A shop's credit score.
 */
package com.mireza.app.model;

public class ShopScoreInfo {
    public String shopId;
    public String score;
}
