/*
 * Stand-in for the RongCloud IM kit's conversation list (an androidx Fragment). It lists the
 * connected user's private conversations from RongIMClient's in-memory store, newest first: the
 * other user's portrait and name from RongUserInfoManager's cache, the last message's summary
 * (a registered message provider's summary when one claims the message) and time, and the unread
 * count. It reloads on every IMCenter change; a tap opens the chat screen registered with RouteUtils.
 */
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Only private conversations are listed in this stub, unlike the kit, whose list also shows
     * group and system conversations.
     */
    private final Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private final List<Item> items = new ArrayList<>();
    private final Runnable reload = this::reload;
    private final ItemAdapter adapter = new ItemAdapter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        IMCenter.init(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return list;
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

    private void reload() {
        RongIMClient client = RongIMClient.getInstance();
        items.clear();
        for (String targetId : client.getConversationTargetIds(type)) {
            List<Message> history = client.getHistoryMessages(type, targetId);
            if (history.isEmpty()) {
                continue;
            }
            int unread = 0;
            for (Message m : history) {
                MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
                if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !client.isRead(m)
                        && tag != null && (tag.flag() & MessageTag.ISCOUNTED) != 0) {
                    unread++;
                }
            }
            items.add(new Item(targetId, history.get(history.size() - 1), unread));
        }
        items.sort((a, b) -> Long.compare(b.last.getSentTime(), a.last.getSentTime()));
        adapter.notifyDataSetChanged();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static CharSequence summary(Context context, Message message) {
        UiMessage uiMessage = new UiMessage(message);
        MessageContent content = message.getContent();
        for (BaseMessageItemProvider provider : RongIM.getInstance().getMessageTemplates()) {
            if (provider.isItemViewType(uiMessage)) {
                return provider.getSummarySpannable(context, content);
            }
        }
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        } else if (content instanceof SightMessage) {
            return "[视频]";
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        }
        return "[消息]";
    }

    private static class Item {
        final String targetId;
        final Message last;
        final int unread;

        Item(String targetId, Message last, int unread) {
            this.targetId = targetId;
            this.last = last;
            this.unread = unread;
        }
    }

    private static class Row extends RecyclerView.ViewHolder {
        final ImageView portrait;
        final TextView name;
        final TextView summary;
        final TextView time;
        final TextView badge;

        Row(View row, ImageView portrait, TextView name, TextView summary, TextView time, TextView badge) {
            super(row);
            this.portrait = portrait;
            this.name = name;
            this.summary = summary;
            this.time = time;
            this.badge = badge;
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<Row> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (12 * dp), (int) (10 * dp), (int) (12 * dp), (int) (10 * dp));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WRAP));

            ImageView portrait = new ImageView(context);
            portrait.setBackgroundColor(0xFFEEEEEE);
            LinearLayout.LayoutParams portraitParams = new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp));
            portraitParams.rightMargin = (int) (10 * dp);
            row.addView(portrait, portraitParams);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(context);
            name.setTextSize(16);
            name.setTextColor(Color.BLACK);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setSingleLine();
            TextView summary = new TextView(context);
            summary.setTextSize(14);
            summary.setTextColor(Color.GRAY);
            summary.setSingleLine();
            summary.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(name);
            texts.addView(summary);
            row.addView(texts, new LinearLayout.LayoutParams(0, WRAP, 1f));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            TextView time = new TextView(context);
            time.setTextSize(12);
            time.setTextColor(Color.GRAY);
            TextView badge = new TextView(context);
            badge.setTextSize(11);
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth((int) (18 * dp));
            badge.setPadding((int) (5 * dp), 0, (int) (5 * dp), 0);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.RED);
            dot.setCornerRadius(9 * dp);
            badge.setBackground(dot);
            side.addView(time);
            side.addView(badge);
            row.addView(side);
            return new Row(row, portrait, name, summary, time, badge);
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            Item item = items.get(position);
            Context context = row.itemView.getContext();
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(item.targetId);
            row.name.setText(user == null || TextUtils.isEmpty(user.getName()) ? item.targetId : user.getName());
            Glide.with(row.portrait).load(user == null ? null : user.getPortraitUri()).circleCrop().into(row.portrait);
            row.summary.setText(summary(context, item.last));
            row.time.setText(DateUtils.formatSameDayTime(item.last.getSentTime(), System.currentTimeMillis(),
                    DateFormat.SHORT, DateFormat.SHORT));
            row.badge.setText(item.unread > 99 ? "99+" : String.valueOf(item.unread));
            row.badge.setVisibility(item.unread > 0 ? View.VISIBLE : View.INVISIBLE);
            row.itemView.setOnClickListener(v -> RouteUtils.routeToConversationActivity(v.getContext(), type, item.targetId));
        }
    }
}
