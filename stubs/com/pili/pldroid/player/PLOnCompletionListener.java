/*
 * Stand-in for PLDroidPlayer's PLOnCompletionListener (com.pili.pldroid.player): the video ended.
 */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
