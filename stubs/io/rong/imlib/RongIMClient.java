/*
 * Stand-in for the RongCloud IM SDK client. No IM server can be reached: messages live in an
 * in-memory store on this device, shared by whoever connects here. There is no token server, so a
 * token names its user (connect takes the token as the user id). Messages that others left for
 * the user are handed to the receive listener when the user connects. A business server sends
 * through serverSend (the IM server's send API): the content comes as its type name and encoded
 * bytes and is decoded by the registered message type.
 */
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageWrapperListener receiveListener;
    // 消息类型名 -> 内容类（有 byte[] 构造方法）
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new ConcurrentHashMap<>();

    private final List<Message> messages = new ArrayList<>();
    private final Set<String> readUids = new HashSet<>();
    private final Set<String> localUids = new HashSet<>();
    private String currentUserId;
    private int lastMessageId;
    private MessageBlockListener blockListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    public static void connect(String token, int timeLimit, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        List<Message> waiting;
        synchronized (INSTANCE) {
            if (token.equals(INSTANCE.currentUserId)) {
                callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
                return;
            }
            INSTANCE.currentUserId = token;
            waiting = INSTANCE.unread();
        }
        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        callback.onSuccess(token);
        OnReceiveMessageWrapperListener listener = receiveListener;
        for (int i = 0; listener != null && i < waiting.size(); i++) {
            listener.onReceived(waiting.get(i), waiting.size() - 1 - i, false, true);
        }
    }

    /** Registers a custom message type by its MessageTag, so that messages of it can be decoded. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) {
            messageTypes.put(tag.value(), type);
        }
    }

    /**
     * The IM server's send API, called by a business server: a private message from one user to
     * another, the content as its type name and encoded bytes. Stored like any message; when the
     * receiver is the user connected here, the receive listener gets it at once. False when the
     * type is unknown or the bytes do not decode.
     */
    public static boolean serverSend(String fromUserId, String toUserId, String objectName, byte[] content) {
        Class<? extends MessageContent> type = messageTypes.get(objectName);
        MessageContent decoded;
        try {
            decoded = type == null ? null : type.getConstructor(byte[].class).newInstance((Object) content);
        } catch (ReflectiveOperationException e) {
            decoded = null;
        }
        if (decoded == null) {
            return false;
        }
        Message message = Message.obtainFromServer(fromUserId, toUserId, Conversation.ConversationType.PRIVATE, decoded);
        boolean online;
        synchronized (INSTANCE) {
            message.setMessageId(++INSTANCE.lastMessageId);
            message.setUId(UUID.randomUUID().toString());
            message.setSentTime(System.currentTimeMillis());
            INSTANCE.messages.add(message);
            online = toUserId.equals(INSTANCE.currentUserId);
        }
        OnReceiveMessageWrapperListener listener = receiveListener;
        if (online && listener != null) {
            listener.onReceived(message, 0, false, false);
        }
        return true;
    }

    /** A new run on this machine: no user connected and no messages kept (host test harness). */
    public synchronized void clearStore() {
        currentUserId = null;
        messages.clear();
        readUids.clear();
        localUids.clear();
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public synchronized void logout() {
        currentUserId = null;
    }

    /** Stores a message of the connected user; false when no user is connected. */
    public synchronized boolean sendMessage(Message message) {
        if (currentUserId == null || !currentUserId.equals(message.getSenderUserId())) {
            return false;
        }
        message.setMessageId(++lastMessageId);
        message.setUId(UUID.randomUUID().toString());
        if (message.getSentTime() == 0) {
            message.setSentTime(System.currentTimeMillis());
        }
        messages.add(message);
        return true;
    }

    /** Stores a message on this device only; the other side never sees it. */
    public synchronized Message insertOutgoingMessage(Conversation.ConversationType type, String targetId,
                                                      Message.SentStatus sentStatus, MessageContent content, long sentTime) {
        Message message = Message.obtain(targetId, type, content);
        message.setSentTime(sentTime);
        if (!sendMessage(message)) {
            return null;
        }
        localUids.add(message.getUId());
        return message;
    }

    /** The connected user's messages with targetId, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        for (Message m : messages) {
            if (visible(m) && m.getConversationType() == type && TextUtils.equals(m.getTargetId(), targetId)) {
                result.add(m);
            }
        }
        result.sort((a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
        return result;
    }

    /** The ids of everyone the connected user has messages with. */
    public synchronized Set<String> getConversationTargetIds(Conversation.ConversationType type) {
        Set<String> result = new HashSet<>();
        for (Message m : messages) {
            if (visible(m) && m.getConversationType() == type) {
                result.add(m.getTargetId());
            }
        }
        return result;
    }

    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        for (Message m : getHistoryMessages(type, targetId)) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                readUids.add(m.getUId());
            }
        }
    }

    /** Whether the receiver of the message has opened it. */
    public synchronized boolean isRead(Message message) {
        return readUids.contains(message.getUId());
    }

    public synchronized boolean deleteMessages(int[] messageIds) {
        boolean deleted = false;
        for (int id : messageIds) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getMessageId() == id && visible(messages.get(i))) {
                    messages.remove(i);
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        List<Message> unread;
        synchronized (this) {
            unread = currentUserId == null ? null : unread();
        }
        if (unread == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        int count = 0;
        for (Message m : unread) {
            MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
            if (tag != null && (tag.flag() & MessageTag.ISCOUNTED) != 0) {
                count++;
            }
        }
        callback.onSuccess(count);
    }

    /** No other user is online on this device to see a typing status. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }

    public void updateMessageExpansion(Map<String, String> expansion, String messageUId, OperationCallback callback) {
        Message found = null;
        synchronized (this) {
            for (Message m : messages) {
                if (m.getUId().equals(messageUId)) {
                    found = m;
                }
            }
        }
        if (found == null) {
            callback.onError(ErrorCode.MESSAGE_NOT_FOUND);
            return;
        }
        Map<String, String> merged = new HashMap<>();
        if (found.getExpansion() != null) {
            merged.putAll(found.getExpansion());
        }
        merged.putAll(expansion);
        found.setExpansion(merged);
        callback.onSuccess();
    }

    /** Kept for a server that blocks messages; the in-memory store blocks none. */
    public synchronized void setMessageBlockListener(MessageBlockListener listener) {
        blockListener = listener;
    }

    private boolean visible(Message m) {
        if (currentUserId == null) {
            return false;
        }
        return currentUserId.equals(m.getSenderUserId())
                || (currentUserId.equals(m.getReceiverId()) && !localUids.contains(m.getUId()));
    }

    private List<Message> unread() {
        List<Message> result = new ArrayList<>();
        for (Message m : messages) {
            if (visible(m) && m.getMessageDirection() == Message.MessageDirection.RECEIVE && !readUids.contains(m.getUId())) {
                result.add(m);
            }
        }
        return result;
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface MessageBlockListener {
        void onMessageBlock(BlockedMessageInfo info);
    }

    public static class BlockedMessageInfo {
        private String targetId;

        public String getTargetId() {
            return targetId;
        }
    }

    public enum ErrorCode {
        NOT_CONNECTED, MESSAGE_NOT_FOUND
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_CONNECTION_EXIST, RC_CONN_TOKEN_EXPIRE, RC_CONNECT_TIMEOUT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }
}
