/*
 * Fills my_money_item rows from AccountsListResp items with the memo, the creation date text and a
 * signed amount whose colour shows its direction.
 */
package com.mireza.app.activity.mireza.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.adapter.videolist.BaseAdapter;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.bean.AccountsListResp;

import java.util.List;

public class MyMoneyListAdapter extends BaseAdapter<AccountsListResp.AccountsListItem> {

    List<AccountsListResp.AccountsListItem> datas;

    public MyMoneyListAdapter(Context context, List<AccountsListResp.AccountsListItem> datas) {
        super(context, datas);
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, AccountsListResp.AccountsListItem item, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_money = holder.getView(R.id.tv_money);

        tv_title.setText(item.memo);
        tv_time.setText(item.createDateStr);
        // recordType "IN" gets a plus sign in green. Every other value, null included, gets a
        // minus sign in dark grey. goldIngotPrice is printed as it stands, so 50 shows "+50" or
        // "-50".
        if("IN".equals(item.recordType)){
            tv_money.setText("+"+item.goldIngotPrice);
            tv_money.setTextColor(Color.parseColor("#5fc10f"));
        }else{
            tv_money.setText("-"+item.goldIngotPrice);
            tv_money.setTextColor(Color.parseColor("#333333"));
        }

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.my_money_item;
    }
}
