/*
 * Stand-in for the RongCloud IM kit's input-bar plug-in interface: ConversationFragment shows each
 * plug-in of the extension config as a title button under "+", calls onClick when it is tapped and
 * hands its own activity results on to every plug-in.
 */
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension, int index);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
