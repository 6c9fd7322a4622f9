/*
 * A shop's product pictures that can be shared.
 */
package com.mireza.app.model;

import java.util.List;

public class ShareShopProductResp {
    public List<ShareShopProductImgInfo> list;
}
