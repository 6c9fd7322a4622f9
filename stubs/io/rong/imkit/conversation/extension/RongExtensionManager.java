/*
 * Stand-in for the RongCloud IM kit's extension manager: holds the input-bar config that
 * ConversationFragment asks for its plug-ins.
 */
package io.rong.imkit.conversation.extension;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private DefaultExtensionConfig extensionConfig = new DefaultExtensionConfig();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setExtensionConfig(DefaultExtensionConfig config) {
        extensionConfig = config;
    }

    public synchronized DefaultExtensionConfig getExtensionConfig() {
        return extensionConfig;
    }
}
