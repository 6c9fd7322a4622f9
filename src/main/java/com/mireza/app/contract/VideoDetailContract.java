/*
 * What the video detail rows report to their screen: taps on like, help, favourite and the
 * full reward list.
 */
package com.mireza.app.contract;

public interface VideoDetailContract {

    interface VideoDetailView {
        void onclickLike(String videoId, String ifLike);

        void onclickHelp();

        void onclickFavorite(String videoId, String ifCollect);

        void onclickAllHelp();
    }
}
