/*
 * Declares an empty type; an instance carries no data, so only its type tells it apart.
 */
package com.mireza.app.bean;

public class MessageCountChange {
}
