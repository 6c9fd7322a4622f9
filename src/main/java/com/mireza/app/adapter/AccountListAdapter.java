/*
 * Binds one account record per row. The constructor's type decides which of the ll_sb and ll_tb
 * sections show, and the record's direction decides the sign and text colour of both amounts.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.adapter.videolist.BaseAdapter;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.bean.AccountListResp;
import com.mireza.app.utils.DateUtils;

import java.util.List;

public class AccountListAdapter extends BaseAdapter<AccountListResp.AccountListItem> {

    /**
     * This is a filter set by the caller. Null or empty shows both sections, "GOLD_INGOT" shows
     * only ll_sb, and "GOLD" shows only ll_tb.
     */
    String type;

    public AccountListAdapter(Context context, List<AccountListResp.AccountListItem> list, String type) {
        super(context, list);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, AccountListResp.AccountListItem accountListItem, int position) {

        // Any other non-empty type matches no branch, so the visibility of both sections is left
        // untouched here.
        if(TextUtils.isEmpty(type)){
            holder.getView(R.id.ll_sb).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_tb).setVisibility(View.VISIBLE);
        }else if(type.equals("GOLD_INGOT")){
            holder.getView(R.id.ll_sb).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_tb).setVisibility(View.GONE);
        }else if(type.equals("GOLD")){
            holder.getView(R.id.ll_sb).setVisibility(View.GONE);
            holder.getView(R.id.ll_tb).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_name, accountListItem.actionTypeName);
        holder.setText(R.id.tv_time, DateUtils.formatDate18(accountListItem.createDate));
        // Only a recordType of exactly "IN" gives a plus sign. Any other value, null included,
        // gives a minus, so goldIngotNumber 5 with "OUT" shows "-5".
        holder.setText(R.id.tv_sb, ("IN".equals(accountListItem.recordType) ? "+" : "-")  + accountListItem.goldIngotNumber);
        holder.setText(R.id.tv_tb, ("IN".equals(accountListItem.recordType) ? "+" : "-")  + accountListItem.goldNumber);
        // Both branches set the colour on both views, so every bind overwrites the colour from an
        // earlier one.
        if("IN".equals(accountListItem.recordType)) {
            ((TextView) holder.getView(R.id.tv_sb)).setTextColor(Color.parseColor("#5fc10f"));
            ((TextView) holder.getView(R.id.tv_tb)).setTextColor(Color.parseColor("#5fc10f"));
        }else {
            ((TextView) holder.getView(R.id.tv_sb)).setTextColor(Color.parseColor("#333333"));
            ((TextView) holder.getView(R.id.tv_tb)).setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.account_item;
    }
}
