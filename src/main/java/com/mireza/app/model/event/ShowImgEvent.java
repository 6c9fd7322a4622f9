/*
 * Event that carries the position of the image to show.
 */
package com.mireza.app.model.event;

public class ShowImgEvent {
    public int postion;

    public ShowImgEvent(int postion) {
        this.postion = postion;
    }
}
