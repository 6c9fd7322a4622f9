/*
 * Binds an AppTopicModel home-feed row into the view_home_topic layout and fills its SwitcherView
 * with five fixed hashtag-style strings, then starts the switcher rolling. The model passed in is
 * never read, so every row shows the same five entries. The holder also looks up an award layout
 * and a count text, but binding leaves them untouched.
 */
package com.mireza.app.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.Home.AppTopicModel;
import com.mireza.app.view.SwitcherView;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class TopicViewBinder extends ItemViewBinder<AppTopicModel, TopicViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the inflated row to the parent
        // itself.
        return new ViewHolder(inflater.inflate(R.layout.view_home_topic, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AppTopicModel item) {
        holder.scroll_topic_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // A new list is built on every bind, so a recycled row gets a fresh list holding the same
        // five entries.
        ArrayList<String> list = new ArrayList<>();
        list.add("#兰蔻天鹅颈睫毛膏超长1#");
        list.add("#兰蔻天鹅颈睫毛膏超长2#");
        list.add("#兰蔻天鹅颈睫毛膏超长3#");
        list.add("#兰蔻天鹅颈睫毛膏超长4#");
        list.add("#兰蔻天鹅颈睫毛膏超长5#");
        holder.scroll_topic_text.setResource(list);
        holder.scroll_topic_text.setTextSize(14.0f);
        // startRolling runs on every bind, including each rebind of a recycled row.
        holder.scroll_topic_text.startRolling();


    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SwitcherView scroll_topic_text;
        LinearLayout ll_get_award;
        TextView tv_tb_count;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            scroll_topic_text = itemView.findViewById(R.id.scroll_topic_text);
            ll_get_award = itemView.findViewById(R.id.ll_get_award);
            tv_tb_count = itemView.findViewById(R.id.tv_tb_count);
        }
    }
}
