/*
 * Contract of the article screen: the presenter loads one article, the view shows it.
 */
package com.mireza.app.contract;

import com.mireza.app.model.SubDetailEntity;

public interface SubContract {

    interface SubView {
        void showErr(String msg);

        void refreshSub(SubDetailEntity.SubDetail detail);
    }

    interface SubPrecent {
        void loadSub(String articleId);

        void subscribe();

        void unSubscribe();
    }
}
