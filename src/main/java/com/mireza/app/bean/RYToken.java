/*
 * Holds a single token string in a public field, with no logic.
 */
package com.mireza.app.bean;

public class RYToken {
    public String token;
}
