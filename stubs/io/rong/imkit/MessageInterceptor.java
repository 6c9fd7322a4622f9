/*
 * Stand-in for the RongCloud IM kit's message interceptor: IMCenter asks it before a message is
 * stored (true stops the send), after it is stored, and before a received one is handed on.
 */
package io.rong.imkit;

import io.rong.imlib.model.Message;

public interface MessageInterceptor {
    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);

    boolean interceptOnSendMessage(Message message);

    boolean interceptOnSentMessage(Message message);
}
