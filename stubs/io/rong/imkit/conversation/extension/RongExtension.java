/*
 * Stand-in for the RongCloud IM kit's input area under a chat: ConversationFragment fills it with
 * the text box, the send button and the plug-in board; plug-ins get it with their click.
 */
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.widget.LinearLayout;

import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {
    private final Conversation.ConversationType conversationType;
    private final String targetId;

    public RongExtension(Context context, Conversation.ConversationType conversationType, String targetId) {
        super(context);
        this.conversationType = conversationType;
        this.targetId = targetId;
        setOrientation(VERTICAL);
    }
}
