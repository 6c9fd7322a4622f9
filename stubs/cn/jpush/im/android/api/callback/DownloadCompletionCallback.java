/*
 * Stand-in for the JMessage IM SDK's file-download callback: status 0 with the file, or an error.
 */
package cn.jpush.im.android.api.callback;

import java.io.File;

public abstract class DownloadCompletionCallback {
    public abstract void onComplete(int status, String desc, File file);
}
