/*
 * Product description row: the HTML text the shop wrote for the product.
 */
package com.mireza.app.model.malldetail;

public class MallDetailWebMember {
    private String productMemo;

    public String getProductMemo() {
        return productMemo;
    }
}
