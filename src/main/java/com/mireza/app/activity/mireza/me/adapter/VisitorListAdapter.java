/*
 * Renders each visitor as a row with avatar, nickname, sex icon, up to four info labels, a
 * visit-count line and a relative visit time. Which fields fill the labels depends on the item's
 * sex value. A tap posts an OpenTalentActivityEvent carrying bossId on the default EventBus, so an
 * event subscriber, not this adapter, reacts to it. Items flagged is_last also show a footer below
 * the row. Every visibility is set on both branches because holders are recycled between rows of
 * either kind.
 */
package com.mireza.app.activity.mireza.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.VisitorListResp;
import com.mireza.app.model.event.OpenTalentActivityEvent;
import com.mireza.app.utils.DateUtils;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisitorListAdapter extends RecyclerView.Adapter<VisitorListAdapter.ThisViewHolder> {
    private Context mContext;
    private List<VisitorListResp.VisitorListItem> mData;

    public VisitorListAdapter(Context mContext, List<VisitorListResp.VisitorListItem> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    @NonNull
    public ThisViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ww_item_visitor, viewGroup, false);
        ThisViewHolder viewHolder = new ThisViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ThisViewHolder vh, int position) {
        VisitorListResp.VisitorListItem item = mData.get(position);
        vh.tv_nick_name.setText(item.nickName);
        ImageUtil.loadHeadImg(mContext, vh.iv_img, item.userCoverImg);

        // Sex "1" fills label 1 with age, label 2 with income and label 3 with the first tag, and
        // hides label 4. Any other value, including null because the literal is the receiver of
        // equals, uses height, weight and the tag in label 4.
        if ("1".equals(item.sex)) {
            vh.iv_sex.setBackground(mContext.getResources().getDrawable(R.drawable.icon_sex_1));
            vh.tv_label_1.setText(item.age);
            vh.view_label_4.setVisibility(View.GONE);
            vh.tv_label_4.setVisibility(View.GONE);
            // Each text label is hidden or shown together with its paired view_label view, so no
            // separator is left behind for an empty field.
            if (TextUtils.isEmpty(item.income)) {
                vh.view_label_2.setVisibility(View.GONE);
                vh.tv_label_2.setVisibility(View.GONE);
            } else {
                vh.view_label_2.setVisibility(View.VISIBLE);
                vh.tv_label_2.setVisibility(View.VISIBLE);
                vh.tv_label_2.setText(item.income);
            }

            if (TextUtils.isEmpty(item.mylable)) {
                vh.view_label_3.setVisibility(View.GONE);
                vh.tv_label_3.setVisibility(View.GONE);
            } else {
                vh.view_label_3.setVisibility(View.VISIBLE);
                vh.tv_label_3.setVisibility(View.VISIBLE);
                // mylable is a comma-separated tag list and only the first tag is shown; for
                // example "a,b,c" displays "a". A leading comma, as in ",b", makes the first split
                // element empty, so the label appears blank.
                if (item.mylable.contains(",")) {
                    vh.tv_label_3.setText(item.mylable.split(",")[0]);
                } else {
                    vh.tv_label_3.setText(item.mylable);
                }
            }
        } else {
            vh.iv_sex.setBackground(mContext.getResources().getDrawable(R.drawable.icon_sex_2));
            // In this branch labels 2 and 3 are always shown, even when height or weight is empty.
            vh.tv_label_1.setText(item.age);
            // recycled rows may have hidden these labels
            vh.view_label_2.setVisibility(View.VISIBLE);
            vh.tv_label_2.setVisibility(View.VISIBLE);
            vh.view_label_3.setVisibility(View.VISIBLE);
            vh.tv_label_3.setVisibility(View.VISIBLE);
            vh.tv_label_2.setText(item.height);
            vh.tv_label_3.setText(item.weight);
            if (TextUtils.isEmpty(item.mylable)) {
                vh.view_label_4.setVisibility(View.GONE);
                vh.tv_label_4.setVisibility(View.GONE);
            } else {
                vh.view_label_4.setVisibility(View.VISIBLE);
                vh.tv_label_4.setVisibility(View.VISIBLE);
                if (item.mylable.contains(",")) {
                    vh.tv_label_4.setText(item.mylable.split(",")[0]);
                } else {
                    vh.tv_label_4.setText(item.mylable);
                }
            }
        }

        String count;
        // Counts above 99 are shown as the letter "n" instead of the number: num 5 gives "第5次访问你",
        // while num 150 gives "第n次访问你".
        if (item.num > 99) {
            count = "n";
        } else {
            count = "" + item.num;
        }
        vh.tv_count.setText("第" + count + "次访问你");

        // visitTimeStr is converted by DateUtils.convertTime into a relative time, and the suffix
        // text reads as "ago visited your homepage".
        vh.tv_ps.setText(DateUtils.convertTime(item.visitTimeStr) + "前访问了你的主页");

        vh.ll_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting an event keeps navigation out of the adapter; nothing happens unless
                // some subscriber handles OpenTalentActivityEvent.
                EventBus.getDefault().post(new OpenTalentActivityEvent(item.bossId));
            }
        });
        // The footer is tied to the is_last flag on the data, not to position, so whoever loads
        // the list decides which item carries it.
        if (item.is_last) {
            vh.rl_footer.setVisibility(View.VISIBLE);
        } else {
            vh.rl_footer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holder for ww_item_visitor; the avatar field iv_img is bound to the R.id.iv_head view.
     */
    class ThisViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_nick_name;
        ImageView iv_sex;
        TextView tv_count;
        TextView tv_ps;
        TextView tv_label_1;
        TextView tv_label_2;
        TextView tv_label_3;
        TextView tv_label_4;
        View view_label_2;
        View view_label_3;
        View view_label_4;
        View rl_footer; //尾部
        View ll_base;

        public ThisViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_head);
            tv_nick_name = itemView.findViewById(R.id.tv_nick_name);
            iv_sex = itemView.findViewById(R.id.iv_sex);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_ps = itemView.findViewById(R.id.tv_ps);
            tv_label_1 = itemView.findViewById(R.id.tv_label_1);
            tv_label_2 = itemView.findViewById(R.id.tv_label_2);
            tv_label_3 = itemView.findViewById(R.id.tv_label_3);
            tv_label_4 = itemView.findViewById(R.id.tv_label_4);
            view_label_2 = itemView.findViewById(R.id.view_label_2);
            view_label_3 = itemView.findViewById(R.id.view_label_3);
            view_label_4 = itemView.findViewById(R.id.view_label_4);
            rl_footer = itemView.findViewById(R.id.rl_footer);
            ll_base = itemView.findViewById(R.id.ll_base);
        }
    }
}
