/*
 * Empty marker event; its class alone is the signal.
 */
package com.mireza.app.model.event;

public class SelImgEvent {
}
