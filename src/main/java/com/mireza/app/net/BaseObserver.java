/*
 * Adapts an RxJava Observer so each emitted item goes to the subclass's onData. An optional
 * DialogHelper shows a loading indicator on subscribe, hides it after each item or on error, and
 * shows a retry view on error.
 */
package com.mireza.app.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract   class   BaseObserver<T>  implements Observer<T> {

    private DialogHelper dialogHelper;
    public BaseObserver(DialogHelper dialogHelper ) {
        this.dialogHelper= dialogHelper ;
    }

    /**
     * Without a helper, every loading and retry UI call in this class is skipped.
     */
    public BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (dialogHelper!=null){
            dialogHelper.showLoadingProgress();
        }
    }

    @Override
    public void onNext(T item) {
        // Data is handed over before the indicator is hidden; since onComplete does nothing, only
        // this method and onError hide it.
        onData(item);
        if (dialogHelper!=null){
            dialogHelper.dismissLoadingProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (dialogHelper!=null){
            dialogHelper.dismissLoadingProgress();
            dialogHelper.showRetryView();
        }
    }

    @Override
    public void onComplete() {

    }



    public  interface  DialogHelper {
        void showLoadingProgress();

        void dismissLoadingProgress();

        void showRetryView();
    }

    public abstract  void onData(T t);
}
