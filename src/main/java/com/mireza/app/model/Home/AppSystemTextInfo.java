/*
 * One weekly-star link on the home page: its picture and its type.
 */
package com.mireza.app.model.Home;

public class AppSystemTextInfo {
    public String image1;
    public String type;
}
