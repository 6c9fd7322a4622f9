/*
 * Binds a MultiType item that shows hot topics as "#title#" tags inside a FlexboxLayout, plus a
 * clickable layoutRuns area. Binding copies the item's topic list into the binder-wide mTopicList,
 * then rebuilds the flexbox children from it. Each tag opens CircleTopicActivity with that topic's
 * id, title and sum. The layoutRuns tap posts a sticky CircleEvent with code 6 instead of
 * navigating itself.
 */
package com.mireza.app.adapter.circle;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.mireza.app.R;
import com.mireza.app.activity.CircleTopicActivity;
import com.mireza.app.model.circle.PosttopicsEntity;
import com.mireza.app.model.event.CircleEvent;
import com.mireza.app.utils.HelpUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class PosttopicsBinder extends ItemViewBinder<PosttopicsEntity.PosttopData,PosttopicsBinder.ViewHolder> {

    /**
     * One list per binder, shared by every holder it binds. It is cleared and refilled right
     * before refreshHotFlex reads it, so that order must be kept.
     */
    private List<PosttopicsEntity.PosttopInfo> mTopicList=new ArrayList<>();
    @NonNull
    @Override
    protected PosttopicsBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.posttopics_layout,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PosttopicsEntity.PosttopData posttopData) {
        mTopicList.clear();
        mTopicList.addAll(posttopData.list);
        refreshHotFlex(holder.flexTopic);
        holder.layoutRuns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(HelpUtils.isFastClick()){
                    CircleEvent circleEvent=new CircleEvent(6);
                    EventBus.getDefault().postSticky(circleEvent);
                }
            }
        });
    }
    /**
     * All tags are removed first, so rebinding a recycled holder never adds duplicates. Binding
     * three topics twice still leaves three tags. Each click listener holds its own topicInfo, so
     * later refills of mTopicList do not change where an existing tag leads.
     */
    private void refreshHotFlex(FlexboxLayout tagsFlexbox) {
        tagsFlexbox.removeAllViews();
        for (int i = 0; i < mTopicList.size(); i++) {
            PosttopicsEntity.PosttopInfo topicInfo = mTopicList.get(i);
            // Inflated without a parent, so the XML root's layout attributes are dropped. addView
            // then gives the view the FlexboxLayout's default layout params.
            View view = LayoutInflater.from(tagsFlexbox.getContext()).inflate(R.layout.topic_flex_hot, null);
            LinearLayout topicLayout=view.findViewById(R.id.layout_topic_hot);
            TextView tv_topic_hot = view.findViewById(R.id.tv_topic_hot);
            // The title is wrapped in '#' on both sides, so "abc" is shown as "#abc#".
            tv_topic_hot.setText("#" + topicInfo.topicTitle + "#");
            topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(HelpUtils.isFastClick()){
                        // The activity is started from the flexbox's context, with extras
                        // TOPIC_ID, TOPIC_TITLE and TOPIC_SUM taken from the tapped topic.
                        Intent intent = new Intent(tagsFlexbox.getContext(), CircleTopicActivity.class);
                        intent.putExtra("TOPIC_ID",topicInfo.topicId);
                        intent.putExtra("TOPIC_TITLE",topicInfo.topicTitle);
                        intent.putExtra("TOPIC_SUM",topicInfo.topicSum);
                        tagsFlexbox.getContext().startActivity(intent);
                    }

                }
            });
            tagsFlexbox.addView(view);
        }
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout layoutRuns;
        public FlexboxLayout flexTopic;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutRuns=itemView.findViewById(R.id.layout_runs);
            flexTopic=itemView.findViewById(R.id.flex_topic);
        }
    }
}
