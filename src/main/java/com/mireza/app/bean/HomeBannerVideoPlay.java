/*
 * Carries one int named play, given through its only constructor; the class gives no meaning to
 * particular values.
 */
package com.mireza.app.bean;

public class HomeBannerVideoPlay {
    public int play;

    public HomeBannerVideoPlay(int play) {
        this.play = play;
    }
}
