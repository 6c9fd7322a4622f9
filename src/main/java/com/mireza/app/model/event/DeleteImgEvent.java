/*
 * Event that carries the list position of an image to delete.
 */
package com.mireza.app.model.event;

public class DeleteImgEvent {
    public int delPostion;
    public DeleteImgEvent(int delPostion) {
        this.delPostion = delPostion;
    }
}
