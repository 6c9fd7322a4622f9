/*
 * Stand-in for DKVideoPlayer's VideoListener (com.dueeeke.videoplayer): playback events of an
 * IjkVideoView.
 */
package com.dueeeke.videoplayer.listener;

public interface VideoListener {
    void onPrepared();

    void onError();

    void onInfo(int what, int extra);

    void onComplete();
}
