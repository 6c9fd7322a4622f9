/*
 * A RecyclerView adapter for a list of suggested users to follow. Each row shows an avatar, a
 * level badge, a name, a sex icon, a gold value and a follow button. Only the first row shows the
 * tips header. The follow button's look comes from isGuanzhu, and a tap is reported to an optional
 * listener by row position only while the user is not yet followed. The adapter changes no data
 * itself, so after a follow succeeds the caller must update isGuanzhu and rebind the row.
 */
package com.mireza.app.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.circle.CirclePostbarsEntity1;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WaitAttentionAdapter extends RecyclerView.Adapter<WaitAttentionAdapter.AttentionHolder> implements View.OnClickListener {

    private Context mContext;
    private List<CirclePostbarsEntity1.PostbarsInfo> mList;
    /**
     * Optional. While it is unset, taps on the follow button are ignored.
     */
    private onGuanzhuClickListener onClickListener;

    public WaitAttentionAdapter(Context mContext, List<CirclePostbarsEntity1.PostbarsInfo> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setOnGuanzhuClickListener(onGuanzhuClickListener onGuanzhuClickListener) {
        this.onClickListener = onGuanzhuClickListener;
    }

    @NonNull
    @Override
    public AttentionHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wait_guanzhu_item, parent, false);
        AttentionHolder attentionHolder = new AttentionHolder(view);
        view.setOnClickListener(this);
        return attentionHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AttentionHolder attentionHolder, final int i) {
        // The tips header belongs only to position 0. Other rows hide it with GONE, so it takes no
        // space.
        if (i == 0) {
            attentionHolder.tv_tips.setVisibility(View.VISIBLE);
        } else {
            attentionHolder.tv_tips.setVisibility(View.GONE);
        }
        final CirclePostbarsEntity1.PostbarsInfo info = mList.get(i);
        ImageUtil.loadPersonImage(mContext, attentionHolder.img_head, info.userImg, R.drawable.st_avatar);
        // Users with isSignancor "1" get a badge from the talent level table, and everyone else
        // from the user level table. In both cases userLevel is turned into a string first.
        if ("1".equals(info.isSignancor)) {
            ImageUtil.loadImgByPicasso(mContext, HelpUtils.getTalentLevel(info.userLevel + ""),
                    attentionHolder.img_level);
        } else {
            ImageUtil.loadImgByPicasso(mContext, HelpUtils.getUserLevel(info.userLevel + ""),
                    attentionHolder.img_level);
        }
        attentionHolder.tv_name.setText(info.userName);
        // The value "2" shows the female icon and "1" the male icon. Any other value, including
        // null, hides the icon but keeps its space.
        if ("2".equals(info.sex)) {
            ImageUtil.loadImgByPicasso(mContext, R.mipmap.female_new, attentionHolder.iv_sex);
            attentionHolder.iv_sex.setVisibility(View.VISIBLE);
        } else if ("1".equals(info.sex)) {
            ImageUtil.loadImgByPicasso(mContext, R.mipmap.male_new, attentionHolder.iv_sex);
            attentionHolder.iv_sex.setVisibility(View.VISIBLE);
        } else {
            attentionHolder.iv_sex.setVisibility(View.INVISIBLE);
        }
        attentionHolder.tv_signgold.setText(info.signGold + "");

        // Followed users get the grey "已关注" style, and everyone else the yellow "+关注" style. Both
        // branches set the background, the colour and the text, so a recycled row never mixes the
        // two.
        if (info.isGuanzhu) {
            attentionHolder.tv_gaunzhu.setBackground(attentionHolder.tv_gaunzhu.getContext().getResources().getDrawable(R.drawable.bt_guanzhu_gray));
            attentionHolder.tv_gaunzhu.setTextColor(attentionHolder.tv_gaunzhu.getContext().getResources().getColor(R.color.tab_selected));
            attentionHolder.tv_gaunzhu.setText("已关注");
        } else {
            attentionHolder.tv_gaunzhu.setBackground(attentionHolder.tv_gaunzhu.getContext().getResources().getDrawable(R.drawable.bt_guanzhu_yellow));
            attentionHolder.tv_gaunzhu.setTextColor(attentionHolder.tv_gaunzhu.getContext().getResources().getColor(R.color.bt_text_color));
            attentionHolder.tv_gaunzhu.setText("+关注");
        }

        // Reports the position captured at bind time. Taps on rows already followed are ignored.
        attentionHolder.tv_gaunzhu.setOnClickListener(view -> {
            if (onClickListener != null && !info.isGuanzhu) {
                onClickListener.onClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {

    }

    class AttentionHolder extends RecyclerView.ViewHolder {

        public CircleImageView img_head;
        public ImageView img_level;
        public TextView tv_name;
        public ImageView iv_sex;
        public TextView tv_signgold;
        public TextView tv_gaunzhu;
        public TextView tv_tips;

        public AttentionHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            img_level = itemView.findViewById(R.id.img_level);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_sex = itemView.findViewById(R.id.iv_sex);
            tv_signgold = itemView.findViewById(R.id.tv_signgold);
            tv_gaunzhu = itemView.findViewById(R.id.tv_gaunzhu);
            tv_tips = itemView.findViewById(R.id.tv_tips);
        }
    }

    /**
     * Callback for the follow button. It receives the row position, and the caller looks up the
     * user in its own list.
     */
    public interface onGuanzhuClickListener {
        void onClick(int position);
    }
}
