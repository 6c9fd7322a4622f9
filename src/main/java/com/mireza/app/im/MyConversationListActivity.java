/*
 * The IM kit's conversation list as a screen of its own: the main screen registers it as the
 * kit's conversation-list route. It shows the kit's ConversationListFragment in the chat layout's
 * container under the title bar; the back area closes it.
 */
package com.mireza.app.im;

import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.mireza.app.R;
import com.mireza.app.mvp.NewBaseActivity;

import io.rong.imkit.conversationlist.ConversationListFragment;

public class MyConversationListActivity extends NewBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_im_conversation;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new ConversationListFragment())
                .commit();
    }

    @Override
    public void initData() {

    }
}
