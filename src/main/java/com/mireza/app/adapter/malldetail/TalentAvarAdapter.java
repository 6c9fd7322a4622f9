/*
 * Fills a strip of at most five talent avatars, and tapping an avatar opens that talent's home
 * screen. getItemCount caps the count at five. onBindViewHolder uses the position to hide the
 * spacer before the first item and to swap the fifth slot for an ellipsis marker, so the two
 * methods rely on the same limit.
 */
package com.mireza.app.adapter.malldetail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.model.MallProReCommend;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TalentAvarAdapter extends RecyclerView.Adapter<TalentAvarAdapter.AttentionHolder> implements View.OnClickListener{

    private Context mContext;
    private List<MallProReCommend.AnchorInfo> mList;

    public TalentAvarAdapter(Context context, List<MallProReCommend.AnchorInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public void onClick(View v) {

    }

    @NonNull
    @Override
    public AttentionHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.talent_avar_item, viewGroup, false);
        AttentionHolder holder = new AttentionHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AttentionHolder myViewHolder, final int position) {
        final MallProReCommend.AnchorInfo entity = mList.get(position);
        // The spacer is hidden only for the first item, so no gap comes before it. Both branches
        // set visibility because holders are reused for other positions.
        if(position == 0){
            myViewHolder.tv_space.setVisibility(View.GONE);
        }else{
            myViewHolder.tv_space.setVisibility(View.VISIBLE);
        }
        // The image is loaded for every position, including the fifth, where the avatar is then
        // hidden.
        String url = HelpUtils.getImgUrl(entity.userCoverImg);
        ImageUtil.loadImgByPicasso(mContext,url,myViewHolder.img_talent_avarter,R.drawable.bg_err_sale);

        // 第五个条目显示省略号
        if(position == 4){
            // With eight anchors the list shows five items: four avatars and the ellipsis. With
            // exactly five anchors, the fifth anchor is still replaced by the ellipsis, so at most
            // four avatars are ever visible.
            myViewHolder.img_talent_avarter.setVisibility(View.GONE);
            myViewHolder.tv_elipse.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.img_talent_avarter.setVisibility(View.VISIBLE);
            myViewHolder.tv_elipse.setVisibility(View.GONE);
        }
        myViewHolder.img_talent_avarter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The talent screen opens only when HelpUtils.isFastClick() returns true. The
                // anchorId is passed under the "talentId" key.
                if(HelpUtils.isFastClick()){
                    Intent intent = new Intent(mContext, TalentHomeActivity.class);
                    intent.putExtra("talentId",entity.anchorId);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at five: 3 anchors give 3 items, 9 give 5, and an empty list gives 0.
        int len = mList.size() <= 5 ? mList.size() : 5;
        return len;
    }

    class AttentionHolder extends RecyclerView.ViewHolder {

        public TextView tv_space,tv_elipse;
        public CircleImageView img_talent_avarter;

        public AttentionHolder(@NonNull View itemView) {
            super(itemView);
            tv_space = itemView.findViewById(R.id.tv_space);
            img_talent_avarter = itemView.findViewById(R.id.img_talent_avarter);
            tv_elipse = itemView.findViewById(R.id.tv_elipse);
        }
    }
}
