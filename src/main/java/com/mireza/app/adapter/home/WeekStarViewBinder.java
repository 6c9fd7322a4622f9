/*
 * Binds an AppSystemTextModel into a row with two slots, "week" and "fashion", each an image
 * inside a clickable RelativeLayout. The first one or two entries of textLinkList fill the slots.
 * Tapping a slot posts a sticky HomeEvent of kind 2 on the default EventBus carrying that entry
 * and its type. Entries after the second are never shown.
 */
package com.mireza.app.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.Home.AppSystemTextInfo;
import com.mireza.app.model.Home.AppSystemTextModel;
import com.mireza.app.model.HomeEvent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class WeekStarViewBinder extends ItemViewBinder<AppSystemTextModel, WeekStarViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_home_weekstar, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AppSystemTextModel item) {

        // With two or more entries, entry 0 fills the week slot, entry 1 fills the fashion slot,
        // and both slots are shown. A list of five leaves entries 2 to 4 unread. A null or empty
        // list hides both slots and clears their listeners.
        if (item.textLinkList != null && item.textLinkList.size() > 1) {
            {
                AppSystemTextInfo info1 = item.textLinkList.get(0);
                final String imageUrl = HelpUtils.getImgUrl(info1.image1);
                // The view comes before the fallback drawable here, the reverse of the argument
                // order in VideoListAdapter, so this call resolves to a different ImageUtil
                // overload.
                ImageUtil.loadImgByPicasso(holder.iv_image_week.getContext(), imageUrl,
                        holder.iv_image_week, R.drawable.bg_err_sale);
                holder.rl_week.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The two-entry case gates clicks with isFastClick3S, while the
                        // single-entry case below uses isFastClick. In both cases the event is
                        // posted only when the check returns true.
                        if (HelpUtils.isFastClick3S()) {
                            HomeEvent event = new HomeEvent(2);
                            // info1 is effectively final, so the anonymous listener can capture it
                            // without a final modifier.
                            event.weekstarType = info1.type;
                            event.weekstarTextLinkInfo = info1;
                            EventBus.getDefault().postSticky(event);
                        }
                    }
                });
            }

            {
                AppSystemTextInfo info1 = item.textLinkList.get(1);
                final String imageUrl = HelpUtils.getImgUrl(info1.image1);
                ImageUtil.loadImgByPicasso(holder.iv_image_fashion.getContext(), imageUrl,
                        holder.iv_image_fashion, R.drawable.bg_err_sale);
                holder.rl_fashion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (HelpUtils.isFastClick3S()) {
                            HomeEvent event = new HomeEvent(2);
                            event.weekstarType = info1.type;
                            event.weekstarTextLinkInfo = info1;
                            EventBus.getDefault().postSticky(event);
                        }
                    }
                });
            }
            holder.rl_week.setVisibility(View.VISIBLE);
            holder.rl_fashion.setVisibility(View.VISIBLE);
        } else if (item.textLinkList != null && item.textLinkList.size() == 1) {
            AppSystemTextInfo info1 = item.textLinkList.get(0);
            final String imageUrl = HelpUtils.getImgUrl(info1.image1);
            ImageUtil.loadImgByPicasso(holder.iv_image_week.getContext(), imageUrl,
                    holder.iv_image_week, R.drawable.bg_err_sale);
            holder.rl_week.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HelpUtils.isFastClick()) {
                        HomeEvent event = new HomeEvent(2);
                        event.weekstarType = info1.type;
                        event.weekstarTextLinkInfo = info1;
                        EventBus.getDefault().postSticky(event);
                    }
                }
            });
        holder.rl_week.setVisibility(View.VISIBLE);
        holder.rl_fashion.setVisibility(View.INVISIBLE);
        } else {
            holder.rl_week.setOnClickListener(null);
            holder.rl_fashion.setOnClickListener(null);
            holder.rl_week.setVisibility(View.INVISIBLE);
            holder.rl_fashion.setVisibility(View.INVISIBLE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        /**
         * These are looked up once per created view and reused across every later bind of that
         * view.
         */
        public RelativeLayout rl_week;
        public RelativeLayout rl_fashion;
        public ImageView iv_image_week;
        public ImageView iv_image_fashion;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_week = itemView.findViewById(R.id.rl_week);
            rl_fashion = itemView.findViewById(R.id.rl_fashion);
            iv_image_week = itemView.findViewById(R.id.iv_image_week);
            iv_image_fashion = itemView.findViewById(R.id.iv_image_fashion);

        }
    }
}
