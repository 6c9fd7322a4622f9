/*
 * Body of a text-and-images post on a talent's page: the text as HTML in a MentionTextView and the
 * comma-separated topicImage as a grid of one to three columns. A tap on the text or the item
 * opens the post detail screen.
 */
package com.mireza.app.adapter.circle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bobomee.android.mentions.text.MentionTextView;
import com.mireza.app.R;
import com.mireza.app.activity.RabbitDetailActivity;
import com.mireza.app.model.TieTuhmbInfo;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.Parser;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.view.GridDecoration;

import java.util.ArrayList;
import java.util.List;

public class TalentCirclePhotoBinder extends TalentCircleBinder<TalentCirclePhotoBinder.ViewHolder> {

    /**
     * showTime is passed to the frame and controls whether the send time is shown.
     */
    public TalentCirclePhotoBinder(boolean showTime) {
        super(showTime);
    }

    @Override
    protected TalentContentHolder onCreateContentViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_circle_photo_item, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(@NonNull ViewHolder holder, @NonNull CirclesInfo circlesInfo) {
        // The movement method and parser are set on every bind, so a recycled holder is set up the
        // same way as a new one.
        holder.tvTopicContent.setMovementMethod(new LinkMovementMethod());
        holder.tvTopicContent.setParserConverter(new Parser());
        if (!TextUtils.isEmpty(circlesInfo.topicContent)) {
            // Newlines become <br /> so line breaks survive the HTML. For example, "a\nb" becomes
            // "<html><body>a<br />b</body></html>".
            holder.tvTopicContent.setText("<html><body>" + circlesInfo.topicContent.replaceAll("\n", "<br />") + "</body></html>");
        } else {
            holder.tvTopicContent.setText("");
        }
        // Opens RabbitDetailActivity with the post id as the TOPIC_ID extra, gated by
        // HelpUtils.isFastClick.
        View.OnClickListener toDetail = v -> {
            if (HelpUtils.isFastClick()) {
                Context context = v.getContext();
                Intent intent = new Intent(context, RabbitDetailActivity.class);
                intent.putExtra("TOPIC_ID", circlesInfo.id);
                context.startActivity(intent);
            }
        };
        holder.tvTopicContent.setOnClickListener(toDetail);
        holder.layout_circle_item.setOnClickListener(toDetail);

        // With no images, the grid is hidden and the method returns early; the grid's previous
        // adapter is left in place.
        if (TextUtils.isEmpty(circlesInfo.topicImage)) {
            holder.recyclerCircleImg.setVisibility(View.GONE);
            return;
        }
        List<TieTuhmbInfo> thumbs = new ArrayList<>();
        // String.split drops trailing empty pieces, so "a,b," gives two images. Every thumb gets
        // the post's single topicImageWidth and topicImageHeight.
        for (String url : circlesInfo.topicImage.split(",")) {
            TieTuhmbInfo info = new TieTuhmbInfo();
            info.url = url;
            info.width = circlesInfo.topicImageWidth;
            info.height = circlesInfo.topicImageHeight;
            thumbs.add(info);
        }
        // 一张图一列，两张或四张两列，其余三列
        int size = thumbs.size();
        // Worked cases: 1 image gives 1 column, 2 give 2, 3 give 3, 4 give 2 and 5 give 3.
        int columnCount = size == 1 ? 1 : (size == 2 || size == 4) ? 2 : 3;
        Context context = holder.recyclerCircleImg.getContext();
        // A new layout manager is set on every bind because the column count changes from post to
        // post.
        holder.recyclerCircleImg.setLayoutManager(new GridLayoutManager(context, columnCount));
        // The 5 dp white spacing is added only once per holder, so recycled holders do not pile up
        // offsets. It returns the same side flags for every position.
        if (holder.recyclerCircleImg.getItemDecorationCount() == 0) {
            holder.recyclerCircleImg.addItemDecoration(new GridDecoration(context, ScreenUtils.dp2px(context, 5),
                    context.getResources().getColor(R.color.white)) {
                @Override
                public boolean[] getItemSidesIsHaveOffsets(int position) {
                    return new boolean[]{false, false, true, true};
                }
            });
        }
        holder.recyclerCircleImg.setVisibility(View.VISIBLE);
        // A new adapter is made on every bind, given the thumbs and the raw comma-separated
        // topicImage string.
        holder.recyclerCircleImg.setAdapter(new CirclePhoneChildAdapter(context, thumbs, circlesInfo.topicImage));
    }

    static class ViewHolder extends TalentContentHolder {
        private final MentionTextView tvTopicContent;
        private final RecyclerView recyclerCircleImg;
        private final LinearLayout layout_circle_item;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTopicContent = itemView.findViewById(R.id.tv_topicContent);
            recyclerCircleImg = itemView.findViewById(R.id.recycler_circle_img);
            layout_circle_item = itemView.findViewById(R.id.layout_circle_item);
        }
    }
}
