/*
 * Sends a picture picked in the chat as an image message: the picked path becomes a file Uri and
 * goes through IMCenter, so the send gate of MyConversationActivity's interceptor applies.
 */
package com.mireza.app.im;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import io.rong.imkit.IMCenter;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    public void sendImage(Conversation.ConversationType type, String targetId, LocalMedia image, boolean isFull) {
        Uri uri = Uri.parse(image.getPath());
        if (TextUtils.isEmpty(uri.getScheme())) {
            uri = Uri.fromFile(new File(image.getPath()));
        }
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, ImageMessage.obtain(uri, isFull)));
    }
}
