/*
 * Records an int action and a long time, both given through its only constructor.
 */
package com.mireza.app.bean;

public class TouchMotionEvent {

    public int action;
    public long time;

    public TouchMotionEvent(int action, long time) {
        this.action = action;
        this.time = time;
    }
}
