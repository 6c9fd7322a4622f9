/*
 * Event that carries one EvalsInfo comment; the constructor stores the reference exactly as given.
 */
package com.mireza.app.model.event;

import com.mireza.app.model.circle.EvalsInfo;

public class CircleCommentEvent {
    public EvalsInfo mEvalsInfo;

    public CircleCommentEvent(EvalsInfo evalsInfo) {
        mEvalsInfo = evalsInfo;
    }
}
