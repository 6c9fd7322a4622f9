/*
 * Holds a list of charge options whose id, chargeName and goldIngotPrice are all Strings. The list
 * is null until assigned.
 */
package com.mireza.app.model;

import java.util.List;

public class GoldListResp {

    public List<GoldListItem> list;

    public static class GoldListItem {
        public String id;
        public String chargeName;
        public String goldIngotPrice;
    }
}
