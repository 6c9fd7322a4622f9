/*
 * Empty marker class; only its type carries meaning, it holds no data.
 */
package com.mireza.app.model;

public class BuyVipSuccess {
}
