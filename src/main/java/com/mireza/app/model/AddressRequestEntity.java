/*
 * Address request body of String fields that start null; the user is identified by token rather
 * than userId, and isDefault is text such as 0.
 */
package com.mireza.app.model;

public class AddressRequestEntity {
    /**
     * addrDetail :
     * cityCode :
     * custerName :
     * custerPhone :
     * isDefault : 0
     * provinceCode :
     * regionCode :
     * token :
     */

    public String addrDetail;
    public String cityCode;
    public String custerName;
    public String custerPhone;
    public String isDefault;
    public String provinceCode;
    public String regionCode;
    public String token;
}
