/*
 * Lists recent chat conversations as rows with a name and an avatar. Each Conversation supplies
 * its title, and when its target is a UserInfo, the extras under headImageUrl supply the avatar
 * path. A row tap is handed to the OnItemClickListener set through setItemListener, which receives
 * the Conversation at that position.
 */
package com.mireza.app.adapter.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.mireza.app.R;
import com.mireza.app.base.NetConfig;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LatestImMsgAdapter extends RecyclerView.Adapter<LatestImMsgAdapter.AttentionHolder> implements
        View.OnClickListener {

    /**
     * This may stay null; until a listener is set, row taps do nothing.
     */
    public LatestImMsgAdapter.OnItemClickListener onClickListener;
    private Context mContext;
    private List<Conversation> mList;
    public void setItemListener(LatestImMsgAdapter.OnItemClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
    public LatestImMsgAdapter(Context context, List<Conversation> mList) {
        mContext = context;
        this.mList = mList;
    }

    @Override
    @NonNull
    public AttentionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.latest_im_msg_share_item,parent,false);
        AttentionHolder holder = new AttentionHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AttentionHolder holder, int position) {
        Conversation obj = mList.get(position);
        holder.tv_name.setText(obj.getTitle());//昵称

        // Only conversations whose target is a UserInfo get an avatar, a visible row and a click
        // handler; all others show just the title.
        if (obj.getTargetInfo() instanceof UserInfo) {
            UserInfo targetInfo = (UserInfo) obj.getTargetInfo();
            if (null != targetInfo && null != targetInfo.getExtras()) {
                if(!TextUtils.isEmpty(targetInfo.getExtras().get("headImageUrl"))){
                    // A relative path is prefixed with the base image URL, while a value that
                    // already starts with http is used as is.
                    String imageUrl = NetConfig.getInstance().getBaseImageUrl()+targetInfo.getExtras().get("headImageUrl");
                    if((targetInfo.getExtras().get("headImageUrl")).startsWith("http")){
                        imageUrl = targetInfo.getExtras().get("headImageUrl");
                    }
                    // The URL stored in the view's tag lets a rebind skip reloading when it shows
                    // the same avatar, avoiding a flash of the placeholder. The tag is cleared
                    // before the load and set to the new URL after it.
                    if(!imageUrl.equals(holder.img_head.getTag() )){
                        holder.img_head.setTag(null);
                        ImageUtil.loadImg(mContext,holder.img_head,imageUrl,R.drawable.st_avatar);
                        //把图片地址保存在控件tag中，刷新控件时做比较使用
                        holder.img_head.setTag(imageUrl);
                    }

                } else {
                    holder.img_head.setTag(null);
                    holder.img_head.setImageResource(R.drawable.st_avatar);
                }

            }

            holder.ll_main.setVisibility(View.VISIBLE);
            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps reach the listener only when HelpUtils.isFastClick() returns true.
                    if (HelpUtils.isFastClick()){
                        if (onClickListener != null){
                            onClickListener.onItemClickListener(mList.get(position));
                        }
                    }
                }
            });
        } else {
            holder.img_head.setTag(null);
            holder.img_head.setImageDrawable(null);
            holder.ll_main.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {

    }

    class AttentionHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_main;
        public CircleImageView img_head;
        public TextView tv_name;

        public AttentionHolder(View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.ll_main);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Callback that receives the Conversation for the tapped row.
     */
    public interface OnItemClickListener{
        void onItemClickListener(Conversation obj);
    }
}
