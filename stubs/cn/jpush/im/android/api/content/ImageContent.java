/*
 * Stand-in for the JMessage IM SDK's image content: the original image is not on this device.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;

public class ImageContent extends MessageContent {
    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        reportNoFile(callback);
    }
}
