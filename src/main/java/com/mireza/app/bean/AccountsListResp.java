/*
 * Wraps a list of AccountsListItem records whose fields, goldIngotPrice included, are all strings;
 * nothing here converts or checks them.
 */
package com.mireza.app.bean;

import java.util.List;

public class AccountsListResp {

    public List<AccountsListItem> list;

    public static class AccountsListItem {

        public String goldIngotPrice;
        public String createDateStr;
        public String memo;
        public String recordType;
        public String recordId;
    }
}
