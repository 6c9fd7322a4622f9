/*
 * Event object whose success flag stays false unless the one-argument constructor sets it.
 */
package com.mireza.app.model;

public class FaceComparisonEvent {
    public boolean success = false;

    public FaceComparisonEvent() {

    }

    public FaceComparisonEvent(boolean success) {
        this.success = success;
    }
}
