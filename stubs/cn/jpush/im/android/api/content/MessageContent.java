/*
 * Stand-in for the JMessage IM SDK's message content base. Messages live only in memory on this
 * device and carry no file on a server, so a download reports that no file is there.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;

public abstract class MessageContent {
    static final int NO_FILE = 404;

    void reportNoFile(DownloadCompletionCallback callback) {
        callback.onComplete(NO_FILE, "no file for this message on this device", null);
    }
}
