/*
 * Renders topic rows for the topic picker. A row gets a recommend badge when it is first and
 * showHotIcon is set, then either a new marker or a heat count, and the topic text prefixed with
 * '#'. After a search string is passed through notifyDataSetChanged(String), its first occurrence
 * in each row's text is tinted.
 */
package com.mireza.app.activity.circle;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.adapter.videolist.BaseAdapter;
import com.mireza.app.adapter.videolist.ViewHolder;

import java.util.List;

public class HotTopicListAdapter extends BaseAdapter<TopicsResp.TopicItem> {

    public boolean showHotIcon;
    /**
     * Search text to highlight. It is set only by notifyDataSetChanged(String) and stays null
     * until then.
     */
    private String color_txt;

    public void setShowHotIcon(boolean showHotIcon) {
        this.showHotIcon = showHotIcon;
    }

    public HotTopicListAdapter(Context context, List<TopicsResp.TopicItem> topic_data_show, boolean showHotIcon) {
        super(context, topic_data_show);
        this.showHotIcon = showHotIcon;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.view_hot_topic_list_item;
    }

    @Override
    protected void convert(ViewHolder holder, TopicsResp.TopicItem item, int position) {

        if (position == 0 && showHotIcon == true) {
            holder.getView(R.id.ll_recommend).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_recommend).setVisibility(View.GONE);
        }

        // isNew == 1 marks a topic that does not exist yet, such as the entry the picker adds for
        // unmatched search text; such a row shows the new marker instead of a heat count.
        if (item.isNew == 1) {
            holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_hot_num).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_new).setVisibility(View.GONE);
            holder.getView(R.id.tv_hot_num).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_hot_num, item.hotTopicCounts + " 热度");
        }
        // The plain text is set first, so the row still shows its topic if highlighting fails.
        holder.setText(R.id.tv_topic, "#" + item.hotTopicContent);
        if (TextUtils.isEmpty(color_txt)) {
            holder.setText(R.id.tv_topic, "#" + item.hotTopicContent);
        } else {
            setColorText((TextView) holder.getView(R.id.tv_topic), "#" + item.hotTopicContent, color_txt);
        }
    }

    public void notifyDataSetChanged(String color_txt) {
        this.color_txt = color_txt;
        this.notifyDataSetChanged();
    }

    /**
     * 字符颜色改变
     *
     * @param textView
     * @param content
     * @param sub
     */
    private void setColorText(TextView textView, String content, String sub) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            // When sub is not a contiguous part of content, indexOf returns -1 and setSpan throws;
            // the catch then leaves the plain text that convert set. Example: content '#run' with
            // sub 'run' tints indexes 1 to 4.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5680B9")), content.indexOf(sub), content.indexOf(sub) + sub.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
