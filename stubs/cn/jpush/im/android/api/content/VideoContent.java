/*
 * Stand-in for the JMessage IM SDK's video content: the video file is not on this device.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;

public class VideoContent extends MessageContent {
    public void downloadVideoFile(Message message, DownloadCompletionCallback callback) {
        reportNoFile(callback);
    }
}
