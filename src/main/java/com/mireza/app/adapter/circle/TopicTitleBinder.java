/*
 * Binds a topic header row that shows the topic name and its discussion count.
 */
package com.mireza.app.adapter.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.circle.TopicInfoEntity;

import me.drakeet.multitype.ItemViewBinder;

public class TopicTitleBinder extends ItemViewBinder<TopicInfoEntity, TopicTitleBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.topic_title_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicInfoEntity topicInfoEntity) {

        holder.tv_topic_title.setText(topicInfoEntity.topicName);
        // The topic_discuss string resource is a format pattern, and countDiscuss is filled into
        // it.
        holder.tv_count_discuss.setText(String.format(holder.tv_count_discuss.getContext().getString(R.string.topic_discuss), topicInfoEntity.countDiscuss));
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_topic_title;
        public TextView tv_count_discuss;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_topic_title = itemView.findViewById(R.id.tv_topic_title);
            tv_count_discuss = itemView.findViewById(R.id.tv_count_discuss);

        }
    }
}
