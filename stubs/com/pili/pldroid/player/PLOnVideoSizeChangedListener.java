/*
 * Stand-in for PLDroidPlayer's PLOnVideoSizeChangedListener (com.pili.pldroid.player): the
 * video's width and height in pixels, once known.
 */
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
