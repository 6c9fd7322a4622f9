/*
 * Pairs a type string with a raw byte array in public fields, so every holder of the object shares
 * the same array.
 */
package com.mireza.app.bean;

public class MiniImageBean {

    public String type;
    public byte[] data;
}
