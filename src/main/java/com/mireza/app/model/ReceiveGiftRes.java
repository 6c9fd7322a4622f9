/*
 * Carries a single int receiveCode, which is 0 until assigned.
 */
package com.mireza.app.model;

public class ReceiveGiftRes {

    public int receiveCode;
}
