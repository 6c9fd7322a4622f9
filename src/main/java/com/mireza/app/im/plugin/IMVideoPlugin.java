/*
 * Video button of the chat input bar's plug-in board. A tap posts SendIMMessageEvent type 2;
 * MyConversationActivity then opens the video picker and sends the picked video. Activity results
 * go to MyConversationActivity itself, so onActivityResult has nothing to do.
 */
package com.mireza.app.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mireza.app.R;
import com.mireza.app.model.SendIMMessageEvent;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import org.greenrobot.eventbus.EventBus;

public class IMVideoPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_send_tie_video_nor);
    }

    @Override
    public String obtainTitle(Context context) {
        return "视频";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        EventBus.getDefault().post(new SendIMMessageEvent(2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
