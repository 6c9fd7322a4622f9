/*
 * Carries one public id string, given through its only constructor; no no-argument constructor
 * exists.
 */
package com.mireza.app.bean;

public class GotoRabbitEvent {
    public String id;

    public GotoRabbitEvent(String id) {
        this.id = id;
    }
}
