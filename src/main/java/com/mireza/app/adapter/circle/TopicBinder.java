/*
 * Shows a block of hot topics as "#name" chips in a flex layout, with a refresh row that pages
 * through the list. Each bind copies the topics into a local list, and both the first display and
 * every refresh read from that copy. A refresh reads which chip currently ends the second flex
 * line and redraws starting just after it. When the layout reports no flex lines, an empty
 * TopicsResp is posted on the EventBus as a request for data.
 */
package com.mireza.app.adapter.circle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.mireza.app.R;
import com.mireza.app.activity.TopicActivity;
import com.mireza.app.activity.circle.TopicsResp;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class TopicBinder extends ItemViewBinder<TopicsResp, TopicBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.topics_binder_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicsResp topicsResp) {
        // Copies topicsResp.list into a per-bind list, and the refresh listener and the chip
        // listeners all capture this copy.
        List<TopicsResp.TopicItem> list = new ArrayList<>();
        list.addAll(topicsResp.list);

        // The first display always starts at index 0, because isData is true.
        showTopics(holder.flex_topics, list, true);
        holder.ll_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopics(holder.flex_topics, list, false);
            }
        });
        holder.flex_topics.invalidate();
        // More than two flex lines means there is more than one page, so the refresh row is shown.
        // INVISIBLE keeps its space in the layout.
        if (holder.flex_topics.getFlexLines().size() > 2) {
            holder.ll_refresh.setVisibility(View.VISIBLE);
        } else {
            holder.ll_refresh.setVisibility(View.INVISIBLE);
        }

        if (holder.flex_topics.getFlexLines().size() == 0) {
            //没有数据，请求接口
            EventBus.getDefault().post(new TopicsResp());
        }

    }


    /**
     * Redraws the chips. When isData is false, it starts after the chip that ended the second
     * line, so each refresh shows the next topics and wraps back to the start.
     */
    private void showTopics(FlexboxLayout flex_topics, List<TopicsResp.TopicItem> list, boolean isData) {
        String end = "";

        // 取前两行最后一个话题，刷新时从它之后开始显示
        if (flex_topics.getFlexLines() != null && flex_topics.getFlexLines().size() > 0) {
            // This needs at least two lines. Example: lines of 3 and 4 chips give child index 3 +
            // 4 - 1 = 6, the last chip of line two. Its first child's text, such as "#foo",
            // becomes end.
            if (flex_topics.getFlexLines().size() != 1) {
                end = ((TextView) (((LinearLayout) flex_topics.getReorderedChildAt(flex_topics.getFlexLines().get(0).getItemCount() + flex_topics.getFlexLines().get(1).getItemCount() - 1))).getChildAt(0)).getText().toString();
            }
        }

        // The old chips must be read before this call, because it removes them.
        flex_topics.removeAllViews();
        flex_topics.invalidate();

        // substring(1) drops the leading "#" added at display time, so the text can be compared
        // with hotTopicContent.
        int indexStart = 0;
        if (!TextUtils.isEmpty(end)) {
            for (int i = 0; i < list.size(); i++) {
                if (end.substring(1).equals(list.get(i).hotTopicContent)) {
                    indexStart = i;
                    break;
                }
            }

            // Starts one past the matched topic. If the match was the last topic, it wraps to 0.
            indexStart++;
            if (indexStart == list.size()) {
                indexStart = 0;
            }
        }

        // The first bind ignores the computed start and always shows from the top.
        if (isData) {
            indexStart = 0;
        }
        for (int i = indexStart; i < list.size(); i++) {
            if (flex_topics.getFlexLines() == null) {
                continue;
            }

            // Each chip is inflated without a parent and added below. The flex layout decides how
            // many fit on each line.
            View layout = LayoutInflater.from(flex_topics.getContext()).inflate(R.layout.topic_flex_item, null);

            LinearLayout layout_topic = (LinearLayout) layout.findViewById(R.id.layout_topic);
            TextView tv_topic = (TextView) layout.findViewById(R.id.tv_topic);

            tv_topic.setText("#" + list.get(i).hotTopicContent);
            // The index is copied into a final variable so the listener opens the topic that was
            // bound, passing its name as topic_txt.
            int finalI = i;
            layout_topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转
                    Intent intent = new Intent(flex_topics.getContext(), TopicActivity.class);
                    intent.putExtra("topic_txt", list.get(finalI).hotTopicContent);
                    flex_topics.getContext().startActivity(intent);
                }
            });

            flex_topics.addView(layout);

        }
    }

    /**
     * Holds the refresh row and the flex container that the binder fills.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_refresh;
        public FlexboxLayout flex_topics;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_refresh = (LinearLayout) itemView.findViewById(R.id.ll_refresh);
            flex_topics = (FlexboxLayout) itemView.findViewById(R.id.flex_topics);
        }
    }
}
