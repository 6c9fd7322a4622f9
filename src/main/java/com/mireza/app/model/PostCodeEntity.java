/*
 * Holds a resolved address: its text, the nation, and province, city and region names with their
 * codes.
 */
package com.mireza.app.model;

public class PostCodeEntity {
    public String address;
    public String nation;

    public String province;
    public String city;
    public String region;

    public String provinceCode;
    public String cityCode;
    public String regionCode;

}
