/*
 * Event whose type marks which screen raised it.
 */
package com.mireza.app.model.event;

public class ScrollGiantEvent {
    public int type;//用来标识哪一个界面发起的事件，1用来刷新美约上方的视频，2用来刷新兔叽悬浮球的背景

    public ScrollGiantEvent(int type) {
        this.type = type;
    }
}
