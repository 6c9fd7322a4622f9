/*
 * Hands a view's size to a listener, right away if the view has been laid out, otherwise after
 * its first layout.
 */
package com.mireza.app.view;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtil {

    public interface OnViewListener {
        void onView(int width, int height);
    }

    public static void getViewWidth(final View view, final OnViewListener listener) {
        if (view.getWidth() > 0) {
            listener.onView(view.getWidth(), view.getHeight());
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onView(view.getWidth(), view.getHeight());
            }
        });
    }
}
