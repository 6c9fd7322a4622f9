/*
 * Stand-in for the RongCloud IM kit's entry point: connect, logout, the user-info cache, local
 * notices and the registry of message providers that ConversationFragment draws messages with.
 */
package io.rong.imkit;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final List<BaseMessageItemProvider<?>> templates = new CopyOnWriteArrayList<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        IMCenter.getInstance();
        RongIMClient.connect(token, timeLimit, callback);
    }

    /**
     * Adds a provider for a custom message type, asked before the kit's own drawing; the type it
     * draws (its class's type argument) becomes a registered message type.
     */
    @SuppressWarnings("unchecked")
    public static void registerMessageTemplate(BaseMessageItemProvider<?> provider) {
        templates.add(provider);
        Type drawn = provider.getClass().getGenericSuperclass();
        if (drawn instanceof ParameterizedType && ((ParameterizedType) drawn).getActualTypeArguments()[0] instanceof Class) {
            RongIMClient.registerMessageType((Class<? extends MessageContent>) ((ParameterizedType) drawn).getActualTypeArguments()[0]);
        }
    }

    public List<BaseMessageItemProvider<?>> getMessageTemplates() {
        return templates;
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        Message message = RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, sentTime);
        if (callback != null) {
            if (message != null) {
                callback.onSuccess(message);
            } else {
                callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
            }
        }
        IMCenter.getInstance().notifyChange();
    }
}
