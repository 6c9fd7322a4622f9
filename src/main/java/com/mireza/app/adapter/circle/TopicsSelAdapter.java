/*
 * A RecyclerView adapter for choosing a topic when posting: each row shows a topic's title and
 * discussion count. Tapping a row posts the selected PosttopInfo as a sticky EventBus event. A
 * screen that registers later still receives the last selection, so picking a topic needs no
 * direct reference to whoever uses it.
 */
package com.mireza.app.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.circle.PosttopicsEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter keeps the caller's list reference. Changing that list needs a notify call before the
 * rows reflect it.
 */
public class TopicsSelAdapter extends RecyclerView.Adapter<TopicsSelAdapter.TopicsSelHolder> implements View.OnClickListener {
    private Context mContext;
    private List<PosttopicsEntity.PosttopInfo> mList;

    public TopicsSelAdapter(Context mContext, List<PosttopicsEntity.PosttopInfo> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public TopicsSelHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.post_topics_item, parent, false);
        TopicsSelHolder topicsSelHolder = new TopicsSelHolder(view);
        // The adapter's own onClick is set on each row, but the tap that matters is on
        // layout_topic_sel below.
        view.setOnClickListener(this);
        return topicsSelHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopicsSelHolder topicsSelHolder, int i) {
        final PosttopicsEntity.PosttopInfo info = mList.get(i);
        topicsSelHolder.tv_topic_title.setText(info.topicTitle);
        topicsSelHolder.tv_topic_sum.setText(String.format(mContext.getString(R.string.topic_discuss), info.topicSum));

        // postSticky keeps this info as the last event of its type, so a subscriber registered
        // after the tap still receives the chosen topic.
        topicsSelHolder.layout_topic_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送粘性事件
                EventBus.getDefault().postSticky(info);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {

    }


    class TopicsSelHolder extends RecyclerView.ViewHolder {
        public TextView tv_topic_title;
        public TextView tv_topic_sum;
        public RelativeLayout layout_topic_sel;


        public TopicsSelHolder(View itemView) {
            super(itemView);
            tv_topic_title = itemView.findViewById(R.id.tv_topic_title);
            tv_topic_sum = itemView.findViewById(R.id.tv_topic_sum);
            layout_topic_sel = itemView.findViewById(R.id.layout_topic_sel);
        }
    }

}
