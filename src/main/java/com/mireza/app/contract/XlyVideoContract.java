/*
 * Contract of the training-camp list: the presenter loads a filtered page of videos, the view
 * shows it.
 */
package com.mireza.app.contract;

import com.mireza.app.activity.TrainingCampActivity;
import com.mireza.app.model.VideoListRspEntity;

public interface XlyVideoContract {

    interface View {
        void refreshListVideo(VideoListRspEntity resultEntity);

        void showErr(String message);
    }

    interface Precent {
        void bindActivity(TrainingCampActivity activity);

        void getVedioData(String category, String title, String sort, int pageNo, int pageSize);

        void subscribe();

        void unSubscribe();
    }
}
