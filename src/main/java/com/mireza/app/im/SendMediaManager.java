/*
 * Sends a video picked in the chat as a short-video message through IMCenter. The caller gives
 * the length in milliseconds; the message carries it in seconds.
 */
package com.mireza.app.im;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.SightMessage;

public class SendMediaManager {
    private static final SendMediaManager INSTANCE = new SendMediaManager();

    public static SendMediaManager getInstance() {
        return INSTANCE;
    }

    public void sendMedia(Context context, Conversation.ConversationType type, String targetId, Uri uri, int duration) {
        int seconds = Math.round(duration / 1000f);
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, SightMessage.obtain(uri, seconds)));
    }
}
