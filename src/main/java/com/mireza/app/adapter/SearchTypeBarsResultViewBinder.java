/*
 * Binds one topic post from a bar search result to a row with the poster's avatar, name, sex icon,
 * creation date and optional topic title, and opens the topic detail on tap. Text and images come
 * straight from the BarTypeInfo fields. The date is cut to its first ten characters, so
 * createDateStr must be non-null and at least that long or substring throws. A tap passes through
 * HelpUtils.isFastClick before the topic id is sent to RabbitDetailActivity in a Bundle.
 */
package com.mireza.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.RabbitDetailActivity;
import com.mireza.app.model.SearchBARResultEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import me.drakeet.multitype.ItemViewBinder;

public class SearchTypeBarsResultViewBinder extends ItemViewBinder<SearchBARResultEntity.BarTypeInfo, SearchTypeBarsResultViewBinder.ViewHolder> {
    @Override
    protected SearchTypeBarsResultViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_bar_layout, parent, false);
        return new SearchTypeBarsResultViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchTypeBarsResultViewBinder.ViewHolder holder, @NonNull SearchBARResultEntity.BarTypeInfo item) {

        // getImgUrl converts userCoverImg into the address that ImageUtil loads into
        // iv_user_avatar.
        String opusUrl=HelpUtils.getImgUrl(item.userCoverImg);
        /* 头像 */
        ImageUtil.loadImgByPicasso(holder.iv_user_avatar.getContext(),opusUrl,holder.iv_user_avatar, R.drawable.bg_err_sale);
        /* 达人名 */
        holder.tv_name.setText(item.nickName);
        /* 达人性别 */
        if ("男".equals(item.sex)){
            // This ImageUtil overload takes the icon resource first and R.drawable.bg_err_sale
            // second; only the exact male literal selects R.mipmap.male, and any other value shows
            // the female icon.
            ImageUtil.loadImgByPicasso(holder.img_sex.getContext(),R.mipmap.male, R.drawable.bg_err_sale,holder.img_sex);
        }else {
            ImageUtil.loadImgByPicasso(holder.img_sex.getContext(),R.mipmap.female, R.drawable.bg_err_sale,holder.img_sex);
        }
        /* 创建日期 */
        holder.create_date.setText(item.createDateStr.substring(0,10));
        // topic_content is shown only for a non-empty topicTitle, and it is set in both branches
        // so a recycled row does not keep an older title.
        if (TextUtils.isEmpty(item.topicTitle)){
            holder.topic_content.setVisibility(View.GONE);
        }else {
            holder.topic_content.setVisibility(View.VISIBLE);
            holder.topic_content.setText(item.topicTitle);
        }
        //点击联动
        holder.layout_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is started only when HelpUtils.isFastClick() returns true; the
                // topic is identified by the "TOPIC_ID" string in a Bundle attached with
                // putExtras.
                if (HelpUtils.isFastClick()){
                    Intent intent = new Intent(holder.layout_bar.getContext(), RabbitDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("TOPIC_ID", item.id);
                    intent.putExtras(bundle);
                    holder.layout_bar.getContext().startActivity(intent);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_user_avatar ;
        public TextView tv_name ;
        public ImageView img_sex ;
        public TextView create_date ;
        public TextView topic_content ;
        public LinearLayout layout_bar ;
        /**
         * Resolves each child view once when the holder is created, so binds only assign values.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_user_avatar = itemView.findViewById(R.id.iv_user_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            img_sex = itemView.findViewById(R.id.img_sex);
            create_date = itemView.findViewById(R.id.create_date);

            topic_content = itemView.findViewById(R.id.topic_content);
            layout_bar=itemView.findViewById(R.id.layout_bar);
        }
    }
}
