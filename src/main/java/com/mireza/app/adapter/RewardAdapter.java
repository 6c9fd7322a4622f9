/*
 * Lists SmallVideoRewardRspEntity.Reward entries as rows of help_list_item, showing avatar, name,
 * signature, follow and fan counts, a level badge and a follow button. Tapping the avatar opens
 * the person's home page. Tapping the follow button only reports the item's ifFollower and
 * rewardUserId to the OnclickFocusListener. The adapter never changes ifFollower itself, so the
 * button image changes only after the caller updates the item and the row is bound again.
 */
package com.mireza.app.adapter;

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
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.SmallVideoRewardRspEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.MyViewHolder> implements View.OnClickListener{

    private Context mContext;
    /**
     * Held by reference; its size drives getItemCount, so it must not be null.
     */
    private List<SmallVideoRewardRspEntity.Reward> list;
    /**
     * Read when a follow button is tapped, so it may be set at any time; while it is null those
     * taps are ignored.
     */
    private OnclickFocusListener mOnclickFocusListener;

    public RewardAdapter(Context mContext, List<SmallVideoRewardRspEntity.Reward> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.help_list_item,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final SmallVideoRewardRspEntity.Reward info = list.get(position);

        //1.头像
        ImageUtil.loadPersonImage(mContext,holder.imgRewardAvatar,info.rewardCoverImg,R.drawable.person_err_sale);
        //2.姓名
        holder.rewardName.setText(info.rewardName);

        //3.个性签名
        holder.userPs.setText(info.userPs);
        //4.关注数量 numFocus
        holder.tvNumFocus.setText(info.attentionCount);
        //5.粉丝数量
        holder.tvNumFans.setText(info.fansCount);
        //6.等级标签的显示 爱心图标 imgHeart
        if ("1".equals(info.isSignancor)){
            // Signed anchors ("1") get their badge from HelpUtils.getTalentLevel, and everyone
            // else from HelpUtils.getUserLevel, both keyed by userLevel.
            ImageUtil.loadImgByPicasso(mContext, HelpUtils.getTalentLevel(info.userLevel),holder.imgHeart);
        }else{
            ImageUtil.loadImgByPicasso(mContext, HelpUtils.getUserLevel(info.userLevel),holder.imgHeart);
        }

        holder.imgRewardAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty or null rewardAnchorId the avatar tap does nothing.
                if (!TextUtils.isEmpty(info.rewardAnchorId)) {
                    HelpUtils.gotoPersonHome(mContext,info.rewardAnchorId);
                }
            }
        });


        //7.关注按钮 ifFollower 隐藏自己本身的关注按钮
        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().userId) && AppLoginInfo.getInstance().userId.equals(info.rewardUserId)){
            // The follow button is hidden only when a logged-in userId equals rewardUserId; with
            // no userId it is always shown.
            holder.btFocus.setVisibility(View.GONE);
        }else{
            holder.btFocus.setVisibility(View.VISIBLE);
        }


        // Only "0" shows the unfollowed image; every other value, null included, shows the
        // followed image.
        if ("0".equals(info.ifFollower)){
            ImageUtil.loadImgByPicasso( mContext, R.mipmap.focus_button,holder.btFocus);
        }else{
            ImageUtil.loadImgByPicasso( mContext, R.mipmap.focused_button,holder.btFocus);
        }

        holder.btFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickFocusListener != null){
                    // Passes the values captured at bind time, so the listener sees the state this
                    // row was last drawn with.
                    mOnclickFocusListener.onclickFocus(info.ifFollower, info.rewardUserId);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Implemented by the screen that owns the follow action and registered through
     * setOnclickFocusListener.
     */
    public interface OnclickFocusListener {
        void onclickFocus(String ifFollower, String rewardUserId);
    }

    public void setOnclickFocusListener(OnclickFocusListener onclickFocusListener) {
        mOnclickFocusListener = onclickFocusListener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Caches the row's child views once per inflated view so that binds only assign values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        //1.头像
        CircleImageView imgRewardAvatar;
        //2.等级
        ImageView imgHeart;
        //3.名称
        TextView rewardName;
        //4.性别
        ImageView rewardSex;
        //5.个性签名
        TextView userPs;
        //6.关注
        TextView labelFocus;
        //7.关注数量
        TextView tvNumFocus;
        //8.粉丝
        TextView labelFans;
        //9.粉丝数量
        TextView tvNumFans;
        //10.是否关注
        ImageView btFocus;

        public MyViewHolder(View itemView) {
            super(itemView);

            // 头像
            imgRewardAvatar = (CircleImageView)itemView.findViewById(R.id.img_reward_avatar);
            // 徽章
            imgHeart = (ImageView)itemView.findViewById(R.id.img_heart);
            // 名字
            rewardName = (TextView)itemView.findViewById(R.id.reward_name);
            // 性别
            rewardSex = (ImageView)itemView.findViewById(R.id.reward_sex);
            // 签名
            userPs = (TextView)itemView.findViewById(R.id.user_ps);
            // 关注文字
            labelFocus = (TextView)itemView.findViewById(R.id.label_focus);
            // 关注数量
            tvNumFocus = (TextView)itemView.findViewById(R.id.tv_num_focus);
            // 粉丝文字
            labelFans = (TextView)itemView.findViewById(R.id.label_fans);
            // 粉丝数量
            tvNumFans = (TextView)itemView.findViewById(R.id.tv_num_fans);

            // 是否关注
            btFocus = (ImageView) itemView.findViewById(R.id.bt_focus);

        }
    }
}
