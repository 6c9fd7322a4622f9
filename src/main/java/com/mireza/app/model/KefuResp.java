/*
 * Holds two phone number Strings, contactTel and merchantsTel, and nothing else.
 */
package com.mireza.app.model;

public class KefuResp {

    public String contactTel;

    public String merchantsTel;
}
