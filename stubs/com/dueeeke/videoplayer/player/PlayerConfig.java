/*
 * Stand-in for DKVideoPlayer's PlayerConfig (com.dueeeke.videoplayer): how an IjkVideoView plays.
 */
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    public boolean isLooping;

    public static class Builder {
        private boolean looping;

        public Builder setLooping() {
            looping = true;
            return this;
        }

        /**
         * Only looping is carried over; the library's builder sets many more playback options.
         */
        public PlayerConfig build() {
            PlayerConfig config = new PlayerConfig();
            config.isLooping = looping;
            return config;
        }
    }
}
