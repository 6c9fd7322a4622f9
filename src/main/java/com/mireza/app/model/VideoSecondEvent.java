/*
 * Event carrying one eventType string, fixed at construction.
 */
package com.mireza.app.model;

public class VideoSecondEvent {
    public String eventType;
    public VideoSecondEvent(String eventType){
        this.eventType=eventType;
    }
}
