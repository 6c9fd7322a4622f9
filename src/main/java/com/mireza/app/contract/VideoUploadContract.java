/*
 * Contract of the video upload screen: the presenter loads the categories and the upload token
 * and publishes the video; the view receives the token, the categories and errors.
 */
package com.mireza.app.contract;

import com.mireza.app.model.PublishCatalogRspEntity;
import com.mireza.app.model.VideoParams;

public interface VideoUploadContract {

    interface VideoUploadView {
        void initQiniuKey(String token);

        void refreshCataGorie(PublishCatalogRspEntity resultEntity);

        void showErr(String message);
    }

    interface VideoUploadPrecent {
        void loadUploadKey();

        void loadCatagorie();

        void publishVideoInfo(VideoParams entity);

        void subscribe();

        void unSubscribe();
    }
}
