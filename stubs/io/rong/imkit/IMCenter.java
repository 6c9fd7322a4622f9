/*
 * Stand-in for the RongCloud IM kit's centre. Sends go through the message interceptor into
 * RongIMClient's in-memory store; received messages pass the interceptor and then the receive
 * listeners. Every change (send, delete, receive, refreshed message or user) is announced on the
 * main thread to the open ConversationFragments.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static ConversationClickListener conversationClickListener;

    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable announceChange = () -> {
        for (Runnable r : changeListeners) {
            r.run();
        }
    };
    private volatile Context context;
    private volatile MessageInterceptor interceptor;

    private IMCenter() {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                MessageInterceptor i = interceptor;
                if (i != null && i.interceptReceivedMessage(message, left, hasPackage, offline)) {
                    return true;
                }
                for (RongIMClient.OnReceiveMessageWrapperListener l : receiveListeners) {
                    l.onReceived(message, left, hasPackage, offline);
                }
                notifyChange();
                return false;
            }
        });
    }

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context; called by the kit's screens and routes. */
    public static void init(Context context) {
        // Only the context is kept here, whereas the kit's init takes the Application, an app key
        // and a push flag and sets the SDK up.
        INSTANCE.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    /** Sends a message of the connected user; false when the interceptor stops it or nobody is connected. */
    public boolean sendMessage(Message message) {
        // Answers at once with a boolean, whereas the kit's sendMessage takes push texts and a
        // callback and returns nothing.
        MessageInterceptor i = interceptor;
        if (i != null && i.interceptOnSendMessage(message)) {
            return false;
        }
        if (!RongIMClient.getInstance().sendMessage(message)) {
            return false;
        }
        if (i != null) {
            i.interceptOnSentMessage(message);
        }
        notifyChange();
        return true;
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
                               RongIMClient.ResultCallback<Boolean> callback) {
        boolean deleted = RongIMClient.getInstance().deleteMessages(messageIds);
        if (callback != null) {
            callback.onSuccess(deleted);
        }
        notifyChange();
    }

    public void refreshMessage(Message message) {
        notifyChange();
    }

    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    public void notifyChange() {
        // Removing the pending post first makes several changes made before it runs announce only
        // once.
        mainHandler.removeCallbacks(announceChange);
        mainHandler.post(announceChange);
    }
}
