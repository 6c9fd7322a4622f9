/*
 * Fills my_follow_user_item rows for followed users from FollowListResp items and reports two
 * kinds of tap. convert sets the avatar, name and sex-dependent labels, and shows the introduce
 * text. It styles the follow button from isCouple. It then sends the position to the listener set
 * through setOnItemBtnClickListener, with type 1 for the button or type 2 for the ll_base area.
 */
package com.mireza.app.activity.mireza.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.adapter.videolist.BaseAdapter;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.bean.FollowListResp;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

public class MyFollowListAdapter extends BaseAdapter<FollowListResp.FollowListItem> {

    List<FollowListResp.FollowListItem> datas;

   /**
    * type 1 means the follow button was tapped, and 2 means the ll_base area of the row.
    */
   public interface OnItemClickListener {
        public void itemClick(int position, int type);
    }

    public void setOnItemBtnClickListener(MyFollowListAdapter.OnItemClickListener listener) {
      itemClickListener = listener;
    }

    public MyFollowListAdapter.OnItemClickListener itemClickListener;

    public MyFollowListAdapter(Context context, List<FollowListResp.FollowListItem> datas) {
        super(context, datas);
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, FollowListResp.FollowListItem item, int position) {
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_nick_name = holder.getView(R.id.tv_nick_name);
        ImageView iv_sex = holder.getView(R.id.iv_sex);
        TextView tv_ps = holder.getView(R.id.tv_ps);
        TextView tv_label_1 = holder.getView(R.id.tv_label_1);
        TextView tv_label_2 = holder.getView(R.id.tv_label_2);
        TextView tv_label_3 = holder.getView(R.id.tv_label_3);
        TextView tv_label_4 = holder.getView(R.id.tv_label_4);
        View view_label_2 = holder.getView(R.id.view_label_2);
        View view_label_3 = holder.getView(R.id.view_label_3);
        View view_label_4 = holder.getView(R.id.view_label_4);
        tv_nick_name.setText(item.nickName);
        ImageUtil.loadHeadImg(mContext, iv_head, item.userCoverImg);

        // Sex "1" shows age, income and the first tag in slots 1 to 3, with slot 4 hidden. Any
        // other value, null included, shows age, height and weight in slots 1 to 3 and the first
        // tag in slot 4.
        if ("1".equals(item.sex)) {
            iv_sex.setBackground(mContext.getResources().getDrawable(R.drawable.icon_sex_1));
            tv_label_1.setText(item.age);
            view_label_4.setVisibility(View.GONE);
            tv_label_4.setVisibility(View.GONE);

            // The income text and its divider view hide together when income is null or empty.
            if (TextUtils.isEmpty(item.income)) {
                view_label_2.setVisibility(View.GONE);
                tv_label_2.setVisibility(View.GONE);
            } else {
                view_label_2.setVisibility(View.VISIBLE);
                tv_label_2.setVisibility(View.VISIBLE);
                tv_label_2.setText(item.income);
            }

            if (TextUtils.isEmpty(item.mylable)) {
                view_label_3.setVisibility(View.GONE);
                tv_label_3.setVisibility(View.GONE);
            } else {
                view_label_3.setVisibility(View.VISIBLE);
                tv_label_3.setVisibility(View.VISIBLE);
                // Only the first comma-separated tag is kept: "a,b" shows "a".
                if (item.mylable.contains(",")) {
                    tv_label_3.setText(item.mylable.split(",")[0]);
                } else {
                    tv_label_3.setText(item.mylable);
                }
            }
        } else {
            iv_sex.setBackground(mContext.getResources().getDrawable(R.drawable.icon_sex_2));
            tv_label_1.setText(item.age);
            view_label_2.setVisibility(View.VISIBLE);
            tv_label_2.setVisibility(View.VISIBLE);
            view_label_3.setVisibility(View.VISIBLE);
            tv_label_3.setVisibility(View.VISIBLE);
            tv_label_2.setText(item.height);
            tv_label_3.setText(item.weight);

            // Slot 4 holds the tag here because height and weight already fill slots 2 and 3.
            if (TextUtils.isEmpty(item.mylable)) {
                view_label_4.setVisibility(View.GONE);
                tv_label_4.setVisibility(View.GONE);
            } else {
                view_label_4.setVisibility(View.VISIBLE);
                tv_label_4.setVisibility(View.VISIBLE);
                if (item.mylable.contains(",")) {
                    tv_label_4.setText(item.mylable.split(",")[0]);
                } else {
                    tv_label_4.setText(item.mylable);
                }
            }
        }

        // A null introduce is shown as an empty string.
        tv_ps.setText(item.introduce == null ? "" : item.introduce);

        RelativeLayout rl_follow_status = holder.getView(R.id.rl_follow_status);
        TextView tv_follow_status = holder.getView(R.id.tv_follow_status);
        // isCouple "2" gets the mutual-follow text in white on bg_follow_1. Any other value, null
        // included, gets the unfollow text in #B59672 on bg_follow_2. Both branches set text,
        // colour and background, so a reused row never keeps the other style.
        if ("2".equals(item.isCouple)) {
            tv_follow_status.setText("互相关注");
            tv_follow_status.setTextColor(Color.parseColor("#FFFFFF"));
            rl_follow_status.setBackground(mContext.getDrawable(R.drawable.bg_follow_1));
        } else {
            tv_follow_status.setText("取消关注");
            tv_follow_status.setTextColor(Color.parseColor("#B59672"));
            rl_follow_status.setBackground(mContext.getDrawable(R.drawable.bg_follow_2));
        }

        // Uses the position this row was bound with. A tap rejected by isEffectiveClick does
        // nothing, and so does a tap while no listener is set.
        rl_follow_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!HelpUtils.isEffectiveClick()) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.itemClick(position, 1);
                }
            }
        });

        // The row tap is bound to ll_base rather than itemView, so only that area reports type 2.
        holder.getView(R.id.ll_base).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!HelpUtils.isEffectiveClick()) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.itemClick(position, 2);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.my_follow_user_item;
    }
}
