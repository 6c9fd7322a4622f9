/*
 * Holds no fields or methods, so an instance conveys nothing beyond its class.
 */
package com.mireza.app.model;

public class LoginSuccess {

}
