/*
 * Stand-in for RxTool's OnSuccessAndErrorListener (not served): the result of a payment call.
 */
package com.vondear.rxtool.interfaces;

public interface OnSuccessAndErrorListener {
    void onSuccess(String result);

    void onError(String error);
}
