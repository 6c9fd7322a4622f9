/*
 * Stand-in for the RongCloud IM kit's chat screen (an androidx Fragment), for the conversation
 * whose "targetId" the hosting activity's intent carries. It lists the conversation's messages
 * from RongIMClient's in-memory store, drawn by a registered message provider when one claims
 * them and as plain text otherwise, and below them a box that sends text plus a "+" board with the
 * plug-ins of RongExtensionManager's config. Clicks go to IMCenter's ConversationClickListener
 * first. Shown incoming messages count as read.
 */
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * The type is private here whatever the intent holds, while the kit's fragment also reads the
     * conversation type from the intent.
     */
    private final Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private final List<UiMessage> items = new ArrayList<>();
    private final IViewProviderListener<UiMessage> providerListener = new IViewProviderListener<UiMessage>() {
    };
    private final Runnable reload = this::reload;
    private final MessageAdapter adapter = new MessageAdapter();
    private List<IPluginModule> plugins = new ArrayList<>();
    private String targetId;
    private RecyclerView list;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        IMCenter.init(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        targetId = requireActivity().getIntent().getStringExtra("targetId");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(MATCH, 0, 1f));
        root.addView(createExtension(context), new LinearLayout.LayoutParams(MATCH, WRAP));
        return root;
    }

    private RongExtension createExtension(Context context) {
        RongExtension extension = new RongExtension(context, type, targetId);
        LinearLayout bar = new LinearLayout(context);
        EditText input = new EditText(context);
        Button plus = new Button(context);
        plus.setText("+");
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(input, new LinearLayout.LayoutParams(0, WRAP, 1f));
        bar.addView(plus);
        bar.addView(send);
        LinearLayout board = new LinearLayout(context);
        board.setVisibility(View.GONE);
        plugins = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(type, targetId);
        for (int i = 0; i < plugins.size(); i++) {
            IPluginModule plugin = plugins.get(i);
            int index = i;
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setText(plugin.obtainTitle(context));
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
            item.setOnClickListener(v -> plugin.onClick(this, extension, index));
            board.addView(item, new LinearLayout.LayoutParams(0, WRAP, 1f));
        }
        plus.setOnClickListener(v -> board.setVisibility(board.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!text.trim().isEmpty()
                    && IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)))) {
                input.setText("");
            }
        });
        extension.addView(bar);
        extension.addView(board);
        return extension;
    }

    @Override
    public void onResume() {
        super.onResume();
        IMCenter.getInstance().addChangeListener(reload);
        reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        IMCenter.getInstance().removeChangeListener(reload);
    }

    /**
     * Every plug-in gets every result, whatever the request code, whereas the kit's extension
     * routes a result only to the plug-in that started it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (IPluginModule plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reloads every stored message of the conversation on each change and marks them read, where
     * the kit's list pages history in and updates single items.
     */
    private void reload() {
        if (list == null) {
            return;
        }
        RongIMClient client = RongIMClient.getInstance();
        client.clearMessagesUnreadStatus(type, targetId);
        items.clear();
        for (Message m : client.getHistoryMessages(type, targetId)) {
            items.add(new UiMessage(m));
        }
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) {
            list.scrollToPosition(items.size() - 1);
        }
    }

    /**
     * Built-in kinds get one line of text here, while the kit has its own providers that draw
     * images, videos and notices.
     */
    private static String describe(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        } else if (content instanceof SightMessage) {
            return "[视频] " + ((SightMessage) content).getDuration() + "s";
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        }
        return "[消息]";
    }

    private static class Row extends ViewHolder {
        final ImageView portrait;
        final TextView name;
        final TextView readState;
        final ViewHolder content;

        Row(Context context, LinearLayout row, ImageView portrait, TextView name, TextView readState, ViewHolder content) {
            super(context, row);
            this.portrait = portrait;
            this.name = name;
            this.readState = readState;
            this.content = content;
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<Row> {
        private BaseMessageItemProvider<?> provider(int viewType) {
            return viewType == 0 ? null : RongIM.getInstance().getMessageTemplates().get(viewType - 1);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            List<BaseMessageItemProvider<?>> providers = RongIM.getInstance().getMessageTemplates();
            for (int i = 0; i < providers.size(); i++) {
                if (providers.get(i).isItemViewType(items.get(position))) {
                    return i + 1;
                }
            }
            return 0;
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int size = (int) (36 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(size / 3, size / 6, size / 3, size / 6);
            row.setLayoutParams(new RecyclerView.LayoutParams(MATCH, WRAP));
            LinearLayout head = new LinearLayout(context);
            head.setGravity(Gravity.CENTER_VERTICAL);
            ImageView portrait = new ImageView(context);
            head.addView(portrait, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            head.addView(name);
            row.addView(head);
            FrameLayout frame = new FrameLayout(context);
            row.addView(frame, new LinearLayout.LayoutParams(WRAP, WRAP));
            BaseMessageItemProvider<?> provider = provider(viewType);
            ViewHolder content = provider == null
                    ? new ViewHolder(context, new TextView(context)) : provider.onCreateViewHolder(frame, viewType);
            frame.addView(content.itemView);
            TextView readState = new TextView(context);
            row.addView(readState);
            return new Row(context, row, portrait, name, readState, content);
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            UiMessage uiMessage = items.get(position);
            Message message = uiMessage.getMessage();
            Context context = row.itemView.getContext();
            ConversationClickListener listener = IMCenter.getConversationClickListener();
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            ((LinearLayout) row.itemView).setGravity(sent ? Gravity.END : Gravity.START);

            UserInfo known = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            UserInfo user = known != null ? known : new UserInfo(message.getSenderUserId(), message.getSenderUserId(), null);
            row.name.setText(user.getName());
            Glide.with(row.portrait).load(user.getPortraitUri()).into(row.portrait);
            row.portrait.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUserPortraitClick(context, type, user, targetId);
                }
            });
            row.portrait.setOnLongClickListener(v -> listener != null && listener.onUserPortraitLongClick(context, type, user, targetId));

            BaseMessageItemProvider<?> provider = provider(getItemViewType(position));
            if (provider == null) {
                ((TextView) row.content.itemView).setText(describe(message.getContent()));
            } else {
                provider.bindViewHolder(row.content, row, uiMessage, position, items, providerListener);
            }
            // onMessageLinkClick is never called in this stub, since text rows carry no links.
            row.content.itemView.setOnClickListener(v -> {
                if ((listener == null || !listener.onMessageClick(context, v, message)) && provider != null) {
                    provider.onItemClick(row.content, uiMessage, position, items, providerListener);
                }
            });
            // With no listener, or a false answer, nothing happens here, where the kit would open
            // its menu of actions such as copy and delete.
            row.content.itemView.setOnLongClickListener(v -> listener != null && listener.onMessageLongClick(context, v, message));

            // Rows drawn as plain text never show a read state, unlike the kit, whose own text
            // provider shows one for sent private messages.
            boolean showState = sent && provider != null && provider.showReadState();
            row.readState.setVisibility(showState ? View.VISIBLE : View.GONE);
            row.readState.setText(RongIMClient.getInstance().isRead(message) ? "已读" : "未读");
            row.readState.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onReadReceiptStateClick(context, message);
                }
            });
        }
    }
}
