/*
 * Replaces the chat input bar's default plugins with four: image, video, location and gift.
 */
package com.mireza.app.im;

import com.mireza.app.im.plugin.IMGiftPlugin;
import com.mireza.app.im.plugin.IMImagePlugin;
import com.mireza.app.im.plugin.IMVideoPlugin;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.feature.location.plugin.DefaultLocationPlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;

/*
 * 聊天界面输入栏
 */

public class IMExtensionConfig extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, targetId);
        // Clearing the list returned by the parent drops every default plugin, so any plugin not
        // re-added below disappears from the input bar for all conversation types.
        pluginModules.clear();
        pluginModules.add(new IMImagePlugin());
        pluginModules.add(new IMVideoPlugin());
        pluginModules.add(new DefaultLocationPlugin());
        pluginModules.add(new IMGiftPlugin());
        return pluginModules;
    }
}
