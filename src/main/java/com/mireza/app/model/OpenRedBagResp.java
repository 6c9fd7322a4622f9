/*
 * Holds a message with an int resultCode and an int money; both ints read 0 until assigned.
 */
package com.mireza.app.model;

public class OpenRedBagResp {

    public String message;
    public int resultCode;
    public int money;
}
