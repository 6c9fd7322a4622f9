/*
 * Shows one avatar and user name for each CirclePostbarsEntity.PostbarsInfo in a list it shares
 * with the caller. The list is kept by reference, so getItemCount and onBindViewHolder always read
 * its current contents, and the caller must notify the adapter after changing it. Binding builds
 * the avatar URL with HelpUtils.getImgUrl and wires the avatar to open TalentHomeActivity for that
 * entry.
 */
package com.mireza.app.adapter.circle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.model.circle.CirclePostbarsEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 首页关注适配器
 */
public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.AttentionHolder> implements View.OnClickListener {

    /**
     * Used both to inflate rows and to start TalentHomeActivity from an avatar tap.
     */
    private Context mContext;
    private List<CirclePostbarsEntity.PostbarsInfo> mList;

    public AttentionAdapter(Context mContext, List<CirclePostbarsEntity.PostbarsInfo> mList) {

        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public AttentionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.attention_list_item, parent,false);
        AttentionHolder holder = new AttentionHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AttentionHolder holder, int position) {

        CirclePostbarsEntity.PostbarsInfo info = mList.get(position);
        // The stored postBarImage value is turned into a loadable URL before ImageUtil loads it
        // into the avatar.
        String url = HelpUtils.getImgUrl(info.postBarImage);
        ImageUtil.loadImg(mContext,holder.img_talent_avarter,url,R.drawable.bg_err_sale,100,100);
        holder.tv_talent_name.setText(info.userName);
        holder.img_talent_avarter.setVisibility(View.VISIBLE);

        /**
         * 达人头像设置点击事件
         */
        holder.img_talent_avarter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started only when HelpUtils.isFastClick() returns true.
                if(HelpUtils.isFastClick()){
                    Intent intent = new Intent(mContext, TalentHomeActivity.class);
                    // The entry's id is passed under the "talentId" key, which is the only extra
                    // set on the intent.
                    intent.putExtra("talentId",info.id);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list, so an empty list shows no avatars.
        return mList.size();
    }

    class AttentionHolder extends RecyclerView.ViewHolder{

        public LinearLayout layout_attention;
        public CircleImageView img_talent_avarter;
        public TextView tv_talent_name;

        /**
         * Views are looked up once per holder so binding only sets values; each cast assumes the
         * layout id refers to a view of that type.
         */
        public AttentionHolder(View itemView) {
            super(itemView);
            layout_attention = (LinearLayout) itemView.findViewById(R.id.img_comment);
            img_talent_avarter = (CircleImageView) itemView.findViewById(R.id.img_talent_avarter);
            tv_talent_name = (TextView) itemView.findViewById(R.id.tv_talent_name);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
