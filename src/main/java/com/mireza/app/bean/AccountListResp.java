/*
 * Wraps a list of AccountListItem records, each holding type labels, a long createDate beside its
 * string form, and amounts kept as strings.
 */
package com.mireza.app.bean;

import java.util.List;

public class AccountListResp {

    public List<AccountListItem> list;

    public static class AccountListItem {
        public String actionTypeName;
        public long createDate;
        public String createDateStr;
        public String goldIngotNumber;
        public String goldNumber;
        public String recordType;

    }
}
