/*
 * Binds the header row of the product review section. It shows the review count and the see-all
 * area only when there is at least one review, deciding from member.commonNum alone.
 */
package com.mireza.app.adapter.malldetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.malldetail.MallCommentTitleMember;
import com.mireza.app.utils.HelpUtils;

import me.drakeet.multitype.ItemViewBinder;

public class MallCommentTitleView extends ItemViewBinder<MallCommentTitleMember, MallCommentTitleView.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_mall_detail_title_pj, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MallCommentTitleMember member) {
        Context mContext = holder.tv_num_produc.getContext();

        // A null or empty count hides the see-all area with INVISIBLE, which keeps its space in
        // the layout, and shows the no-reviews text.
        if (TextUtils.isEmpty(member.commonNum)){
            holder.ll_look_all.setVisibility(View.INVISIBLE);
            holder.tv_num_produc.setText("暂无商品评价");

        }else {
            // commonNum must be an integer string, because parseInt throws on anything else. Zero
            // or a negative value takes the same path as an empty count, so "0" shows the
            // no-reviews text.
            if (Integer.parseInt(member.commonNum) > 0) {
                holder.ll_look_all.setVisibility(View.VISIBLE);
                String numTxt  = TextUtils.isEmpty(member.commonNum)?"0":member.commonNum;
                // The count is a String passed to String.format with the mall_detail_common_num
                // resource as the pattern, so that resource must use a string-compatible
                // placeholder such as %s. A %d placeholder would throw here.
                String productInfo = String.format(
                        mContext.getResources().getString(R.string.mall_detail_common_num),numTxt);
                holder.tv_num_produc.setText(productInfo);
            }else {
                holder.ll_look_all.setVisibility(View.INVISIBLE);
                holder.tv_num_produc.setText("暂无商品评价");
            }
        }

        holder.ll_look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(HelpUtils.isFastClick())return;

            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_num_produc;
        LinearLayout ll_look_all;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_num_produc = itemView.findViewById(R.id.tv_num_produc);
            ll_look_all = itemView.findViewById(R.id.ll_look_all);
        }

    }


}
