/*
 * Binds a red-bag circle post. It inflates view_circle_red_bag_item through TalentCircleBinder's
 * create step, and on each bind it makes both the text view and the red-bag area open
 * RabbitDetailActivity with the post id under "TOPIC_ID". Navigation happens only when
 * HelpUtils.isFastClick returns true. This binder sets no text or image content itself; the bind
 * step only wires clicks on the holder's views.
 */
package com.mireza.app.adapter.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bobomee.android.mentions.text.MentionTextView;
import com.mireza.app.R;
import com.mireza.app.activity.RabbitDetailActivity;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.utils.HelpUtils;

public class TalentCircleRedBagBinder extends TalentCircleBinder<TalentCircleRedBagBinder.ViewHolder> {

    public TalentCircleRedBagBinder() {
    }

    public TalentCircleRedBagBinder(boolean isTopicListener) {
        // Hands the flag to TalentCircleBinder without using it here.
        super(isTopicListener);
    }

    @Override
    protected TalentContentHolder onCreateContentViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TalentCircleRedBagBinder.ViewHolder(inflater.inflate(R.layout.view_circle_red_bag_item, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(@NonNull final TalentCircleRedBagBinder.ViewHolder holder, @NonNull final CirclesInfo circlesInfo) {
        // Listeners are reassigned on each bind so a recycled holder opens the post it currently
        // shows, not the one it showed before.
        holder.tvContent.setOnClickListener(v -> {
            if (HelpUtils.isFastClick()) {
                Intent intent = new Intent(holder.tvContent.getContext(), RabbitDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TOPIC_ID", circlesInfo.id);
                intent.putExtras(bundle);
                holder.tvContent.getContext().startActivity(intent);
            }
        });
        // Uses tvContent's context for the Intent; any view in the same item carries the same
        // context, so the result matches the text tap.
        holder.rl_red_bag.setOnClickListener(v -> {
            if (HelpUtils.isFastClick()) {
                Intent intent = new Intent(holder.tvContent.getContext(), RabbitDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TOPIC_ID", circlesInfo.id);
                intent.putExtras(bundle);
                holder.tvContent.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Unlike the other binders' holders, this is an inner class, so each instance keeps a
     * reference to its enclosing binder.
     */
    class ViewHolder extends TalentContentHolder {
        private MentionTextView tvContent;
        private ImageView iv_red_bag;
        private RelativeLayout rl_red_bag;

        ViewHolder(View itemView) {
            super(itemView);
            tvContent = ((MentionTextView) itemView.findViewById(R.id.tv_content));
            iv_red_bag = ((ImageView) itemView.findViewById(R.id.iv_red_bag));
            rl_red_bag = ((RelativeLayout) itemView.findViewById(R.id.rl_red_bag));
        }
    }

}
