/*
 * Event asking to switch the main tab; tabType holds one of the six TAB_ indices from 0 to 5 and
 * defaults to home.
 */
package com.mireza.app.model.event;

public class TurnTabEvent {
    public static final int TAB_HOME = 0;
    public static final int TAB_VIDEO = 1;
    public static final int TAB_CIRCLE= 2;
    public static final int TAB_MALL = 3;
    public static final int TAB_ME = 4;
    public static final int TAB_RABBIT = 5;

    public int tabType = TAB_HOME;

    public TurnTabEvent(int tabType) {
        this.tabType = tabType;
    }
}
