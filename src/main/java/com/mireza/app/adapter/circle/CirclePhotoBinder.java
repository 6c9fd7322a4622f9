/*
 * Binds the content of a circle post that carries text and images. The text is wrapped as HTML and
 * shown by a MentionTextView. Taps on the text or on the item container post a GotoRabbitEvent
 * with the post id to the default EventBus. The comma-separated topicImage is split into
 * TieTuhmbInfo entries that share the post's one width and height, handed to a fresh
 * CirclePhoneChildAdapter, and shown in a grid whose column count follows the image count. Posts
 * without images hide the grid.
 */
package com.mireza.app.adapter.circle;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bobomee.android.mentions.text.MentionTextView;
import com.mireza.app.R;
import com.mireza.app.bean.GotoRabbitEvent;
import com.mireza.app.model.TieTuhmbInfo;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.Parser;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.view.GridDecoration;
import com.mireza.app.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CirclePhotoBinder extends CircleBinder<CirclePhotoBinder.ViewHolder> {

    public CirclePhotoBinder() {
    }

    public CirclePhotoBinder(boolean isNewView) {
        super(isNewView);
    }

    @Override
    protected ContentHolder onCreateContentViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.view_circle_photo_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindContentViewHolder(@NonNull ViewHolder holder, @NonNull CirclesInfo momentsInfo) {
        // LinkMovementMethod lets links inside the rendered text receive taps. It and the Parser
        // converter are set before setText is called.
        holder.tvTopicContent.setMovementMethod(new LinkMovementMethod());
        holder.tvTopicContent.setParserConverter(new Parser());
        // Newlines become <br /> tags inside an html/body wrapper so the Parser keeps the line
        // breaks. topicContent must be non-null, or replaceAll throws NullPointerException.
        holder.tvTopicContent.setText("<html><body>" + momentsInfo.topicContent.replaceAll("\n", "<br />") + "</body></html>");
        holder.tvTopicContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted only when HelpUtils.isFastClick() returns true. The
                // container posts the same event, so either tap target reaches the same
                // subscriber.
                if (HelpUtils.isFastClick()) {
                    EventBus.getDefault().post(new GotoRabbitEvent(momentsInfo.id));
                }
            }
        });
        holder.layout_circle_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HelpUtils.isFastClick()) {
                    EventBus.getDefault().post(new GotoRabbitEvent(momentsInfo.id));
                }
            }
        });
        if (!TextUtils.isEmpty(momentsInfo.topicImage)) {
            List<TieTuhmbInfo> tieTuhmbInfos = new ArrayList<>();
            // For example, "a.jpg,b.jpg,c.jpg" yields three entries. String.split drops trailing
            // empty pieces, so "a.jpg,b.jpg," yields two. Every entry copies the post-level width
            // and height, which the child adapter reads only when there is exactly one image.
            if (momentsInfo.topicImage.contains(",")) {
                String[] split = momentsInfo.topicImage.split(",");
                for (int i = 0; i < split.length; i++) {
                    TieTuhmbInfo tieTuhmbInfo = new TieTuhmbInfo();
                    tieTuhmbInfo.url = split[i];
                    tieTuhmbInfo.width = momentsInfo.topicImageWidth;
                    tieTuhmbInfo.height = momentsInfo.topicImageHeight;
                    tieTuhmbInfos.add(tieTuhmbInfo);
                }
            } else {
                // A string without commas becomes a single entry, which gives the child adapter
                // its aspect-ratio layout.
                TieTuhmbInfo tieTuhmbInfo = new TieTuhmbInfo();
                tieTuhmbInfo.url = momentsInfo.topicImage;
                tieTuhmbInfo.width = momentsInfo.topicImageWidth;
                tieTuhmbInfo.height = momentsInfo.topicImageHeight;
                tieTuhmbInfos.add(tieTuhmbInfo);
            }
            // The child adapter also receives the unsplit string, which it forwards to the photo
            // viewer on tap.
            CirclePhoneChildAdapter adapter = new CirclePhoneChildAdapter(holder.recyclerCircleImg.getContext(), tieTuhmbInfos, momentsInfo.topicImage);
            int size = tieTuhmbInfos.size();
            // Starts at three so that counts above nine, which match no case, still get three
            // columns.
            int columnCount = 3;
            // These column counts match the cell sizes in CirclePhoneChildAdapter: one image takes
            // one column, two or four take two columns, and the rest take three.
            switch (size) {
                case 1:
                    columnCount = 1;
                    break;
                case 2:
                case 4:
                    columnCount = 2;
                    break;
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    columnCount = 3;
                    break;
            }
            // A new layout manager is set on every bind because this RecyclerView may last have
            // shown a post with a different image count.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.recyclerCircleImg.getContext(), columnCount);
            holder.recyclerCircleImg.setLayoutManager(gridLayoutManager);
            // The decoration is added only on the first bind of this RecyclerView. Adding it on
            // each rebind would stack offsets and widen the gaps every time the holder is reused.
            if (holder.recyclerCircleImg.getItemDecorationCount() == 0) {
                // Draws 5 dp of white spacing, with offsets only on the right and bottom of every
                // cell whatever its position.
                holder.recyclerCircleImg.addItemDecoration(new GridDecoration(holder.recyclerCircleImg.getContext(), ScreenUtils.dp2px(holder.layout_circle_item.getContext(), 5), holder.recyclerCircleImg.getContext().getResources().getColor(R.color.white)) {
                    @Override
                    public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
//                        itemPosition ; 当前item的位置 从0开始
//                        左边,上边,右边,下边; 是否需要设置外边距
                        return new boolean[]{false, false, true, true};
                    }
                });
            }
            // Visibility is set again here because a reused holder may have been hidden while
            // bound to a post without images.
            holder.recyclerCircleImg.setVisibility(View.VISIBLE);
            holder.recyclerCircleImg.setAdapter(adapter);
        } else {
            holder.recyclerCircleImg.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the views once at construction; onBindContentViewHolder reads these fields directly.
     */
    static class ViewHolder extends ContentHolder {
        private TextView tvTopicTitle;
        private MentionTextView tvTopicContent;
        private RecyclerView recyclerCircleImg;
        private RoundCornerImageView imgVideo;
        private LinearLayout layout_circle_item;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTopicTitle = itemView.findViewById(R.id.tv_topicTitle);
            tvTopicContent = itemView.findViewById(R.id.tv_topicContent);
            recyclerCircleImg = itemView.findViewById(R.id.recycler_circle_img);
            layout_circle_item = itemView.findViewById(R.id.layout_circle_item);
        }
    }
}
