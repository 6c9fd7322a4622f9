/*
 * Rows of the message overview, one per message kind, drawn with the msg_item_type_sys row: the
 * kind's name (or the message title when it has none), the latest message text and its time.
 * Only the first row shows the top spacer.
 */
package com.mireza.app.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mireza.app.R;
import com.mireza.app.adapter.videolist.BaseAdapter;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.utils.DateUtils;

import java.util.List;

public class SysMsgListAdapter extends BaseAdapter<NotifySysResp.NotifySysItem> {

    public SysMsgListAdapter(Context context, List<NotifySysResp.NotifySysItem> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.msg_item_type_sys;
    }

    @Override
    protected void convert(ViewHolder holder, NotifySysResp.NotifySysItem item, int position) {
        holder.getView(R.id.top_view).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_title, TextUtils.isEmpty(item.messageKindName) ? item.title : item.messageKindName);
        holder.setText(R.id.tv_content, TextUtils.isEmpty(item.content) ? item.title : item.content);
        holder.setText(R.id.tv_time, item.createDate > 0 ? DateUtils.formatDate11(item.createDate) : "");
    }
}
