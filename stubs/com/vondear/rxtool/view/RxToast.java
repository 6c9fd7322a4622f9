/*
 * Stand-in for RxTool's RxToast (not served): shows each kind of toast the app calls (plain,
 * success, error) as a platform Toast in the running application, on the main thread.
 */
package com.vondear.rxtool.view;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class RxToast {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String message) {
        show(message);
    }

    public static void success(String message) {
        show(message);
    }

    public static void error(String message) {
        show(message);
    }

    private static void show(String message) {
        MAIN.post(() -> Toast.makeText(application(), message, Toast.LENGTH_SHORT).show());
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
