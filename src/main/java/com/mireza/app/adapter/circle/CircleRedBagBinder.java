/*
 * Binds a red-bag circle post, which needs only tap handling here. Taps on the text or on the
 * red-bag block post a GotoRabbitEvent with the post id to the default EventBus, only when
 * HelpUtils.isFastClick() returns true.
 */
package com.mireza.app.adapter.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bobomee.android.mentions.text.MentionTextView;
import com.mireza.app.R;
import com.mireza.app.bean.GotoRabbitEvent;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.utils.HelpUtils;

import org.greenrobot.eventbus.EventBus;

public class CircleRedBagBinder extends CircleBinder<CircleRedBagBinder.ViewHolder> {

    public CircleRedBagBinder() {
    }

    public CircleRedBagBinder(boolean isNewView) {
        super(isNewView);
    }

    @Override
    protected ContentHolder onCreateContentViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.view_circle_red_bag_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindContentViewHolder(@NonNull ViewHolder holder, @NonNull CirclesInfo info) {
        // Each lambda captures info, so rebinding a reused holder replaces its listeners with ones
        // that carry the newly bound post id.
        holder.tvContent.setOnClickListener(view -> {
            if (HelpUtils.isFastClick()) {
                EventBus.getDefault().post(new GotoRabbitEvent(info.id));
            }
        });
        holder.rl_red_bag.setOnClickListener(view -> {
            if (HelpUtils.isFastClick()) {
                EventBus.getDefault().post(new GotoRabbitEvent(info.id));
            }
        });
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the binder that created it.
     * The views are looked up once when the holder is built.
     */
    class ViewHolder extends ContentHolder {
        private MentionTextView tvContent;
        private ImageView iv_red_bag;
        private RelativeLayout rl_red_bag;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            iv_red_bag = itemView.findViewById(R.id.iv_red_bag);
            rl_red_bag = itemView.findViewById(R.id.rl_red_bag);

        }
    }
}
