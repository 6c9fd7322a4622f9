/*
 * Adapter for the grid of images chosen for upload, where each UploadImgInfo row is either a
 * picked local image or the add-image tile. It never changes the list itself. Delete, add and
 * preview taps are posted as sticky EventBus events carrying the row position, and the subscriber
 * updates the list and refreshes the adapter. The size of a picked-image tile comes from the width
 * supplied through notifyDataSetChanged(int).
 */
package com.mireza.app.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mireza.app.R;
import com.mireza.app.model.UploadImgInfo;
import com.mireza.app.model.event.DeleteImgEvent;
import com.mireza.app.model.event.ShowImgEvent;
import com.mireza.app.model.event.UploadImgEvent;
import com.mireza.app.utils.HelpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleUploadImgAdapter extends RecyclerView.Adapter<CircleUploadImgAdapter.UploadImgHolder> implements
        View.OnClickListener {
    private Context mContext;
    private List<UploadImgInfo> mList;
    /**
     * The available width in pixels. It is set only through notifyDataSetChanged(int) and read
     * when a picked-image tile is sized.
     */
    private int width;
    public CircleUploadImgAdapter(Context context, List<UploadImgInfo> mList){
        mContext=context;
        this.mList=mList;
    }

    @Override
    @NonNull
    public UploadImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //填充xml为view视图
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_evaluation_upload_item,parent,false);
        UploadImgHolder holder=new UploadImgHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UploadImgHolder holder, int position) {

        // uploadType "0" shows a picked image with its delete button, and "2" shows only the add
        // button. Each branch sets all three views because a reused holder may still be in the
        // other state.
        switch (mList.get(position).uploadType) {
            case "0":
                holder.imgSel.setVisibility(View.GONE);
                holder.imgUpload.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = holder.imgUpload.getLayoutParams();
                // This gives three square tiles per row with 10 px left over: a width of 730 makes
                // each side 240 px.
                layoutParams.width = (width - 10) / 3;
                layoutParams.height = (width - 10) / 3;
                holder.imgUpload.setLayoutParams(layoutParams);
                holder.imgDel.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(mList.get(position).localImgPath).into(holder.imgUpload);
                break;
            case "2":
                holder.imgSel.setVisibility(View.VISIBLE);
                holder.imgUpload.setVisibility(View.GONE);

                holder.imgDel.setVisibility(View.GONE);
                break;
        }
        //删除图片
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the event names the index the row had
                // when it was bound.
                DeleteImgEvent event = new DeleteImgEvent(position);
                // postSticky keeps the latest event of its type, so a subscriber that registers
                // later still receives it.
                EventBus.getDefault().postSticky(event);
            }
        });
        //添加图片
        holder.imgSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()){
                    // The event carries the whole list along with the tapped position.
                    UploadImgEvent event = new UploadImgEvent(mList,0,position);
                    EventBus.getDefault().postSticky(event);
                }
            }
        });
        //浏览大图
        holder.imgUpload.setOnClickListener(v -> {
                ShowImgEvent event = new ShowImgEvent(position);
                EventBus.getDefault().postSticky(event);
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stores the width before the full refresh so that rebound rows pick up the new tile size.
     */
    public void notifyDataSetChanged(int width) {
        this.width = width;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    class UploadImgHolder extends RecyclerView.ViewHolder{

        private RelativeLayout layoutUpload;
        private ImageView imgUpload;
        private ImageView imgSel;
        private ImageView imgDel;

        public UploadImgHolder(View holder){
            super(holder);
            imgUpload =(ImageView)holder.findViewById(R.id.img_upload);
            imgDel = (ImageView)holder.findViewById(R.id.img_del);
            layoutUpload = (RelativeLayout)holder.findViewById(R.id.layout_upload);
            imgSel = (ImageView)holder.findViewById(R.id.img_sel);
        }
    }
}
