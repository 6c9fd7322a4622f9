/*
 * Renders notification rows for the message list, choosing the row layout from the category code
 * given at construction. For each bound position, convert empties the row's container and inflates
 * a fresh child for that category. Category "1" rows show title, time and content. Category "2"
 * rows show the sender's avatar, nickname, text, time and a target image, and pass the sender to
 * HelpUtils.startIM when tapped. The item list is the one owned by the activity, so its changes
 * show up after the activity's notify calls.
 */
package com.mireza.app.activity.message;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.adapter.videolist.BaseAdapter;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.base.NetConfig;
import com.mireza.app.utils.DateUtils;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MsgListAdapter extends BaseAdapter<YYMsgListResp.YYMsgItem> {
    private Activity activity;
    private int no_read_count;
    /**
     * Category code that decides the child layout for every row. It must not be null, because
     * convert switches on it.
     */
    private String type;

    /**
     * Stores the count and redraws every row.
     */
    public void setNo_read_count(int no_read_count) {
        this.no_read_count = no_read_count;
        notifyDataSetChanged();
    }


    public MsgListAdapter(Activity activity, List<YYMsgListResp.YYMsgItem> data, String type) {
        super(activity, data);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.view_msg_list_base_item;
    }

    @Override
    protected void convert(ViewHolder holder, YYMsgListResp.YYMsgItem item, int position) {
        LinearLayout ll_base = (LinearLayout) holder.getView(R.id.ll_base);
        // Holders are recycled, so the previous row's child is removed before a new one is added;
        // otherwise one row would stack several children.
        ll_base.removeAllViews();
        ll_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Unknown codes leave the container empty, so the row shows nothing. A null code would
        // throw NullPointerException here, because a switch on a null String does.
        switch (type) {
            //消息类型
            case "1":
                convertSYS(ll_base, item, position);
                break;
            //消息类型
            case "2":
                convertREWARD(ll_base, item, position);
                break;
            default:
                break;
        }

    }


    private void convertSYS(LinearLayout layout, YYMsgListResp.YYMsgItem item, int position) {
        View childView = View.inflate(layout.getContext(), R.layout.msg_item_type_sys, null);

        layout.addView(childView);
        // Only the first row shows top_view; every later row hides it, including rows whose holder
        // was recycled from position 0.
        if (position == 0) {
            childView.findViewById(R.id.top_view).setVisibility(View.VISIBLE);
        } else {
            childView.findViewById(R.id.top_view).setVisibility(View.GONE);
        }
        ((TextView) childView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) childView.findViewById(R.id.tv_time)).setText(DateUtils.formatDate11(item.createDate));
        ((TextView) childView.findViewById(R.id.tv_content)).setText(item.content);

    }


    private void convertREWARD(LinearLayout layout, YYMsgListResp.YYMsgItem item, int position) {
        View childView = View.inflate(layout.getContext(), R.layout.msg_item_type_reward, null);
        layout.addView(childView);
        if (position == 0) {
            childView.findViewById(R.id.top_view).setVisibility(View.VISIBLE);
        } else {
            childView.findViewById(R.id.top_view).setVisibility(View.GONE);
        }
        CircleImageView iv_user_head = childView.findViewById(R.id.iv_user_head);
        String user_img = item.userCoverImg;
        // Relative image paths get the base image URL in front. For example, "a/1.jpg" becomes the
        // base URL plus "a/1.jpg", while anything starting with "http", including "https", is used
        // unchanged. A null path is passed on as is.
        if (user_img != null && !user_img.startsWith("http")) {
            user_img = NetConfig.getInstance().getBaseImageUrl() + user_img;
        }
        // st_avatar is the placeholder resource handed to the image loader.
        ImageUtil.loadImg(iv_user_head.getContext(), iv_user_head, user_img, R.drawable.st_avatar);
        ((TextView) childView.findViewById(R.id.tv_nick_name)).setText(item.nickName);
        ((TextView) childView.findViewById(R.id.tv_reward_txt)).setText(item.content);
        ((TextView) childView.findViewById(R.id.tv_time)).setText(DateUtils.formatDate11(item.createDate));

        ImageView iv_video_img = childView.findViewById(R.id.iv_video_img);
        String img = item.targetImg;
        if (img != null && !img.startsWith("http")) {
            img = NetConfig.getInstance().getBaseImageUrl() + img;
        }
        ImageUtil.loadImg(iv_video_img.getContext(), iv_video_img, img, R.drawable.bg_err_sale);

        // The listener sits on the child, and item is captured at each bind, so every row passes
        // its own sender.
        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HelpUtils.startIM(mContext, item.sender);
            }
        });

    }
}
