/*
 * Declares a type with no fields or methods, so an instance carries no data.
 */
package com.mireza.app.bean;

public class EmptyData {
}
