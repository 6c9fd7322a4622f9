/*
 * EventBus event asking the current screen to request the storage permissions it needs.
 */
package com.mireza.app.model;

public class RequestPermission {
}
